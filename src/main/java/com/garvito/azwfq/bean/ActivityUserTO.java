/*
 * Carries one user's entry in an activity. Only status, designerModel, sharePhoto, h5Url and id
 * can be read back; the profile fields and images have setters only, so they matter only as
 * serialized request data. No method checks or converts a value: each setter stores its argument
 * as given.
 */
package com.garvito.azwfq.bean;

import java.util.List;

/**
 * A user's entry in an activity: an application to a model call or a contest entry. The sign-up
 * form is sent with the same fields.
 */
public class ActivityUserTO {
    /**
     * id, h5Url and designerModel have no setters, so they stay null unless something fills the
     * fields directly, as a field-based JSON parser does.
     */
    private String id;
    private int status;
    private DesignerModel designerModel;
    private SharePhoto sharePhoto;
    private String h5Url;
    private String birthday;
    private String city;
    /**
     * cityCode is set apart from city, and nothing keeps the two in step.
     */
    private String cityCode;
    private String mobile;
    private String realname;
    private String nickname;
    private String job;
    private String qq;
    private int height;
    private float weight;
    private String signature;
    private String shopInvitCode;
    /**
     * setImages stores the caller's list by reference, so later changes to that list show up here.
     */
    private List<Image> images;

    public DesignerModel getDesignerModel() {
        return designerModel;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getId() {
        return id;
    }

    public SharePhoto getSharePhoto() {
        return sharePhoto;
    }

    public int getStatus() {
        return status;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSharePhoto(SharePhoto sharePhoto) {
        this.sharePhoto = sharePhoto;
    }

    public void setShopInvitCode(String shopInvitCode) {
        this.shopInvitCode = shopInvitCode;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}

/*
 * Represents one report filed by a User against a DesignerModel. It holds a short reason, a
 * detailed reason and a creation time, all through plain accessors.
 */
package com.garvito.azwfq.bean;

/**
 * 功能描述: 举报相关
 */
public class Report {
    //id
    private String id;
    //举报人
    private User user;
    //举报设计师
    private DesignerModel designerModel;
    //原因
    private String reason;
    //详细原因
    private String detailReason;
    //创建时间
    private long createDate;

    public long getCreateDate() {
        return createDate;
    }

    public DesignerModel getDesignerModel() {
        return designerModel;
    }

    public String getDetailReason() {
        return detailReason;
    }

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public User getUser() {
        return user;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * The designer and the reporting user are both held by reference. Either may be null, and
     * nothing checks that they are set together.
     */
    public void setDesignerModel(DesignerModel designerModel) {
        this.designerModel = designerModel;
    }

    public void setDetailReason(String detailReason) {
        this.detailReason = detailReason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUser(User user) {
        this.user = user;
    }
}

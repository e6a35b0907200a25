/*
 * Holds a user's profile, session values and nested booking state, location and region. Getters
 * expose identity, contact, token, access_token and expireDate. Only avatar, name, sex,
 * expireDate, loc and region can be changed, so an edited profile goes back through those setters
 * and the rest stays as loaded.
 */
package com.garvito.azwfq.bean;

/**
 * Logged-in or listed user. Stored whole as JSON in the preference personInfo.
 */
public class User {
    private String id;
    private String name;
    private String mobile;
    private String avatar;
    /**
     * No sex codes are defined here, and 0 is also the value when the field was never filled.
     */
    private int sex;
    private String token;
    private String access_token;
    private String expireDate;
    private String product;
    private ReserveInfo reserveInfo;
    /**
     * loc and region have setters but no getters, so they are read only from the serialized form.
     */
    private Location loc;
    private Region region;

    public String getAccess_token() {
        return access_token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProduct() {
        return product;
    }

    public ReserveInfo getReserveInfo() {
        return reserveInfo;
    }

    public int getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setLoc(Location loc) {
        this.loc = loc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}

/*
 * Holds the app and phone details sent for push registration. It has setters only, so its values
 * leave the app solely through serialization of the fields, and each setter stores its argument
 * unchanged.
 */
package com.garvito.azwfq.bean;

/**
 * Device record uploaded once for push messages.
 */
public class Device {
    private String appName;
    private String appVersion;
    private String deviceId;
    private String phone;
    /**
     * Stays null until setPushToken is called; nothing here checks that it is set.
     */
    private String pushToken;
    private String phoneType;
    private String phoneVersion;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}

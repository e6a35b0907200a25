/*
 * Collects the twelve fields of one log entry as a mutable bean with one getter and one setter per
 * field. They cover an event code with its parameter and description, plus app, device, user,
 * phone, city and network context and a stay time. Nothing is computed, defaulted or checked here.
 * Every String field starts null and stayTime starts at 0 until a setter runs. The getters return
 * exactly what was last set.
 */
package com.garvito.azwfq.bean;

/**
 * 功能描述: 日志所需要的字段对象
 */
public class Log {
    //代码
    private String code;
    //参数
    private String param;
    //描述
    private String desc;
    //APP版本
    private String appVersion;
    //操作系统
    private String product;
    //设备唯一标识符(IMEI)
    private String deviceId;
    //用户ID
    private String userId;
    //手机型号
    private String phoneType;
    //手机系统版本号
    private String phoneVersion;
    //城市
    private String city;
    //网络类型
    private String network;
    //停留时间
    private int stayTime;

    public String getAppVersion() {
        return appVersion;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNetwork() {
        return network;
    }

    public String getParam() {
        return param;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getPhoneVersion() {
        return phoneVersion;
    }

    public String getProduct() {
        return product;
    }

    /**
     * Returns 0 both for a stay time that was set to zero and for one that was never set, because
     * the field is a primitive int.
     */
    public int getStayTime() {
        return stayTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Accepts any int, including negative values, without checking.
     */
    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Public mutable fields for requesting a verification code: phone number, type, and user, device
 * and app details.
 */
package com.garvito.azwfq.bean;

/**
 * 功能描述: 获取验证码相关参数
 */
public class RequestSms {
    //手机号码
    public String phone;
    //类型
    public int type;
    public String sms_key;
    public String user_id;
    public String user_name;
    public String device_id;
    public String phone_type;
    public String phone_version;
    public String app_version;
    public String app_name;
    public String product;


}

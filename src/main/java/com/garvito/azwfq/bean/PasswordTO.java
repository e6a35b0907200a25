/*
 * Collects password request fields through setters only. Each request fills the subset it needs,
 * and the fields left unset stay null.
 */
package com.garvito.azwfq.bean;

/**
 * Body of the change-password and forgot-password requests.
 */
public class PasswordTO {
    private String oldPassword;
    private String newPassword;
    private String mobile;
    private String authcode;

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}

/*
 * Holds a user's security settings: phone numbers, a level string, an int admin value and two
 * booleans for whether a pay password and a security phone are set. It is Serializable but
 * declares no serialVersionUID, so Java computes one from the class shape, and that value changes
 * if members change. All accessors are final and cannot be overridden, except the SecurityPhone
 * pair.
 */
package com.bribedor.milangang.Models;

import java.io.Serializable;

public class SecurityAccountModel implements Serializable {

    private int IsAdmin;

    /**
     * The boolean fields are read through get-prefixed methods rather than is-prefixed ones;
     * JavaBeans accepts both forms for a boolean.
     */
    private boolean IsSetPayPassword;

    private boolean IsSetSecurityPhone;

    private String Mobile;

    private String RegisterPhone;

    private String SafeLevel;

    private String SecurityPhone;

    public final int getIsAdmin() {
        return this.IsAdmin;
    }

    public final boolean getIsSetPayPassword() {
        return this.IsSetPayPassword;
    }

    public final boolean getIsSetSecurityPhone() {
        return this.IsSetSecurityPhone;
    }

    public final String getMobile() {
        return this.Mobile;
    }

    public final String getRegisterPhone() {
        return this.RegisterPhone;
    }

    public final String getSafeLevel() {
        return this.SafeLevel;
    }

    public String getSecurityPhone() {
        return this.SecurityPhone;
    }

    public final void setIsAdmin(int isAdmin) {
        this.IsAdmin = isAdmin;
    }

    public final void setIsSetPayPassword(boolean isSetPayPassword) {
        this.IsSetPayPassword = isSetPayPassword;
    }

    public final void setIsSetSecurityPhone(boolean isSetSecurityPhone) {
        this.IsSetSecurityPhone = isSetSecurityPhone;
    }

    public final void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public final void setRegisterPhone(String registerPhone) {
        this.RegisterPhone = registerPhone;
    }

    public final void setSafeLevel(String safeLevel) {
        this.SafeLevel = safeLevel;
    }

    public void setSecurityPhone(String securityPhone) {
        this.SecurityPhone = securityPhone;
    }
}

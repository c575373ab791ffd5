/*
 * Holds the buyer side of a seller order: contact and delivery details, company and user names,
 * supplier id, a memo and whether the buyer is an unauthorized user, all reached through plain
 * getters and setters.
 */
package com.bribedor.milangang.Models.SellerOrder;

import java.io.Serializable;

public class OD_BuyerInfo implements Serializable{
    public static final long serialVersionUID = 1L;
    String Address;
    String CompanyName;
    /**
     * OD4Confirm reads this field directly instead of through its getter, so renaming it or making
     * it private breaks that constructor.
     */
    boolean IsUnautherizedUser;
    /**
     * Memo is kept apart from the Notes that OD4Confirm takes from its caller; that constructor
     * never reads it.
     */
    String Memo;
    String PostCode;
    String Receiver;
    int SupplierId;
    String Telephone;
    String UserName;

    public String getAddress() {
        return Address;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getMemo() {
        return Memo;
    }

    public String getPostCode() {
        return PostCode;
    }

    public String getReceiver() {
        return Receiver;
    }

    public int getSupplierId() {
        return SupplierId;
    }

    public String getTelephone() {
        return Telephone;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isIsUnautherizedUser() {
        return IsUnautherizedUser;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setIsUnautherizedUser(boolean isUnautherizedUser) {
        IsUnautherizedUser = isUnautherizedUser;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public void setSupplierId(int supplierId) {
        SupplierId = supplierId;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}

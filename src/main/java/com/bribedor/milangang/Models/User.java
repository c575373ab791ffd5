/*
 * Keeps the logged-in user's profile, supplier data and per-action permissions in one process-wide
 * instance. Callers reach it through getInstanse, which creates an empty User on first use; copy
 * swaps in another User as that instance, and setNull drops it so the next getInstanse starts
 * empty again. save writes the name, the given password and the user id to preferences through
 * PrefsUtil, and the rest of the class is plain field access.
 */
package com.bribedor.milangang.Models;

import android.content.Context;

import com.bribedor.milangang.storage.PrefsUtil;

public class User {

    /**
     * Lazily creates the shared instance: the first call, or the first after setNull, returns a
     * fresh User with all fields at their defaults, and later calls return that same object.
     */
    public static User getInstanse() {
        if(instanse == null) {
            instanse = new User();
        }
        return instanse;
    }
    /**
     * Does not copy fields: it makes the argument itself the shared instance, whatever object this
     * is called on, so the caller's User keeps its old values, and passing null has the same
     * effect as setNull.
     */
    public void copy(User user) {
        instanse = user;
    }
    int UserID;
    String UserName;
    String NickName;
    String Email;
    int Gender;
    String Mobile;
    String QQ;
    String CompanyName;
    int TradeType;
    String CreateTime;
    int IsAdmin;
    int SupplierID;
    int SupplierType;
    String ImageUrl;
    /**
     * Static, so it outlives any one screen and is shared by every caller in the process.
     */
    private static User instanse;
    /**
     * UserPermission is a non-static inner class holding one flag per order, refund, pay or
     * delivery action; creating one with new needs an enclosing User.
     */
    public class UserPermission{
        boolean FirmOrder;
        boolean CancelOrder;
        boolean SubmitOrder;
        boolean CancelRefund;
        boolean SubmitRefund;
        boolean SubmitPay;
        boolean TakeDeliveryGoods;

        public boolean isCancelOrder() {
            return CancelOrder;
        }

        public boolean isCancelRefund() {
            return CancelRefund;
        }

        public boolean isFirmOrder() {
            return FirmOrder;
        }

        public boolean isSubmitOrder() {
            return SubmitOrder;
        }

        public boolean isSubmitPay() {
            return SubmitPay;
        }

        public boolean isSubmitRefund() {
            return SubmitRefund;
        }

        public boolean isTakeDeliveryGoods() {
            return TakeDeliveryGoods;
        }

        public void setCancelOrder(boolean cancelOrder) {
            CancelOrder = cancelOrder;
        }

        public void setCancelRefund(boolean cancelRefund) {
            CancelRefund = cancelRefund;
        }

        public void setFirmOrder(boolean firmOrder) {
            FirmOrder = firmOrder;
        }

        public void setSubmitOrder(boolean submitOrder) {
            SubmitOrder = submitOrder;
        }

        public void setSubmitPay(boolean submitPay) {
            SubmitPay = submitPay;
        }

        public void setSubmitRefund(boolean submitRefund) {
            SubmitRefund = submitRefund;
        }

        public void setTakeDeliveryGoods(boolean takeDeliveryGoods) {
            TakeDeliveryGoods = takeDeliveryGoods;
        }
    }
    public String getCompanyName() {
        return CompanyName;
    }

    boolean IsUnautherizedUser;
    /**
     * Stays null until setUserPermission is called, so getUserPermission returns null on an
     * instance fresh from getInstanse.
     */
    UserPermission UserPermission;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEmail() {
        return Email;
    }

    public int getGender() {
        return Gender;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public int getIsAdmin() {
        return IsAdmin;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getNickName() {
        return NickName;
    }

    public String getQQ() {
        return QQ;
    }

    public int getSupplierID() {
        return SupplierID;
    }

    public int getSupplierType() {
        return SupplierType;
    }

    public int getTradeType() {
        return TradeType;
    }

    public int getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public com.bribedor.milangang.Models.User.UserPermission getUserPermission() {
        return UserPermission;
    }

    public boolean isIsUnautherizedUser() {
        return IsUnautherizedUser;
    }

    /**
     * Stores under the keys "username1", "password1" and "USERID", so any code that reads these
     * values back must use the same keys. The password is passed in because this class keeps none.
     */
    public void save(Context context,String password) {
        PrefsUtil.putString(context,"username1",getUserName());
        PrefsUtil.putString(context,"password1",password);
        PrefsUtil.putInt(context, "USERID", getUserID());
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setIsAdmin(int isAdmin) {
        IsAdmin = isAdmin;
    }

    public void setIsUnautherizedUser(boolean isUnautherizedUser) {
        IsUnautherizedUser = isUnautherizedUser;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * Clears only the static reference; objects already held by callers keep their data.
     */
    public void setNull() {
        instanse =null;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setSupplierID(int supplierID) {
        SupplierID = supplierID;
    }

    public void setSupplierType(int supplierType) {
        SupplierType = supplierType;
    }

    public void setTradeType(int tradeType) {
        TradeType = tradeType;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;

    }

    public void setUserPermission(com.bribedor.milangang.Models.User.UserPermission userPermission) {
        UserPermission = userPermission;
    }
    /**
     * Shows only the user name as "uname is " followed by UserName, or "uname is null" when it is
     * unset.
     */
    public String toString() {
        return "uname is "+UserName;
    }

}

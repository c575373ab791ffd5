/*
 * Wraps a list of ZhengXin records, each describing one credit entry for a supplier: company and
 * contact, credit description, start and end dates, status, remark and creation time. Dates come
 * in two forms, a raw string and a matching Desc string, both stored exactly as received with no
 * parsing or formatting here. The outer model only holds the list; each record is Serializable on
 * its own, so single records can be passed where a Serializable is required, while the wrapper
 * itself is not.
 */
package com.bribedor.milangang.Models;

import java.io.Serializable;
import java.util.List;

public class ZhengXinModel {
    List<ZhengXin> Items;
    /**
     * Static nested, so records can be created and serialized without a ZhengXinModel instance.
     */
    public static class ZhengXin implements Serializable{
        public static final long SerializaId = 1;
        int AutoId;
        String CreateTime;
        String CreditDes;
        /**
         * CreditStartDate and CreditEndDate are plain strings, so nothing here checks that the
         * start precedes the end or that either is a valid date.
         */
        String CreditEndDate;
        String CreditStartDate;
        String LinkMan;
        String Remark;
        /**
         * Status is kept as a raw int; its meanings are not defined in this class.
         */
        int Status;
        int SupplierId;
        String TelPhone;
        String CompanyName;
        String CreateTimeDesc;
        String CreditEndDateDesc;
        String CreditStartDateDesc;


        public int getAutoId() {
            return AutoId;
        }
        public String getCompanyName() {
            return CompanyName;
        }
        public String getCreateTime() {
            return CreateTime;
        }
        public String getCreateTimeDesc() {
            return CreateTimeDesc;
        }

        public String getCreditDes() {
            return CreditDes;
        }

        public String getCreditEndDate() {
            return CreditEndDate;
        }

        public String getCreditEndDateDesc() {
            return CreditEndDateDesc;
        }

        public String getCreditStartDate() {
            return CreditStartDate;
        }

        public String getCreditStartDateDesc() {
            return CreditStartDateDesc;
        }

        public String getLinkMan() {
            return LinkMan;
        }

        public String getRemark() {
            return Remark;
        }

        public int getStatus() {
            return Status;
        }

        public int getSupplierId() {
            return SupplierId;
        }

        public String getTelPhone() {
            return TelPhone;
        }

        public void setAutoId(int autoId) {
            AutoId = autoId;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setCreateTimeDesc(String createTimeDesc) {
            CreateTimeDesc = createTimeDesc;
        }

        public void setCreditDes(String creditDes) {
            CreditDes = creditDes;
        }

        public void setCreditEndDate(String creditEndDate) {
            CreditEndDate = creditEndDate;
        }

        public void setCreditEndDateDesc(String creditEndDateDesc) {
            CreditEndDateDesc = creditEndDateDesc;
        }

        public void setCreditStartDate(String creditStartDate) {
            CreditStartDate = creditStartDate;
        }

        public void setCreditStartDateDesc(String creditStartDateDesc) {
            CreditStartDateDesc = creditStartDateDesc;
        }

        public void setLinkMan(String linkMan) {
            LinkMan = linkMan;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public void setSupplierId(int supplierId) {
            SupplierId = supplierId;
        }

        public void setTelPhone(String telPhone) {
            TelPhone = telPhone;
        }


    }

    /**
     * Returns the list itself, not a copy, and null if setItems was never called on this object.
     */
    public List<ZhengXin> getItems() {
        return Items;
    }

    public void setItems(List<ZhengXin> items) {
        Items = items;
    }
}

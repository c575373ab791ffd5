/*
 * Holds a list of Loginstics entries, each pairing an ExpressCompany string with an integer
 * ExpressId; the outer object exposes the list through plain get and set calls and does no
 * checking or copying.
 */
package com.bribedor.milangang.Models.SellerOrder;

import java.util.List;

public class ExpressInfo {
    /**
     * Loginstics is a non-static inner class, so creating one with new requires an enclosing
     * ExpressInfo instance.
     */
    public class Loginstics {
        String ExpressCompany;
        int ExpressId;

        public String getExpressCompany() {
            return ExpressCompany;
        }

        public int getExpressId() {
            return ExpressId;
        }

        public void setExpressCompany(String expressCompany) {
            ExpressCompany = expressCompany;
        }

        public void setExpressId(int expressId) {
            ExpressId = expressId;
        }
    }

    List<Loginstics> LogisticsList;

    public List<Loginstics> getLogisticsList() {
        return LogisticsList;
    }

    public void setLogisticsList(List<Loginstics> logisticsList) {
        LogisticsList = logisticsList;
    }
}

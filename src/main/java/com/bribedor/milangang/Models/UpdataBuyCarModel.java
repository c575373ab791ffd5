/*
 * Builds one cart update request: createNew sets cid and Sid, then one init method sets Type and
 * reuses Amount as the argument for that type.
 */
package com.bribedor.milangang.Models;

public class UpdataBuyCarModel {
    /**
     * cid has a lower-case name while Sid and Amount are capitalised, so anything keyed on field
     * names sees them exactly as written.
     */
    int cid;

    public static final String TYPE_CHECK = "check";

    public static final String TYPE_DEL = "del";

    public static final String TYPE_CHANGE = "change";

    public static final String TYPE_CHECKALL = "checkall";

    /**
     * 店铺id
     */
    int Sid;
    int Amount;
    String Type;

    public int getAmount() {
        return Amount;
    }

    public int getCid() {
        return cid;
    }

    public int getSid() {
        return Sid;
    }

    public String getType() {
        return Type;
    }

    /**
     * Each init method returns this so calls chain; for example createNew(5, 2).initChange(3)
     * gives cid 5, Sid 2, Type "change" and Amount 3.
     */
    public UpdataBuyCarModel initChange(int num) {

        setType(UpdataBuyCarModel.TYPE_CHANGE);
        setAmount(num);
        return this;
    }

    /**
     * For check and checkall, Amount holds the int passed in rather than a quantity.
     */
    public UpdataBuyCarModel initCheck(int isCheck) {
        setType(UpdataBuyCarModel.TYPE_CHECK);
        setAmount(isCheck);
        return this;
    }

    public UpdataBuyCarModel initCheckAll(int isCheck) {
        setType(UpdataBuyCarModel.TYPE_CHECKALL);
        setAmount(isCheck);
        return this;
    }

    /**
     * Sets Amount to 0, which overwrites any value left by an earlier init call on the same
     * object.
     */
    public UpdataBuyCarModel initDel() {
        setType(UpdataBuyCarModel.TYPE_DEL);
        setAmount(0);
        return this;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setSid(int sid) {
        Sid = sid;
    }

    public void setType(String type) {
        Type = type;
    }

    public static UpdataBuyCarModel createNew(int Cid, int Sid) {
        UpdataBuyCarModel mo = new UpdataBuyCarModel();
        mo.setCid(Cid);
        mo.setSid(Sid);
        return mo;
    }
}

/*
 * Groups the parts of a home screen payload: three BaseDataModel parts (Design, HeadAd and Widget)
 * and one AdsModel in Material. Accessors only read and assign, so an absent part stays null and
 * callers must check before use.
 */
package com.bribedor.milangang.Models;

public class HomeData
{


    BaseDataModel Design;
    BaseDataModel HeadAd;

    AdsModel Material;

    BaseDataModel Widget;

    public BaseDataModel getDesign() {
        return Design;
    }

    public BaseDataModel getHeadAd() {
        return HeadAd;
    }

    public AdsModel getMaterial() {
        return Material;
    }

    public BaseDataModel getWidget() {
        return Widget;
    }

    public void setDesign(BaseDataModel design)
    {
        this.Design = design;
    }

    public void setHeadAd(BaseDataModel headAd)
    {
        HeadAd = headAd;
    }

    public void setMaterial(AdsModel material)
    {
        this.Material = material;
    }

    public void setWidget(BaseDataModel widget)
    {
        this.Widget = widget;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing HomeData; code outside
     * the class creates one through an outer instance, as in home.new AdsModel().
     */
    public class AdsModel
    {
        int CategoryId;

        String ImageUrl;

        String LinkUrl;

        /**
         * ShowType is a bare int, and no values for it are defined here.
         */
        int ShowType;

        String SourcePath;

        /**
         * Its getter is isIsBig, the boolean form of the field name, and the flag defaults to
         * false.
         */
        boolean IsBig;

        public int getCategoryId() {
            return CategoryId;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public int getShowType() {
            return ShowType;
        }

        public String getSourcePath() {
            return SourcePath;
        }

        public boolean isIsBig() {
            return IsBig;
        }

        public void setCategoryId(int categoryId) {
            CategoryId = categoryId;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public void setIsBig(boolean isBig) {
            IsBig = isBig;
        }

        public void setLinkUrl(String linkUrl) {
            LinkUrl = linkUrl;
        }

        public void setShowType(int showType) {
            ShowType = showType;
        }

        public void setSourcePath(String sourcePath) {
            SourcePath = sourcePath;
        }
    }
}

/*
 * Carries two lists of the same MaterialItem type, one in MaterialItems and one in WidgetItems;
 * each getter returns the stored reference, which is null until set.
 */
package com.bribedor.milangang.Models;

import java.util.List;

public class MaterialItemsModel
{
    List<MaterialItem> MaterialItems;

    List<MaterialItem> WidgetItems;

    public List<MaterialItem> getMaterialItems() {
        return MaterialItems;
    }

    public List<MaterialItem> getWidgetItems() {
        return WidgetItems;
    }

    public void setMaterialItems(List<MaterialItem> materialItems) {
        MaterialItems = materialItems;
    }

    public void setWidgetItems(List<MaterialItem> widgetItems) {
        WidgetItems = widgetItems;
    }

    /**
     * A non-static inner class, so each item needs an enclosing MaterialItemsModel and is created
     * as model.new MaterialItem().
     */
    public class MaterialItem {
        /**
         * DProductId, ItemId and ProductId are three separate int ids, with no link enforced
         * between them; the product name and image are plain strings.
         */
        int DProductId;

        int ItemId;

        int ProductId;

        String ProductImage;

        String ProductName;

        public int getDProductId() {
            return DProductId;
        }

        public int getItemId() {
            return ItemId;
        }

        public int getProductId() {
            return ProductId;
        }

        public String getProductImage() {
            return ProductImage;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setDProductId(int DProductId) {
            this.DProductId = DProductId;
        }

        public void setItemId(int itemId) {
            ItemId = itemId;
        }

        public void setProductId(int productId) {
            ProductId = productId;
        }

        public void setProductImage(String productImage) {
            ProductImage = productImage;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }
    }
}

/*
 * Holds a display name and a list of Categories. Each category has a label, an action button
 * caption, an action link and its own list of Products. Products is a different class from the
 * package-level Product: it has type and description fields and lacks tenure and image fields.
 * Every field is a plain string or list whose accessors do no checks, so absent values read as
 * null.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Tabbed product focus block (Product_Focus_New): categories, each with its products.
 */
public class ProductFocusNew {
    private String lblPFDisplayName;
    private List<Categories> categories;

    public String getLblPFDisplayName() {
        return lblPFDisplayName;
    }

    public void setLblPFDisplayName(String lblPFDisplayName) {
        this.lblPFDisplayName = lblPFDisplayName;
    }

    public List<Categories> getCategories() {
        return categories;
    }

    public void setCategories(List<Categories> categories) {
        this.categories = categories;
    }

    /**
     * Categories does not implement Serializable while its nested Products does. A single Products
     * value can therefore go through Java serialization, but a whole category cannot.
     */
    public static class Categories {
        private String lblPFCategory;
        /**
         * The button caption and its link are independent strings, so a screen that shows the
         * button should also check that the link is set.
         */
        private String btnPFAction;
        private String linkPFAction;
        private List<Products> products;

        public String getLblPFCategory() {
            return lblPFCategory;
        }

        public void setLblPFCategory(String lblPFCategory) {
            this.lblPFCategory = lblPFCategory;
        }

        public String getBtnPFAction() {
            return btnPFAction;
        }

        public void setBtnPFAction(String btnPFAction) {
            this.btnPFAction = btnPFAction;
        }

        public String getLinkPFAction() {
            return linkPFAction;
        }

        public void setLinkPFAction(String linkPFAction) {
            this.linkPFAction = linkPFAction;
        }

        public List<Products> getProducts() {
            return products;
        }

        public void setProducts(List<Products> products) {
            this.products = products;
        }
    }

    /**
     * Implements Serializable with no serialVersionUID, so the Java runtime derives one from the
     * class shape. Adding or removing a field then makes previously serialized values fail to read
     * back.
     */
    public static class Products implements Serializable {
        private String lblPFProductName;
        /**
         * Type, rate, interest label and expiry are all display text, and nothing here converts or
         * validates them.
         */
        private String lblPFProductType;
        private String lblPFProductRate;
        private String lblPFProductInterestLab;
        private String lblPFProductExpire;
        private String lblPFProductDescription;
        private String btnPFProductButtonText;
        /**
         * Each product carries its own link, separate from the category's linkPFAction, so the
         * product target and the category button target are set independently.
         */
        private String linkPFProduct;

        public String getLblPFProductName() {
            return lblPFProductName;
        }

        public void setLblPFProductName(String lblPFProductName) {
            this.lblPFProductName = lblPFProductName;
        }

        public String getLblPFProductType() {
            return lblPFProductType;
        }

        public void setLblPFProductType(String lblPFProductType) {
            this.lblPFProductType = lblPFProductType;
        }

        public String getLblPFProductRate() {
            return lblPFProductRate;
        }

        public void setLblPFProductRate(String lblPFProductRate) {
            this.lblPFProductRate = lblPFProductRate;
        }

        public String getLblPFProductInterestLab() {
            return lblPFProductInterestLab;
        }

        public void setLblPFProductInterestLab(String lblPFProductInterestLab) {
            this.lblPFProductInterestLab = lblPFProductInterestLab;
        }

        public String getLblPFProductExpire() {
            return lblPFProductExpire;
        }

        public void setLblPFProductExpire(String lblPFProductExpire) {
            this.lblPFProductExpire = lblPFProductExpire;
        }

        public String getLblPFProductDescription() {
            return lblPFProductDescription;
        }

        public void setLblPFProductDescription(String lblPFProductDescription) {
            this.lblPFProductDescription = lblPFProductDescription;
        }

        public String getBtnPFProductButtonText() {
            return btnPFProductButtonText;
        }

        public void setBtnPFProductButtonText(String btnPFProductButtonText) {
            this.btnPFProductButtonText = btnPFProductButtonText;
        }

        public String getLinkPFProduct() {
            return linkPFProduct;
        }

        public void setLinkPFProduct(String linkPFProduct) {
            this.linkPFProduct = linkPFProduct;
        }
    }
}

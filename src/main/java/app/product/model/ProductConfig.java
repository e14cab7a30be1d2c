/*
 * Holds product settings that Gson reads from JSON, with each field bound to its key through
 * @SerializedName. The getters expose the values read-only. The nested ProductOffer is the one
 * type here that also has a setter, for its category code.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductConfig {

    /**
     * Stays null when the JSON lacks this key, because Gson leaves absent fields at their Java
     * defaults, so code that iterates it needs a null check.
     */
    @SerializedName("productOfferList")
    private List<ProductOffer> productOfferList;
    /**
     * A missing key leaves this at 0. In the same way, every other int field reads as 0 and every
     * boolean field reads as false.
     */
    @SerializedName("riskProfileExpiryDayLimit")
    private int riskProfileExpiryDayLimit;
    /**
     * The String fields read as null when their keys are missing, not as empty strings.
     */
    @SerializedName("productCategoryCodeAI")
    private String productCategoryCodeAI;
    @SerializedName("showDepoCurrPill")
    private boolean showDepoCurrPill;
    @SerializedName("pillDefaultFieldTypeDepoCurr")
    private String pillDefaultFieldTypeDepoCurr;
    @SerializedName("showInvestPortfolioPill")
    private boolean showInvestPortfolioPill;
    @SerializedName("showInvestPortfoliHighlightFields")
    private boolean showInvestPortfoliHighlightFields;
    @SerializedName("showDepoCurrHighlightFields")
    private boolean showDepoCurrHighlightFields;
    @SerializedName("pillDefaultFieldTypeInvestPortfolio")
    private String pillDefaultFieldTypeInvestPortfolio;
    @SerializedName("depoAcctDisplayLimit")
    private int depoAcctDisplayLimit;
    @SerializedName("isTwaDocsEnabled")
    private boolean isTwaDocsEnabled;

    public int getDepoAcctDisplayLimit() {
        return depoAcctDisplayLimit;
    }

    public boolean isTwaDocsEnabled() {
        return isTwaDocsEnabled;
    }

    public String getPillDefaultFieldTypeDepoCurr() {
        return pillDefaultFieldTypeDepoCurr;
    }

    public String getPillDefaultFieldTypeInvestPortfolio() {
        return pillDefaultFieldTypeInvestPortfolio;
    }

    public String getProductCategoryCodeAI() {
        return productCategoryCodeAI;
    }

    public List<ProductOffer> getProductOfferList() {
        return productOfferList;
    }

    public int getRiskProfileExpiryDayLimit() {
        return riskProfileExpiryDayLimit;
    }

    public boolean isShowDepoCurrHighlightFields() {
        return showDepoCurrHighlightFields;
    }

    public boolean isShowDepoCurrPill() {
        return showDepoCurrPill;
    }

    public boolean isShowInvestPortfoliHighlightFields() {
        return showInvestPortfoliHighlightFields;
    }

    public boolean isShowInvestPortfolioPill() {
        return showInvestPortfolioPill;
    }

    /**
     * One entry of productOfferList. Gson creates it by reflection and fills productCategoryCode
     * from the matching key.
     */
    public static class ProductOffer {
        @SerializedName("productCategoryCode")
        private String productCategoryCode;

        public String getProductCategoryCode() {
            return productCategoryCode;
        }

        /**
         * Lets code change the category code after parsing. It is the only mutable value in this
         * model.
         */
        public void setProductCategoryCode(String productCategoryCode) {
            this.productCategoryCode = productCategoryCode;
        }
    }
}

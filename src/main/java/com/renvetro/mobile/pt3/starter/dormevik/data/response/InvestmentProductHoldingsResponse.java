/*
 * Gson target for product-category totals: a list of category details plus a process date and a
 * message. Each detail carries an amount, a percentage, a product count and unrealized gain or
 * loss in local currency. Values are held as parsed, with no setters.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestmentProductHoldingsResponse extends AccountDetails2
{


    @Expose
    @SerializedName("productHoldingsDetails")
    private List<ProductHoldingDetail> productHoldingsDetails = null;
    @Expose
    @SerializedName("processDate")
    private String processDate;
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }


    public String getProcessDate() {
        return processDate;
    }

    public List<ProductHoldingDetail> getProductHoldingsDetails() {
        return productHoldingsDetails;
    }

    public static class ProductHoldingDetail

    {

        @Expose
        @SerializedName("productCategoryCode")
        private String productCategoryCode;
        @Expose
        @SerializedName("productCategoryPercentage")
        private double productCategoryPercentage;
        @Expose
        @SerializedName("productCategoryAmount")
        private double productCategoryAmount;
        @Expose
        @SerializedName("localCurrencyCode")
        private String localCurrencyCode;
        /**
         * The key is spelled "unrealizedGainlosssinceInceptionLcy", which differs in case from the
         * similar key in InvestmentProductHoldingsByProductsResponse. Gson keys are
         * case-sensitive, so the two annotations cannot be swapped.
         */
        @Expose
        @SerializedName("unrealizedGainlosssinceInceptionLcy")
        private double unrealizedGainLossSinceInceptionLcy;
        /**
         * Declared int, so a JSON number with a fraction, such as 2.5, makes Gson fail the whole
         * parse rather than truncate.
         */
        @Expose
        @SerializedName("productCount")
        private int productCount;

        @Expose
        @SerializedName("productCategoryDescription")
        private String productCategoryDescription;


        public String getLocalCurrencyCode() {
            return localCurrencyCode;
        }

        public double getProductCategoryAmount() {
            return productCategoryAmount;
        }

        public String getProductCategoryCode() {
            return productCategoryCode;
        }

        public String getProductCategoryDescription() {
            return productCategoryDescription;
        }

        public double getProductCategoryPercentage() {
            return productCategoryPercentage;
        }

        public int getProductCount() {
            return productCount;
        }

        public double getUnrealizedGainLossSinceInceptionLcy() {
            return unrealizedGainLossSinceInceptionLcy;
        }
    }

}

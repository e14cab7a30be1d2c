/*
 * Gson target combining several investment views in one reply. It carries a process date,
 * investment details, the portfolio list, customer relationships with risk-profile data,
 * per-currency deposit values and a diversification index item. Each list stays null when its key
 * is missing, so getters may return null rather than an empty list.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.CitiDiversificationIndexItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.InvestmentItem;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.PortfolioAssetItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvestmentDetailResponse extends AccountDetails2

{
    @Expose
    @SerializedName("processDate")
    private String processDate;
    @Expose
    @SerializedName("investmentDetails")
    private InvestmentItem investmentDetails;
    /**
     * The key must stay exactly "protfoiloList". Renaming the field or its getter does no harm as
     * long as this annotation is kept.
     */
    @Expose
    @SerializedName("protfoiloList")
    private List<PortfolioAssetItem> portfoiloList = null;
    @Expose
    @SerializedName("customerRelationship")
    private List<CustomerRelationship> customerRelationship = null;
    @Expose
    @SerializedName("depositCurrencyList")
    private List<DepositCurrency> depositCurrencyList = null;
    @Expose
    @SerializedName("citigoldDiversificationIndex")
    private CitiDiversificationIndexItem citigoldDiversificationIndex = null;

    public List<CustomerRelationship> getCustomerRelationship() {
        return customerRelationship;
    }

    public List<DepositCurrency> getDepositCurrencyList() {
        return depositCurrencyList;
    }

    public InvestmentItem getInvestmentDetails() {
        return investmentDetails;
    }

    public List<PortfolioAssetItem> getPortfoiloList() {
        return portfoiloList;
    }

    public String getProcessDate() {
        return processDate;
    }

    /**
     * One relationship with its risk-profile status. The dates and risk rating are raw strings
     * that this class neither parses nor validates.
     */
    public static class CustomerRelationship

    {

        @Expose
        @SerializedName("riskExpiryDate")
        private String riskExpiryDate;
        /**
         * A primitive boolean, so a missing flag reads as false, the same as an explicit false.
         */
        @Expose
        @SerializedName("riskProfileDoneFlag")
        private boolean riskProfileDoneFlag;
        @Expose
        @SerializedName("riskRating")
        private String riskRating;
        @Expose
        @SerializedName("riskProfileDate")
        private String riskProfileDate;
        @Expose
        @SerializedName("relationshipTitle")
        private String relationshipTitle;
        @Expose
        @SerializedName("relationshipId")
        private String relationshipId;
        @Expose
        @SerializedName("displayRelationshipNumber")
        private String displayRelationshipNumber;

        public String getDisplayRelationshipNumber() {
            return displayRelationshipNumber;
        }

        public String getRelationshipId() {
            return relationshipId;
        }

        public String getRelationshipTitle() {
            return relationshipTitle;
        }

        public String getRiskExpiryDate() {
            return riskExpiryDate;
        }

        public String getRiskRating() {
            return riskRating;
        }

        public boolean getRiskProfileDoneFlag() {
            return riskProfileDoneFlag;
        }
    }

    /**
     * One currency's deposit value, given both in the product currency and in the local currency.
     * Both come straight from JSON with no conversion, so 100.0 and 12.8 sent for the two keys
     * come back as 100.0 and 12.8.
     */
    public static class DepositCurrency

    {

        @Expose
        @SerializedName("productCurrencyCode")
        private String productCurrencyCode;
        /**
         * Absent amounts read as 0.0 because these fields are primitive doubles.
         */
        @Expose
        @SerializedName("productCurrencyCurrentValue")
        private double productCurrencyCurrentValue;
        @Expose
        @SerializedName("localCurrencyCurrentValue")
        private double localCurrencyCurrentValue;


        public double getLocalCurrencyCurrentValue() {
            return localCurrencyCurrentValue;
        }

        public String getProductCurrencyCode() {
            return productCurrencyCode;
        }

        public double getProductCurrencyCurrentValue() {
            return productCurrencyCurrentValue;
        }
    }
}

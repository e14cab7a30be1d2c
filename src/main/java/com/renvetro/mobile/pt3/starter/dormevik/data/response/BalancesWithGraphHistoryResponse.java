/*
 * Gson target for deposit entries in a local currency. Each entry pairs a processDate with a
 * deposit amount, a year-to-date total and a twelve-month change.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalancesWithGraphHistoryResponse extends AccountDetails2 {

    @Expose
    @SerializedName("localCurrencyCode")
    private String localCurrencyCode;
    @Expose
    @SerializedName("depositList")
    private List<DepositEntry> depositList = null;

    public List<DepositEntry> getDepositList() {
        return depositList;
    }

    public String getLocalCurrencyCode() {
        return localCurrencyCode;
    }

    public static class DepositEntry{

        /**
         * Boxed Doubles keep an absent JSON value as null, unlike the primitive doubles in the
         * other responses.
         */
        @Expose
        @SerializedName("yearToDateTotalDepositAmount")
        private Double yearToDateTotalDepositAmount;
        @Expose
        @SerializedName("lastTwelveMonthsDepositChangeAmount")
        private Double lastTwelveMonthsDepositChangeAmount;
        @Expose
        @SerializedName("depositAmount")
        private Double depositAmount;
        @Expose
        @SerializedName("processDate")
        private String processDate;


        /**
         * Returns a primitive by unboxing depositAmount, so it throws NullPointerException when
         * that key was missing or null. The other two amount getters pass null through.
         */
        public double getDepositAmount() {
            return depositAmount;
        }

        public Double getLastTwelveMonthsDepositChangeAmount() {
            return lastTwelveMonthsDepositChangeAmount;
        }

        public String getProcessDate() {
            return processDate;
        }

        public Double getYearToDateTotalDepositAmount() {
            return yearToDateTotalDepositAmount;
        }
    }
}

/*
 * Gson target holding only a pagination object, whose active count is readable through
 * getTotalActiveCount.
 */
package com.renvetro.mobile.pt3.starter.dormevik.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CasaOfferResponse extends AccountDetails2
{
    @Expose
    @SerializedName("pagination")
    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }

    public static class Pagination
    {
        /**
         * Counts arrive as doubles, so a JSON value of 3 reads as 3.0, and an absent key leaves
         * 0.0.
         */
        @SerializedName("totalActiveCount")
        @Expose
        private double totalActiveCount;
        @SerializedName("totalCompletedCount")
        @Expose
        private double totalCompletedCount;

        public double getTotalActiveCount() {
            return totalActiveCount;
        }
    }

}

/*
 * Binds the payee detail reply: a JSON object under the capitalised key PayeeDetailsResponse whose
 * billPaymentPayee holds the payee's names, type, currency, notes, status and merchant data, with
 * no accessors on any of these fields.
 */
package com.renvetro.mobile.payment.id_payments.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * <p/>
 * IDPayBillsDetailResponse is the response model of the payee detail api
 */
public class IDPayBillsDetailResponse extends BaseResponse {

    @Expose
    @SerializedName("PayeeDetailsResponse") private PayeeDetailsContainer PayeeDetailsResponse;

    public static class PayeeDetailsContainer {
        @Expose
        @SerializedName("billPaymentPayee") private BillPayee billPaymentPayee;
    }

    public static class BillPayee {
        @Expose
        @SerializedName("payeeName") private String payeeName;
        @Expose
        @SerializedName("payeeType") private String payeeType;
        @Expose
        @SerializedName("currencyCode") private String currencyCode;
        @Expose
        @SerializedName("payeeNickName") private String payeeNickName;
        @Expose
        @SerializedName("payeeNotes") private String payeeNotes;
        @Expose
        @SerializedName("payeeStatus") private String payeeStatus;
        @Expose
        @SerializedName("merchantName") private String merchantName;
        /**
         * With Object elements Gson falls back to its generic forms: JSON objects become maps,
         * arrays become lists, numbers become Double and strings stay String.
         */
        @Expose
        @SerializedName("merchantInformation") private ArrayList<Object> merchantInformation;
    }
}

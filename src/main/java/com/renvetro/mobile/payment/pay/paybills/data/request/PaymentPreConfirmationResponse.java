/*
 * Response to a payment pre-confirmation, populated by Gson and read through getters. It carries
 * the fee, the exchange rate, a control flow ID, forex indicators, and nested CreditDetails and
 * DebitDetails with the amount on each side. PaymentConfirmationResponse reuses CreditDetails, so
 * a change to that class affects both responses.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentPreConfirmationResponse extends ApiResponse {

    /**
     * Primitive doubles have no null state. A key missing from the JSON leaves 0.0, which a reader
     * cannot tell apart from a real zero.
     */
    @Expose
    @SerializedName("transactionFee")
    private double transactionFee;

	@Expose
	@SerializedName("foreignExchangeRate")
	private double foreignExchangeRate;

    @Expose
    @SerializedName("controlFlowId")
    private String controlFlowId;

	@Expose
	@SerializedName("creditDetails")
	private CreditDetails creditDetails;

	@Expose
	@SerializedName("debitDetails")
	private DebitDetails debitDetails;

	@Expose
    @SerializedName("feeCurrencyCode")
    private String feeCurrencyCode;

    @SerializedName("forexConversionIndicator")
    private String forexConversionIndicator;
    @SerializedName("forexType")
    private String forexType;

	public CreditDetails getCreditDetails() {
		return creditDetails;
	}

	public DebitDetails getDebitDetails() {
		return debitDetails;
	}

	public double getForeignExchangeRate() {
		return foreignExchangeRate;
	}

	public double getTransactionFee() {
		return transactionFee;
	}

	public String getControlFlowId() {
		return controlFlowId;
	}
	public String getForexConversionIndicator() {return forexConversionIndicator;}
	public String getForexType() {return forexType;}

	public static class DebitDetails{

		@Expose
		@SerializedName("transactionDebitAmount")
        private double transactionDebitAmount;

		@Expose
		@SerializedName("currencyCode")
        private String currencyCode;

		public double getTransactionDebitAmount() {
			return transactionDebitAmount;
		}
	}

	public static class CreditDetails{

		/**
		 * The Java names differ from the JSON keys availableBalance and currentBalance. The
		 * SerializedName values, not the field names, must match the server.
		 */
		@Expose
		@SerializedName("availableBalance")
		private double creditAccountAvailableBalance;

		@Expose
		@SerializedName("currentBalance")
		private double creditCurrentBalance;

		@Expose
		@SerializedName("transactionCreditAmount")
		private double transactionCreditAmount;

		@Expose
		@SerializedName("currencyCode")
		private String currencyCode;

		public double getCreditAccountAvailableBalance() {
			return creditAccountAvailableBalance;
		}

		public double getCreditCurrentBalance() {
			return creditCurrentBalance;
		}

		public double getTransactionCreditAmount() {
			return transactionCreditAmount;
		}
	}
}

/*
 * Gson-mapped result of the QR payment verification call, extending BaseResponse. It carries the
 * merchant, terminal, acquirer and reference details for the scanned code. Each field is bound by
 * @SerializedName to the JSON key of the same name and stays null when that key is absent. Values,
 * including the amount to be paid and the date-time, are kept as raw strings, and the getters
 * return them unchanged for callers to format.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionQrPaymentVerificationResponse extends BaseResponse {

	/**
	 * Typed as List<Object>, so Gson builds each element as a generic value, such as a map for a
	 * JSON object or a string for JSON text, rather than a typed address.
	 */
	@Expose
	@SerializedName("merchantAddress")
	private List<Object> mMerchantAddress;
	@Expose
	@SerializedName("payeeName")
	private String mPayeeName;
	@Expose
	@SerializedName("retrievalReferenceNumber")
	private String mRetrievalReferenceNumber;
	@Expose
	@SerializedName("referenceNumber")
	private String mReferenceNumber;
	@Expose
	@SerializedName("merchantName")
	private String mMerchantName;
	@Expose
	@SerializedName("transactionDateTime")
	private String mTransactionDateTime;
	@Expose
	@SerializedName("acquirerName")
	private String mAcquirerName;
	@Expose
	@SerializedName("terminalId")
	private String mTerminalId;
	@Expose
	@SerializedName("invoiceNumber")
	private String mInvoiceNumber;
	@Expose
	@SerializedName("merchantPrimaryAccountNumber")
	private String mMerchantPrimaryAccountNumber;
	@Expose
	@SerializedName("merchantCriteria")
	private String mMerchantCriteria;
	@Expose
	@SerializedName("processingCode")
	private String mProcessingCode;
	@Expose
	@SerializedName("currencyCode")
	private String mCurrencyCode;
	@Expose
	@SerializedName("qrCategoryCode")
	private String mQrCategoryCode;
	@Expose
	@SerializedName("merchantId")
	private String mMerchantId;
	@Expose
	@SerializedName("merchantRemarks")
	private String mMerchantRemarks;
	/**
	 * Arrives as text, not a number, so callers must parse it before comparing or adding amounts.
	 */
	@Expose
	@SerializedName("amountToBePaid")
	private String mAmountToBePaid;
	@Expose
	@SerializedName("merchantBrandName")
	private String     mMerchantBrandName;

	public String getMerchantCriteria() {
		return mMerchantCriteria;
	}

	public String getMerchantId() {
		return mMerchantId;
	}

	public String getMerchantPrimaryAccountNumber() {
		return mMerchantPrimaryAccountNumber;
	}

	public String getPayeeName() {
		return mPayeeName;
	}

	public String getProcessingCode() {
		return mProcessingCode;
	}

	public String getQrCategoryCode() {
		return mQrCategoryCode;
	}

	public String getReferenceNumber() {
		return mReferenceNumber;
	}

	public String getMerchantName() {
		return mMerchantName;
	}

	public String getTransactionDateTime() {
		return mTransactionDateTime;
	}

	public String getAcquirerName() {
		return mAcquirerName;
	}

	public String getTerminalId() {
		return mTerminalId;
	}

	public String getInvoiceNumber() {
		return mInvoiceNumber;
	}

	public String getRetrievalReferenceNumber() {
		return mRetrievalReferenceNumber;
	}
}

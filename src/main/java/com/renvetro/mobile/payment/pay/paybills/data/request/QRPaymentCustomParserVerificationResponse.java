/*
 * Response from verifying a parsed QR payment code, read through getters for the amount, currency,
 * category, merchant brand, payee name, remarks and address list. Strings and lists stay null when
 * the JSON lacks their keys.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QRPaymentCustomParserVerificationResponse extends ApiResponse {

	@Expose
	@SerializedName("errorCode")
	private String errorCode;
	@Expose
	@SerializedName("errorMessage")
	private String errorMessage;

	@SerializedName("amountToBePaid")
	private String mAmountToBePaid;

	@Expose
	@SerializedName("currencyCode")
	private String mCurrencyCode;
	@SerializedName("qrCategoryCode")
	private String mQrCategoryCode;
	@SerializedName("merchantBrandName")
	private String mMerchantBrandName;

	@SerializedName("payeeName")
	private String mPayeeName;

	/**
	 * The key begins with a capital A, so Gson fills this field only from AmountCurrency exactly
	 * as cased.
	 */
	@SerializedName("AmountCurrency")
	private String mAmountCurrency;

	@SerializedName("merchantRemarks")
	private List<String> mMerchantRemarks;

	@SerializedName("merchantAddress")
	private List<MerchantAddress> mMerchantAddress;

	public String getAmountToBePaid() {
		return mAmountToBePaid;
	}

	public String getCurrencyCode() {
		return mCurrencyCode;
	}

	public List<MerchantAddress> getMerchantAddress() {
		return mMerchantAddress;
	}

	public String getMerchantBrandName() {
		return mMerchantBrandName;
	}

	public List<String> getMerchantRemarks() {
		return mMerchantRemarks;
	}


	public String getPayeeName() {
		return mPayeeName;
	}

	public String getQrCategoryCode() {
		return mQrCategoryCode;
	}
}

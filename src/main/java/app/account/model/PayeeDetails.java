/*
 * Carries one payee record that Gson deserializes. Each @SerializedName key fills a private String
 * field, and four getters return the nickname, the name, and the proxy account id and its type.
 */
package app.account.model;

import com.google.gson.annotations.SerializedName;

public class PayeeDetails  {

	@SerializedName("merchantNumber")
	private String mMerchantNumber;

	@SerializedName("payeeStatus")
	private String mPayeeStatus;

	@SerializedName("payeeId")
	private String mPayeeId;

	@SerializedName("paymentType")
	private String mPaymentType;

	@SerializedName("displayAccountNumber")
	private String mDisplayAccountNumber;

	/**
	 * The JSON key payeeNickname maps to the field mPayeeNickName. The getter is getPayeeNickname,
	 * so only the field name has a capital N.
	 */
	@SerializedName("payeeNickname")
	private String mPayeeNickName;

	@SerializedName("billTypeCode")
	private String mBillTypeCode;

	@SerializedName("accountId")
	private String mAccountId;

	@SerializedName("additionalBillReferenceNumber")
	private String mAdditionalBillReferenceNumber;

	@SerializedName("proxyAccountId")
	private String mProxyAccountId;

	@SerializedName("currencyCode")
	private String mCurrencyCode;

	@SerializedName("payeeName")
	private String mPayeeName;

	@SerializedName("proxyAccountIdType")
	private String mProxyAccountIdType;

	/**
	 * Returns null when the JSON had no payeeNickname key.
	 */
	public String getPayeeNickname(){
		return mPayeeNickName;
	}

	public String getProxyAccountId() { return mProxyAccountId; }

	public String getPayeeName() { return mPayeeName; }

	public String getProxyAccountIdType() { return mProxyAccountIdType; }
}

/*
 * Holds one account summary as Gson parses it. Each @SerializedName key in the JSON fills the
 * private String field it annotates, and the getters return some of those fields as they are.
 */
package app.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * The class has no setters and no constructor arguments, so its values come only from Gson
 * deserialization. A key missing from the JSON leaves its field null, and the matching getter then
 * returns null.
 */
public class AccountSummary  {

	@SerializedName("nextPaymentAmount")
	private String mNextPaymentAmount;

	@SerializedName("sourceAccountId")
	private String mSourceAccountId;

	@SerializedName("accountGroup")
	private String mAccountGroup;

	@SerializedName("displaySourceAccountNumber")
	private String mDisplaySourceAccountNumber;

	/**
	 * Balances and amounts stay as the raw JSON strings. Nothing here parses them as numbers or
	 * formats them with a currency.
	 */
	@SerializedName("availableBalance")
	private String mAvailableBalance;

	@SerializedName("sourceAccountCurrencyCode")
	private String mSourceAccountCurrencyCode;

	@SerializedName("subAccountGroup")
	private String mSubAccountGroup;

	@SerializedName("currentBalance")
	private String mCurrentBalance;

	@SerializedName("availableCredit")
	private String mAvailableCredit;

	@SerializedName("productName")
	private String mProductName;

	@SerializedName("localCurrencyAvailableBalance")
	private String mLocalCurrencyAvailableBalance;

	@SerializedName("localCurrencyCode")
	private String mLocalCurrencyCode;

	public String getAccountGroup() { return mAccountGroup;}

	public String getAvailableBalance() { return mAvailableBalance;}

	public String getDisplaySourceAccountNumber() { return mDisplaySourceAccountNumber;}

	public String getProductName() { return mProductName;}

	public String getSourceAccountCurrencyCode() { return mSourceAccountCurrencyCode;}

	public String getSourceAccountId() { return mSourceAccountId; }

	public String getSubAccountGroup() { return mSubAccountGroup; }

}

/*
 * Holds one balance entry from the login response as strings, filled by Gson from the
 * @SerializedName keys. Four getters expose balance, currency, id and value, and toString lists
 * all eight fields.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BalInfo implements Serializable{

	@SerializedName("balance")
	private String balance;

	@SerializedName("balanceIntegralPart")
	private String balanceIntegralPart;

	/**
	 * Kept as a String like the rest, so any arithmetic must parse it first; a missing key leaves
	 * it null.
	 */
	@SerializedName("balanceValue")
	private String balanceValue;

	@SerializedName("balanceDecimalPart")
	private String balanceDecimalPart;

	@SerializedName("balanceTitle")
	private String balanceTitle;

	@SerializedName("balanceCurrency")
	private String balanceCurrency;

	@SerializedName("colourIndicator")
	private String colourIndicator;

	@SerializedName("balanceId")
	private String balanceId;

	public String getBalance(){
		return balance;
	}

	public String getBalanceCurrency(){
		return balanceCurrency;
	}

	public String getBalanceId(){
		return balanceId;
	}

	public String getBalanceValue(){
		return balanceValue;
	}

	@Override
 	public String toString(){
		// Plain concatenation, so a null field appears as the text null, for example balance =
		// 'null'.
		return 
			"BalInfo{" + 
			"balance = '" + balance + '\'' + 
			",balanceIntegralPart = '" + balanceIntegralPart + '\'' + 
			",balanceValue = '" + balanceValue + '\'' + 
			",balanceDecimalPart = '" + balanceDecimalPart + '\'' + 
			",balanceTitle = '" + balanceTitle + '\'' + 
			",balanceCurrency = '" + balanceCurrency + '\'' + 
			",colourIndicator = '" + colourIndicator + '\'' + 
			",balanceId = '" + balanceId + '\'' +
			"}";
		}
}

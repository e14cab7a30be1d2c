/*
 * Gson model for one selectable entry in a login-response field, holding a key, value, label,
 * defaults, display message and associated-field data. Four getters expose the key, label, default
 * key and default value; the other fields are reachable only through toString. Gson fills the
 * private fields by reflection and nothing here substitutes missing values, so any getter may
 * return null.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Values{

	@SerializedName("amountFieldLabel")
	private String amountFieldLabel;

	@SerializedName("defaultValue")
	private String defaultValue;

	/**
	 * Untyped lists: Gson decodes each element to generic maps, lists, strings, Doubles or
	 * booleans.
	 */
	@SerializedName("associatedFieldValues")
	private List<Object> associatedFieldValues;

	@SerializedName("paymentDetailsDisclaimer")
	private String paymentDetailsDisclaimer;

	@SerializedName("label")
	private String label;

	@SerializedName("additionalIdentifier")
	private List<Object> additionalIdentifier;

	@SerializedName("defaultKey")
	private String defaultKey;

	@SerializedName("srcActCurrency")
	private String srcActCurrency;

	/**
	 * A missing isDefault key leaves false, the Java default for a boolean field.
	 */
	@SerializedName("isDefault")
	private boolean isDefault;

	@SerializedName("associateFieldKey")
	private String associateFieldKey;

	@SerializedName("dispMsg")
	private String dispMsg;

	@SerializedName("value")
	private String value;

	@SerializedName("key")
	private String key;

	@SerializedName("dispMsgType")
	private String dispMsgType;

	/**
	 * Returns defaultKey exactly as parsed, with no fallback to key; the two come from separate
	 * JSON names.
	 */
	public String getDefaultKey() {
		return defaultKey;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	@Override
 	public String toString(){
		// Every field is printed, including those without getters, and each value is wrapped in
		// single quotes.
		return 
			"Values{" + 
			"amountFieldLabel = '" + amountFieldLabel + '\'' + 
			",defaultValue = '" + defaultValue + '\'' + 
			",associatedFieldValues = '" + associatedFieldValues + '\'' + 
			",paymentDetailsDisclaimer = '" + paymentDetailsDisclaimer + '\'' + 
			",label = '" + label + '\'' + 
			",additionalIdentifier = '" + additionalIdentifier + '\'' + 
			",defaultKey = '" + defaultKey + '\'' + 
			",srcActCurrency = '" + srcActCurrency + '\'' + 
			",isDefault = '" + isDefault + '\'' + 
			",associateFieldKey = '" + associateFieldKey + '\'' + 
			",dispMsg = '" + dispMsg + '\'' + 
			",value = '" + value + '\'' + 
			",key = '" + key + '\'' +
			",dispMsgType = '" + dispMsgType + '\'' + 
			"}";
		}
}

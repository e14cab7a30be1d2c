/*
 * Describes one form field from a response: its key, label, value and display settings, flags kept
 * as strings, a list of Values entries and validation data. Gson fills the fields from JSON.
 * Callers get only the key, label, value and values list through getters; every other field
 * surfaces only in toString, which prints the list and the Validate object through their own
 * toString methods.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldType {

    @SerializedName("fieldFormat")
    private String fieldFormat;

    @SerializedName("fieldPattern")
    private String fieldPattern;

    @SerializedName("fieldName")
    private String fieldName;

    @SerializedName("fieldKey")
    private String fieldKey;

    @SerializedName("fieldPlaceHolder")
    private String fieldPlaceHolder;

    @SerializedName("fieldDispType")
    private String fieldDispType;

    @SerializedName("defaultValue")
    private String defaultValue;

    /**
     * This flag and the other is-prefixed ones here are strings, not booleans, so a missing key
     * leaves null instead of false.
     */
    @SerializedName("isEncryptionSupported")
    private String isEncryptionSupported;

    /**
     * Null when the key is absent; getValues returns this reference itself, so a caller must check
     * for null before iterating.
     */
    @SerializedName("values")
    private List<Values> values;

    @SerializedName("fieldEntry")
    private String fieldEntry;

    @SerializedName("isOTPSupported")
    private String isOTPSupported;

    @SerializedName("fieldValue")
    private String fieldValue;

    @SerializedName("defaultKey")
    private String defaultKey;

    @SerializedName("isFieldDisabled")
    private String isFieldDisabled;

    @SerializedName("associateFieldKey")
    private String associateFieldKey;

    @SerializedName("fieldLabel")
    private String fieldLabel;

    @SerializedName("txnFieldType")
    private String txnFieldType;

    @SerializedName("fieldParent")
    private String fieldParent;

    @SerializedName("fieldIsMasked")
    private String fieldIsMasked;

    @SerializedName("fieldType")
    private String fieldType;

    /**
     * Untyped list: Gson fills it with its generic maps, lists, strings, numbers or booleans,
     * while the separately keyed validate below holds a typed Validate object.
     */
    @SerializedName("validation")
    private List<Object> validation;

    @SerializedName("validate")
    private Validate validate;

    public String getFieldKey() {
        return fieldKey;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public List<Values> getValues() {
        return values;
    }

    /**
     * Quotes every value, so a null field prints as 'null' and the values list appears as its
     * bracketed List toString.
     */
    @Override
 	public String toString(){
		return 
			"FieldType{" + 
			"fieldFormat = '" + fieldFormat + '\'' + 
			",fieldPattern = '" + fieldPattern + '\'' + 
			",fieldName = '" + fieldName + '\'' + 
			",fieldKey = '" + fieldKey + '\'' + 
			",fieldPlaceHolder = '" + fieldPlaceHolder + '\'' + 
			",fieldDispType = '" + fieldDispType + '\'' + 
			",defaultValue = '" + defaultValue + '\'' + 
			",isEncryptionSupported = '" + isEncryptionSupported + '\'' + 
			",values = '" + values + '\'' + 
			",fieldEntry = '" + fieldEntry + '\'' + 
			",isOTPSupported = '" + isOTPSupported + '\'' + 
			",fieldValue = '" + fieldValue + '\'' + 
			",defaultKey = '" + defaultKey + '\'' + 
			",isFieldDisabled = '" + isFieldDisabled + '\'' + 
			",associateFieldKey = '" + associateFieldKey + '\'' + 
			",fieldLabel = '" + fieldLabel + '\'' + 
			",txnFieldType = '" + txnFieldType + '\'' + 
			",fieldParent = '" + fieldParent + '\'' + 
			",fieldIsMasked = '" + fieldIsMasked + '\'' + 
			",fieldType = '" + fieldType + '\'' + 
			",validation = '" + validation + '\'' + 
			",validate = '" + validate + '\'' + 
			"}";
		}
}

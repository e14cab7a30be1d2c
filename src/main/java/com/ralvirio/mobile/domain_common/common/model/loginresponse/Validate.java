/*
 * Gson model of the rules for one input field: a valid value, allowed characters, a min and max, a
 * format, a type, and flags for whether validation and encryption apply. The class has no getters,
 * so the values come out only through toString.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

public class Validate {

	@SerializedName("valid")
	private String valid;

	@SerializedName("allowedCharacters")
	private String allowedCharacters;

	/**
	 * Primitive int and boolean fields default to 0 and false when the JSON omits them, so an
	 * absent key cannot be told apart from an explicit zero or false.
	 */
	@SerializedName("min")
	private int min;

	@SerializedName("isEncyptionRequired")
	private boolean isEncyptionRequired;

	@SerializedName("max")
	private int max;

	@SerializedName("format")
	private String format;

	@SerializedName("validationRequired")
	private boolean validationRequired;

	@SerializedName("type")
	private String type;

	@Override
	public String toString() {
		// Numbers and booleans are quoted here like strings; for example, min 3 prints as min =
		// '3'.
		return 
				"Validate{" + 
						"valid = '" + valid + '\'' + 
						",allowedCharacters = '" + allowedCharacters + '\'' +
						",min = '" + min + '\'' +
						",isEncyptionRequired = '" + isEncyptionRequired + '\'' +
						",max = '" + max + '\'' + 
						",format = '" + format + '\'' +
						",validationRequired = '" + validationRequired + '\'' +
						",type = '" + type + '\'' +
						"}";
	}

}

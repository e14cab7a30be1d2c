/*
 * Gson-mapped validation settings, with nested rule types for numeric ranges, date formats and
 * expiry. Each field is filled from the JSON key named in its SerializedName. Absent keys leave
 * fields null, and only ExpiryRule supplies fallbacks.
 */
package validation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidationRules {

	/**
	 * Expose only matters when the Gson instance is built to exclude fields that lack it. Without
	 * that setting, these fields are serialized either way.
	 */
	@SerializedName("cvvValidation")
	@Expose
	private RangeRule cvvValidation;

	@SerializedName("dobValidation")
	@Expose
	private DateFormatRule dobValidation;

	@SerializedName("expiryValidation")
	@Expose
	private ExpiryRule expiryValidation;

	@SerializedName("pinValidation")
	@Expose
	private RangeRule pinValidation;

	@SerializedName("validCharSet")
	@Expose
	private String validCharSet;

	@SerializedName("iANValidation")
	@Expose
	private RangeRule iANValidation;

	public RangeRule getCvvValidation() {
		return cvvValidation;
	}

	public DateFormatRule getDobValidation() {
		return dobValidation;
	}

	public ExpiryRule getExpiryValidation() {
		return expiryValidation;
	}

	public RangeRule getPinValidation() {
		return pinValidation;
	}

	public String getValidCharSet() {
		return validCharSet;
	}

	public RangeRule getIANValidation() {
		return iANValidation;
	}

	/**
	 * Min and max are boxed Integers, so a missing key yields null rather than zero, and callers
	 * must check for null before unboxing.
	 */
	public static class RangeRule {
		@SerializedName("max")
		@Expose
		private Integer max;
		@SerializedName("min")
		@Expose
		private Integer min;

		public Integer getMax() {
			return max;
		}

		public Integer getMin() {
			return min;
		}
	}

	public static class DateFormatRule {
		@SerializedName("apiFormat")
		@Expose
		private String apiFormat;
		@SerializedName("format")
		@Expose
		private String format;
		/**
		 * Day offsets stay null when the keys are missing.
		 */
		@SerializedName("maxDateInDays")
		@Expose
		private Integer maxDateInDays;
		@SerializedName("minDateInDays")
		@Expose
		private Integer minDateInDays;
		@SerializedName("uiformat")
		@Expose
		private String uiformat;

		public String getApiFormat() {
			return apiFormat;
		}

		public Integer getMaxDateInDays() {
			return maxDateInDays;
		}

		public Integer getMinDateInDays() {
			return minDateInDays;
		}

		public String getUiformat() {
			return uiformat;
		}
	}

	public static class ExpiryRule {
		@SerializedName("max")
		@Expose
		private Integer max;
		@SerializedName("MAX_DATE_EXP")
		@Expose
		private String maxDateExp;
		@SerializedName("min")
		@Expose
		private Integer min;
		@SerializedName("MIN_DATE_EXP")
		@Expose
		private String minDateExp;
		@SerializedName("uiformat")
		@Expose
		private String uiformat;

		public Integer getMax() {
			return max;
		}

		/**
		 * Falls back to 4 only when max is null. For example, JSON {"min":2} gives getMaxOrDefault
		 * 4 and getMinOrDefault 2, while an explicit 0 is kept as 0.
		 */
		public Integer getMaxOrDefault() {
			return max == null ? 4 : max;
		}

		public Integer getMin() {
			return min;
		}

		public Integer getMinOrDefault() {
			return min == null ? 4 : min;
		}

		public String getUiformat() {
			return uiformat;
		}

		/**
		 * A missing uiformat key yields "MMYY". An empty string from JSON is not null, so it is
		 * returned as is.
		 */
		public String getUiformatOrDefault() {
			return uiformat == null ? "MMYY" : uiformat;
		}
	}

}

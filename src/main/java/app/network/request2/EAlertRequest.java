/*
 * Carries the body of an alert request. The ApiRequest base receives the URL and device values,
 * while setters fill five Gson-serialized fields, one of them a list of name/value EAlertNote
 * entries. Fields left unset stay null, and Gson's default settings leave null fields out of the
 * JSON.
 */
package app.network.request2;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EAlertRequest extends ApiRequest {
	@SerializedName("customerReferenceId")
	@Expose
	private String customerReferenceId;

	@SerializedName("messageCode")
	@Expose
	private String messageCode;

	@SerializedName("notes")
	@Expose
	private ArrayList<EAlertNote> notes;

	@SerializedName("eAlertLanguageCode")
	@Expose
	private String eAlertLanguageCode;

	/**
	 * The JSON key is spelled relationShipPricingGroup with a capital S, unlike the field name.
	 * Only the annotation decides the key on the wire, so renaming the field does not change the
	 * JSON.
	 */
	@SerializedName("relationShipPricingGroup")
	@Expose
	private String relationshipPricingGroup;

	public EAlertRequest(String negotiatedUrl, String deviceCode, String device) {
		super(negotiatedUrl, deviceCode, device);
	}

	public void setCustomerReferenceId(String customerReferenceId) {
		this.customerReferenceId = customerReferenceId;
	}

	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}

	/**
	 * Keeps a reference to the caller's list itself, so changes made to that list before
	 * serialization appear in the request.
	 */
	public void setNotes(ArrayList<EAlertNote> notes) {
		this.notes = notes;
	}

	public void setEAlertLanguageCode(String eAlertLanguageCode) {
		this.eAlertLanguageCode = eAlertLanguageCode;
	}

	public void setRelationshipPricingGroup(String relationshipPricingGroup) {
		this.relationshipPricingGroup = relationshipPricingGroup;
	}

	public static class EAlertNote {
		@SerializedName("name")
		@Expose
		private String name;
		@SerializedName("value")
		@Expose
		private String value;

		public void setName(String name) {
			this.name = name;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}

/*
 * Holds the Gson-mapped body of an enrolment status reply: device model, hardware type, OS and a
 * list of enrolled authentication methods, each with a type and status string.
 */
package com.renvetro.mobile.pt3.services.identity.plugin.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnrolModalityStatusResponse extends BaseResponse{

	@SerializedName("deviceModel")
	private String deviceModel;

	@SerializedName("hardwareType")
	private String hardwareType;

	@SerializedName("deviceOs")
	private String deviceOs;

	/**
	 * Only this list has a getter, so the three device fields are filled but not readable from
	 * outside.
	 */
	@SerializedName("enrolledAuthenticationMethods")
	private List<AuthenticationMethod> enrolledAuthenticationMethods;

	/**
	 * Returns null when the reply lacks this key, since Gson then leaves the field unset.
	 */
	public List<AuthenticationMethod> getEnrolledAuthenticationMethods() {
		return enrolledAuthenticationMethods;
	}

	public class AuthenticationMethod {

		@SerializedName("authenticationType")
		private String authenticationType;

		@SerializedName("authenticationTypeStatus")
		private String authenticationTypeStatus;

		public String getAuthenticationType() {
			return authenticationType;
		}

		public String getAuthenticationTypeStatus() {
			return authenticationTypeStatus;
		}

	}

}

/*
 * Declares the Retrofit calls of the auto-auth flow: each sends a form-encoded POST with the given
 * map as its fields, and Retrofit parses the reply into one of the three model classes.
 */
package com.renvetro.mobile.pt3.starter.autoauthflow.data.service;

import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthSignOnResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthUpdateResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthVerifyResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AutoAuthFlowService {

  /**
   * All four methods share this path, so only the field map and the expected response type tell
   * the calls apart here; Retrofit rejects a null map, key or value with an
   * IllegalArgumentException, and nothing is sent until execute or enqueue is called on the
   * returned Call.
   */
  @FormUrlEncoded
  @POST("/GMP/MFA/autoauth/flow.action")
  Call<AutoAuthSignOnResponse> autoAuthSignOn(@FieldMap Map<String, String> requestParams);  // Send the autoauth signon request

  @FormUrlEncoded
  @POST("/GMP/MFA/autoauth/flow.action")
  Call<AutoAuthVerifyResponse> autoAuthVerify(@FieldMap Map<String, String> requestParams); // Send the auth verification request

  @FormUrlEncoded
  @POST("/GMP/MFA/autoauth/flow.action")
  Call<AutoAuthUpdateResponse> autoAuthUpdate(@FieldMap Map<String, String> requestParams); // Send the autoauth update request

  /**
   * Reuses the sign-on reply type, whose transactionList field holds the transaction entries.
   */
  @FormUrlEncoded
  @POST("/GMP/MFA/autoauth/flow.action")
  Call<AutoAuthSignOnResponse> autoAuthGetTransaction(@FieldMap Map<String, String> requestParams); // Fetch the autoauth transactions

}

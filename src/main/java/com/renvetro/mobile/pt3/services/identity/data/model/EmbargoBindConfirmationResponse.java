/*
 * Gson model for the embargo confirmation reply. The two booleans are read from the JSON keys
 * named in their annotations. A key missing from the reply leaves its primitive flag at false.
 */
package com.renvetro.mobile.pt3.services.identity.data.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class EmbargoBindConfirmationResponse extends BaseResponse {
  @SerializedName("multiFactorAuthenticatorEmbargoFlag")
  private boolean mMultiFactorAuthenticatorEmbargoFlag;

  @SerializedName("embargoPeriodFlag")
  private boolean mEmbargoPeriodFlag;


  public boolean isEmbargoPeriodFlag() {
    return mEmbargoPeriodFlag;
  }

  public boolean isMultiFactorAuthenticatorEmbargoFlag() {
    return mMultiFactorAuthenticatorEmbargoFlag;
  }
}

/*
 * One entry of the multi-currency eligibility list. It inherits every field of
 * GWEligibilityResponse and adds the atmCardFlag, a relationship id and the id's type.
 */
package com.renvetro.mobile.pt3.starter.melmevel.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultiCurrencyAccountEligibility extends GWEligibilityResponse {
  @Expose
  @SerializedName("atmCardFlag")
  private boolean atmCardFlag;
  @Expose
  @SerializedName("relationshipId")
  private String relationshipId;
  @Expose
  @SerializedName("relationshipIdType")
  private String relationshipIdType;

  public String getRelationshipIdType() {
    return this.relationshipIdType;
  }
}

/*
 * Gson request body for a card choice. Callers fill three string fields through setters. Gson
 * writes them under the keys in the SerializedName annotations, so businessPrimaryCurreny still
 * goes out as businessPrimaryCurrency.
 */
package com.renvetro.mobile.payment.pay.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardSelectionRequest {
@SerializedName("businessPrimaryCurrency")
@Expose
private String businessPrimaryCurreny;
@SerializedName("selectedCardId")
@Expose
private String selectedCardId;
/**
 * Sent as text, not a boolean, so the server receives exactly the string the caller set.
 */
@SerializedName("singleCardFlow")
@Expose
private String singleCardFlow;

public void setBusinessPrimaryCurreny(String businessPrimaryCurreny) {
this.businessPrimaryCurreny = businessPrimaryCurreny;
}

public void setSelectedCardId(String selectedCardId) {
this.selectedCardId = selectedCardId;
}

public void setSingleCardFlow(String singleCardFlow) {
this.singleCardFlow = singleCardFlow;
}

}

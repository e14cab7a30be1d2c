/*
 * Reads an offers payload whose "content" array holds objects mapping string keys to CMOffersModel
 * entries. The getter returns that list, or null when the key is absent.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CMDashboardOffersResponse implements Serializable {
    @SerializedName("content")
    private List<HashMap<String, CMOffersModel>> contentOffersList;

    public List<HashMap<String, CMOffersModel>> getContentOffersList() {
        return contentOffersList;
    }
}

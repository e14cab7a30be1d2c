/*
 * Holds one help group that Gson parses from the help content: its GrpId, its category used as the
 * label, and its QArray list of strings. Only fields marked with Expose and a serialized name are
 * mapped.
 */
package com.renvetro.mobile.pt3.starter.help_support.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpGroupItem implements Serializable {
    @SerializedName("GrpId")
    @Expose
    private String grpId;
    @SerializedName("category")
    @Expose
    private String label;
    /**
     * Stays null when the JSON has no QArray, so getQArray can return null.
     */
    @SerializedName("QArray")
    @Expose
    private List<String> qArray = null;

    public String getLabel() {
        return label;
    }

    public List<String> getQArray() {
        return qArray;
    }

    /** The groups of the help content: the "groups" array of its FAQ page, SearchFAQ200. */
    public static List<HelpGroupItem> fromContent(Gson gson, JSONObject content) throws JSONException {
        // Arrays.asList gives a fixed-size list, so adding or removing groups throws. A missing
        // SearchFAQ200 object or groups array throws JSONException.
        return Arrays.asList(gson.fromJson(content.getJSONObject("SearchFAQ200").getJSONArray("groups").toString(), HelpGroupItem[].class));
    }
}

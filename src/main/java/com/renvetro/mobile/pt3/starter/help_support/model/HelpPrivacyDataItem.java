/*
 * Holds one privacy text entry: a header, a description, a link title and a link. Gson maps them
 * from snake_case JSON keys, and they are read only through getters. A key absent from the JSON
 * leaves its field null.
 */
package com.renvetro.mobile.pt3.starter.help_support.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HelpPrivacyDataItem implements Serializable {

    @SerializedName("txt_header")
    @Expose
     String txtHeader;
    @SerializedName("txt_description")
    @Expose
    String txtDescription;

    @SerializedName("txt_link_title")
    @Expose
    String txtLinkTitle;

    @SerializedName("txt_link")
    @Expose
    String txtLink;

    public String getTxtDescription() {
        return txtDescription;
    }

    public String getTxtHeader() {
        return txtHeader;
    }

    public String getTxtLink() {
        return txtLink;
    }

    public String getTxtLinkTitle() {
        return txtLinkTitle;
    }
}

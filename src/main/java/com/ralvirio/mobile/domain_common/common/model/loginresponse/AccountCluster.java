/*
 * Carries one category of accounts from a login response, as Gson fills it from the JSON keys
 * named in the annotations: the category code, its totals, display settings and the list of
 * account entries. Three getters hand back the same entry list, and two getters read the one code
 * field. The setter swaps that list for all three getters at once. toString prints every field,
 * with the entry list shown through each entry's own toString.
 */
package com.ralvirio.mobile.domain_common.common.model.loginresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountCluster {

    @SerializedName("catagoryDesc")
    private String catagoryDesc;

    @SerializedName("totalBalance")
    private String totalBalance;

    @SerializedName("catagoryCode")
    private String catagoryCode;

    @SerializedName("catagoryColor")
    private String catagoryColor;

    @SerializedName("totalDescription")
    private String totalDescription;

    /**
     * A primitive, so a response without this key leaves it false rather than null.
     */
    @SerializedName("isInlineMessageDisplay")
    private boolean isInlineMessageDisplay;

    @SerializedName("inLineMsgNoDetailsContentId")
    private String inLineMsgNoDetailsContentId;

    @SerializedName("objAccountInfoTab")
    private List<ObjAccountInfoTab> objAccountInfoTab;

    /**
     * Typed List<Object>, so Gson fills it with its generic maps, lists, strings, numbers or
     * booleans; toString labels it with the JSON key productSummary.
     */
    @SerializedName("productSummary")
    private List<Object> productSummaries;

    @SerializedName("totalBalanceFCYGW")
    private String totalBalanceFCYGW;

    @SerializedName("totalBalanceLCYGW")
    private String totalBalanceLCYGW;

    @SerializedName("isGBACategorySupported")
    private boolean isGBACategorySupported;

    public String getCatagoryCode() {
        return catagoryCode;
    }

    /**
     * Reads catagoryCode just as getCatagoryCode does, so the two never differ.
     */
    public String getClusterType() {
        return catagoryCode;
    }

    /**
     * getAccounts, getObjAccountInfoTab and getAccountInfoTabs return this same list reference,
     * null when the response had no objAccountInfoTab key; a change made through one is seen
     * through all three.
     */
    public List<ObjAccountInfoTab> getAccounts() {
        return objAccountInfoTab;
    }

    public List<ObjAccountInfoTab> getObjAccountInfoTab() {
        return objAccountInfoTab;
    }

    public List<ObjAccountInfoTab> getAccountInfoTabs() {
        return objAccountInfoTab;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setObjAccountInfoTab(List<ObjAccountInfoTab> objAccountInfoTab) {
        this.objAccountInfoTab = objAccountInfoTab;
    }

    @Override
 	public String toString(){
		return 
			"AccountCluster{" +
			"catagoryDesc = '" + catagoryDesc + '\'' + 
			",totalBalance = '" + totalBalance + '\'' + 
			",catagoryCode = '" + catagoryCode + '\'' + 
			",catagoryColor = '" + catagoryColor + '\'' + 
			",totalDescription = '" + totalDescription + '\'' + 
			",isInlineMessageDisplay = '" + isInlineMessageDisplay + '\'' + 
			",inLineMsgNoDetailsContentId = '" + inLineMsgNoDetailsContentId + '\'' + 
			",objAccountInfoTab = '" + objAccountInfoTab + '\'' + 
			",productSummary = '" + productSummaries + '\'' + 
			",totalBalanceFCYGW = '" + totalBalanceFCYGW + '\'' + 
			",totalBalanceLCYGW = '" + totalBalanceLCYGW + '\'' + 
			",isGBACategorySupported = '" + isGBACategorySupported + '\'' + 
			"}";
		}
}

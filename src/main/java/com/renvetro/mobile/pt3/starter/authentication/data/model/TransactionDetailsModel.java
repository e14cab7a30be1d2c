/*
 * Holds customer profile, chat-entry and terms-acceptance attributes that Gson maps by the JSON
 * keys in @SerializedName, which here are identical to the Java field names. Every field carries
 * @Expose, so all of them are kept even when Gson is configured to include only exposed fields.
 * Accessor names do not always match the keys: getCustomerCategoryCode and setCustomerCategoryCode
 * read and write Customer_Category, and the chat-entry accessors use "ChatEntryID". StaffIndFlag
 * has only a setter, so it can be filled and serialized but not read back through this class.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetailsModel {

    @Expose
    @SerializedName("Customer_Category")
    private String Customer_Category;

    @Expose
    @SerializedName("CustomerProfileType")
    private String CustomerProfileType;

    @Expose
    @SerializedName("StaffIndFlag")
    private String StaffIndFlag;

    @Expose
    @SerializedName("Customer_Segment")
    private String Customer_Segment;

    @Expose
    @SerializedName("Customer_Type")
    private String Customer_Type;

    @Expose
    @SerializedName("Chat_Entry_ID")
    private String Chat_Entry_ID;

    @Expose
    @SerializedName("TNCAcceptance")
    private String TNCAcceptance;

    @Expose
    @SerializedName("TNCAcceptanceVersion")
    private String TNCAcceptanceVersion;

    /**
     * Reads Chat_Entry_ID, serialized under the key "Chat_Entry_ID".
     */
    public String getChatEntryID() {
        return Chat_Entry_ID;
    }

    public String getCustomerCategoryCode() {
        return Customer_Category;
    }

    public String getCustomerProfileType() {
        return CustomerProfileType;
    }

    public String getCustomerSegment() {
        return Customer_Segment;
    }

    public String getCustomerType() {
        return Customer_Type;
    }

    /**
     * Returns subjectId, which is declared just below; Java field order has no effect on access or
     * on Gson mapping.
     */
    public String getSubjectId() {
        return subjectId;
    }

    @Expose
    @SerializedName("subjectId")
    private String subjectId;

    public String getTNCAcceptance() {
        return TNCAcceptance;
    }

    public String getTNCAcceptanceVersion() {
        return TNCAcceptanceVersion;
    }

    public void setChatEntryID(String chatEntryID) {
        Chat_Entry_ID = chatEntryID;
    }

    public void setCustomerCategoryCode(String customerCategoryCode) {
        Customer_Category = customerCategoryCode;
    }

    public void setCustomerProfileType(String customerProfileType) {
        CustomerProfileType = customerProfileType;
    }

    public void setCustomerSegment(String customerSegment) {
        Customer_Segment = customerSegment;
    }

    public void setCustomerType(String customerType) {
        Customer_Type = customerType;
    }

    /**
     * The only accessor for StaffIndFlag; its value reaches JSON output but has no getter in this
     * class.
     */
    public void setStaffIndFlag(String staffIndFlag) {
        StaffIndFlag = staffIndFlag;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setTNCAcceptance(String TNCAcceptance) {
        this.TNCAcceptance = TNCAcceptance;
    }

    public void setTNCAcceptanceVersion(String TNCAcceptanceVersion) {
        this.TNCAcceptanceVersion = TNCAcceptanceVersion;
    }
}

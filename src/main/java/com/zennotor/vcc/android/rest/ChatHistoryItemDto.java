/*
 * Holds one chat history item: its type and role, sender display name, message text, send time,
 * optional file details, read, deleted and historic flags, and free-form extra properties. It is a
 * plain bean, so getters return and setters store the very objects passed in. toString prints
 * every field, including the deprecated id.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;
import java.util.HashMap;

public class ChatHistoryItemDto {
    private ChatHistoryItemType ItemType;
    /**
     * The id is a primitive, so it reads 0 when never set, and both of its accessors are
     * deprecated, while ExternalId holds a separate string identifier.
     */
    private long Id;
    private String ExternalId;
    /**
     * Date is mutable and stored by reference, so changing the instance passed to setSentTime, or
     * the one returned by getSentTime, changes this item's time.
     */
    private Date SentTime;
    private String DisplayName;
    private ChatHistoryItemRole Role;
    private String Message;
    /**
     * Declared as HashMap rather than Map, so setter callers must pass a HashMap. The getter
     * returns the stored instance itself, so changes made through it show up in this object and in
     * toString.
     */
    private HashMap<String, String> AdditionalProperties;
    private String FileId;
    private String FileName;
    private String Extension;
    /**
     * Held as an int, so values above Integer.MAX_VALUE cannot be stored, and an item with no file
     * reads 0.
     */
    private int FileSize;
    /**
     * The three flags are primitive booleans that read false unless set, so an absent flag cannot
     * be told apart from an explicit false.
     */
    private boolean IsRead;
    private boolean IsDeleted;
    private boolean IsHistoric;
    private String AgentPublicId;
    private String WcagDescription;

    public HashMap<String, String> getAdditionalProperties() {
        return AdditionalProperties;
    }

    public String getAgentPublicId() {
        return AgentPublicId;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getExtension() {
        return Extension;
    }


    public String getExternalId() {
        return ExternalId;
    }

    public String getFileId() {
        return FileId;
    }

    public String getFileName() {
        return FileName;
    }

    public int getFileSize() {
        return FileSize;
    }

    @Deprecated
    public long getId() {
        return Id;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public boolean getIsHistoric() {
        return IsHistoric;
    }

    public boolean getIsRead() {
        return IsRead;
    }

    public ChatHistoryItemType getItemType() {
        return ItemType;
    }

    public String getMessage() {
        return Message;
    }

    public ChatHistoryItemRole getRole() {
        return Role;
    }

    public Date getSentTime() {
        return SentTime;
    }

    public String getWcagDescription() {
        return WcagDescription;
    }

    public void setAdditionalProperties(HashMap<String, String> value) {
        this.AdditionalProperties = value;
    }

    public void setAgentPublicId(String value) {
        this.AgentPublicId = value;
    }

    public void setDisplayName(String value) {
        this.DisplayName = value;
    }

    public void setExtension(String value) {
        this.Extension = value;
    }

    public void setExternalId(String value) {
        this.ExternalId = value;
    }

    public void setFileId(String value) {
        this.FileId = value;
    }

    public void setFileName(String value) {
        this.FileName = value;
    }

    public void setFileSize(int value) {
        this.FileSize = value;
    }

    @Deprecated
    public void setId(long value) {
        this.Id = value;
    }

    public void setIsDeleted(boolean value) {
        this.IsDeleted = value;
    }

    public void setIsHistoric(boolean value) {
        this.IsHistoric = value;
    }

    public void setIsRead(boolean value) {
        this.IsRead = value;
    }

    public void setItemType(ChatHistoryItemType value) {
        this.ItemType = value;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public void setRole(ChatHistoryItemRole value) {
        this.Role = value;
    }

    public void setSentTime(Date value) {
        this.SentTime = value;
    }

    public void setWcagDescription(String value) {
        this.WcagDescription = value;
    }

    /**
     * String concatenation turns null fields into the text null, so this method does not fail on
     * unset fields. The message text and additional properties are printed in full.
     */
    @Override
    public String toString() {
        return "ChatHistoryItemDto: " +
                "[" +
                "ItemType: " + ItemType +
                ", Id: " + Id +
                ", ExternalId: " + ExternalId +
                ", SentTime: " + SentTime +
                ", DisplayName: " + DisplayName +
                ", Role: " + Role +
                ", Message: " + Message +
                ", AdditionalProperties: " + AdditionalProperties +
                ", FileId: " + FileId +
                ", FileName: " + FileName +
                ", Extension: " + Extension +
                ", FileSize: " + FileSize +
                ", IsRead: " + IsRead +
                ", IsDeleted: " + IsDeleted +
                ", IsHistoric: " + IsHistoric +
                ", AgentPublicId: " + AgentPublicId +
                ", WcagDescription: " + WcagDescription +
                "]";
    }
}

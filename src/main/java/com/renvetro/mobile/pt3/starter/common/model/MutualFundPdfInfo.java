/*
 * Models a JSON payload that Gson reads and writes through the @SerializedName keys, not the
 * m-prefixed field names. The top level holds a title, a url, button text and a hint. It also
 * nests four groups: a status with a flag and three status strings, a popup with a disclaimer, a
 * note with two button labels, and a denied message with a settings label. Any key missing from
 * the JSON leaves its field null, so every getter here, nested objects included, can return null.
 */
package com.renvetro.mobile.pt3.starter.common.model;

import com.google.gson.annotations.SerializedName;

public class MutualFundPdfInfo {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("url")
    private String mUrl;

    /**
     * The same "btnContent" key also appears in Popup, and each copy is read only from its own
     * nesting level.
     */
    @SerializedName("btnContent")
    private String mBtnContent;

    /**
     * Null when the "status" key is absent or holds JSON null.
     */
    @SerializedName("status")
    private Status mStatus;

    @SerializedName("popup")
    private Popup mPopup;

    @SerializedName("hint")
    private String mHint;

    @SerializedName("note")
    private Note mNote;

    @SerializedName("denied")
    private Denied mDenied;


    public String getTitle() {
        return mTitle;
    }
    /**
     * Setters store the given value as is, null included, with no validation; the same holds for
     * every setter below.
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getUrl() {
        return mUrl;
    }
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getBtnContent() {
        return mBtnContent;
    }
    public void setBtnContent(String mBtnContent) {
        this.mBtnContent = mBtnContent;
    }

    public Status getStatus() {
        return mStatus;
    }
    public void setStatus(Status mStatus) {
        this.mStatus = mStatus;
    }

    public Popup getPopup() {
        return mPopup;
    }
    public void setPopup(Popup mPopup) {
        this.mPopup = mPopup;
    }

    public String getHint() {
        return mHint;
    }
    public void setHint(String mHint) {
        this.mHint = mHint;
    }

    public Note getNote() {
        return mNote;
    }
    public void setNote(Note mNote) {
        this.mNote = mNote;
    }

    public Denied getDenied() {
        return mDenied;
    }
    public void setDenied(Denied mDenied) {
        this.mDenied = mDenied;
    }

    /**
     * Status is a non-static inner class, so each instance belongs to an enclosing
     * MutualFundPdfInfo, and code outside this class has to create one with outer.new Status().
     */
    public class Status {

        /**
         * This is a boxed Boolean, so a missing "stmt" key gives null, and auto-unboxing that null
         * to boolean throws NullPointerException.
         */
        @SerializedName("stmt")
        private Boolean mStmt;

        @SerializedName("status1")
        private String mStatus1;

        @SerializedName("status2")
        private String mStatus2;

        @SerializedName("status3")
        private String mStatus3;

        public Boolean getStmt() {
            return mStmt;
        }
        public void setStmt(Boolean mStmt) {
            this.mStmt = mStmt;
        }

        public String getStatus1() {
            return mStatus1;
        }
        public void setStatus1(String mStatus1) {
            this.mStatus1 = mStatus1;
        }

        public String getStatus2() {
            return mStatus2;
        }
        public void setStatus2(String mStatus2) {
            this.mStatus2 = mStatus2;
        }

        public String getStatus3() {
            return mStatus3;
        }
        public void setStatus3(String mStatus3) {
            this.mStatus3 = mStatus3;
        }

    }

    /**
     * Text under the "popup" key: a title, a disclaimer body and one button label.
     */
    public class Popup {

        @SerializedName("title")
        private String mTitle;

        @SerializedName("disclaimer")
        private String mDisclaimer;

        @SerializedName("btnContent")
        private String mBtnContent;

        public String getTitle() {
            return mTitle;
        }
        public void setTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getDisclaimer() {
            return mDisclaimer;
        }
        public void setDisclaimer(String mDisclaimer) {
            this.mDisclaimer = mDisclaimer;
        }

        public String getBtnContent() {
            return mBtnContent;
        }
        public void setBtnContent(String mBtnContent) {
            this.mBtnContent = mBtnContent;
        }

    }

    /**
     * Text under the "note" key: a title, a body, and labels for a cancel button and a note
     * button.
     */
    public class Note {

        @SerializedName("title")
        private String mTitle;

        @SerializedName("text")
        private String mText;

        @SerializedName("cancelBtn")
        private String mCancelBtn;

        @SerializedName("noteBtn")
        private String mNoteBtn;

        public String getTitle() {
            return mTitle;
        }
        public void setTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getText() {
            return mText;
        }
        public void setText(String mText) {
            this.mText = mText;
        }

        public String getCancelBtn() {
            return mCancelBtn;
        }
        public void setCancelBtn(String mCancelBtn) {
            this.mCancelBtn = mCancelBtn;
        }

        public String getNoteBtn() {
            return mNoteBtn;
        }
        public void setNoteBtn(String mNoteBtn) {
            this.mNoteBtn = mNoteBtn;
        }

    }

    /**
     * Text under the "denied" key: a title, a message, a settings label and a cancel label.
     */
    public class Denied {

        @SerializedName("title")
        private String mTitle;

        @SerializedName("msg")
        private String mMsg;

        @SerializedName("settings")
        private String mSettings;

        @SerializedName("cancelBtn")
        private String mCancelBtn;

        public String getTitle() {
            return mTitle;
        }
        public void setTitle(String mTitle) {
            this.mTitle = mTitle;
        }

        public String getMsg() {
            return mMsg;
        }
        public void setMsg(String mMsg) {
            this.mMsg = mMsg;
        }

        public String getSettings() {
            return mSettings;
        }
        public void setSettings(String mSettings) {
            this.mSettings = mSettings;
        }

        public String getCancelBtn() {
            return mCancelBtn;
        }
        public void setCancelBtn(String mCancelBtn) {
            this.mCancelBtn = mCancelBtn;
        }

    }
}

/*
 * Holds the text labels for the QR payment screens. Gson fills the @Expose fields from label keys.
 * Each of their getters returns LabelConstants.Defaults.DEFAULT_TEXT in place of a null or
 * zero-length label. The four plain fields (accountNumberText, defaultText, mobileNumberText and
 * secondaryText) are set by client code and returned exactly as stored, null included.
 */
package paybills.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import constants.LabelConstants;

public class PayQrLabels {

    /**
     * The keys are label identifiers that differ from the Java names, so search by key when
     * tracing where a label comes from.
     */
    @Expose
    @SerializedName("Txt_SnP_ScanQR_200_Unabletoload")
    private String mUnableToLoad;
    @Expose
    @SerializedName("Txt_CPM_400_From_MaskedSymbol")
    private String mAccountMaskSymbol;
    @Expose
    @SerializedName("Btn_CPM_400_PayQR_RefreshQR")
    private String mExpiryButtonText;
    @Expose
    @SerializedName("Txt_CPM_400_PayQR_Expiry2")
    private String mExpiryDescription;
    @Expose
    @SerializedName("Hdr_CPM_400_PayQR_Expiry")
    private String mExpiryHeader;
    @Expose
    @SerializedName("Txt_CPM_400_PayQR_ErrorInvalidAccount")
    private String mInvalidAccountDescription;
    @Expose
    @SerializedName("Txt_CPM_400_PayQR_invalidTransaction")
    private String mInvalidDescription;
    @Expose
    @SerializedName("Hdr_CPM_400_PayQR_invalidTransaction")
    private String mInvalidHdr;
    @Expose
    @SerializedName("Txt_CPM_400_PayQRexpiry")
    private String mQRExpiry;
    @Expose
    @SerializedName("Hdr_CPM_400_PayQR_TNC")
    private String mTnCHdr;
    @Expose
    @SerializedName("Link_CPM_400_PayQR_TnC")
    private String mTnCLinkText;
    @Expose
    @SerializedName("Txt_CPM_400_PayQR_TnCMsgText1")
    private String mTnCMsgText1;
    @Expose
    @SerializedName("Txt_CPM_400_PayQR_TnCMsgText2")
    private String mTnCMsgText2;
    @Expose
    @SerializedName("Link_CPM_400_PayQR_PDF")
    private String mTnCPDFLink;
    @Expose
    @SerializedName("Link_CPM_400_TnCWebsite")
    private String mTnCWebsiteLink;
    @Expose
    @SerializedName("Txt_CPM_400_TnCWebsite")
    private String mTnCWebsiteText;
    @Expose
    @SerializedName("Lbl_CPM_400_PayQR_TransferFrom")
    private String mTransferFrom;
    private String accountNumberText;
    private String defaultText;
    private String mobileNumberText;
    private String secondaryText;

    /**
     * TextUtils.isEmpty is true only for null or a zero-length string. A label of one space is
     * therefore returned as is, while a missing key or "" yields DEFAULT_TEXT.
     */
    public String getAccountMaskSymbol() {
        return !TextUtils.isEmpty(mAccountMaskSymbol) ? mAccountMaskSymbol : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    /**
     * Returns defaultText as stored with no fallback, so it is null until setDefaultText runs.
     */
    public String getDefaultText() {
        return defaultText;
    }

    public String getInvalidAccountDescription() {
        return !TextUtils.isEmpty(mInvalidAccountDescription) ? mInvalidAccountDescription : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getInvalidDescription() {
        return !TextUtils.isEmpty(mInvalidDescription) ? mInvalidDescription : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getInvalidHdr() {
        return !TextUtils.isEmpty(mInvalidHdr) ? mInvalidHdr : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getAccountNumberText() {
        return accountNumberText;
    }

    public String getMobileNumberText() {
        return mobileNumberText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getUnableToLoad() {
        return !TextUtils.isEmpty(mUnableToLoad) ? mUnableToLoad : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getExpiryButtonText() {
        return !TextUtils.isEmpty(mExpiryButtonText) ? mExpiryButtonText : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getExpiryDescription() {
        return !TextUtils.isEmpty(mExpiryDescription) ? mExpiryDescription : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getExpiryHeader() {
        return !TextUtils.isEmpty(mExpiryHeader) ? mExpiryHeader : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getQrExpiry() {
        return !TextUtils.isEmpty(mQRExpiry) ? mQRExpiry : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getTnCHdr() {
        return !TextUtils.isEmpty(mTnCHdr) ? mTnCHdr : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getTnCLinkText() {
        return !TextUtils.isEmpty(mTnCLinkText) ? mTnCLinkText : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getTnCMsgText1() {
        return !TextUtils.isEmpty(mTnCMsgText1) ? mTnCMsgText1 : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getTnCMsgText2() {
        return !TextUtils.isEmpty(mTnCMsgText2) ? mTnCMsgText2 : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    /**
     * The link getters fall back to the same text constant as the labels. A missing link therefore
     * comes back as DEFAULT_TEXT rather than null, and a null check will not detect it.
     */
    public String getTnCPdfLink() {
        return !TextUtils.isEmpty(mTnCPDFLink) ? mTnCPDFLink : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getTnCWebsiteLink() {
        return !TextUtils.isEmpty(mTnCWebsiteLink) ? mTnCWebsiteLink : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getTnCWebsiteText() {
        return !TextUtils.isEmpty(mTnCWebsiteText) ? mTnCWebsiteText : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public String getTransferFrom() {
        return !TextUtils.isEmpty(mTransferFrom) ? mTransferFrom : LabelConstants.Defaults.DEFAULT_TEXT;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    /**
     * Writes the same field Gson fills, so this replaces the server label. Setting "" or null
     * makes getTransferFrom return DEFAULT_TEXT.
     */
    public void setTransferFrom(String string) {
        this.mTransferFrom = string;
    }

    /**
     * Stores its nickName argument as accountNumberText, which getAccountNumberText returns
     * without any fallback.
     */
    public void setAccountNumberText(String nickName) {
        this.accountNumberText = nickName;
    }

    public void setMobileNumberText(String mobileNumberText) {
        this.mobileNumberText = mobileNumberText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }
}

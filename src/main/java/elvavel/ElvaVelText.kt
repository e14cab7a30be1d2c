/*
 * Holds a flat set of nullable strings, each bound by @SerializedName to one JSON key so that Gson
 * can fill the object from a JSON object of texts. Every property starts as null and has either a
 * private setter or no public accessor at all, so no code outside the class can assign them;
 * values arrive through field binding such as Gson's. A key that is absent from the JSON leaves
 * its property null. equals, hashCode and toString each walk the same property list in declaration
 * order, so two instances are equal exactly when every string matches, and equal instances always
 * hash alike. Adding a property therefore means adding it to all three methods as well as
 * declaring its annotations.
 */
package elvavel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kdkj.strings.StringIndexer

/**
 * The class is final by Kotlin default, so the is-check in equals accepts only this exact class.
 * It declares no constructor, so the implicit no-argument one runs every initializer and leaves
 * all properties null until deserialization writes them.
 */
class ElvaVelText {

    // region toString equals hashcode

    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same reference is equal without any property being compared.
        if (this === other) return true
        // Rejects null and every other type. No subclass can exist, so passing this check means
        // other has exactly this property set.
        if (other !is ElvaVelText) return false

        // Each property is compared with !=, which on String? calls equals. Two nulls count as a
        // match, and a null never matches a non-null string. The first mismatch returns false at
        // once, so the order of these checks affects only how soon a difference is found, never
        // the result.
        if (errorMessageText1 != other.errorMessageText1) return false
        if (errorMessageText2 != other.errorMessageText2) return false
        if (errorMessageText3 != other.errorMessageText3) return false
        if (errorMessageText4 != other.errorMessageText4) return false
        if (errorMessageText5 != other.errorMessageText5) return false
        if (errorMessageText7 != other.errorMessageText7) return false
        if (close != other.close) return false
        if (nativeCameraAccessPOPUpDontAllow != other.nativeCameraAccessPOPUpDontAllow) return false
        // scanQR, elvaVel and myQR have no public getter, yet they are compared here. Two
        // instances that look identical through every public getter can still be unequal because
        // of these three.
        if (scanQR != other.scanQR) return false
        if (elvaVel != other.elvaVel) return false
        if (scanFromAlbum != other.scanFromAlbum) return false
        if (nativeCameraAccessPOPUpOK != other.nativeCameraAccessPOPUpOK) return false
        if (nativeStorageAccessPOPUpText1 != other.nativeStorageAccessPOPUpText1) return false
        if (nativeStorageAccessPOPUpText2 != other.nativeStorageAccessPOPUpText2) return false
        if (myQR != other.myQR) return false
        if (scanMessage != other.scanMessage) return false
        if (nativeCameraAccessPOPUpText1 != other.nativeCameraAccessPOPUpText1) return false
        if (nativeCameraAccessPOPUpText2 != other.nativeCameraAccessPOPUpText2) return false
        if (retry != other.retry) return false
        if (done != other.done) return false
        if (qrNotValid != other.qrNotValid) return false
        if (qrPFINA != other.qrPFINA) return false
        if (qrPFIInvalid != other.qrPFIInvalid) return false
        if (qrMissingFPS != other.qrMissingFPS) return false
        if (qrMissingMerchantCode != other.qrMissingMerchantCode) return false
        if (qrMissingMerchantName != other.qrMissingMerchantName) return false
        if (qrMissingProxy != other.qrMissingProxy) return false
        if (qrClearingCodeAvailable != other.qrClearingCodeAvailable) return false
        if (qrExpired != other.qrExpired) return false
        if (qrMissingCurrency != other.qrMissingCurrency) return false
        if (qrNotSupportedCurrency != other.qrNotSupportedCurrency) return false
        if (qrInvalidDateFormat != other.qrInvalidDateFormat) return false
        if (qrInvalidBillNumber != other.qrInvalidBillNumber) return false
        if (qrMissingBillNumber != other.qrMissingBillNumber) return false
        if (qrInvalidProductType != other.qrInvalidProductType) return false
        if (qrMissingCountryCode != other.qrMissingCountryCode) return false
        if (qrMissingCity != other.qrMissingCity) return false
        if (qrDynamicMissingQRAmount != other.qrDynamicMissingQRAmount) return false
        if (qrMissingCRC != other.qrMissingCRC) return false
        if (qrInvalidCRC != other.qrInvalidCRC) return false
        if (qrMissingLorviLin != other.qrMissingLorviLin) return false
        if (qrInvalidAmountEditTag != other.qrInvalidAmountEditTag) return false
        // From here the error titles are compared in the same order as the error texts above, so a
        // text and its title sit the same distance apart in both blocks.
        if (qrNotValidErrTitle != other.qrNotValidErrTitle) return false
        if (qrPFINAErrTitle != other.qrPFINAErrTitle) return false
        if (qrPFIInvalidErrTitle != other.qrPFIInvalidErrTitle) return false
        if (qrMissingFPSErrTitle != other.qrMissingFPSErrTitle) return false
        if (qrMissingMerchantCodeErrTitle != other.qrMissingMerchantCodeErrTitle) return false
        if (qrMissingMerchantNameErrTitle != other.qrMissingMerchantNameErrTitle) return false
        if (qrMissingProxyErrTitle != other.qrMissingProxyErrTitle) return false
        if (qrClearingCodeAvailableErrTitle != other.qrClearingCodeAvailableErrTitle) return false
        if (qrExpiredErrTitle != other.qrExpiredErrTitle) return false
        if (qrMissingCurrencyErrTitle != other.qrMissingCurrencyErrTitle) return false
        if (qrNotSupportedCurrencyErrTitle != other.qrNotSupportedCurrencyErrTitle) return false
        if (qrInvalidDateFormatErrTitle != other.qrInvalidDateFormatErrTitle) return false
        if (qrInvalidBillNumberErrTitle != other.qrInvalidBillNumberErrTitle) return false
        if (qrMissingBillNumberErrTitle != other.qrMissingBillNumberErrTitle) return false
        if (qrInvalidProductTypeErrTitle != other.qrInvalidProductTypeErrTitle) return false
        if (qrMissingCountryCodeErrTitle != other.qrMissingCountryCodeErrTitle) return false
        if (qrMissingCityErrTitle != other.qrMissingCityErrTitle) return false
        if (qrDynamicMissingQRAmountErrTitle != other.qrDynamicMissingQRAmountErrTitle) return false
        if (qrMissingCRCErrTitle != other.qrMissingCRCErrTitle) return false
        if (qrInvalidCRCErrTitle != other.qrInvalidCRCErrTitle) return false
        if (qrMissingLorviLinErrTitle != other.qrMissingLorviLinErrTitle) return false
        if (qrInvalidAmountEditTagErrTitle != other.qrInvalidAmountEditTagErrTitle) return false
        // Any property added to the class needs a line in this list. If it were hashed but not
        // compared, two equal instances could return different hashes.
        if (accessibilityClose != other.accessibilityClose) return false
        if (accessibilityButton != other.accessibilityButton) return false
        if (accessibilityTorch != other.accessibilityTorch) return false
        if (accessibilityEnableLight != other.accessibilityEnableLight) return false
        if (accessibilityFlashButton != other.accessibilityFlashButton) return false
        if (accessibilityFlashOn != other.accessibilityFlashOn) return false
        if (accessibilityFlashOff != other.accessibilityFlashOff) return false
        if (accessibilityRetry != other.accessibilityRetry) return false
        if (accessibilityDone != other.accessibilityDone) return false
        if (dialogTitle != other.dialogTitle) return false
        if (dialogDescription != other.dialogDescription) return false
        if (dialogYes != other.dialogYes) return false
        if (dialogNo != other.dialogNo) return false
        if (dialogMobileNumber != other.dialogMobileNumber) return false
        if (dialogEmail != other.dialogEmail) return false
        if (dialogFPS != other.dialogFPS) return false
        if (dialogLinkText != other.dialogLinkText) return false
        if (dialogBoldMessage != other.dialogBoldMessage) return false
        if (suspiciousUrl != other.suspiciousUrl) return false
        if (highRiskTitle != other.highRiskTitle) return false
        if (highRiskDescription != other.highRiskDescription) return false
        if (dialogSubDescription != other.dialogSubDescription) return false
        if (alertProceed != other.alertProceed) return false
        if (alertCancel != other.alertCancel) return false
        if (accessibilityError != other.accessibilityError) return false
        if (accessibilityWarning != other.accessibilityWarning) return false

        // Reached only when every property has matched.
        return true
    }

    /**
     * Folds every property into one Int with the usual 31 multiplier, in the same order that
     * equals compares them, so equal instances always hash alike. A null property contributes 0.
     * Worked example for the first two steps: errorMessageText1 = "a" gives 97, and a null
     * errorMessageText2 then gives 31 * 97 + 0 = 3007. An instance whose properties are all null
     * hashes to 0.
     */
    override fun hashCode(): Int {
        var result = errorMessageText1?.hashCode() ?: 0
        // Int arithmetic wraps silently on overflow, so after a few dozen steps the result can be
        // any Int, including a negative one. Only whether two hashes are equal matters, not their
        // size or sign.
        result = 31 * result + (errorMessageText2?.hashCode() ?: 0)
        result = 31 * result + (errorMessageText3?.hashCode() ?: 0)
        result = 31 * result + (errorMessageText4?.hashCode() ?: 0)
        result = 31 * result + (errorMessageText5?.hashCode() ?: 0)
        result = 31 * result + (errorMessageText7?.hashCode() ?: 0)
        result = 31 * result + (close?.hashCode() ?: 0)
        result = 31 * result + (nativeCameraAccessPOPUpDontAllow?.hashCode() ?: 0)
        // The properties with no public getter are hashed too, which keeps this fold consistent
        // with equals.
        result = 31 * result + (scanQR?.hashCode() ?: 0)
        result = 31 * result + (elvaVel?.hashCode() ?: 0)
        result = 31 * result + (scanFromAlbum?.hashCode() ?: 0)
        result = 31 * result + (nativeCameraAccessPOPUpOK?.hashCode() ?: 0)
        result = 31 * result + (nativeStorageAccessPOPUpText1?.hashCode() ?: 0)
        result = 31 * result + (nativeStorageAccessPOPUpText2?.hashCode() ?: 0)
        result = 31 * result + (myQR?.hashCode() ?: 0)
        result = 31 * result + (scanMessage?.hashCode() ?: 0)
        result = 31 * result + (nativeCameraAccessPOPUpText1?.hashCode() ?: 0)
        result = 31 * result + (nativeCameraAccessPOPUpText2?.hashCode() ?: 0)
        result = 31 * result + (retry?.hashCode() ?: 0)
        result = 31 * result + (done?.hashCode() ?: 0)
        result = 31 * result + (qrNotValid?.hashCode() ?: 0)
        result = 31 * result + (qrPFINA?.hashCode() ?: 0)
        result = 31 * result + (qrPFIInvalid?.hashCode() ?: 0)
        result = 31 * result + (qrMissingFPS?.hashCode() ?: 0)
        result = 31 * result + (qrMissingMerchantCode?.hashCode() ?: 0)
        result = 31 * result + (qrMissingMerchantName?.hashCode() ?: 0)
        result = 31 * result + (qrMissingProxy?.hashCode() ?: 0)
        result = 31 * result + (qrClearingCodeAvailable?.hashCode() ?: 0)
        result = 31 * result + (qrExpired?.hashCode() ?: 0)
        result = 31 * result + (qrMissingCurrency?.hashCode() ?: 0)
        result = 31 * result + (qrNotSupportedCurrency?.hashCode() ?: 0)
        result = 31 * result + (qrInvalidDateFormat?.hashCode() ?: 0)
        result = 31 * result + (qrInvalidBillNumber?.hashCode() ?: 0)
        result = 31 * result + (qrMissingBillNumber?.hashCode() ?: 0)
        result = 31 * result + (qrInvalidProductType?.hashCode() ?: 0)
        result = 31 * result + (qrMissingCountryCode?.hashCode() ?: 0)
        result = 31 * result + (qrMissingCity?.hashCode() ?: 0)
        result = 31 * result + (qrDynamicMissingQRAmount?.hashCode() ?: 0)
        result = 31 * result + (qrMissingCRC?.hashCode() ?: 0)
        result = 31 * result + (qrInvalidCRC?.hashCode() ?: 0)
        result = 31 * result + (qrMissingLorviLin?.hashCode() ?: 0)
        result = 31 * result + (qrInvalidAmountEditTag?.hashCode() ?: 0)
        result = 31 * result + (qrNotValidErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrPFINAErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrPFIInvalidErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrMissingFPSErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrMissingMerchantCodeErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrMissingMerchantNameErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrMissingProxyErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrClearingCodeAvailableErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrExpiredErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrMissingCurrencyErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrNotSupportedCurrencyErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrInvalidDateFormatErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrInvalidBillNumberErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrMissingBillNumberErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrInvalidProductTypeErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrMissingCountryCodeErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrMissingCityErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrDynamicMissingQRAmountErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrMissingCRCErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrInvalidCRCErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrMissingLorviLinErrTitle?.hashCode() ?: 0)
        result = 31 * result + (qrInvalidAmountEditTagErrTitle?.hashCode() ?: 0)
        result = 31 * result + (accessibilityClose?.hashCode() ?: 0)
        result = 31 * result + (accessibilityButton?.hashCode() ?: 0)
        result = 31 * result + (accessibilityTorch?.hashCode() ?: 0)
        result = 31 * result + (accessibilityEnableLight?.hashCode() ?: 0)
        result = 31 * result + (accessibilityFlashButton?.hashCode() ?: 0)
        result = 31 * result + (accessibilityFlashOn?.hashCode() ?: 0)
        result = 31 * result + (accessibilityFlashOff?.hashCode() ?: 0)
        result = 31 * result + (accessibilityRetry?.hashCode() ?: 0)
        result = 31 * result + (accessibilityDone?.hashCode() ?: 0)
        result = 31 * result + (dialogTitle?.hashCode() ?: 0)
        result = 31 * result + (dialogDescription?.hashCode() ?: 0)
        result = 31 * result + (dialogYes?.hashCode() ?: 0)
        result = 31 * result + (dialogNo?.hashCode() ?: 0)
        result = 31 * result + (dialogMobileNumber?.hashCode() ?: 0)
        result = 31 * result + (dialogEmail?.hashCode() ?: 0)
        result = 31 * result + (dialogFPS?.hashCode() ?: 0)
        result = 31 * result + (dialogLinkText?.hashCode() ?: 0)
        result = 31 * result + (dialogBoldMessage?.hashCode() ?: 0)
        result = 31 * result + (suspiciousUrl?.hashCode() ?: 0)
        result = 31 * result + (highRiskTitle?.hashCode() ?: 0)
        result = 31 * result + (highRiskDescription?.hashCode() ?: 0)
        result = 31 * result + (dialogSubDescription?.hashCode() ?: 0)
        result = 31 * result + (alertProceed?.hashCode() ?: 0)
        result = 31 * result + (alertCancel?.hashCode() ?: 0)
        result = 31 * result + (accessibilityError?.hashCode() ?: 0)
        // A property may be left out of this fold without breaking the equals contract, since
        // equal instances would still agree on the rest. A property that is hashed here must also
        // be compared in equals.
        result = 31 * result + (accessibilityWarning?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds one string by alternating a label with a property value, in declaration order, and
     * finishes with one closing label. Each label comes from StringIndexer._getString, called with
     * a key that rises by one from each label to the next. Every call of toString calls _getString
     * once per label.
     */
    override fun toString(): String {
        // Kotlin string concatenation writes a null property as the text null. The private
        // properties scanQR, elvaVel and myQR appear here as well, so this output includes values
        // that no public getter returns.
        return StringIndexer._getString("3791") + errorMessageText1 + StringIndexer._getString("3792") +
                errorMessageText2 + StringIndexer._getString("3793") + errorMessageText3 + StringIndexer._getString("3794") + errorMessageText4 + StringIndexer._getString("3795") + errorMessageText5 +
                StringIndexer._getString("3796") + errorMessageText7 + StringIndexer._getString("3797") + close + StringIndexer._getString("3798") + nativeCameraAccessPOPUpDontAllow +
                StringIndexer._getString("3799") + scanQR + StringIndexer._getString("3800") + elvaVel + StringIndexer._getString("3801") + scanFromAlbum + StringIndexer._getString("3802") + nativeCameraAccessPOPUpOK +
                StringIndexer._getString("3803") + nativeStorageAccessPOPUpText1 + StringIndexer._getString("3804") + nativeStorageAccessPOPUpText2 + StringIndexer._getString("3805") + myQR +
                StringIndexer._getString("3806") + scanMessage + StringIndexer._getString("3807") + nativeCameraAccessPOPUpText1 + StringIndexer._getString("3808") + nativeCameraAccessPOPUpText2 +
                StringIndexer._getString("3809") + retry + StringIndexer._getString("3810") + done + StringIndexer._getString("3811") +
                qrNotValid + StringIndexer._getString("3812") + qrPFINA + StringIndexer._getString("3813") + qrPFIInvalid + StringIndexer._getString("3814") + qrMissingFPS +
                StringIndexer._getString("3815") + qrMissingMerchantCode + StringIndexer._getString("3816") + qrMissingMerchantName + StringIndexer._getString("3817") + qrMissingProxy + StringIndexer._getString("3818") +
                qrClearingCodeAvailable + StringIndexer._getString("3819") + qrExpired + StringIndexer._getString("3820") + qrMissingCurrency +
                StringIndexer._getString("3821") + qrNotSupportedCurrency +
                StringIndexer._getString("3822") + qrInvalidDateFormat +
                StringIndexer._getString("3823") + qrInvalidBillNumber + StringIndexer._getString("3824") + qrMissingBillNumber +
                StringIndexer._getString("3825") + qrInvalidProductType +
                StringIndexer._getString("3826") + qrMissingCountryCode +
                StringIndexer._getString("3827") + qrMissingCity +
                StringIndexer._getString("3828") + qrDynamicMissingQRAmount + StringIndexer._getString("3829") + qrMissingCRC + StringIndexer._getString("3830") + qrInvalidCRC +
                StringIndexer._getString("3831") + qrMissingLorviLin + StringIndexer._getString("3832") + qrInvalidAmountEditTag + StringIndexer._getString("3833") + qrNotValidErrTitle + StringIndexer._getString("3834") +
                qrPFINAErrTitle + StringIndexer._getString("3835") + qrPFIInvalidErrTitle +
                StringIndexer._getString("3836") + qrMissingFPSErrTitle + StringIndexer._getString("3837") + qrMissingMerchantCodeErrTitle + StringIndexer._getString("3838") + qrMissingMerchantNameErrTitle +
                StringIndexer._getString("3839") + qrMissingProxyErrTitle +
                StringIndexer._getString("3840") + qrClearingCodeAvailableErrTitle + StringIndexer._getString("3841") + qrExpiredErrTitle + StringIndexer._getString("3842") + qrMissingCurrencyErrTitle +
                StringIndexer._getString("3843") + qrNotSupportedCurrencyErrTitle +
                StringIndexer._getString("3844") + qrInvalidDateFormatErrTitle +
                StringIndexer._getString("3845") + qrInvalidBillNumberErrTitle + StringIndexer._getString("3846") + qrMissingBillNumberErrTitle + StringIndexer._getString("3847") + qrInvalidProductTypeErrTitle +
                StringIndexer._getString("3848") + qrMissingCountryCodeErrTitle + StringIndexer._getString("3849") + qrMissingCityErrTitle + StringIndexer._getString("3850") + qrDynamicMissingQRAmountErrTitle +
                StringIndexer._getString("3851") +
                qrMissingCRCErrTitle + StringIndexer._getString("3852") + qrInvalidCRCErrTitle + StringIndexer._getString("3853") + qrMissingLorviLinErrTitle + StringIndexer._getString("3854") +
                qrInvalidAmountEditTagErrTitle + StringIndexer._getString("3855") + accessibilityClose + StringIndexer._getString("3856") + accessibilityButton + StringIndexer._getString("3857") +
                accessibilityTorch + StringIndexer._getString("3858") + accessibilityEnableLight + StringIndexer._getString("3859") + accessibilityFlashButton + StringIndexer._getString("3860") +
                accessibilityFlashOn + StringIndexer._getString("3861") + accessibilityFlashOff + StringIndexer._getString("3862") + accessibilityRetry + StringIndexer._getString("3863") +
                accessibilityDone + StringIndexer._getString("3864") + dialogTitle + StringIndexer._getString("3865") + dialogDescription + StringIndexer._getString("3866") + dialogYes +
                StringIndexer._getString("3867") + dialogNo + StringIndexer._getString("3868") + dialogMobileNumber + StringIndexer._getString("3869") + dialogEmail + StringIndexer._getString("3870") +
                dialogFPS + StringIndexer._getString("3871") + dialogLinkText + StringIndexer._getString("3872") + dialogBoldMessage + StringIndexer._getString("3873") +
                suspiciousUrl + StringIndexer._getString("3874") + highRiskTitle + StringIndexer._getString("3875") + highRiskDescription + StringIndexer._getString("3876") + dialogSubDescription +
                StringIndexer._getString("3877") + alertProceed + StringIndexer._getString("3878") + alertCancel + StringIndexer._getString("3879") + accessibilityError + StringIndexer._getString("3880") + accessibilityWarning +
                StringIndexer._getString("3881")
    }

    // endregion

    // region Error messages

    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText1")
    @Expose
    var errorMessageText1: String? = null
        /**
         * Public read, private write: code outside the class can only read this property. It stays
         * null unless deserialization writes the backing field from the JSON key above. A missing
         * key and a JSON null both leave it null.
         */
        private set

    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText2")
    @Expose
    var errorMessageText2: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText3")
    @Expose
    var errorMessageText3: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText4")
    @Expose
    var errorMessageText4: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText5")
    @Expose
    var errorMessageText5: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText7")
    @Expose
    var errorMessageText7: String? = null
        private set

    // endregion

    // region Camera access
    @SerializedName("Txt_SnP_ScanQR_100_Close")
    @Expose
    var close: String? = null
        /**
         * Bound to a Txt_ key, while nativeCameraAccessPOPUpDontAllow below uses a Btn_ key. The
         * prefix is only part of the JSON name and does not change how Gson reads the value.
         */
        private set

    @SerializedName("Btn_SnP_ScanQR_100_NativeCameraAccessPOPUpDontAllow")
    @Expose
    var nativeCameraAccessPOPUpDontAllow: String? = null
        private set

    /**
     * Fully private, with no accessor outside the class. The shown code reads it only in equals,
     * hashCode and toString. Gson can still fill it because it binds fields, not accessors.
     */
    @SerializedName("Lbl_SnP_ScanQR_100_ScanQR")
    @Expose
    private var scanQR: String? = null

    /**
     * Also fully private, bound to an Hdr_ key. Like scanQR, it counts for equality even though
     * callers cannot read it.
     */
    @SerializedName("Hdr_SnP_ScanQR_100_ElvaVel")
    @Expose
    private var elvaVel: String? = null

    /**
     * Bound to a Txt_ key with the same public-read, private-write pattern as the properties
     * around it.
     */
    @SerializedName("Txt_SnP_ScanQR_100_ScanFromAlbum")
    @Expose
    var scanFromAlbum: String? = null
        private set

    @SerializedName("Btn_SnP_ScanQR_100_NativeCameraAccessPOPUpOK")
    @Expose
    var nativeCameraAccessPOPUpOK: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_NativeStorageAccessPOPUpText1")
    @Expose
    var nativeStorageAccessPOPUpText1: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_NativeStorageAccessPOPUpText2")
    @Expose
    var nativeStorageAccessPOPUpText2: String? = null
        private set

    /**
     * The third fully private property. Giving any of these three a public getter would not change
     * equality, hashing or toString, which already include them.
     */
    @SerializedName("Lbl_SnP_ScanQR_100_MyQR")
    @Expose
    private var myQR: String? = null

    @SerializedName("Txt_SnP_ScanQR_100_ScanMessage")
    @Expose
    var scanMessage: String? = null
        private set


    /**
     * Text1 and Text2 are separate JSON keys that Gson fills independently, so one can be present
     * while the other stays null.
     */
    @SerializedName("Txt_SnP_ScanQR_100_NativeCameraAccessPOPUpText1")
    @Expose
    var nativeCameraAccessPOPUpText1: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_NativeCameraAccessPOPUpText2")
    @Expose
    var nativeCameraAccessPOPUpText2: String? = null
        private set

    /**
     * This text and accessibilityRetry further down bind different keys, so the visible text and
     * the accessibility text can differ.
     */
    @SerializedName("Txt_SnP_ScanQR_100_Retry")
    @Expose
    var retry: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_Done")
    @Expose
    var done: String? = null
        private set
    // endregion

    // region Error

    @SerializedName("Txt_SnP_ScanQR_100_QR_NOT_VALID")
    @Expose
    var qrNotValid: String? = null
        /**
         * Each error text in this region has a matching ErrTitle property below. Its key swaps the
         * Txt_ prefix for Err_Title_ and keeps the rest of the name, so if an entry is missing on
         * one side, only that half stays null.
         */
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_PFI_NA")
    @Expose
    var qrPFINA: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_PFI_INVALID")
    @Expose
    var qrPFIInvalid: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_FPS")
    @Expose
    var qrMissingFPS: String? = null
        private set

    /**
     * The key contains MERCHANT_CATEGORY_CODE, but the property name leaves out Category. The key
     * string, not the property name, decides what Gson reads.
     */
    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_MERCHANT_CATEGORY_CODE")
    @Expose
    var qrMissingMerchantCode: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_MERCHANT_NAME")
    @Expose
    var qrMissingMerchantName: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_PROXY")
    @Expose
    var qrMissingProxy: String? = null
        private set

    /**
     * Bound to a key containing FPS_ID_CLEARING_CODE_AVAILABLE, which is longer than the property
     * name. Match JSON by the key, not by the name.
     */
    @SerializedName("Txt_SnP_ScanQR_100_QR_FPS_ID_CLEARING_CODE_AVAILABLE")
    @Expose
    var qrClearingCodeAvailable: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_EXPIRED")
    @Expose
    var qrExpired: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_CURRENCY")
    @Expose
    var qrMissingCurrency: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_NOT_SUPPORTED_CURRENCY")
    @Expose
    var qrNotSupportedCurrency: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_INVALID_DATE_FORMAT")
    @Expose
    var qrInvalidDateFormat: String? = null
        private set

    /**
     * The key words run BILL_NUMBER_INVALID while the property reads qrInvalidBillNumber, and the
     * next property is ordered the same way. Only the key string has to match the JSON.
     */
    @SerializedName("Txt_SnP_ScanQR_100_QR_BILL_NUMBER_INVALID")
    @Expose
    var qrInvalidBillNumber: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_BILL_NUMBER_MISSING")
    @Expose
    var qrMissingBillNumber: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_INVALID_PRODUCT_TYPE")
    @Expose
    var qrInvalidProductType: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_COUNTRY_CODE")
    @Expose
    var qrMissingCountryCode: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_CITY")
    @Expose
    var qrMissingCity: String? = null
        private set

    /**
     * The key reads DYNAMIC_QR_AMOUNT_MISSING while the property orders the words differently.
     * Renaming the property does not change which JSON entry fills it.
     */
    @SerializedName("Txt_SnP_ScanQR_100_QR_DYNAMIC_QR_AMOUNT_MISSING")
    @Expose
    var qrDynamicMissingQRAmount: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_CRC")
    @Expose
    var qrMissingCRC: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_INVALID_CRC")
    @Expose
    var qrInvalidCRC: String? = null
        private set

    /**
     * The key ends in MISSING_PROMPT_PAY while the property is named qrMissingLorviLin. Renaming
     * the property leaves deserialization unchanged; editing the key string changes which JSON
     * entry fills it.
     */
    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_PROMPT_PAY")
    @Expose
    var qrMissingLorviLin: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_100_QR_INVALID_AMOUNT_EDIT_TAG")
    @Expose
    var qrInvalidAmountEditTag: String? = null
        private set
    // endregion

    // region Error title

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_NOT_VALID")
    @Expose
    var qrNotValidErrTitle: String? = null
        /**
         * The titles follow the error texts above in the same order, and equals, hashCode and
         * toString list them in that order too.
         */
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_PFI_NA")
    @Expose
    var qrPFINAErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_PFI_INVALID")
    @Expose
    var qrPFIInvalidErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_FPS")
    @Expose
    var qrMissingFPSErrTitle: String? = null
        private set

    /**
     * Like qrMissingMerchantCode, this title's key includes CATEGORY, which the property name
     * leaves out.
     */
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_MERCHANT_CATEGORY_CODE")
    @Expose
    var qrMissingMerchantCodeErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_MERCHANT_NAME")
    @Expose
    var qrMissingMerchantNameErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_PROXY")
    @Expose
    var qrMissingProxyErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_FPS_ID_CLEARING_CODE_AVAILABLE")
    @Expose
    var qrClearingCodeAvailableErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_EXPIRED")
    @Expose
    var qrExpiredErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_CURRENCY")
    @Expose
    var qrMissingCurrencyErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_NOT_SUPPORTED_CURRENCY")
    @Expose
    var qrNotSupportedCurrencyErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_INVALID_DATE_FORMAT")
    @Expose
    var qrInvalidDateFormatErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_BILL_NUMBER_INVALID")
    @Expose
    var qrInvalidBillNumberErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_BILL_NUMBER_MISSING")
    @Expose
    var qrMissingBillNumberErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_INVALID_PRODUCT_TYPE")
    @Expose
    var qrInvalidProductTypeErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_COUNTRY_CODE")
    @Expose
    var qrMissingCountryCodeErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_CITY")
    @Expose
    var qrMissingCityErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_DYNAMIC_QR_AMOUNT_MISSING")
    @Expose
    var qrDynamicMissingQRAmountErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_CRC")
    @Expose
    var qrMissingCRCErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_INVALID_CRC")
    @Expose
    var qrInvalidCRCErrTitle: String? = null
        private set

    /**
     * Same key and name mismatch as qrMissingLorviLin: the key ends in MISSING_PROMPT_PAY. Keep
     * both keys in step if the JSON naming changes.
     */
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_PROMPT_PAY")
    @Expose
    var qrMissingLorviLinErrTitle: String? = null
        private set

    @SerializedName("Err_Title_SnP_ScanQR_100_QR_INVALID_AMOUNT_EDIT_TAG")
    @Expose
    var qrInvalidAmountEditTagErrTitle: String? = null
        private set
    // endregion

    // region Accessibility

    @SerializedName("A11y_SnP_ScanQR_100_Close")
    @Expose
    var accessibilityClose: String? = null
        private set

    /**
     * Accessibility texts use the A11y_ prefix, so each is a separate JSON entry from any visible
     * text with a similar name.
     */
    @SerializedName("A11y_SnP_ScanQR_100_Button")
    @Expose
    var accessibilityButton: String? = null
        private set

    @SerializedName("A11y_SnP_ScanQR_100_Torch")
    @Expose
    var accessibilityTorch: String? = null
        private set

    @SerializedName("A11y_SnP_ScanQR_100_EnableLight")
    @Expose
    var accessibilityEnableLight: String? = null
        private set

    @SerializedName("A11y_SnP_ScanQR_100_FlashButton")
    @Expose
    var accessibilityFlashButton: String? = null
        private set

    /**
     * The key spells Snp with a lower-case p, unlike the SnP in its neighbours. Gson compares
     * names case-sensitively, so the JSON must use this exact spelling or the property stays null.
     */
    @SerializedName("A11y_Snp_ScanQR_100_FlashOn")
    @Expose
    var accessibilityFlashOn: String? = null
        private set

    /**
     * Uses the same lower-case Snp spelling as accessibilityFlashOn, with the same case-sensitive
     * matching.
     */
    @SerializedName("A11y_Snp_ScanQR_100_FlashOff")
    @Expose
    var accessibilityFlashOff: String? = null
        private set

    @SerializedName("A11y_SnP_ScanQR_100_Retry")
    @Expose
    var accessibilityRetry: String? = null
        private set

    @SerializedName("A11y_SnP_ScanQR_100_Done")
    @Expose
    var accessibilityDone: String? = null
        private set

    /**
     * From here the keys drop the _100_ segment used above, and the property names do not follow
     * the key wording. Look up the key, not the property name, when matching JSON.
     */
    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertHdr")
    @Expose
    var dialogTitle: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertDescription")
    @Expose
    var dialogDescription: String? = null
        private set

    /**
     * dialogYes binds the key ending in SuspiciousAlertProceed, and dialogNo below binds the
     * SuspiciousAlertCancel key, so Yes corresponds to proceeding.
     */
    @SerializedName("Btn_SnP_ScanQR_SuspiciousAlertProceed")
    @Expose
    var dialogYes: String? = null
        private set

    @SerializedName("Btn_SnP_ScanQR_SuspiciousAlertCancel")
    @Expose
    var dialogNo: String? = null
        private set

    /**
     * This and the next two properties bind ProxyType label keys, although their names start with
     * dialog.
     */
    @SerializedName("Lbl_SnP_ScanQR_ProxyType_MobileNumber")
    @Expose
    var dialogMobileNumber: String? = null
        private set

    @SerializedName("Lbl_SnP_ScanQR_ProxyType_EmailAdd")
    @Expose
    var dialogEmail: String? = null
        private set

    @SerializedName("Lbl_SnP_ScanQR_ProxyType_FPSIdentifier")
    @Expose
    var dialogFPS: String? = null
        private set

    /**
     * dialogLinkText and dialogBoldMessage bind keys named TextToHyperLink and TextToBold. This
     * class stores them as plain strings and applies no formatting.
     */
    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertTextToHyperLink")
    @Expose
    var dialogLinkText: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertTextToBold")
    @Expose
    var dialogBoldMessage: String? = null
        private set

    /**
     * Bound to an Lnk_ key. The value is kept as a plain nullable String; this class does not
     * parse or check it.
     */
    @SerializedName("Lnk_SnP_ScanQR_SuspiciousAlertScamLink")
    @Expose
    var suspiciousUrl: String? = null
        private set

    /**
     * highRiskTitle and highRiskDescription bind the LeaveNow header and description keys, which
     * are separate from dialogTitle and dialogDescription.
     */
    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertLeaveNowHdr")
    @Expose
    var highRiskTitle: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertLeaveNowDescription")
    @Expose
    var highRiskDescription: String? = null
        private set

    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertDescriptionTwo")
    @Expose
    var dialogSubDescription: String? = null
        private set

    /**
     * alertProceed and alertCancel bind the SuspiciousAlertLeaveNowProceed and
     * SuspiciousAlertLeaveCancel keys. These are separate from the keys behind dialogYes and
     * dialogNo, so each alert has its own button texts.
     */
    @SerializedName("Btn_SnP_ScanQR_SuspiciousAlertLeaveNowProceed")
    @Expose
    var alertProceed: String? = null
        private set

    @SerializedName("Btn_SnP_ScanQR_SuspiciousAlertLeaveCancel")
    @Expose
    var alertCancel: String? = null
        private set

    /**
     * Its key uses the A11y_ prefix with the _100_ segment, like the accessibility keys earlier in
     * this region.
     */
    @SerializedName("A11y_SnP_ScanQR_100_Error")
    @Expose
    var accessibilityError: String? = null
        private set

    /**
     * The last property declared, and the last value in equals, hashCode and toString. In toString
     * it is followed by one closing label.
     */
    @SerializedName("A11y_SnP_ScanQR_100_Warning")
    @Expose
    var accessibilityWarning: String? = null
        private set
    // endregion
}

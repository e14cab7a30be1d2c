/*
 * Holds the bill-payment status texts that Gson reads from one JSON object, grouped by outcome.
 * The groups are a failure block, a pending block, an exceed-limit block, and two more blocks read
 * under "sdnRejected" and "restrictedUEN" that reuse the pending shape. Each annotated field takes
 * its value from the JSON key named in @SerializedName, and a key absent from the JSON leaves its
 * field null. Callers pick the block for the outcome at hand and read strings from it, often
 * through alias getters that return the same field under different names. Nothing is computed: the
 * objects only store what was parsed or set and hand it back.
 */
package app.billpay.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillPayStatus {

    /**
     * Failure block. This field and pending are the only root fields with setters, so callers can
     * replace these two blocks after parsing.
     */
    @SerializedName("failure")
    @Expose
    private FailureMessages failure;
    /**
     * Pending block. A missing "pending" object in the JSON leaves this null, so getPending can
     * return null.
     */
    @SerializedName("pending")
    @Expose
    private PendingMessages pending;
    /**
     * Read from "exceedLimitPending". Its type declares the same keys as PendingMessages but has
     * getters only for the Lbl_ label keys.
     */
    @Expose
    @SerializedName("exceedLimitPending")
    private ExceedLimitMessages exceedLimitPending;

    /**
     * The JSON key "sdnRejected" differs from the field name, so this block is reached through
     * getRejected. It is parsed with the PendingMessages shape, so every PendingMessages getter
     * applies to it.
     */
    @Expose
    @SerializedName("sdnRejected")
    private PendingMessages rejected;

    /**
     * Also parsed as PendingMessages. Gson drops any key under "restrictedUEN" that
     * PendingMessages does not declare.
     */
    @Expose
    @SerializedName("restrictedUEN")
    private PendingMessages restrictedUEN;

    /**
     * Returns the failure block, or null when the JSON had no "failure" object and setFailure was
     * not called.
     */
    public FailureMessages getFailure() {
        return failure;
    }

    /**
     * Replaces the whole failure block as given, null included, so later getFailure calls see the
     * new object.
     */
    public void setFailure(FailureMessages failure) {
        this.failure = failure;
    }

    public PendingMessages getPending() {
        return pending;
    }

    /**
     * Replaces the whole pending block. The rejected and restricted blocks are separate objects,
     * so this does not change them.
     */
    public void setPending(PendingMessages pending) {
        this.pending = pending;
    }

    /**
     * Exceed-limit, rejected and restricted blocks have getters but no setters here, so these
     * three are filled by parsing rather than by callers.
     */
    public ExceedLimitMessages getExceedLimitPending() {
        return exceedLimitPending;
    }

    public PendingMessages getRestrictedUEN() {
        return restrictedUEN;
    }

    /**
     * Returns the block parsed from the "sdnRejected" key, not from a key named "rejected".
     */
    public PendingMessages getRejected() {
        return rejected;
    }

    /**
     * Texts for a failed payment. It combines three kinds of fields: annotated fields bound to
     * JSON keys, unannotated numbered text slots with setters, and unannotated message fields with
     * getters. Alias getters near the end give role names to several annotated fields.
     */
    public static class FailureMessages {
        /**
         * No setter exists for this field in this class. Its value comes from the
         * "Err_PayBills700_Call" key, and it is read back through getContactCallText or
         * getCallIntro.
         */
        @SerializedName("Err_PayBills700_Call")
        @Expose
        private String ErrPayBills700Call;
        @SerializedName("Err_PayBills700_CitiPhoneBanking")
        @Expose
        private String ErrPayBills700CitiPhoneBanking;
        @SerializedName("Err_PayBills700_ForAssistance")
        @Expose
        private String ErrPayBills700ForAssistance;
        @SerializedName("Err_PayBills700_Or")
        @Expose
        private String ErrPayBills700Or;
        /**
         * Field and key keep the spelling "OrDail". This is a separate key from
         * "Err_PayBills700_Or", which the separator getters read.
         */
        @SerializedName("Err_PayBills700_OrDail")
        @Expose
        private String ErrPayBills700OrDail;
        @SerializedName("Err_PayBills700_PhoneNo1")
        @Expose
        private String ErrPayBills700PhoneNo1;
        @SerializedName("Err_PayBills700_PhoneNo2")
        @Expose
        private String ErrPayBills700PhoneNo2;
        /**
         * This field and the next three label fields have getters but no setters, so their values
         * come from the parsed JSON.
         */
        @SerializedName("Lbl_BankNameLink")
        @Expose
        private String Lbl_BankNameLink;
        @SerializedName("Lbl_BankNumberLink")
        @Expose
        private String Lbl_BankNumberLink;
        @SerializedName("Lbl_BankOtherNumberLink")
        @Expose
        private String Lbl_BankOtherNumberLink;
        @SerializedName("Lbl_CitibankDetails")
        @Expose
        private String Lbl_CitibankDetails;
        /**
         * Lbl_Details and Lbl_Title are the two label fields here that have both a setter and a
         * getter.
         */
        @SerializedName("Lbl_Details")
        @Expose
        private String Lbl_Details;
        @SerializedName("Lbl_Title")
        @Expose
        private String Lbl_Title;
        /**
         * Getter only, so the value comes from the "Txt_BankLocalPhoneNumber" key.
         */
        @SerializedName("Txt_BankLocalPhoneNumber")
        @Expose
        private String TxtBankLocalPhoneNumber;
        @SerializedName("Txt_PayBills700_DeclinedForPaid")
        @Expose
        private String TxtPayBills700DeclinedForPaid;
        @SerializedName("Txt_PayBills700_DifferentNameOnBills")
        @Expose
        private String TxtPayBills700DifferentNameOnBills;
        @SerializedName("Txt_PayBills700_ErrDesc10")
        @Expose
        private String TxtPayBills700ErrDesc10;
        @SerializedName("Txt_PayBills700_ErrDesc11")
        @Expose
        private String TxtPayBills700ErrDesc11;
        @SerializedName("Txt_PayBills700_ErrDesc12")
        @Expose
        private String TxtPayBills700ErrDesc12;
        @SerializedName("Txt_PayBills700_ErrDesc13")
        @Expose
        private String TxtPayBills700ErrDesc13;
        /**
         * The field name adds _24Hours, but the JSON key is plain "Txt_PayBills700_ErrDesc14".
         * Gson matches on the annotation, so the suffix has no effect on parsing, and
         * setTxtPayBills700ErrDesc14_24Hours writes this field.
         */
        @SerializedName("Txt_PayBills700_ErrDesc14")
        @Expose
        private String TxtPayBills700ErrDesc14_24Hours;
        @SerializedName("Txt_PayBills700_ErrDesc15")
        @Expose
        private String TxtPayBills700ErrDesc15;
        @SerializedName("Txt_PayBills700_ErrDesc16")
        @Expose
        private String TxtPayBills700ErrDesc16;
        @SerializedName("Txt_PayBills700_ErrDesc17")
        @Expose
        private String TxtPayBills700ErrDesc17;
        /**
         * Declared after ErrDesc17, in the string order of the keys: "ErrDesc17" sorts before
         * "ErrDesc6" because '1' precedes '6'. Declaration order does not affect Gson's key
         * matching.
         */
        @SerializedName("Txt_PayBills700_ErrDesc6")
        @Expose
        private String TxtPayBills700ErrDesc6;
        @SerializedName("Txt_PayBills700_ErrDesc7")
        @Expose
        private String TxtPayBills700ErrDesc7;
        @SerializedName("Txt_PayBills700_ErrDesc8")
        @Expose
        private String TxtPayBills700ErrDesc8;
        @SerializedName("Txt_PayBills700_ErrDesc9")
        @Expose
        private String TxtPayBills700ErrDesc9;
        @SerializedName("Txt_PayBills700_PayUnsuccessful")
        @Expose
        private String TxtPayBills700PayUnsuccessful;
        /**
         * Field and key share the spelling "Assitance". A JSON key spelled any other way would not
         * bind to this field.
         */
        @SerializedName("Txt_PayBills700_PhoneAssitanceCallDetails")
        @Expose
        private String TxtPayBills700PhoneAssitanceCallDetails;
        @SerializedName("Txt_PayBills700_PhoneCallDetails")
        @Expose
        private String TxtPayBills700PhoneCallDetails;
        @SerializedName("Txt_PayBills700_Unablepaytext")
        @Expose
        private String TxtPayBills700Unablepaytext;
        /**
         * Has a setter but no getter in this class. Gson writes it from "btn_DoneTitle".
         */
        @SerializedName("btn_DoneTitle")
        @Expose
        private String btn_DoneTitle;

        /**
         * Each setter below stores its argument as given, null included, and overwrites whatever
         * Gson parsed into the same field.
         */
        public void setErrPayBills700CitiPhoneBanking(String errPayBills700CitiPhoneBanking) {
            ErrPayBills700CitiPhoneBanking = errPayBills700CitiPhoneBanking;
        }

        public void setErrPayBills700ForAssistance(String errPayBills700ForAssistance) {
            ErrPayBills700ForAssistance = errPayBills700ForAssistance;
        }

        public void setErrPayBills700Or(String errPayBills700Or) {
            ErrPayBills700Or = errPayBills700Or;
        }

        public void setErrPayBills700OrDail(String errPayBills700OrDail) {
            ErrPayBills700OrDail = errPayBills700OrDail;
        }

        public void setErrPayBills700PhoneNo1(String errPayBills700PhoneNo1) {
            ErrPayBills700PhoneNo1 = errPayBills700PhoneNo1;
        }

        public void setErrPayBills700PhoneNo2(String errPayBills700PhoneNo2) {
            ErrPayBills700PhoneNo2 = errPayBills700PhoneNo2;
        }

        public void setLbl_Details(String lbl_Details) {
            Lbl_Details = lbl_Details;
        }

        public void setLbl_Title(String lbl_Title) {
            Lbl_Title = lbl_Title;
        }

        /**
         * Writes the field behind getBillAlreadyPaidMessage, so an override here changes that
         * alias too.
         */
        public void setTxtPayBills700DeclinedForPaid(String txtPayBills700DeclinedForPaid) {
            TxtPayBills700DeclinedForPaid = txtPayBills700DeclinedForPaid;
        }

        /**
         * Writes the field read by both getTxtPayBills700DifferentNameOnBills and
         * getDifferentNamesMessage.
         */
        public void setTxtPayBills700DifferentNameOnBills(String txtPayBills700DifferentNameOnBills) {
            TxtPayBills700DifferentNameOnBills = txtPayBills700DifferentNameOnBills;
        }

        public void setTxtPayBills700ErrDesc10(String txtPayBills700ErrDesc10) {
            TxtPayBills700ErrDesc10 = txtPayBills700ErrDesc10;
        }

        public void setTxtPayBills700ErrDesc11(String txtPayBills700ErrDesc11) {
            TxtPayBills700ErrDesc11 = txtPayBills700ErrDesc11;
        }

        public void setTxtPayBills700ErrDesc12(String txtPayBills700ErrDesc12) {
            TxtPayBills700ErrDesc12 = txtPayBills700ErrDesc12;
        }

        public void setTxtPayBills700ErrDesc13(String txtPayBills700ErrDesc13) {
            TxtPayBills700ErrDesc13 = txtPayBills700ErrDesc13;
        }

        /**
         * Uses the field's own name, suffix included, even though the JSON key has no suffix.
         */
        public void setTxtPayBills700ErrDesc14_24Hours(String txtPayBills700ErrDesc14_24Hours) {
            TxtPayBills700ErrDesc14_24Hours = txtPayBills700ErrDesc14_24Hours;
        }

        public void setTxtPayBills700ErrDesc15(String txtPayBills700ErrDesc15) {
            TxtPayBills700ErrDesc15 = txtPayBills700ErrDesc15;
        }

        public void setTxtPayBills700ErrDesc16(String txtPayBills700ErrDesc16) {
            TxtPayBills700ErrDesc16 = txtPayBills700ErrDesc16;
        }

        public void setTxtPayBills700ErrDesc17(String txtPayBills700ErrDesc17) {
            TxtPayBills700ErrDesc17 = txtPayBills700ErrDesc17;
        }

        /**
         * ErrDesc6 to ErrDesc8 have setters here but no getters in this class.
         */
        public void setTxtPayBills700ErrDesc6(String txtPayBills700ErrDesc6) {
            TxtPayBills700ErrDesc6 = txtPayBills700ErrDesc6;
        }

        public void setTxtPayBills700ErrDesc7(String txtPayBills700ErrDesc7) {
            TxtPayBills700ErrDesc7 = txtPayBills700ErrDesc7;
        }

        public void setTxtPayBills700ErrDesc8(String txtPayBills700ErrDesc8) {
            TxtPayBills700ErrDesc8 = txtPayBills700ErrDesc8;
        }

        public void setTxtPayBills700ErrDesc9(String txtPayBills700ErrDesc9) {
            TxtPayBills700ErrDesc9 = txtPayBills700ErrDesc9;
        }

        /**
         * Writes the field behind getFailureTitle and getFailedTitle, so both return the new text
         * afterwards.
         */
        public void setTxtPayBills700PayUnsuccessful(String txtPayBills700PayUnsuccessful) {
            TxtPayBills700PayUnsuccessful = txtPayBills700PayUnsuccessful;
        }

        public void setTxtPayBills700PhoneAssitanceCallDetails(String txtPayBills700PhoneAssitanceCallDetails) {
            TxtPayBills700PhoneAssitanceCallDetails = txtPayBills700PhoneAssitanceCallDetails;
        }

        public void setTxtPayBills700PhoneCallDetails(String txtPayBills700PhoneCallDetails) {
            TxtPayBills700PhoneCallDetails = txtPayBills700PhoneCallDetails;
        }

        /**
         * Writes the field behind getDefaultFailureMessage and getGenericFailureMessage.
         */
        public void setTxtPayBills700Unablepaytext(String txtPayBills700Unablepaytext) {
            TxtPayBills700Unablepaytext = txtPayBills700Unablepaytext;
        }

        /**
         * Each getter returns the stored string, or null when the key was absent from the JSON and
         * no setter ran.
         */
        public String getErrPayBills700CitiPhoneBanking() {
            return ErrPayBills700CitiPhoneBanking;
        }

        public String getErrPayBills700ForAssistance() {
            return ErrPayBills700ForAssistance;
        }

        public String getErrPayBills700Or() {
            return ErrPayBills700Or;
        }

        public String getErrPayBills700OrDail() {
            return ErrPayBills700OrDail;
        }

        /**
         * Returns the same field as getFirstPhoneNumber and getPrimaryNumber.
         */
        public String getErrPayBills700PhoneNo1() {
            return ErrPayBills700PhoneNo1;
        }

        public String getErrPayBills700PhoneNo2() {
            return ErrPayBills700PhoneNo2;
        }

        public String getLbl_BankNameLink() {
            return Lbl_BankNameLink;
        }

        public String getLbl_BankNumberLink() {
            return Lbl_BankNumberLink;
        }

        public String getLbl_BankOtherNumberLink() {
            return Lbl_BankOtherNumberLink;
        }

        public String getLbl_CitibankDetails() {
            return Lbl_CitibankDetails;
        }

        public String getLbl_Details() {
            return Lbl_Details;
        }

        public String getLbl_Title() {
            return Lbl_Title;
        }

        public String getTxtBankLocalPhoneNumber() {
            return TxtBankLocalPhoneNumber;
        }

        public String getTxtPayBills700DeclinedForPaid() {
            return TxtPayBills700DeclinedForPaid;
        }

        public String getTxtPayBills700DifferentNameOnBills() {
            return TxtPayBills700DifferentNameOnBills;
        }

        public String getTxtPayBills700ErrDesc10() {
            return TxtPayBills700ErrDesc10;
        }

        public String getTxtPayBills700ErrDesc11() {
            return TxtPayBills700ErrDesc11;
        }

        public String getTxtPayBills700ErrDesc12() {
            return TxtPayBills700ErrDesc12;
        }

        public String getTxtPayBills700ErrDesc13() {
            return TxtPayBills700ErrDesc13;
        }

        /**
         * No getter for ErrDesc14 appears between ErrDesc13 and ErrDesc15. That field is reached
         * only by its setter.
         */
        public String getTxtPayBills700ErrDesc15() {
            return TxtPayBills700ErrDesc15;
        }

        public String getTxtPayBills700ErrDesc16() {
            return TxtPayBills700ErrDesc16;
        }

        public String getTxtPayBills700ErrDesc17() {
            return TxtPayBills700ErrDesc17;
        }

        public String getTxtPayBills700ErrDesc9() {
            return TxtPayBills700ErrDesc9;
        }

        /**
         * Same field as getFailureTitle and getFailedTitle.
         */
        public String getTxtPayBills700PayUnsuccessful() {
            return TxtPayBills700PayUnsuccessful;
        }

        public String getTxtPayBills700Unablepaytext() {
            return TxtPayBills700Unablepaytext;
        }

        public void setBtn_DoneTitle(String btn_DoneTitle) {
            this.btn_DoneTitle = btn_DoneTitle;
        }

        /**
         * The numbered text fields from here to text1268 carry no Gson annotations. A Gson built
         * with excludeFieldsWithoutExposeAnnotation skips them. A default Gson would bind a JSON
         * key spelled exactly like the field name, such as "text1245". Each has a setter and no
         * getter.
         */
        private String text1245;

        public void setText1245(String text1245) {
            this.text1245 = text1245;
        }

        private String text1246;

        public void setText1246(String text1246) {
            this.text1246 = text1246;
        }

        private String text1247;

        public void setText1247(String text1247) {
            this.text1247 = text1247;
        }

        private String text1248;

        public void setText1248(String text1248) {
            this.text1248 = text1248;
        }

        private String text1249;

        public void setText1249(String text1249) {
            this.text1249 = text1249;
        }

        private String text1250;

        public void setText1250(String text1250) {
            this.text1250 = text1250;
        }

        private String text1251;

        public void setText1251(String text1251) {
            this.text1251 = text1251;
        }

        private String text1252;

        public void setText1252(String text1252) {
            this.text1252 = text1252;
        }

        private String text1253;

        public void setText1253(String text1253) {
            this.text1253 = text1253;
        }

        private String text1254;

        public void setText1254(String text1254) {
            this.text1254 = text1254;
        }

        private String text1255;

        public void setText1255(String text1255) {
            this.text1255 = text1255;
        }

        private String text1256;

        public void setText1256(String text1256) {
            this.text1256 = text1256;
        }

        private String text1257;

        public void setText1257(String text1257) {
            this.text1257 = text1257;
        }

        private String text1258;

        public void setText1258(String text1258) {
            this.text1258 = text1258;
        }

        private String text1259;

        public void setText1259(String text1259) {
            this.text1259 = text1259;
        }

        private String text1260;

        public void setText1260(String text1260) {
            this.text1260 = text1260;
        }

        private String text1261;

        public void setText1261(String text1261) {
            this.text1261 = text1261;
        }

        private String text1262;

        public void setText1262(String text1262) {
            this.text1262 = text1262;
        }

        private String text1263;

        public void setText1263(String text1263) {
            this.text1263 = text1263;
        }

        private String text1264;

        public void setText1264(String text1264) {
            this.text1264 = text1264;
        }

        private String text1265;

        public void setText1265(String text1265) {
            this.text1265 = text1265;
        }

        private String text1266;

        public void setText1266(String text1266) {
            this.text1266 = text1266;
        }

        private String text1267;

        public void setText1267(String text1267) {
            this.text1267 = text1267;
        }

        private String text1268;

        public void setText1268(String text1268) {
            // Last numbered slot of this block. PendingMessages declares its own text1247 to
            // text1254, which are separate fields on a separate object.
            this.text1268 = text1268;
        }
    
        /**
         * These nine message fields have no annotation and no setter. With a default Gson they
         * bind only to a JSON key spelled exactly like the field name, such as
         * "invalidAmountMessage".
         */
        private String invalidBillReferenceMessage;

        private String invalidReferenceMessage;

        private String invalidAmountMessage;

        private String invalidCustomerIdMessage;

        private String phoneNumberBlockedMessage;

        private String unpaidBillsMessage;

        private String topUpLimitMessage;

        private String channelNotRegisteredMessage;

        private String voucherNotFoundMessage;

        /**
         * Alias getters from here give role names to the annotated fields, and several pairs
         * return the same field. For example, getFirstPhoneNumber and getPrimaryNumber both return
         * the "Err_PayBills700_PhoneNo1" value. So setErrPayBills700PhoneNo1("X") makes both
         * return "X".
         */
        public String getContactIntro() {
            return ErrPayBills700ForAssistance;
        }

        /**
         * Returns the same field as getErrPayBills700CitiPhoneBanking.
         */
        public String getContactHighlight() {
            return ErrPayBills700CitiPhoneBanking;
        }

        /**
         * getContactCallText and getCallIntro both return the "Err_PayBills700_Call" value, which
         * has no setter here, so both reflect the parsed key alone.
         */
        public String getContactCallText() {
            return ErrPayBills700Call;
        }

        public String getCallIntro() {
            return ErrPayBills700Call;
        }

        public String getFirstPhoneNumber() {
            return ErrPayBills700PhoneNo1;
        }

        public String getPrimaryNumber() {
            return ErrPayBills700PhoneNo1;
        }

        /**
         * getSecondPhoneNumber and getSecondaryNumber both return the "Err_PayBills700_PhoneNo2"
         * value.
         */
        public String getSecondPhoneNumber() {
            return ErrPayBills700PhoneNo2;
        }

        public String getSecondaryNumber() {
            return ErrPayBills700PhoneNo2;
        }

        /**
         * getPhoneSeparator and getNumberSeparator both return the "Err_PayBills700_Or" text, not
         * the "Err_PayBills700_OrDail" one.
         */
        public String getPhoneSeparator() {
            return ErrPayBills700Or;
        }

        public String getNumberSeparator() {
            return ErrPayBills700Or;
        }

        /**
         * Both title aliases return the "Txt_PayBills700_PayUnsuccessful" value.
         */
        public String getFailureTitle() {
            return TxtPayBills700PayUnsuccessful;
        }

        public String getFailedTitle() {
            return TxtPayBills700PayUnsuccessful;
        }

        /**
         * Returns the "Txt_PayBills700_DeclinedForPaid" value.
         */
        public String getBillAlreadyPaidMessage() {
            return TxtPayBills700DeclinedForPaid;
        }

        public String getDifferentNamesMessage() {
            return TxtPayBills700DifferentNameOnBills;
        }

        /**
         * getDefaultFailureMessage and getGenericFailureMessage both return the
         * "Txt_PayBills700_Unablepaytext" value.
         */
        public String getDefaultFailureMessage() {
            return TxtPayBills700Unablepaytext;
        }

        public String getGenericFailureMessage() {
            return TxtPayBills700Unablepaytext;
        }

        /**
         * Getters from here to the end of the class read the unannotated message fields declared
         * above, not any Txt_PayBills700 key.
         */
        public String getInvalidBillReferenceMessage() {
            return invalidBillReferenceMessage;
        }

        public String getInvalidReferenceMessage() {
            return invalidReferenceMessage;
        }

        public String getInvalidAmountMessage() {
            return invalidAmountMessage;
        }

        public String getInvalidCustomerIdMessage() {
            return invalidCustomerIdMessage;
        }

        public String getPhoneNumberBlockedMessage() {
            return phoneNumberBlockedMessage;
        }

        public String getUnpaidBillsMessage() {
            return unpaidBillsMessage;
        }

        public String getTopUpLimitMessage() {
            return topUpLimitMessage;
        }

        public String getChannelNotRegisteredMessage() {
            return channelNotRegisteredMessage;
        }

        public String getVoucherNotFoundMessage() {
            return voucherNotFoundMessage;
        }
    }

    /**
     * Texts for a payment that has not completed. The same shape is used for the "pending",
     * "sdnRejected" and "restrictedUEN" blocks, so adding or removing a key here changes what all
     * three blocks parse.
     */
    public static class PendingMessages {
        /**
         * Has a setter (setErrPayBills700Call) but no getter in this class, unlike
         * FailureMessages, which reads it and cannot set it.
         */
        @SerializedName("Err_PayBills700_Call")
        @Expose
        private String ErrPayBills700Call;
        @SerializedName("Err_PayBills700_CitiPhoneBanking")
        @Expose
        private String ErrPayBills700CitiPhoneBanking;
        @SerializedName("Err_PayBills700_ForAssistance")
        @Expose
        private String ErrPayBills700ForAssistance;
        @SerializedName("Err_PayBills700_Or")
        @Expose
        private String ErrPayBills700Or;
        @SerializedName("Err_PayBills700_OrDail")
        @Expose
        private String ErrPayBills700OrDail;
        @SerializedName("Err_PayBills700_PhoneNo1")
        @Expose
        private String ErrPayBills700PhoneNo1;
        @SerializedName("Err_PayBills700_PhoneNo2")
        @Expose
        private String ErrPayBills700PhoneNo2;
        @SerializedName("Lbl_BankNameLink")
        @Expose
        private String Lbl_BankNameLink;
        @SerializedName("Lbl_BankNumberLink")
        @Expose
        private String Lbl_BankNumberLink;
        @SerializedName("Lbl_BankOtherNumberLink")
        @Expose
        private String Lbl_BankOtherNumberLink;
        @SerializedName("Lbl_CitibankDetails")
        @Expose
        private String Lbl_CitibankDetails;
        @SerializedName("Lbl_Details")
        @Expose
        private String Lbl_Details;
        @SerializedName("Lbl_Title")
        @Expose
        private String Lbl_Title;
        @SerializedName("Txt_BankLocalPhoneNumber")
        @Expose
        private String TxtBankLocalPhoneNumber;
        /**
         * The "Txt_PayBills700_CheckTransHistory" value feeds four getters:
         * getTxtPayBills700CheckTransHistory, getPendingMessage, getPendingDescription and
         * getMessage.
         */
        @SerializedName("Txt_PayBills700_CheckTransHistory")
        @Expose
        private String TxtPayBills700CheckTransHistory;
        /**
         * PayUnderReview and PaymentPending have setters but no getters in this class.
         */
        @SerializedName("Txt_PayBills700_PayUnderReview")
        @Expose
        private String TxtPayBills700PayUnderReview;
        @SerializedName("Txt_PayBills700_PaymentPending")
        @Expose
        private String TxtPayBills700PaymentPending;
        @SerializedName("Txt_PayBills700_PhoneAssitanceCallDetails")
        @Expose
        private String TxtPayBills700PhoneAssitanceCallDetails;
        @SerializedName("Txt_PayBills700_PhoneCallDetails")
        @Expose
        private String TxtPayBills700PhoneCallDetails;
        /**
         * Read both by getTxtPayBills700ProcessingPayment and by getPendingTitle.
         */
        @SerializedName("Txt_PayBills700_ProcessingPayment")
        @Expose
        private String TxtPayBills700ProcessingPayment;
        /**
         * Has a setter but no getter here.
         */
        @SerializedName("Txt_PayBills700_UnabletoAddPayee")
        @Expose
        private String TxtPayBills700UnabletoAddPayee;
        /**
         * The three Tnx pending keys each have a getter and no setter, so their values come from
         * the JSON alone.
         */
        @SerializedName("Txt_TnxPendingBafesTimeout")
        @Expose
        private String TxtTnxPendingBafesTimeout;
        @SerializedName("Txt_TnxPendingPotentialHit")
        @Expose
        private String TxtTnxPendingPotentialHit;
        @SerializedName("Txt_TnxPendingTimeout")
        @Expose
        private String TxtTnxPendingTimeout;
        @SerializedName("btn_DoneTitle")
        @Expose
        private String btn_DoneTitle;

        /**
         * Each setter stores its argument as given, null included, replacing the parsed value.
         */
        public void setTxtPayBills700PhoneCallDetails(String txtPayBills700PhoneCallDetails) {
            TxtPayBills700PhoneCallDetails = txtPayBills700PhoneCallDetails;
        }

        public void setTxtPayBills700ProcessingPayment(String txtPayBills700ProcessingPayment) {
            TxtPayBills700ProcessingPayment = txtPayBills700ProcessingPayment;
        }

        public void setTxtPayBills700UnabletoAddPayee(String txtPayBills700UnabletoAddPayee) {
            TxtPayBills700UnabletoAddPayee = txtPayBills700UnabletoAddPayee;
        }

        /**
         * Same field as getHighlightText.
         */
        public String getErrPayBills700CitiPhoneBanking() {
            return ErrPayBills700CitiPhoneBanking;
        }

        public String getErrPayBills700PhoneNo1() {
            return ErrPayBills700PhoneNo1;
        }

        public String getErrPayBills700PhoneNo2() {
            return ErrPayBills700PhoneNo2;
        }

        public String getLbl_BankNameLink() {
            return Lbl_BankNameLink;
        }

        public String getLbl_BankNumberLink() {
            return Lbl_BankNumberLink;
        }

        public String getLbl_BankOtherNumberLink() {
            return Lbl_BankOtherNumberLink;
        }

        public String getLbl_CitibankDetails() {
            return Lbl_CitibankDetails;
        }

        public String getLbl_Details() {
            return Lbl_Details;
        }

        public String getLbl_Title() {
            return Lbl_Title;
        }

        public String getTxtBankLocalPhoneNumber() {
            return TxtBankLocalPhoneNumber;
        }

        public String getTxtPayBills700CheckTransHistory() {
            return TxtPayBills700CheckTransHistory;
        }

        public String getTxtPayBills700ProcessingPayment() {
            return TxtPayBills700ProcessingPayment;
        }

        public String getTxtTnxPendingBafesTimeout() {
            return TxtTnxPendingBafesTimeout;
        }

        public String getTxtTnxPendingPotentialHit() {
            return TxtTnxPendingPotentialHit;
        }

        public String getTxtTnxPendingTimeout() {
            return TxtTnxPendingTimeout;
        }

        /**
         * Writes the field that the Call key fills during parsing.
         */
        public void setErrPayBills700Call(String errPayBills700Call) {
            ErrPayBills700Call = errPayBills700Call;
        }

        public void setErrPayBills700CitiPhoneBanking(String errPayBills700CitiPhoneBanking) {
            ErrPayBills700CitiPhoneBanking = errPayBills700CitiPhoneBanking;
        }

        public void setErrPayBills700ForAssistance(String errPayBills700ForAssistance) {
            ErrPayBills700ForAssistance = errPayBills700ForAssistance;
        }

        public void setErrPayBills700Or(String errPayBills700Or) {
            ErrPayBills700Or = errPayBills700Or;
        }

        public void setErrPayBills700OrDail(String errPayBills700OrDail) {
            ErrPayBills700OrDail = errPayBills700OrDail;
        }

        public void setErrPayBills700PhoneNo1(String errPayBills700PhoneNo1) {
            ErrPayBills700PhoneNo1 = errPayBills700PhoneNo1;
        }

        public void setErrPayBills700PhoneNo2(String errPayBills700PhoneNo2) {
            ErrPayBills700PhoneNo2 = errPayBills700PhoneNo2;
        }

        /**
         * Writes the one field behind getPendingMessage, getPendingDescription and getMessage, so
         * all three change together.
         */
        public void setTxtPayBills700CheckTransHistory(String txtPayBills700CheckTransHistory) {
            TxtPayBills700CheckTransHistory = txtPayBills700CheckTransHistory;
        }

        public void setTxtPayBills700PayUnderReview(String txtPayBills700PayUnderReview) {
            TxtPayBills700PayUnderReview = txtPayBills700PayUnderReview;
        }

        public void setTxtPayBills700PaymentPending(String txtPayBills700PaymentPending) {
            TxtPayBills700PaymentPending = txtPayBills700PaymentPending;
        }

        public void setTxtPayBills700PhoneAssitanceCallDetails(String txtPayBills700PhoneAssitanceCallDetails) {
            TxtPayBills700PhoneAssitanceCallDetails = txtPayBills700PhoneAssitanceCallDetails;
        }

        /**
         * Unannotated numbered slots with setters and no getters. The names jump from text1254 to
         * text1269 and continue to text1274. A Gson built with
         * excludeFieldsWithoutExposeAnnotation skips them all.
         */
        private String text1247;

        public void setText1247(String text1247) {
            this.text1247 = text1247;
        }

        private String text1248;

        public void setText1248(String text1248) {
            this.text1248 = text1248;
        }

        private String text1249;

        public void setText1249(String text1249) {
            this.text1249 = text1249;
        }

        private String text1250;

        public void setText1250(String text1250) {
            this.text1250 = text1250;
        }

        private String text1251;

        public void setText1251(String text1251) {
            this.text1251 = text1251;
        }

        private String text1252;

        public void setText1252(String text1252) {
            this.text1252 = text1252;
        }

        private String text1253;

        public void setText1253(String text1253) {
            this.text1253 = text1253;
        }

        private String text1254;

        public void setText1254(String text1254) {
            this.text1254 = text1254;
        }

        private String text1269;

        public void setText1269(String text1269) {
            this.text1269 = text1269;
        }

        private String text1270;

        public void setText1270(String text1270) {
            this.text1270 = text1270;
        }

        private String text1271;

        public void setText1271(String text1271) {
            this.text1271 = text1271;
        }

        private String text1272;

        public void setText1272(String text1272) {
            this.text1272 = text1272;
        }

        private String text1273;

        public void setText1273(String text1273) {
            this.text1273 = text1273;
        }

        private String text1274;

        public void setText1274(String text1274) {
            this.text1274 = text1274;
        }
    
        /**
         * Alias getters. getHighlightText reads the same string as the PhoneBanking getter above.
         * getPrimaryPhone and getFirstPhoneNumber both read the "Err_PayBills700_PhoneNo1" value.
         */
        public String getHighlightText() {
            return ErrPayBills700CitiPhoneBanking;
        }

        public String getPrimaryPhone() {
            return ErrPayBills700PhoneNo1;
        }

        public String getFirstPhoneNumber() {
            return ErrPayBills700PhoneNo1;
        }

        /**
         * getSecondaryPhone and getSecondPhoneNumber both read the "Err_PayBills700_PhoneNo2"
         * value.
         */
        public String getSecondaryPhone() {
            return ErrPayBills700PhoneNo2;
        }

        public String getSecondPhoneNumber() {
            return ErrPayBills700PhoneNo2;
        }

        /**
         * The title comes from "Txt_PayBills700_ProcessingPayment", not from
         * "Txt_PayBills700_PaymentPending". A JSON block that sets only PaymentPending leaves
         * getPendingTitle returning null.
         */
        public String getPendingTitle() {
            return TxtPayBills700ProcessingPayment;
        }

        /**
         * Three names for one value: getPendingMessage, getPendingDescription and getMessage all
         * return the CheckTransHistory text.
         */
        public String getPendingMessage() {
            return TxtPayBills700CheckTransHistory;
        }

        public String getPendingDescription() {
            return TxtPayBills700CheckTransHistory;
        }

        public String getMessage() {
            return TxtPayBills700CheckTransHistory;
        }
    }

    /**
     * Declares the same JSON keys as PendingMessages but has no setters and exposes getters only
     * for the six Lbl_ label keys. Gson still fills every annotated field from the
     * "exceedLimitPending" object.
     */
    public static class ExceedLimitMessages {
        @SerializedName("Err_PayBills700_Call")
        @Expose
        private String ErrPayBills700Call;
        @SerializedName("Err_PayBills700_CitiPhoneBanking")
        @Expose
        private String ErrPayBills700CitiPhoneBanking;
        @SerializedName("Err_PayBills700_ForAssistance")
        @Expose
        private String ErrPayBills700ForAssistance;
        @SerializedName("Err_PayBills700_Or")
        @Expose
        private String ErrPayBills700Or;
        @SerializedName("Err_PayBills700_OrDail")
        @Expose
        private String ErrPayBills700OrDail;
        @SerializedName("Err_PayBills700_PhoneNo1")
        @Expose
        private String ErrPayBills700PhoneNo1;
        @SerializedName("Err_PayBills700_PhoneNo2")
        @Expose
        private String ErrPayBills700PhoneNo2;
        @SerializedName("Lbl_BankNameLink")
        @Expose
        private String Lbl_BankNameLink;
        @SerializedName("Lbl_BankNumberLink")
        @Expose
        private String Lbl_BankNumberLink;
        @SerializedName("Lbl_BankOtherNumberLink")
        @Expose
        private String Lbl_BankOtherNumberLink;
        @SerializedName("Lbl_CitibankDetails")
        @Expose
        private String Lbl_CitibankDetails;
        @SerializedName("Lbl_Details")
        @Expose
        private String Lbl_Details;
        @SerializedName("Lbl_Title")
        @Expose
        private String Lbl_Title;
        @SerializedName("Txt_BankLocalPhoneNumber")
        @Expose
        private String TxtBankLocalPhoneNumber;
        @SerializedName("Txt_PayBills700_CheckTransHistory")
        @Expose
        private String TxtPayBills700CheckTransHistory;
        @SerializedName("Txt_PayBills700_PayUnderReview")
        @Expose
        private String TxtPayBills700PayUnderReview;
        @SerializedName("Txt_PayBills700_PaymentPending")
        @Expose
        private String TxtPayBills700PaymentPending;
        @SerializedName("Txt_PayBills700_PhoneAssitanceCallDetails")
        @Expose
        private String TxtPayBills700PhoneAssitanceCallDetails;
        @SerializedName("Txt_PayBills700_PhoneCallDetails")
        @Expose
        private String TxtPayBills700PhoneCallDetails;
        @SerializedName("Txt_PayBills700_ProcessingPayment")
        @Expose
        private String TxtPayBills700ProcessingPayment;
        @SerializedName("Txt_PayBills700_UnabletoAddPayee")
        @Expose
        private String TxtPayBills700UnabletoAddPayee;
        @SerializedName("Txt_TnxPendingBafesTimeout")
        @Expose
        private String TxtTnxPendingBafesTimeout;
        @SerializedName("Txt_TnxPendingPotentialHit")
        @Expose
        private String TxtTnxPendingPotentialHit;
        @SerializedName("Txt_TnxPendingTimeout")
        @Expose
        private String TxtTnxPendingTimeout;
        @SerializedName("btn_DoneTitle")
        @Expose
        private String btn_DoneTitle;

        /**
         * Each getter returns the parsed label, or null if the key was missing from the
         * "exceedLimitPending" object.
         */
        public String getLbl_BankNameLink() {
            return Lbl_BankNameLink;
        }

        public String getLbl_BankNumberLink() {
            return Lbl_BankNumberLink;
        }

        public String getLbl_BankOtherNumberLink() {
            return Lbl_BankOtherNumberLink;
        }

        public String getLbl_CitibankDetails() {
            return Lbl_CitibankDetails;
        }

        public String getLbl_Details() {
            return Lbl_Details;
        }

        public String getLbl_Title() {
            return Lbl_Title;
        }
    }
}

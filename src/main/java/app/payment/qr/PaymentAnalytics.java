/*
 * Builds flat String-to-String maps of analytics context data for payment and transfer screens,
 * with one builder per page view, click or error, and each map builder returns a newly created
 * map. Callers reach the single instance through getSharedInstance. Many builders first run
 * setPaymentFlow or applyTransferDetails, which rewrite shared mutable fields on that instance
 * (labels, service names, transaction type code) and then read them back, so a map depends on its
 * arguments and on earlier calls. setOdysseyMode switches which pages and fields several builders
 * emit, and many builders merge overseasTransferEvents for payment types 7, 14 and 16.
 */
package app.payment.qr;

import constants.PaymentConstants;
import app.payment.viewmodel.PaymentsViewModel;

import android.text.TextUtils;

import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The constructor is private, so the nested holder creates the only instance. Every caller
 * therefore shares one set of flow fields. Those fields are written without synchronization, so
 * the order of builder calls decides what a later builder reads.
 */
public class PaymentAnalytics {

    /**
     * These are public, non-final text pieces. Within this class, businessErrorType and
     * techErrorType fill error_type, paymentTransferPrefix starts cust_error in errorPageEvents,
     * and the four From...Next strings feed ctaEvents.
     */
    public static String savePayeePrefix = "Save Payee:";
    public static String yesLabel = "Yes";
    public static String noLabel = "No";
    public static String billPaymentsLabel = "Bill Payments";
    public static String postpaidBillPayments = "Postpaid Bill Payments";
    public static String prepaidBillPayments = "Prepaid Bill Payments";
    public static String predefinedBillPayments = "predefined Bill Payments";
    public static String businessErrorType = "BUSINESSERR";
    public static String techErrorType = "TECHERR";
    public static String newPayeePrefix = "New Payee:";
    public static String existingPayeePrefix = "Existing Payee:";
    public static String fromCashAccountNext = "From Cash Account:Next";
    public static String fromCheckingAccountNext = "From Checking Account:Next";
    public static String fromCheckingAccountNextHeader = "From Checking Account:Next|Button|Header";
    public static String fromCashAccountNextHeader = "From Cash Account:Next|Button|Header";

    public static String paymentTransferPrefix = "Payment & Transfer|";

    /**
     * Map key names, fixed in the constructor. Many builders write the same key strings as
     * literals instead of using these fields, so renaming a key here changes only the builders
     * that use the field.
     */
    private final String pageInterKey;
    private final String pageNameKey;

    private final String selfServKey;
    private final String selfServTypeKey;
    private final String selfServTypeDetailKey;
    private final String selfServCompDetailKey;
    private final String custErrorKey;

    private final String existingPayeeLabel;
    private final String keyValueSeparator;
    private final String pipeSeparator;
    private final String newPayeeLabel;

    /**
     * setPaymentFlow writes paymentLabel, shortPaymentName, paymentDescription and
     * transactionTypeCode, and many builders read them. transactionTypeCode is set for some
     * payment types only and is never cleared. A type that has no code of its own therefore keeps
     * the code of the last type that had one.
     */
    private String paymentLabel;
    private String transactionTypeCode;
    private String shortPaymentName;
    private String paymentDescription;
    /**
     * Changed only through setOdysseyMode. It sends scamAlertPageEvents and scamAlertEvents to the
     * fraud warning builders, adds self_serv_comp_detail in paymentCompleteEvents, and gates the
     * changes applyTransferDetails makes for types 6 and 13.
     */
    private boolean odysseyMode;

    /**
     * Written by applyTransferDetails. Not every case writes every field, so a field that a case
     * skips keeps the value an earlier call left. Only the default case blanks these fields, and
     * even it leaves paymentType untouched.
     */
    private String serviceName;
    private String serviceType;
    /**
     * This field has the same name as the int parameter of most builders. Those builders read it
     * as this.paymentType, and a bare paymentType inside them means the int argument.
     */
    private String paymentType;
    private String subServiceName;
    private String transferLabel;
    /**
     * noThanksEvents and proceedEvents read this as their page suffix. It is set only by the RU
     * branches for types 3/15, 5, 11 and 12 and by the default case of applyTransferDetails.
     */
    private String alternateMessage;

    private final String siteSection1Key;
    private final String siteSection2Key;
    private final String siteSection3Key;
    private final String siteSection4Key;
    private final String siteSection5Key;
    private final String pageCategoryKey;
    private final String linkTrackVarsKey;
    private final String evarPageNameKey;

    private final String pageEventKey;
    private final String eventCategoryKey;
    private final String eventActionKey;
    /**
     * This differs from evarPageNameKey only in letter case. Map keys are case-sensitive, so the
     * two write separate entries.
     */
    private final String evarpagenameLowerKey;
    private final String bannerLinkKey;
    private final String bannerDetailKey;
    private final String bannerInteractionKey;
    private final String siteNameKey;
    private final String ctaNameKey;
    private final String ctaTypeKey;
    private final String ctaPositionKey;
    private final String ctaClicksKey;
    private final String appRatingLinkKey;

    /**
     * Each alternate key holds the same string as its counterpart above, so writing through either
     * field fills the same map entry.
     */
    private final String siteNameAltKey;
    private final String ctaNameAltKey;
    private final String ctaTypeAltKey;
    private final String ctaPositionAltKey;
    private final String ctaClicksAltKey;
    private final String pageInterAltKey;

    private final String serviceNameKey;
    private final String serviceTypeKey;
    private final String paymentTypeKey;
    private final String recipientAmountKey;
    private final String recipientCurrencyKey;
    private final String sendAmountKey;
    private final String transactionCurrencyKey;
    private final String transactionTypeKey;
    private final String flowTypeKey;
    private final String transactionPurposeKey;
    private final String transactionIdKey;
    private final String flowStepNumKey;
    private final String flowStepKey;

    private final String drawerDirectionKey;
    private final String custTypeKey;
    private final String applicationIdKey;
    private final String productNameKey;
    /**
     * pageNameAltKey is "pageName" while pageNameKey is "pagename". They are distinct map entries,
     * and some fixed-text builders also write the "pageName" literal directly.
     */
    private final String pageNameAltKey;

    /**
     * Fills every key field and starts each flow field as an empty string, with odysseyMode off.
     * Builders that read flow fields before any setPaymentFlow or applyTransferDetails call
     * therefore see empty strings, not null.
     */
    private PaymentAnalytics() {
        pageInterKey = "page_inter";
        pageNameKey = "pagename";
        selfServKey = "self_serv";
        selfServTypeKey = "self_serv_type";
        selfServTypeDetailKey = "self_serv_type_detail";
        selfServCompDetailKey = "self_serv_comp_detail";
        custErrorKey = "cust_error";
        existingPayeeLabel = "Existing Payee";
        keyValueSeparator = ":";
        pipeSeparator = "|";
        newPayeeLabel = "New Payee";
        paymentLabel = "";
        transactionTypeCode = "";
        shortPaymentName = "";
        paymentDescription = "";
        odysseyMode = false;
        serviceName = "";
        serviceType = "";
        paymentType = "";
        subServiceName = "";
        transferLabel = "";
        alternateMessage = "";
        siteSection1Key = "site_section1";
        siteSection2Key = "site_section2";
        siteSection3Key = "site_section3";
        siteSection4Key = "site_section4";
        siteSection5Key = "site_section5";
        pageCategoryKey = "pagecat";
        linkTrackVarsKey = "linkTrackVars";
        evarPageNameKey = "evarPageName";
        pageEventKey = "pageEvent";
        eventCategoryKey = "eventCategory";
        eventActionKey = "eventAction";
        evarpagenameLowerKey = "evarpagename";
        bannerLinkKey = "banner_link";
        bannerDetailKey = "banner_detail";
        bannerInteractionKey = "banner_interaction";
        siteNameKey = "site_name";
        siteNameAltKey = "site_name";
        ctaNameKey = "cta_name";
        ctaNameAltKey = "cta_name";
        ctaTypeKey = "cta_type";
        ctaTypeAltKey = "cta_type";
        ctaPositionKey = "cta_position";
        ctaPositionAltKey = "cta_position";
        ctaClicksKey = "cta_clicks";
        ctaClicksAltKey = "cta_clicks";
        appRatingLinkKey = "app_rating_link";
        pageInterAltKey = "page_inter";
        serviceNameKey = "service_name";
        serviceTypeKey = "service_type";
        paymentTypeKey = "payment_type";
        recipientAmountKey = "recipient_amount";
        recipientCurrencyKey = "recipient_currency";
        sendAmountKey = "send_amount";
        transactionCurrencyKey = "transaction_currency";
        transactionTypeKey = "transactionType";
        flowTypeKey = "flow_type";
        transactionPurposeKey = "transactionPurpose";
        transactionIdKey = "transactionID";
        flowStepNumKey = "flow_step_num";
        flowStepKey = "flow_step";
        drawerDirectionKey = "drawer_direction";
        custTypeKey = "cust_type";
        applicationIdKey = "application_id";
        productNameKey = "product_name";
        pageNameAltKey = "pageName";
    }

    /**
     * Initialization-on-demand holder. The JVM initializes SingletonHolder, and so creates
     * INSTANCE, on the first getInstance call. Class initialization runs once under the JVM's own
     * locking, so exactly one instance is built.
     */
    private static class SingletonHolder {
        private static final PaymentAnalytics INSTANCE = new PaymentAnalytics();

        static PaymentAnalytics getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * The public entry point. Private builders also call it to reach overseasTransferEvents, which
     * resolves to this same instance.
     */
    public static PaymentAnalytics getSharedInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Null or empty reminder text gives an empty map instead of a blank reminder_messages entry.
     */
    public HashMap<String, String> reminderEvents(String reminderValue) {
        HashMap<String, String> result = new HashMap<>();
        if (!TextUtils.isEmpty(reminderValue)) {
            result.put("reminder_messages", reminderValue);
        }
        return result;
    }

    /**
     * Runs customErrorEvents with the Global Wallet suffix off. As a side effect it runs
     * setPaymentFlow with a null flowType for the given type.
     */
    public HashMap<String, String> customErrorDefaultEvents(int paymentType, String errorValue) {
        return customErrorEvents(paymentType, errorValue, false);
    }

    /**
     * Shares payeeAccountSearchEvents with newPayeeClickEvents. Only the action text after the
     * colon in page_inter differs.
     */
    public HashMap<String, String> payeeAccountClickEvents(int paymentType) {
        return payeeAccountSearchEvents(paymentType, "Payee Account Clicked");
    }

    /**
     * Uses fixed values only and reads no instance state, so every call returns equal maps. Its
     * flow_Name key has a capital N, which makes it a different entry from flow_name.
     */
    public HashMap<String, String> realTimeUnavailableEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put("pageEvent", "SG MobileApp|M63 Core|Payments and Transfers|Real-time Local Transfers Unavailable");
        result.put("pageName", "SG MobileApp|M63 Core|Payments and Transfers|Real-time Local Transfers Unavailable");
        result.put("pagecat", "mbol account services");
        result.put("flow_Name", " SDA:Payment and Transfers");
        result.put("transactionType", "pt2");
        return result;
    }

    /**
     * Returns its argument unchanged. isRefreshTrackingEnabled routes through it.
     */
    public boolean returnFlag(boolean value) {
        return value;
    }

    /**
     * resetPaymentFlow runs first so that paymentLabel and shortPaymentName match the type.
     * Example: type 1 with error "E1" gives cust_error "PayNow:E1", while type 2 gives
     * "Payment&Transfer:Pay Bill-E1".
     */
    public HashMap<String, String> payeeAccountErrorEvents(int paymentType, String errorValue) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put("pagename", "MobileApp|M63 Core|Payments&Transfer|" + shortPaymentName + "|Search&Select Payee Account");
        if (1 == paymentType) {
            result.put("cust_error", paymentLabel + ":" + errorValue);
        } else {
            result.put("cust_error", "Payment&Transfer:" + paymentLabel + "-" + errorValue);
        }
        return result;
    }

    /**
     * The flow is reset only to align the shared labels. The map uses fixed page text plus
     * actionValue; for example, "Save" gives cta_name "Re-Confirm Payee:Save" and page_inter
     * "Re-Confirm Payee:Save|Button|Footer".
     */
    private HashMap<String, String> reConfirmPayeeEvents(int paymentType, String actionValue) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", "MobileApp|M63 Core|Payments and Transfers|New Payee|Re-Confirm Payee");
        result.put("site_name", "Banking");
        result.put("cta_name", "Re-Confirm Payee:" + actionValue);
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", "Re-Confirm Payee:" + actionValue + "|Button|Footer");
        // Types 7, 14 and 16 merge overseasTransferEvents, which adds transactionType pt5,
        // flow_type and flow_name. The same three-type check recurs in several builders and must
        // be kept in step if the overseas set changes.
        if (paymentType == 7 || paymentType == 14 || paymentType == 16) {
            result.putAll(getSharedInstance().overseasTransferEvents());
        }
        return result;
    }

    /**
     * Example for type 2 with "New payee Clicked": page_inter is "Pay Bill:New payee Clicked" and
     * pagename ends "|Pay|Search&Select PayeeAccount". self_serv_type is
     * "Payment&Transfer:PayBill:Financial" because compactLabel strips the spaces.
     */
    private HashMap<String, String> payeeAccountSearchEvents(int paymentType, String actionValue) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put(pageInterKey, paymentLabel + keyValueSeparator + actionValue);
        result.put(pageNameKey, "MobileApp|M63 Core|Payments&Transfer|" + shortPaymentName + "|Search&Select PayeeAccount");
        result.put(selfServTypeKey, "Payment&Transfer:" + compactLabel() + ":Financial");
        result.put(selfServKey, "start");
        result.put(evarPageNameKey, "MobileApp|M63 Core|Payments&Transfer|" + shortPaymentName + "|Search&Select PayeeAccount");
        return result;
    }

    public HashMap<String, String> noThanksEvents() {
        HashMap<String, String> result = new HashMap<>();
        // alternateMessage comes from the last applyTransferDetails call, so the page suffix is
        // empty unless a case that sets it ran first. The build flavor id leads the page name.
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|" + alternateMessage);
        result.put("site_name", "Banking");
        result.put("cta_name", "No Thanks");
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", "No Thanks|Button|Footer");
        return result;
    }

    /**
     * Builds the page-view map, and many build* adapters below delegate here. pageValue serves as
     * both the last pagename segment and flow_step_num. site_section1 to 3 are growing prefixes of
     * the same path.
     */
    public HashMap<String, String> paymentsPageEvents(String pageValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put("pagename", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|" + pageValue);
        result.put("site_name", "Banking");
        result.put("site_section1", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|");
        result.put("site_section2", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|");
        result.put("site_section3", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|");
        result.put("pagecat", "mbol account services");
        result.put("flow_name", "Payment and Transfers");
        result.put("flow_step_num", pageValue);
        return result;
    }

    /**
     * Builds a generic footer button click, with page_inter set to actionValue followed by
     * "|Button|Footer". buildButtonData, and so buildSavePayeeData, buildMenuClickData and
     * buildStandInClickData, route through here.
     */
    public HashMap<String, String> overlayClickEvents(String pageValue, String actionValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|" + pageValue);
        result.put("site_name", "Banking");
        result.put("cta_name", actionValue);
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", actionValue + "|Button|Footer");
        return result;
    }

    /**
     * setPaymentFlow runs with a null flowType, so for types 3, 4 and 15 paymentDescription
     * becomes null as a side effect. Example: type 5, isMelmeVel true and error "Limit" give
     * cust_error "Transfer To Own Account-Global Wallet:Limit".
     */
    public HashMap<String, String> customErrorEvents(int paymentType, String errorValue, boolean isMelmeVel) {
        setPaymentFlow(paymentType, null, isMelmeVel);
        HashMap<String, String> result = new HashMap<>();
        result.put(custErrorKey, paymentLabel + (isMelmeVel ? "-Global Wallet" : "") + keyValueSeparator + errorValue);
        return result;
    }

    /**
     * site_name and cta_clicks are set for every eventName. A name outside the handled cases
     * leaves only those two entries, and a null eventName throws NullPointerException from the
     * string switch.
     */
    public HashMap<String, String> cardBillLoanEvents(String eventName, String actionValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put(siteNameKey, "Banking");
        result.put(ctaClicksKey, "Click");
        switch (eventName) {
            // Two event names fall through to this branch and get the same header button data.
            case "card_bill_loan_list_adhoc_item_selected_action":
            case "card_bill_loan_toggle_selected_action":
                result.put(evarPageNameKey, "MobileApp|Odyssey|Payment and Transfers|Pay Card Bill Loan");
                result.put(ctaNameKey, "Pay Card Bill Loan:" + actionValue);
                result.put(ctaTypeKey, "Button");
                result.put(ctaPositionKey, "Header");
                result.put(pageInterKey, "Pay Card Bill Loan:" + actionValue + "|Button|Header");
                break;
            // A list item selection is logged as a middle panel, not a header button, so cta_type,
            // cta_position and page_inter all change together.
            case "card_bill_loan_list_item_selected_action":
                result.put(evarPageNameKey, "MobileApp|Odyssey|Payment and Transfers|Pay Card Bill Loan");
                result.put(ctaNameKey, "Pay Card Bill Loan:" + actionValue);
                result.put(ctaTypeKey, "Panel");
                result.put(ctaPositionKey, "Middle");
                result.put(pageInterKey, "Pay Card Bill Loan:" + actionValue + "|Panel|Middle");
                break;
            case "card_bill_loan_payment_dashboard_action":
                result.put(evarPageNameKey, "MobileApp|Odyssey|Payment and Transfers");
                result.put(ctaNameKey, "Pay Card Bill Loan:" + actionValue);
                result.put(ctaTypeKey, "Button");
                result.put(ctaPositionKey, "Header");
                result.put(pageInterKey, "Pay Card Bill Loan:" + actionValue + "|Button|Header");
                break;
            case "card_loan_bottom_drawer_item_selected_action":
                result.put(evarPageNameKey, "MobileApp|Odyssey|Payment and Transfers|Pay Card Bill Loan|Payment Information");
                result.put(ctaNameKey, "Payment Information:" + actionValue);
                result.put(ctaTypeKey, "Link");
                result.put(ctaPositionKey, "Middle");
                result.put(pageInterKey, "Payment Information:" + actionValue + "|Link|Middle");
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * applyTransferDetails runs with no recipient type or confirmation data, and its service
     * fields are then copied. Example: for type 5 outside the RU flavor, payeeType
     * "localToForeign" gives sub_service_name "LCY to FCY Account".
     */
    public HashMap<String, String> checkingAccountEvents(int paymentType, boolean isNewPayee, String payeeType, String accountLabel) {
        applyTransferDetails(paymentType, isNewPayee, payeeType, null, null);
        HashMap<String, String> result = new HashMap<>();
        result.put(evarPageNameKey, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|Checking for " + accountLabel + " Account");
        result.put(serviceNameKey, serviceName);
        result.put(serviceTypeKey, serviceType);
        result.put(paymentTypeKey, this.paymentType);
        result.put("sub_service_name", subServiceName);
        result.put(flowStepNumKey, "Checking for " + accountLabel + " Account");
        return result;
    }

    /**
     * dashboardType prefers MRC, then Cards, then Retail. cta_name is transferLabel, which
     * applyTransferDetails sets only for some types and flavors. For type 14, for example, it
     * keeps whatever an earlier call left.
     */
    public HashMap<String, String> dashboardTransferEvents(int paymentType, PaymentsViewModel viewModel) {
        applyTransferDetails(paymentType, false, null, null, null);
        String dashboardType = viewModel.isMrcCustomer() ? "MRC" : viewModel.isCardsCustomer() ? "Cards" : "Retail";
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|" + dashboardType + " Dashboard|Payments and Transfers");
        result.put("site_name", "Banking");
        result.put("cta_name", transferLabel);
        result.put("cta_type", "Button");
        result.put("cta_position", "Header");
        result.put("cta_clicks", "Click");
        result.put("page_inter", transferLabel + "|Button|Header");
        return result;
    }

    public HashMap<String, String> newPayeeClickEvents(int paymentType) {
        return payeeAccountSearchEvents(paymentType, "New payee Clicked");
    }

    /**
     * pagename and flow_step_num both come from stepName. No shared flow state is read or changed.
     */
    public HashMap<String, String> odysseyStepEvents(String stepName) {
        HashMap<String, String> result = new HashMap<>();
        result.put("pagename", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|" + stepName);
        result.put("flow_step_num", stepName);
        return result;
    }

    /**
     * Only types 13 and 14 map to a label, and every other type gives an empty payment_type.
     * paymentTypeLabel covers 11 and 12 as well.
     */
    private HashMap<String, String> paymentTypeProperties(int paymentType) {
        String typeLabel = "";
        switch (paymentType) {
            case 13:
                typeLabel = "Citi Global Transfer";
                break;
            case 14:
                typeLabel = "Swift International Transfer";
                break;
        }
        HashMap<String, String> result = new HashMap<>();
        result.put("payment_type", typeLabel);
        return result;
    }

    /**
     * payeeTypeValue is matched case-insensitively and must be non-null, because equalsIgnoreCase
     * is called on it. An unmatched value keeps PaymentConstants.DefaultStrings.defaultLabel.
     * Example: type 1, action "Search" and "uen" give page_inter "PayNow:Search Clicked:UEN".
     */
    private Map<String, String> vpaSearchEvents(int paymentType, String actionValue, String payeeTypeValue) {
        resetPaymentFlow(paymentType, null);
        String labelValue = PaymentConstants.DefaultStrings.defaultLabel;
        if (payeeTypeValue.equalsIgnoreCase("vpa_r")) {
            labelValue = "Transfer to Registered Mobile-vpar";
        } else if (payeeTypeValue.equalsIgnoreCase("vpa_c")) {
            labelValue = "Transfer to registered Company-vpac";
        } else if (payeeTypeValue.equalsIgnoreCase("mobile")) {
            labelValue = "Mobile Number";
        } else if (payeeTypeValue.equalsIgnoreCase("uen")) {
            labelValue = "UEN";
        } else if (payeeTypeValue.equalsIgnoreCase("fin")) {
            labelValue = "FIN Number";
        }
        HashMap<String, String> result = new HashMap<>();
        result.put(pageInterKey, compactLabel() + keyValueSeparator + actionValue + " Clicked" + keyValueSeparator + labelValue);
        result.put(evarPageNameKey, "MobileApp|M63 Core|Payments & Transfer|" + shortPaymentName + "|Search & Select Recipient");
        result.put(selfServTypeKey, "Payment & Transfer:" + compactLabel() + ":Financial");
        result.put(selfServKey, "start");
        return result;
    }

    /**
     * Maps true to "Yes" and false to "No". shareQrCompleteEvents uses it to build its detail
     * string.
     */
    public String toYesNo(boolean value) {
        return value ? "Yes" : "No";
    }

    /**
     * cta_name carries actionValue, while page_inter is fixed text. Both evarpagename and pagename
     * are written here, and they are separate keys from evarPageName.
     */
    private HashMap<String, String> accountNicknameEvents(int paymentType, String actionValue) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put("evarpagename", "MobileApp|M63 Core|Payments and Transfers|New Payee|Account Nickname");
        result.put("site_name", "Banking");
        result.put("cta_name", "Account Nickname:" + actionValue);
        result.put("page_inter", "Account Nickname:Save|Button|Footer");
        result.put("cta_position", "Footer");
        result.put("cta_type", "Button");
        result.put("cta_clicks", "Click");
        result.put("pagename", "MobileApp|M63 Core|Payments and Transfers|New Payee");
        return result;
    }

    /**
     * step3Events, step2Events and transferCompleteEvents share this builder and pass in the
     * self_serv stage. The detail is "New Payee" for a new payee and otherwise "Existing Payee:"
     * plus paymentDescription. Concatenation binds before the ternary, so type 3 with a null
     * flowType gives "Existing Payee:null".
     */
    private HashMap<String, String> buildSelfServiceEvents(int paymentType, boolean isNewPayee, String flowType, String selfServValue, boolean isMelmeVel) {
        setPaymentFlow(paymentType, flowType, isMelmeVel);
        HashMap<String, String> result = new HashMap<>();
        result.put(selfServTypeKey, "Payment&Transfer:" + compactLabel() + ":Financial");
        result.put(selfServTypeDetailKey, isNewPayee ? "New Payee" : "Existing Payee:" + paymentDescription);
        result.put(selfServKey, selfServValue);
        if (paymentType == 7 || paymentType == 14 || paymentType == 16) {
            result.putAll(getSharedInstance().overseasTransferEvents());
        }
        return result;
    }

    /**
     * applyTransferDetails runs first so the four service fields match this type. Without
     * confirmation data, the type 5 sub-service comes only from payeeType.
     */
    public HashMap<String, String> transferMessageEvents(int paymentType, boolean isNewPayee, String messageValue, String payeeType, String recipientType) {
        applyTransferDetails(paymentType, isNewPayee, payeeType, recipientType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put(serviceNameKey, serviceName);
        result.put(serviceTypeKey, serviceType);
        result.put(paymentTypeKey, this.paymentType);
        result.put("sub_service_name", subServiceName);
        // This variant also sends error_message. transferDetailErrorEvents and
        // transferTaldaVanErrorEvents send only cust_error.
        if (!TextUtils.isEmpty(messageValue)) {
            result.put("cust_error", "Payment & Transfer|" + messageValue);
            result.put("error_message", messageValue);
        }
        return result;
    }

    /**
     * checkCurrencyEvents reuses this as its base map. An empty or null messageValue leaves
     * cust_error out.
     */
    public HashMap<String, String> transferDetailErrorEvents(int paymentType, boolean isNewPayee, String messageValue, String payeeType, String recipientType) {
        applyTransferDetails(paymentType, isNewPayee, payeeType, recipientType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put(serviceNameKey, serviceName);
        result.put(serviceTypeKey, serviceType);
        result.put(paymentTypeKey, this.paymentType);
        result.put("sub_service_name", subServiceName);
        if (!TextUtils.isEmpty(messageValue)) {
            result.put("cust_error", "Payment & Transfer|" + messageValue);
        }
        return result;
    }

    /**
     * Fills the service fields through applyTransferDetails. In odyssey mode only, it then builds
     * self_serv_comp_detail from the currency pair, an optional transfer type, the frequency and,
     * for new payees, the save flag.
     */
    public HashMap<String, String> paymentCompleteEvents(int paymentType, boolean isNewPayee, String payeeType, String currencyFrom, String currencyTo, boolean includeFrequency, String frequency, boolean saveAsPayee, String recipientType, boolean showTransferType, String paymentMethod, PaymentPreConfirmationData confirmationData) {
        applyTransferDetails(paymentType, isNewPayee, payeeType, recipientType, confirmationData);
        HashMap<String, String> result = new HashMap<>();
        result.put(serviceNameKey, serviceName);
        result.put(serviceTypeKey, serviceType);
        result.put(paymentTypeKey, this.paymentType);
        result.put("sub_service_name", subServiceName);
        if (odysseyMode) {
            String selfServDetail;
            if (isNewPayee) {
                // Example: a new payee with showTransferType, paymentMethod "SWIFT", frequency
                // "MONTHLY", saveAsPayee true, type 14 and a local-to-foreign pair gives "Transfer
                // Currency:LCY-FCY|Transfer Type:Swift|Frequency:Monthly|Save Payee:Yes|Payment
                // Type:Swift International Transfer". Any other method, null included, shows TT.
                selfServDetail = showTransferType
                        ? "Transfer Currency:" + currencyPairLabel(currencyFrom, currencyTo) + "|Transfer Type:" + (TextUtils.equals(paymentMethod, "SWIFT") ? "Swift" : "TT") + "|Frequency:" + frequencyLabel(frequency) + "|Save Payee:" + (saveAsPayee ? "Yes" : "No")
                        : "Transfer Currency:" + currencyPairLabel(currencyFrom, currencyTo) + "|Frequency:" + frequencyLabel(frequency) + "|Save Payee:" + (saveAsPayee ? "Yes" : "No");
            } else {
                // Existing payees get the same detail without the Save Payee segment.
                selfServDetail = showTransferType
                        ? "Transfer Currency:" + currencyPairLabel(currencyFrom, currencyTo) + "|Transfer Type:" + (TextUtils.equals(paymentMethod, "SWIFT") ? "Swift" : "TT") + "|Frequency:" + frequencyLabel(frequency)
                        : "Transfer Currency:" + currencyPairLabel(currencyFrom, currencyTo) + "|Frequency:" + frequencyLabel(frequency);
            }
            // Types other than 5 and 11 to 14 add no payment type segment, so the detail ends at
            // Frequency or Save Payee.
            switch (paymentType) {
                case 5:
                    selfServDetail = selfServDetail + "|Payment Type:Own Account Transfer";
                    break;
                case 11:
                    selfServDetail = selfServDetail + "|Payment Type:Internal Domestic";
                    break;
                case 12:
                    selfServDetail = selfServDetail + "|Payment Type:External Domestic";
                    break;
                case 13:
                    selfServDetail = selfServDetail + "|Payment Type:Citi Global Transfer";
                    break;
                case 14:
                    selfServDetail = selfServDetail + "|Payment Type:Swift International Transfer";
                    break;
            }
            result.put(selfServCompDetailKey, selfServDetail);
        }
        // On the RU flavor, with a payee type that starts from foreign currency,
        // self_serv_comp_detail becomes "FCY Source Account". This replaces any detail the odyssey
        // block built, so this step must stay after that block.
        if (BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString().equalsIgnoreCase("RU") && !TextUtils.isEmpty(payeeType)
                && (payeeType.equalsIgnoreCase("foreignToLocal") || payeeType.equalsIgnoreCase("foreignToForeign") || payeeType.equalsIgnoreCase("foreignToForeignSame"))) {
            result.put(selfServCompDetailKey, "FCY Source Account");
        }
        return result;
    }

    /**
     * Produces the same three entries as getMyQrData, with the page category taken from pageValue.
     */
    public HashMap<String, String> shareQrEvents(String pageValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageCategoryKey, pageValue);
        result.put(selfServTypeKey, "Payment&Transfers:Share My QR Code:Financial");
        result.put(selfServKey, "start");
        return result;
    }

    /** My QR screen shown (MyQRFragment); category = the QuaviTro category of the user. */
    public HashMap<String, String> getMyQrData(String category) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageCategoryKey, category);
        result.put(selfServTypeKey, "Payment&Transfers:Share My QR Code:Financial");
        result.put(selfServKey, "start");
        return result;
    }

    /** My QR registration view shown (MyQRFragment). */
    public HashMap<String, String> getRegistrationData(String category) {
        // Reuses the My QR base map and adds only the registration detail, so the two maps stay in
        // step.
        HashMap<String, String> result = getMyQrData(category);
        result.put(selfServTypeDetailKey, "registration");
        return result;
    }

    /** Share/export of the My QR code (MyQRFragment) with the options the user set. */
    public HashMap<String, String> getShareExportData(boolean isAmountConfigured, boolean isAllowPayerEditable, boolean isExpiryDefaultHint) {
        HashMap<String, String> result = new HashMap<>();
        result.put(selfServTypeKey, "Payment&Transfers:Share My QR Code:Financial");
        // String.valueOf writes "true" or "false" here. shareQrCompleteEvents writes Yes/No
        // through toYesNo instead.
        result.put("amount_configured", String.valueOf(isAmountConfigured));
        result.put("allow_payer_edit", String.valueOf(isAllowPayerEditable));
        result.put("expiry_default", String.valueOf(isExpiryDefaultHint));
        return result;
    }

    /**
     * The stage value "step3" goes into self_serv. The rest is the shared self-service data.
     */
    public HashMap<String, String> step3Events(int paymentType, boolean isNewPayee, String flowType, boolean isMelmeVel) {
        return buildSelfServiceEvents(paymentType, isNewPayee, flowType, "step3", isMelmeVel);
    }

    public HashMap<String, String> leaveOverlayDelegateEvents(int paymentType, boolean isOdyssey, String actionValue) {
        return leaveOverlayEvents(paymentType, isOdyssey, actionValue);
    }

    /**
     * payeeIdTypeLabel throws on a null payeeTypeValue and returns an empty string for unknown
     * values. Example: type 17 with "EMAIL" gives page_inter "PayID:Email PayID Type selected".
     */
    public HashMap<String, String> payeeTypeEvents(int paymentType, String payeeTypeValue) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put("pagename", "MobileApp|M63 Core|Payments&Transfer|" + shortPaymentName + "|Search&Select Payee Account");
        result.put("page_inter", paymentLabel + ":" + payeeIdTypeLabel(payeeTypeValue) + " " + paymentLabel + " Type selected");
        return result;
    }

    public HashMap<String, String> angbaoSourceAccountEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|M63 Core|Payment&Transfer|Angbao|Select Source Account&Enter Amount");
        result.put("site_name", "Banking");
        result.put("cta_name", "Select Source Account&Enter Amount:Next");
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", "Select Source Account&Enter Amount:Next|Button|Footer");
        return result;
    }

    public HashMap<String, String> purposeTooltipStepEvents(int paymentType, boolean isSavePayeeFlow) {
        return purposeTooltipEvents(paymentType, isSavePayeeFlow);
    }

    /**
     * isOdyssey picks the "Odyssey" or "M63" segment in both pageEvent and evarPageName. The
     * "_e:interaction-click" suffix on pageEvent pairs with eventCategory interaction and
     * eventAction click.
     */
    private HashMap<String, String> leaveOverlayEvents(int paymentType, boolean isOdyssey, String actionValue) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put(pageEventKey, "MobileApp|" + (isOdyssey ? "Odyssey" : "M63") + "|Payments and Transfers|Review and Confirm|Are You Sure Want to Leave Overlay_e:interaction-click");
        result.put(evarPageNameKey, "MobileApp|" + (isOdyssey ? "Odyssey" : "M63") + "|Payments and Transfers|Review and Confirm|Are You Sure Want to Leave Overlay");
        result.put(siteNameAltKey, "Banking");
        result.put(ctaNameAltKey, actionValue);
        result.put(ctaTypeAltKey, "Button");
        result.put(ctaPositionAltKey, "Footer");
        result.put(ctaClicksAltKey, "Click");
        result.put(pageInterAltKey, actionValue + "|Button|Footer");
        result.put(eventCategoryKey, "interaction");
        result.put(eventActionKey, "click");
        result.put("eventLabel", actionValue);
        if (paymentType == 7 || paymentType == 14 || paymentType == 16) {
            result.putAll(getSharedInstance().overseasTransferEvents());
        }
        return result;
    }

    public HashMap<String, String> otherBankCardEvents(String actionValue) {
        return newOtherBankCardEvents(actionValue);
    }

    /**
     * payment_type comes from paymentTypeLabel(paymentType), not from the field that
     * applyTransferDetails sets, so type 5 gets an empty payment_type here. Example service_type:
     * overseas, type 14 and an existing payee give "PnT-Overseas Transfer:Someone Account-Existing
     * Payee:Financial".
     */
    public HashMap<String, String> transferDetailEvents(int paymentType, boolean isOverseas, boolean isNewPayee, String payeeType, String recipientType, PaymentPreConfirmationData confirmationData) {
        HashMap<String, String> result = new HashMap<>();
        applyTransferDetails(paymentType, isNewPayee, payeeType, recipientType, confirmationData);
        result.put("sub_service_name", subServiceName);
        result.put(paymentTypeKey, paymentTypeLabel(paymentType));
        result.put(serviceTypeKey, (isOverseas ? "PnT-Overseas" : "PnT-Local") + " Transfer:" + (paymentType == 5 ? "Own" : "Someone")
                + " Account-" + (isNewPayee ? "New" : "Existing") + " Payee:Financial");
        return result;
    }

    public HashMap<String, String> reviewEvents(int paymentType, boolean isOdyssey) {
        return reviewConfirmEvents(paymentType, isOdyssey);
    }

    public HashMap<String, String> lorviLinMergedEvents(String actionValue, String eventName, String categoryValue, String actionType, String labelValue, HashMap<String, String> extraProperties) {
        // The arguments pass by position to lorviLinEvents(pageValue, actionValue, actionType,
        // actionPosition, clicksValue). So actionValue becomes the page, eventName the action,
        // categoryValue the CTA type, actionType the position, and labelValue the clicks value.
        HashMap<String, String> result = lorviLinEvents(actionValue, eventName, categoryValue, actionType, labelValue);
        // extraProperties is applied last, so its entries replace same-named entries from
        // lorviLinEvents. A null map skips the merge.
        if (extraProperties != null) {
            result.putAll(extraProperties);
        }
        return result;
    }

    /**
     * useEnterAddress picks one of two page names. pageEvent and evarPageName both receive that
     * same "_e:interaction-click" string.
     */
    public HashMap<String, String> enterPayeeAddressEvents(String actionValue, boolean useEnterAddress) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageEventKey, useEnterAddress ? "MobileApp|Odyssey|Payments and Transfers|Enter Payee Address_e:interaction-click" : "MobileApp|Odyssey|Payments and Transfers|Update Recipient Details_e:interaction-click");
        result.put(evarPageNameKey, useEnterAddress ? "MobileApp|Odyssey|Payments and Transfers|Enter Payee Address_e:interaction-click" : "MobileApp|Odyssey|Payments and Transfers|Update Recipient Details_e:interaction-click");
        result.put(ctaNameAltKey, actionValue);
        result.put(ctaTypeAltKey, "Button");
        result.put(eventActionKey, "click");
        result.put("eventLabel", actionValue);
        result.put(eventCategoryKey, "interaction");
        result.put("flow_Name", "Payment and Transfers");
        result.put("flow_step_num", useEnterAddress ? "Enter Payee Address" : "Update Recipient Details");
        result.put("transactionType", "pt5");
        return result;
    }

    /**
     * Shorthand for setPaymentFlow with the Global Wallet variant off. With a null flowType, types
     * 3, 4 and 15 set paymentDescription to null.
     */
    private void resetPaymentFlow(int paymentType, String flowType) {
        setPaymentFlow(paymentType, flowType, false);
    }

    /**
     * Fixed page text plus actionValue, which fills both cta_name and eventLabel. transactionType
     * is fixed at pt2, not taken from the shared code.
     */
    public HashMap<String, String> realTimeUnavailableClickEvents(String actionValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put("pageEvent", "MobileApp|M63 Core|Payments and Transfers|Real-time Local Transfers Unavailable_e:interaction-click");
        result.put("evarPageName", "MobileApp|M63 Core|Payments and Transfers|Real-time Local Transfers Unavailable");
        result.put("cta_name", actionValue);
        result.put("cta_type", "Button");
        result.put("eventLabel", actionValue);
        result.put("eventCategory", "interaction");
        result.put("eventAction", "click");
        result.put("flow_Name", " SDA:Payment and Transfers");
        result.put("transactionType", "pt2");
        return result;
    }

    /**
     * Works like noThanksEvents but with a Proceed button, and also depends on alternateMessage
     * from an earlier applyTransferDetails call.
     */
    public HashMap<String, String> proceedEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|" + alternateMessage);
        result.put("site_name", "Banking");
        result.put("cta_name", "Proceed");
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", "Proceed|Button|Footer");
        return result;
    }

    /**
     * actionLabel is appended with no separator, so the caller supplies any leading punctuation.
     * For example, ":Yes" gives cta_name "Are You Sure You Want to Cancel Overlay:Yes".
     */
    public Map<String, String> cancelOverlayEvents(String actionLabel) {
        HashMap<String, String> result = new HashMap<>();
        result.put("page_inter", "Are You Sure You Want to Cancel Overlay" + actionLabel + "|Button|Footer");
        result.put("cta_name", "Are You Sure You Want to Cancel Overlay" + actionLabel);
        result.put("evarPageName", "MobileApp|M63 Core|Payments&Transfer|Are You Sure Want to Cancel Overlay");
        return result;
    }

    // Fills the service, sub-service and payment-type fields for the given transfer
    private void applyTransferDetails(int paymentType, boolean isNewPayee, String payeeType, String recipientType, PaymentPreConfirmationData confirmationData) {
        // cyriVio is "New" or "Existing". It is spliced into serviceType for types 11, 12 and 14,
        // and for type 13 in odyssey mode.
        String cyriVio = isNewPayee ? "New" : "Existing";
        String currencySuffix = "";
        switch (paymentType) {
            // Types 3 and 15 change fields only on the RU flavor. On other flavors the fields keep
            // whatever earlier calls left.
            case 3:
            case 15:
                if (BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString().equalsIgnoreCase("RU")) {
                    transferLabel = "Card to Card";
                    serviceName = "Payment and Transfer:Card to Card";
                    serviceType = "PnT:Transfer To Another Card:Financial";
                    alternateMessage = "";
                    subServiceName = "";
                }
                break;
            // Both branches of type 5 end in break, so control never falls into case 6.
            case 5:
                if (BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString().equalsIgnoreCase("RU")) {
                    transferLabel = "Transfer to own acc and FX";
                    subServiceName = "Transfer To Own Account";
                    serviceName = "Payment and Transfer:Transfer to own acc and FX";
                    serviceType = "PnT:Own Account:Financial";
                    this.paymentType = "Own Account Transfer";
                    alternateMessage = "Cancel Transfer";
                    break;
                } else {
                    // A null or empty payeeType leaves subServiceName as an earlier call left it.
                    // Any other unmatched non-empty value gives "LCY to Own account".
                    if (!TextUtils.isEmpty(payeeType)) {
                        if (payeeType.equalsIgnoreCase("localToForeign")) {
                            subServiceName = "LCY to FCY Account";
                        } else if (payeeType.equalsIgnoreCase("foreignToLocal")) {
                            subServiceName = "FCY to LCY Account";
                        } else if (payeeType.equalsIgnoreCase("localToLocal")) {
                            subServiceName = "LCY to LCY Account";
                        } else if (payeeType.equalsIgnoreCase("foreignToForeign")) {
                            subServiceName = "FCY to FCY Account";
                        } else {
                            subServiceName = "LCY to Own account";
                        }
                    }
                    // When confirmation data has a direction, it overrides the payeeType result,
                    // but only if a fixed product name matches on the relevant side. The product
                    // name and account type getters are dereferenced directly, so they must be
                    // non-null on the branch that reads them.
                    if (confirmationData != null && confirmationData.getTransferDirection() != null) {
                        if (confirmationData.getTransferDirection().equalsIgnoreCase("EXTERNAL_TO_INTERNAL")) {
                            if (confirmationData.getDestinationProductName().equalsIgnoreCase("Citibank Online Saver Account")) {
                                subServiceName = "Transfer From External linked to COS";
                            }
                        } else if (confirmationData.getTransferDirection().equalsIgnoreCase("INTERNAL_TO_EXTERNAL")) {
                            if (confirmationData.getSourceProductName().equalsIgnoreCase("Citibank Online Saver Account")) {
                                subServiceName = "Transfer From CASA to external linked";
                            }
                        } else if (confirmationData.getTransferDirection().equalsIgnoreCase("INTERNAL_TO_INTERNAL")) {
                            // For internal-to-internal moves, a checking or
                            // savings-and-investments source into the named product gives one
                            // label, and the named product into such a destination gives the
                            // other. Any other pairing keeps the earlier value.
                            if ((confirmationData.getSourceAccountType().equalsIgnoreCase("CHECKING") || confirmationData.getSourceAccountType().equalsIgnoreCase("SAVINGS_AND_INVESTMENTS"))
                                    && confirmationData.getDestinationProductName().equalsIgnoreCase("Citibank Online Saver Account")) {
                                subServiceName = "Transfer From CASA to Internal linked account";
                            } else if (confirmationData.getSourceProductName().equalsIgnoreCase("Citibank Online Saver Account")
                                    && (confirmationData.getDestinationAccountType().equalsIgnoreCase("CHECKING") || confirmationData.getDestinationAccountType().equalsIgnoreCase("SAVINGS_AND_INVESTMENTS"))) {
                                subServiceName = "Transfer From Internal linked to CASA";
                            }
                        }
                    }
                    serviceName = "Payment and Transfer:Local and Overseas";
                    serviceType = "PnT-Local and Overseas:Own Account:Financial";
                    this.paymentType = "Own Account Transfer";
                    break;
                }
            // Type 6 changes only transferLabel, and the RU flavor takes precedence over odyssey
            // mode. The service and sub-service fields keep their earlier values.
            case 6:
                if (BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString().equalsIgnoreCase("RU")) {
                    transferLabel = "Fund Transfer";
                } else if (odysseyMode) {
                    transferLabel = "Local & Overseas";
                }
                break;
            case 11:
                if (BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString().equalsIgnoreCase("RU")) {
                    transferLabel = "Fund Transfer";
                    serviceName = "Payment and Transfer:Fund Transfer";
                    serviceType = "PnT-Fund Transfer:Someone Account-" + cyriVio + " Payee:Financial";
                    this.paymentType = "Internal Domestic";
                    subServiceName = "Citi Local Internal Transfer";
                    alternateMessage = "External Transfer";
                    break;
                } else {
                    // currencySuffix names the destination side: localToForeign and
                    // foreignToForeign give FCY, and the two to-local cases give LCY. A null,
                    // empty or unmatched payeeType leaves it empty, so the sub-service text then
                    // has two adjacent spaces where the suffix would be.
                    if (!TextUtils.isEmpty(payeeType)) {
                        if (payeeType.equalsIgnoreCase("localToForeign")) {
                            currencySuffix = "FCY";
                        } else if (payeeType.equalsIgnoreCase("foreignToLocal")) {
                            currencySuffix = "LCY";
                        } else if (payeeType.equalsIgnoreCase("localToLocal")) {
                            currencySuffix = "LCY";
                        } else if (payeeType.equalsIgnoreCase("foreignToForeign")) {
                            currencySuffix = "FCY";
                        }
                    }
                    subServiceName = "Transfer to Local Citibank - Domestic " + currencySuffix + " Destination Account";
                    serviceName = "Payment and Transfer:Local and Overseas";
                    serviceType = "PnT-Local and Overseas:Someone Account-" + cyriVio + " Payee:Financial";
                    this.paymentType = "Internal Domestic";
                    break;
                }
            case 12:
                if (BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString().equalsIgnoreCase("RU")) {
                    transferLabel = "Fund Transfer";
                    serviceName = "Payment and Transfer:Fund Transfer";
                    serviceType = "PnT-Fund Transfer:Someone Account-" + cyriVio + " Payee:Financial";
                    this.paymentType = "External Domestic";
                    subServiceName = "Local Domestic Other Bank Transfer";
                    alternateMessage = "Cut Off Time Exceeded";
                    break;
                } else {
                    subServiceName = "Transfer to Someone Local Other Bank";
                    serviceName = "Payment and Transfer:Local and Overseas";
                    serviceType = "PnT-Local and Overseas:Someone Account-" + cyriVio + " Payee:Financial";
                    this.paymentType = "External Domestic";
                    break;
                }
            // Type 13 sets fields only in odyssey mode. Otherwise all fields keep their earlier
            // values.
            case 13:
                if (odysseyMode) {
                    subServiceName = "Transfer From Cross Border to CGT";
                    serviceName = "Payment and Transfer:Fund Transfer";
                    serviceType = "PnT-Fund Transfer:Someone Account-" + cyriVio + " Payee:Financial";
                    this.paymentType = "Citi Global Transfer";
                }
                break;
            case 14:
                // recipientType must equal the fixed recipient literal exactly, because
                // TextUtils.equals is case-sensitive, to select the exotic-currency label.
                // Anything else, including null, gives the cross-border label.
                if (!TextUtils.isEmpty(recipientType) && TextUtils.equals(recipientType, "WORLDLINK")) {
                    subServiceName = "Transfer Exotic Currencies";
                } else {
                    subServiceName = "Transfer From Cross Border to SWIFT";
                }
                serviceName = "Payment and Transfer:Fund Transfer";
                serviceType = "PnT-Fund Transfer:Someone Account-" + cyriVio + " Payee:Financial";
                this.paymentType = "Swift International Transfer";
                break;
            // Any other type blanks five fields but leaves this.paymentType at its last value.
            default:
                transferLabel = "";
                serviceName = "";
                serviceType = "";
                alternateMessage = "";
                subServiceName = "";
                break;
        }
    }

    /**
     * Called only from setPaymentFlow's default case. transactionTypeCode is not touched.
     */
    private void clearPaymentState() {
        paymentLabel = "";
        shortPaymentName = "";
        paymentDescription = "";
    }

    /**
     * Matching is exact and case-sensitive. Null, empty, lower-case and unknown values all give
     * "One Time"; for example, "BI MONTHLY" gives "Quarterly" and "weekly" gives "One Time".
     */
    private String frequencyLabel(String frequency) {
        if (!TextUtils.isEmpty(frequency)) {
            switch (frequency) {
                case "WEEKLY":
                    return "Weekly";
                case "BI WEEKLY":
                    return "Every Two Weeks";
                case "MONTHLY":
                    return "Monthly";
                case "BI MONTHLY":
                    return "Quarterly";
                case "HALF YEARLY":
                    return "Semi-Annually";
                case "YEARLY":
                    return "Annually";
            }
        }
        return "One Time";
    }

    /**
     * Covers types 11 to 14. Every other type, including 5, gives an empty string.
     */
    private String paymentTypeLabel(int paymentType) {
        String typeLabel;
        switch (paymentType) {
            case 11:
                typeLabel = "Internal Domestic";
                break;
            case 12:
                typeLabel = "External Domestic";
                break;
            case 13:
                typeLabel = "Citi Global Transfer";
                break;
            case 14:
                typeLabel = "Swift International Transfer";
                break;
            default:
                typeLabel = "";
                break;
        }
        return typeLabel;
    }

    // Drops the spaces from labels that start with "Pay"
    private String compactLabel() {
        boolean startsWithPay = paymentLabel.startsWith("Pay");
        // Example: "Pay Bill" becomes "PayBill" and "PayNow" stays unchanged. "Transfer To
        // Someone" keeps its spaces because it does not start with "Pay".
        return startsWithPay ? paymentLabel.replace(" ", "") : paymentLabel;
    }

    // Returns "LCY" or "FCY" for each side of the transfer, e.g. "LCY-FCY"
    private String currencyPairLabel(String currencyFrom, String currencyTo) {
        String pairLabel;
        // Both codes must be non-empty, or the result is an empty string. Each side is compared
        // case-insensitively with PaymentConstants.CurrencyCodes.localCurrency; a match gives LCY
        // and anything else gives FCY, so two different foreign codes still give "FCY-FCY".
        if (!TextUtils.isEmpty(currencyFrom) && !TextUtils.isEmpty(currencyTo)) {
            String fromLabel = PaymentConstants.CurrencyCodes.localCurrency.equalsIgnoreCase(currencyFrom) ? "LCY" : "FCY";
            pairLabel = fromLabel + "-" + (PaymentConstants.CurrencyCodes.localCurrency.equalsIgnoreCase(currencyTo) ? "LCY" : "FCY");
        } else {
            pairLabel = "";
        }
        return pairLabel;
    }

    /**
     * Matches exact upper-case identifiers. Unknown values give an empty string, and null throws
     * NullPointerException in the string switch.
     */
    private String payeeIdTypeLabel(String payeeTypeValue) {
        switch (payeeTypeValue) {
            case "MOBILE":
                return "Phone number";
            case "EMAIL":
                return "Email";
            case "AUSTRALIAN_BUSINESS_NUMBER":
                return "Business number";
            case "ORGANISATION_IDENTIFIER":
                return "Organisation Identifier";
            default:
                return "";
        }
    }

    /**
     * buildFailureData delegates here, passing its errorCode as the type detail and its errorValue
     * as cust_error. cust_error is written only when the error is non-empty.
     */
    public HashMap<String, String> pageDetailEvents(String pageValue, String eventTypeLabel, String errorValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageCategoryKey, pageValue);
        result.put(selfServTypeDetailKey, eventTypeLabel);
        if (!TextUtils.isEmpty(errorValue)) {
            result.put("cust_error", errorValue);
        }
        return result;
    }

    public HashMap<String, String> angbaoLandingScreenEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|M63 Core|Payment&Transfer|Angbao|Landing Screen");
        result.put("site_name", "Banking");
        result.put("cta_name", "Landing Screen:Lets go");
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", "Landing Screen:Lets go|Button|Footer");
        return result;
    }

    /**
     * positionValue fills cta_position and is also the last segment of page_inter, for example
     * "Landing:Angbao|Button|Header" for "Header".
     */
    public HashMap<String, String> angbaoLandingEvents(String positionValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|M63 Core|Payment&Transfer|Landing");
        result.put("site_name", "Banking");
        result.put("cta_name", "Landing:Angbao");
        result.put("cta_type", "Button");
        result.put("cta_position", positionValue);
        result.put("cta_clicks", "Click");
        result.put("page_inter", "Landing:Angbao|Button|" + positionValue);
        return result;
    }

    public HashMap<String, String> angbaoTransactionSuccessEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|M63 Core|Payment&Transfer|Angbao|Transaction Successful");
        result.put("site_name", "Banking");
        result.put("cta_name", "Transaction Successful:Send Angbao card now");
        result.put("cta_type", "Link");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", "Transaction Successful:Send Angbao card now|Link|Footer");
        return result;
    }

    public HashMap<String, String> reConfirmEvents(int paymentType, String actionValue) {
        return reConfirmPayeeEvents(paymentType, actionValue);
    }

    public Map<String, String> vpaEvents(int paymentType, String actionValue, String payeeTypeValue) {
        return vpaSearchEvents(paymentType, actionValue, payeeTypeValue);
    }

    /**
     * odysseyMode picks the fraud warning page. Otherwise it picks the scam alert page, whose
     * transactionType is the code resetPaymentFlow leaves: this type's own code, or an earlier
     * type's code for types that set none.
     */
    public HashMap<String, String> scamAlertPageEvents(int paymentType) {
        if (odysseyMode) {
            return fraudWarningEvents(paymentType);
        }
        return scamAlertPurposeEvents(paymentType);
    }

    private HashMap<String, String> scamAlertPurposeEvents(int paymentType) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put("pageEvent", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|M63 Core|Payments and Transfers|Select Purpose of Transfer|Scam Alert");
        result.put("pagename", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|M63 Core|Payments and Transfers|Select Purpose of Transfer|Scam Alert");
        result.put("pagecat", "mbol account services");
        result.put("flow_name", "Payment and Transfers");
        result.put("transactionType", transactionTypeCode);
        return result;
    }

    /**
     * Like the page variant, it takes transactionType from the shared code after resetPaymentFlow.
     * actionValue fills cta_name, eventLabel and the start of page_inter.
     */
    private HashMap<String, String> scamAlertInteractionEvents(int paymentType, String actionValue) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put("pageEvent", "MobileApp|M63 Core|Payments and Transfers|Select Purpose of Transfer|Scam Alert_e:interaction_click");
        result.put("evarPageName", "MobileApp|M63 Core|Payments and Transfers|Select Purpose of Transfer|Scam Alert");
        result.put("site_name", "Banking");
        result.put("cta_name", actionValue);
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", actionValue + "|Button|Footer");
        result.put("eventCategory", "interaction");
        result.put("eventAction", "click");
        result.put("eventLabel", actionValue);
        result.put("transactionType", transactionTypeCode);
        result.put("flow_Name", "Payment and Transfers");
        return result;
    }

    /**
     * customErrorEvents runs after the self-service map is built and calls setPaymentFlow again
     * with a null flowType. Its cust_error entry merges only for a non-empty errorValue, and
     * afterwards types 3, 4 and 15 hold a null paymentDescription.
     */
    public HashMap<String, String> step2Events(int paymentType, boolean isNewPayee, String flowType, boolean isMelmeVel, String errorValue) {
        HashMap<String, String> result = buildSelfServiceEvents(paymentType, isNewPayee, flowType, "step2", isMelmeVel);
        if (!TextUtils.isEmpty(errorValue)) {
            result.putAll(customErrorEvents(paymentType, errorValue, isMelmeVel));
        }
        return result;
    }

    public HashMap<String, String> accountNicknameStepEvents(int paymentType, String actionValue) {
        return accountNicknameEvents(paymentType, actionValue);
    }

    /**
     * isCashAccount picks the cash or checking pair of static labels for cta_name and page_inter
     * together.
     */
    public HashMap<String, String> ctaEvents(boolean isCashAccount) {
        HashMap<String, String> result = new HashMap<>();
        String ctaValue = isCashAccount ? fromCashAccountNext : fromCheckingAccountNext;
        String pageInterValue = isCashAccount ? fromCashAccountNextHeader : fromCheckingAccountNextHeader;
        result.put("cta_name", ctaValue);
        result.put("page_inter", pageInterValue);
        return result;
    }

    // Sets the label, short name, description and transaction type code for the payment type
    private void setPaymentFlow(int paymentType, String flowType, boolean isMelmeVel) {
        // Types 6 and 11 share labels with 7 and 13 and differ only in description and code. Types
        // 3, 4 and 15 copy flowType into paymentDescription, so a null flowType stores null. Types
        // 1, 4, 5, 17 and 18 leave transactionTypeCode at its previous value.
        switch (paymentType) {
            case 1:
                paymentLabel = "PayNow";
                shortPaymentName = "PayNow";
                paymentDescription = "PayNow";
                break;
            case 2:
                paymentLabel = "Pay Bill";
                shortPaymentName = "Pay";
                paymentDescription = "Bill Payment";
                transactionTypeCode = "pt3";
                break;
            case 3:
            case 15:
                paymentLabel = "Pay Card";
                shortPaymentName = "Pay";
                paymentDescription = flowType;
                transactionTypeCode = "pt2st6";
                break;
            case 4:
                paymentLabel = "Pay Loan";
                shortPaymentName = "Pay";
                paymentDescription = flowType;
                break;
            case 5:
                paymentLabel = "Transfer To Own Account";
                shortPaymentName = "Pay";
                // isMelmeVel changes only type 5's description here. Callers add the Global Wallet
                // suffix to paymentLabel themselves.
                paymentDescription = isMelmeVel ? "Between My Own Account-Global Wallet" : "Between My Own Account";
                break;
            case 6:
            case 11:
                paymentLabel = "Transfer To Someone";
                shortPaymentName = "Transfer";
                paymentDescription = "Local Transfer-Someone In Citi";
                transactionTypeCode = "pt1";
                break;
            case 7:
            case 13:
                paymentLabel = "Transfer To Someone";
                shortPaymentName = "Transfer";
                paymentDescription = "CB Transfer-Someone In Citi";
                transactionTypeCode = "pt4";
                break;
            case 12:
                paymentLabel = "Transfer To Someone";
                shortPaymentName = "Transfer";
                paymentDescription = "Local Transfer-Someone In Other Bank";
                transactionTypeCode = "pt2";
                break;
            case 14:
                paymentLabel = "Transfer To Someone";
                shortPaymentName = "Transfer";
                paymentDescription = "CB Transfer-Someone In Other Bank";
                transactionTypeCode = "pt5";
                break;
            case 17:
                paymentLabel = "PayID";
                shortPaymentName = "PayID";
                paymentDescription = "PayID";
                break;
            case 18:
                paymentLabel = "Angbao";
                shortPaymentName = "Angbao";
                paymentDescription = "Angbao";
                break;
            // Unknown types, including 16, reset the three text fields to empty strings.
            default:
                clearPaymentState();
                break;
        }
    }

    public HashMap<String, String> errorEvents(int paymentType, String errorValue) {
        return errorPageEvents(paymentType, errorValue);
    }

    /**
     * Everything depends on messageValue: a null or empty message gives an empty map even when
     * errorValue is set. cust_error uses errorValue and error_message uses messageValue.
     */
    public Map<String, String> paymentsErrorEvents(String errorValue, String messageValue, boolean isBusinessError) {
        HashMap<String, String> result = new HashMap<>();
        if (!TextUtils.isEmpty(messageValue)) {
            result.put("cust_error", "Payments|" + errorValue);
            result.put("error_message", messageValue);
            result.put("error_type", isBusinessError ? businessErrorType : techErrorType);
        }
        return result;
    }

    public Map<String, String> landingFrequentPayeeEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|M63 Core|Payment&Transfer|Landing");
        result.put("site_name", "Banking");
        result.put("cta_name", "Landing:Frequent Payee:Existing Payee");
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "click");
        result.put("page_inter", "Landing:Frequent Payee:Existing Payee|Button|Footer");
        return result;
    }

    public HashMap<String, String> elvaVelLandingEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|M63 Core|Payments&Tranfer|Landing");
        result.put("site_name", "Banking");
        result.put("cta_name", "Scan and Pay");
        result.put("cta_type", "Button");
        result.put("cta_position", "Header");
        result.put("cta_clicks", "click");
        result.put("page_inter", "Scan and Pay|Button|Header");
        return result;
    }

    public HashMap<String, String> lorviLinPayeeEvents(String payeeValue) {
        HashMap<String, String> result = new HashMap<>();
        // Fixed service entries. Only sub_service_name depends on payeeValue, e.g. "Utility" gives
        // "Existing Payee:Utility".
        result.put("service_name", "Lorvilin");
        result.put("service_type", "Payment and Transfer:Lorvilin:Financial");
        result.put("sub_service_name", "Existing Payee:" + payeeValue);
        result.put("self_serv", "start");
        return result;
    }

    public HashMap<String, String> subServiceDetailEvents(String subService, String compDetail) {
        HashMap<String, String> result = new HashMap<>();
        result.put("sub_service_name", subService);
        result.put("self_serv_comp_detail", compDetail);
        return result;
    }

    public HashMap<String, String> subServiceEvents(String subService) {
        HashMap<String, String> result = new HashMap<>();
        result.put("sub_service_name", subService);
        return result;
    }

    /**
     * error_type is always the business type here. For example, "Network" gives cust_error
     * "Payment & Transfer|Network" and the same text at the end of pageEvent and pagename.
     */
    private HashMap<String, String> errorPageEvents(int paymentType, String errorValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageEventKey, "MobileApp|M63|Payments and Transfers|" + errorValue);
        result.put(pageNameKey, "MobileApp|M63|Payments and Transfers|" + errorValue);
        result.put(pageCategoryKey, "mbol error");
        result.put("flow_name", "Payment and Transfers");
        result.put("error_message", errorValue);
        result.put(custErrorKey, paymentTransferPrefix + errorValue);
        result.put("error_type", businessErrorType);
        return result;
    }

    /**
     * Each group depends on its own inputs. sub_service_name needs both payee inputs non-empty,
     * e.g. "New" and "Utility" give "New Payee:Utility". The three error fields need a non-empty
     * errorValue.
     */
    public HashMap<String, String> lorviLinErrorEvents(String payeeTypeValue, String payeeValue, String serviceDetail, String errorValue, boolean isBusinessError) {
        HashMap<String, String> result = new HashMap<>();
        if (!TextUtils.isEmpty(payeeValue) && !TextUtils.isEmpty(payeeTypeValue)) {
            result.put("sub_service_name", payeeTypeValue + " Payee:" + payeeValue);
        }
        if (!TextUtils.isEmpty(serviceDetail)) {
            result.put("self_serv_comp_detail", serviceDetail);
        }
        if (!TextUtils.isEmpty(errorValue)) {
            result.put("error_message", errorValue);
            result.put(custErrorKey, "Lorvilin|" + errorValue);
            result.put("error_type", isBusinessError ? businessErrorType : techErrorType);
        }
        return result;
    }

    /**
     * A null or empty errorValue gives an empty map. Otherwise error_message and a prefixed
     * cust_error are both set.
     */
    public Map<String, String> gbaErrorEvents(String errorValue) {
        HashMap<String, String> result = new HashMap<>();
        if (!TextUtils.isEmpty(errorValue)) {
            result.put("error_message", errorValue);
            result.put("cust_error", "GBA & RC Transfer:" + errorValue);
        }
        return result;
    }

    /**
     * The fee detail appears only for a GBA transfer with a non-empty fee. self_serv is "complete"
     * in every case.
     */
    public Map<String, String> gbaTransferCompleteEvents(boolean isGbaTransfer, String feeValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put("flow_name", "GBA & RC Transfer");
        result.put("sub_service_name", isGbaTransfer ? "RC to GBA Transfer" : "RC to RC Transfer");
        result.put("flow_step_num", "Transaction Successful");
        if (isGbaTransfer && !TextUtils.isEmpty(feeValue)) {
            result.put("self_serv_comp_detail", "Transfer Fees:" + feeValue);
        }
        result.put("self_serv", "complete");
        return result;
    }

    /**
     * Works like paymentsErrorEvents but keyed on errorValue alone, which fills both cust_error
     * and error_message.
     */
    public Map<String, String> transferErrorMessageEvents(String errorValue, boolean isBusinessError) {
        HashMap<String, String> result = new HashMap<>();
        if (!TextUtils.isEmpty(errorValue)) {
            result.put("cust_error", "Payment & Transfer|" + errorValue);
            result.put("error_message", errorValue);
            result.put("error_type", isBusinessError ? businessErrorType : techErrorType);
        }
        return result;
    }

    public HashMap<String, String> selfServDetailEvents(String pageValue, String eventTypeLabel, String errorValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageCategoryKey, pageValue);
        result.put(selfServTypeDetailKey, eventTypeLabel);
        if (!TextUtils.isEmpty(errorValue)) {
            result.put("cust_error", errorValue);
        }
        return result;
    }

    public HashMap<String, String> newPayeeDelegateEvents(int paymentType, String actionValue) {
        return newPayeeEvents(paymentType, actionValue);
    }

    /**
     * The prefix comes from flowName. A name containing "Pay Card Bill Loan" is reused with " | "
     * appended, e.g. "Pay Card Bill Loan" and "E1" give "Pay Card Bill Loan | E1". Null, empty or
     * any other flow gives "Bill Payment|E1".
     */
    public HashMap<String, String> flowErrorEvents(String flowName, String messageValue, String errorValue, boolean isBusinessError) {
        HashMap<String, String> result = new HashMap<>();
        result.put("flow_name", flowName);
        result.put("error_message", messageValue);
        result.put(custErrorKey, (!TextUtils.isEmpty(flowName) && flowName.contains("Pay Card Bill Loan") ? flowName.concat(" | ") : "Bill Payment|") + errorValue);
        result.put("error_type", isBusinessError ? businessErrorType : techErrorType);
        return result;
    }

    /**
     * error_type is always the technical type. messageValue goes into both error_message and
     * cust_error.
     */
    public HashMap<String, String> shareErrorEvents(String messageValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put("pagename", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Share Transaction|Error Scenarios");
        result.put(siteNameKey, "Banking");
        result.put(siteSection1Key, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|");
        result.put(siteSection2Key, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|");
        result.put(siteSection3Key, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|");
        result.put(pageCategoryKey, "Error Scenarios");
        result.put(drawerDirectionKey, "Bottom");
        result.put("flow_name", "Share Personalise Transaction");
        result.put("flow_step_num", "Error Scenarios");
        result.put("error_message", messageValue);
        result.put(custErrorKey, "Share Personalise Transaction|" + messageValue);
        result.put("error_type", techErrorType);
        return result;
    }

    /**
     * Same entries as transferDetailErrorEvents, but confirmationData reaches
     * applyTransferDetails, so the product-based type 5 sub-service labels can apply.
     */
    public HashMap<String, String> transferTaldaVanErrorEvents(int paymentType, boolean isNewPayee, String messageValue, String payeeType, String recipientType, PaymentPreConfirmationData confirmationData) {
        applyTransferDetails(paymentType, isNewPayee, payeeType, recipientType, confirmationData);
        HashMap<String, String> result = new HashMap<>();
        result.put(serviceNameKey, serviceName);
        result.put(serviceTypeKey, serviceType);
        result.put(paymentTypeKey, this.paymentType);
        result.put("sub_service_name", subServiceName);
        if (!TextUtils.isEmpty(messageValue)) {
            result.put("cust_error", "Payment & Transfer|" + messageValue);
        }
        return result;
    }

    /**
     * errorType appears in the pageEvent suffix, page name, eventAction and error_type. For
     * example, "TECHERR" gives a pageEvent ending "New Payee|TECHERR_e:error-TECHERR".
     */
    public HashMap<String, String> newPayeeErrorEvents(String errorType, String errorMessage, String customError) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageEventKey, "MobileApp|M63|Payments and Transfers|New Payee|" + errorType + "_e:error-" + errorType);
        result.put(pageNameKey, "MobileApp|M63|Payments and Transfers|New Payee|" + errorType);
        result.put(eventCategoryKey, "error");
        result.put(eventActionKey, errorType);
        result.put("eventLabel", errorMessage);
        result.put("error_type", errorType);
        result.put("error_message", errorMessage);
        result.put(custErrorKey, customError);
        result.put("flow_step_num", "Payments and Transfers");
        return result;
    }

    /**
     * ctaText fills cta_name and eventLabel and starts page_inter, which has a fixed footer button
     * suffix.
     */
    public HashMap<String, String> ctaClicksEvents(String ctaText) {
        HashMap<String, String> result = new HashMap<>();
        result.put("cta_name", ctaText);
        result.put("page_inter", ctaText + "|Button|Footer");
        result.put("eventLabel", ctaText);
        return result;
    }

    public HashMap<String, String> pageCategoryOnlyEvents(String pageValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageCategoryKey, pageValue);
        return result;
    }

    public HashMap<String, String> paymentServiceEvents(int paymentType, boolean isNewPayee) {
        return serviceTypeEvents(paymentType, isNewPayee);
    }

    /**
     * linkTrackVars names the contextData fields that the analytics call should send with this
     * link event.
     */
    public HashMap<String, String> scanQrEvents(String pageValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put("page_inter", pageValue);
        result.put("evarPageName", "MobileApp|M63 Core|Payments&Transfer|Scan&Pay|Scan QR");
        result.put("linkTrackVars", "contextData.page_inter,contextData.pagename,contextData.evarPageName,contextData.self_ser v_type,contextData.self_serv,contextData.self_serv_type_detail");
        return result;
    }

    public HashMap<String, String> elvaVelPageEvents(String pageValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageCategoryKey, pageValue);
        result.put(selfServTypeKey, "Payment&Transfer:Scan&Pay:Financial");
        result.put(selfServKey, "start");
        return result;
    }

    public HashMap<String, String> scanQrDetailEvents(String detailValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put("linkTrackVars", "contextData.evarPageName,contextData.self_serv_type,contextData.self_serv_type_detail,contextData.self _serv");
        result.put(selfServTypeKey, "Payment&Transfer:Scan&Pay:Financial");
        result.put(selfServTypeDetailKey, detailValue);
        result.put(selfServKey, "step2");
        result.put("evarPageName", "MobileApp|M63 Core|Payments&Transfer|Scan&Pay|Scan QR");
        return result;
    }

    /**
     * Example: type 14 without Global Wallet gives page_inter "Transfer To Someone:X Button
     * Clicked" and page names ending "Review&Confirm", plus the overseas fields.
     */
    public HashMap<String, String> reviewConfirmPageEvents(int paymentType, boolean isMelmeVel) {
        return payeeSearchEvents(paymentType, "X", "Review&Confirm", isMelmeVel);
    }

    /**
     * paymentLabel comes from resetPaymentFlow, so type 2 gives cta_name "Review and Confirm:Pay
     * Bill". isOdyssey picks the page path segment.
     */
    private HashMap<String, String> reviewConfirmEvents(int paymentType, boolean isOdyssey) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put(evarPageNameKey, "MobileApp|" + (isOdyssey ? "Odyssey" : "M63") + "|Payments and Transfers|Review and Confirm");
        result.put(siteNameAltKey, "Banking");
        result.put(ctaClicksAltKey, "Click");
        result.put(ctaNameAltKey, "Review and Confirm:" + paymentLabel);
        result.put(ctaTypeAltKey, "Button");
        result.put(ctaPositionAltKey, "Footer");
        result.put(pageInterAltKey, "Review and Confirm:" + paymentLabel + "|Button|Header");
        if (paymentType == 7 || paymentType == 14 || paymentType == 16) {
            result.putAll(getSharedInstance().overseasTransferEvents());
        }
        return result;
    }

    private HashMap<String, String> newOtherBankCardEvents(String actionValue) {
        HashMap<String, String> result = new HashMap<>();
        // Fixed page strings; actionValue fills cta_name and eventLabel. No flow state is read.
        result.put("pageEvent", "MobileApp|M63 Core|Payments&Transfer|New Other bank Card_e:interaction-click");
        result.put("evarPageName", "MobileApp|M63 Core|Payments&Transfer|New Other bank Card");
        result.put("cta_name", actionValue);
        result.put("cta_type", "Button");
        result.put("eventCategory", "interaction");
        result.put("eventAction", "click");
        result.put("eventLabel", actionValue);
        return result;
    }

    public HashMap<String, String> electronicDeferredPaymentEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put("pageEvent", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers_e:interaction-click");
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers");
        result.put("eventCategory", "interaction");
        result.put("eventAction", "click");
        result.put("eventLabel", "Electronic Deferred Payment");
        return result;
    }

    /**
     * actionValue is joined to "Button Clicked" with no space, e.g. "Submit" gives "Rate Your
     * Experience Overlay:SubmitButton Clicked". An empty value gives the bare overlay name.
     */
    public HashMap<String, String> rateExperienceEvents(String actionValue) {
        HashMap<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(actionValue)) {
            result.put("page_inter", "Rate Your Experience Overlay");
        } else {
            result.put("page_inter", "Rate Your Experience Overlay:" + actionValue + "Button Clicked");
        }
        result.put("pagename", "MobileApp|M63 Core|Rate Your Experience");
        result.put("evarPageName", "MobileApp|M63 Core|Rate Your Experience");
        return result;
    }

    public HashMap<String, String> elvaVelStartEvents() {
        // Starts from the two scan-and-pay service entries and adds self_serv "start".
        // elvaVelCompleteEvents and elvaVelStep2Events extend the same base map.
        HashMap<String, String> result = elvaVelSummaryEvents();
        result.put(selfServKey, "start");
        return result;
    }

    /**
     * Reads the paymentLabel left by the last setPaymentFlow call instead of taking a type. None
     * of the labels setPaymentFlow assigns contains "Pay Card Bill Loan", so with that state the
     * prefix is "Bill Payment|".
     */
    public HashMap<String, String> paymentErrorEvents(String errorValue, boolean isBusinessError) {
        HashMap<String, String> result = new HashMap<>();
        result.put("flow_name", paymentLabel);
        result.put("error_message", errorValue);
        result.put(custErrorKey, (!TextUtils.isEmpty(paymentLabel) && paymentLabel.contains("Pay Card Bill Loan") ? paymentLabel.concat(" | ") : "Bill Payment|") + errorValue);
        result.put("error_type", isBusinessError ? businessErrorType : techErrorType);
        return result;
    }

    public HashMap<String, String> lorviLinErrorScenarioEvents(String pageValue) {
        HashMap<String, String> result = new HashMap<>();
        // The page name starts with a fixed two-letter literal instead of the flavor id that most
        // builders use.
        result.put("pageName", "TH MobileApp|Odyssey|Lorvilin|Error Scenarios:" + pageValue);
        result.put("flow_step_num", "Error Scenarios:" + pageValue);
        return result;
    }

    public HashMap<String, String> addressDisclaimerEvents(String actionValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put("pageEvent", "MobileApp|Odyssey|Payments and Transfers|Address Update Disclaimer_e:interaction-click");
        result.put(evarPageNameKey, "MobileApp|Odyssey|Payments and Transfers|Address Update Disclaimer_e:interaction-click");
        result.put(ctaNameAltKey, actionValue);
        result.put(ctaTypeAltKey, "Button");
        result.put(eventActionKey, "click");
        result.put("eventLabel", actionValue);
        result.put(eventCategoryKey, "interaction");
        result.put("flow_Name", "Payment and Transfers");
        result.put("flow_step_num", "Address Update Disclaimer");
        result.put("transactionType", "pt5");
        return result;
    }

    public HashMap<String, String> elvaVelSummaryEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put(serviceNameKey, "Payments and Transactions:Scan and Pay");
        result.put(serviceTypeKey, "Payments and Transactions:Scan and Pay:Financial");
        return result;
    }

    public HashMap<String, String> angbaoReviewEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|M63 Core|Payment&Transfer|Angbao|Review&Confirm");
        result.put("site_name", "Banking");
        result.put("cta_name", "Review&Confirm:Send Angbao money now");
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", "Review&Confirm:Send Angbao money now|Button|Footer");
        return result;
    }

    /**
     * Text differs from transferDetailEvents in spacing and hyphens. For example, type 5 with a
     * new payee gives "PnT-Local and Overseas Own Account- New Payee:Financial".
     */
    private HashMap<String, String> serviceTypeEvents(int paymentType, boolean isNewPayee) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put("service_type", "PnT-Local and Overseas " + (paymentType == 5 ? "Own" : "Someone") + " Account- " + (isNewPayee ? "New" : "Existing") + " Payee:Financial");
        result.put("payment_type", paymentTypeLabel(paymentType));
        if (paymentType == 7 || paymentType == 14 || paymentType == 16) {
            result.putAll(getSharedInstance().overseasTransferEvents());
        }
        return result;
    }

    public HashMap<String, String> transferSummaryEvents(int paymentType, boolean isOverseas, boolean isNewPayee, String payeeType, String recipientType, PaymentPreConfirmationData confirmationData) {
        // Same entries and derivations as transferDetailEvents, with payment_type from
        // paymentTypeLabel, so type 5 again gives an empty payment_type.
        applyTransferDetails(paymentType, isNewPayee, payeeType, recipientType, confirmationData);
        HashMap<String, String> result = new HashMap<>();
        result.put("sub_service_name", subServiceName);
        result.put(paymentTypeKey, paymentTypeLabel(paymentType));
        result.put(serviceTypeKey, (isOverseas ? "PnT-Overseas" : "PnT-Local") + " Transfer:" + (paymentType == 5 ? "Own" : "Someone")
                + " Account-" + (isNewPayee ? "New" : "Existing") + " Payee:Financial");
        return result;
    }

    /**
     * site_section4 and 5 are a single space. drawer_direction is added only for the overlay,
     * whose name also replaces the page and step name.
     */
    public HashMap<String, String> transferTypeOverlayPageEvents(boolean isOverlay) {
        String pageName = isOverlay ? "MobileApp|Odyssey|Payments and Transfers|Transfer Type Overlay" : "MobileApp|Odyssey|Payments and Transfers|Transfer Type";
        HashMap<String, String> result = new HashMap<>();
        result.put("pagename", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " " + pageName);
        result.put(siteNameAltKey, "Banking");
        result.put(siteSection1Key, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|");
        result.put(siteSection2Key, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|");
        result.put(siteSection3Key, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|");
        result.put(siteSection4Key, " ");
        result.put(siteSection5Key, " ");
        result.put(pageCategoryKey, "mbol account services");
        if (isOverlay) {
            result.put(drawerDirectionKey, "Bottom");
        }
        result.put("flow_name", "Payments and Transfers");
        result.put("flow_step_num", isOverlay ? "Transfer Type Overlay" : "Transfer Type");
        return result;
    }

    public HashMap<String, String> transfersAwaitingEvents(boolean isStandInPay) {
        HashMap<String, String> result = new HashMap<>();
        result.put("cta_name", "Transfers Awaiting Execution");
        result.put("flow_name", isStandInPay ? "Stand In Pay" : "Payments and Transfers");
        return result;
    }

    public HashMap<String, String> transferTypeOverlayEvents(boolean isProceed) {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|Transfer Type Overlay");
        result.put("site_name", "Banking");
        // isProceed chooses between the Proceed and No Thanks button text, used together in
        // cta_name and page_inter.
        result.put("cta_name", isProceed ? "Proceed" : "No Thanks");
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "click");
        result.put("page_inter", isProceed ? "Proceed|Button|Footer" : "No Thanks|Button|Footer");
        return result;
    }

    public HashMap<String, String> sourceAccountOverlayEvents(String actionValue) {
        return buildSourceAccountOverlayEvents(actionValue);
    }

    private HashMap<String, String> buildSourceAccountOverlayEvents(String actionValue) {
        HashMap<String, String> result = new HashMap<>();
        String ctaValue;
        // "Set as Default Account" is shortened to "Set as Default" and the other known action
        // passes through. Anything else, including null, becomes a single space, so page_inter
        // reads " |Button|Footer".
        if (TextUtils.equals(actionValue, "Set as Default Account")) {
            ctaValue = "Set as Default";
        } else if (TextUtils.equals(actionValue, "Set for This Transfer Only")) {
            ctaValue = "Set for This Transfer Only";
        } else {
            ctaValue = " ";
        }
        result.put("pageEvent", "MobileApp|M63|Payments and Transfers|Changing Source Account Overlay_e:interaction-click");
        result.put("evarPageName", "MobileApp|M63|Payments and Transfers|Changing Source Account Overlay");
        result.put("site_name", "Banking");
        result.put("cta_name", ctaValue);
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", ctaValue + "|Button|Footer");
        result.put("eventCategory", "interaction");
        result.put("eventAction", "click");
        result.put("eventLabel", ctaValue);
        return result;
    }

    public HashMap<String, String> elvaVelCompleteEvents() {
        HashMap<String, String> result = elvaVelSummaryEvents();
        result.put(selfServKey, "complete");
        return result;
    }

    /** The "check currency" link of the amount screen, with the transfer details of the payee. */
    public HashMap<String, String> checkCurrencyEvents(int paymentType, boolean isNewPayee, String transferType, String currencyCode) {
        // Arguments pass by position. The empty string is the message, so no cust_error is
        // written; transferType becomes payeeType for applyTransferDetails, and recipientType is
        // empty.
        HashMap<String, String> result = transferDetailErrorEvents(paymentType, isNewPayee, "", transferType, "");
        result.put("cta_name", "Check Currency");
        result.put("currency", currencyCode);
        return result;
    }

    public HashMap<String, String> transactionFeeOwnerEvents(String actionValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|Transaction Fee Owner");
        result.put("site_name", "Banking");
        result.put("cta_name", actionValue);
        result.put("cta_type", "Button");
        result.put("cta_position", "Footer");
        result.put("cta_clicks", "Click");
        result.put("page_inter", actionValue + "|Button|Footer");
        return result;
    }

    public HashMap<String, String> inviteRecipientEvents(int paymentType) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        // pagename and evarpagename wrap shortPaymentName in the PaymentConstants prefix and
        // suffix. page_inter names paymentLabel twice, e.g. type 17 gives "PayID:Invite Recipient
        // To PayID".
        result.put("pagename", PaymentConstants.DefaultStrings.prefix + shortPaymentName + PaymentConstants.DefaultStrings.suffix);
        result.put(pageInterAltKey, paymentLabel + ":Invite Recipient To " + paymentLabel);
        result.put("evarpagename", PaymentConstants.DefaultStrings.prefix + shortPaymentName + PaymentConstants.DefaultStrings.suffix);
        return result;
    }

    public HashMap<String, String> shareTransactionEvents(int paymentType, boolean isMelmeVel, String transactionId) {
        setPaymentFlow(paymentType, null, isMelmeVel);
        HashMap<String, String> result = new HashMap<>();
        // isMelmeVel adds the Global Wallet suffix to page_inter and adds linkTrackVars and
        // evarPageName. transactionID is written only for overseas types, and a null ID is stored
        // as a null value in the HashMap.
        result.put(pageInterKey, paymentLabel + (isMelmeVel ? "-Global Wallet" : "") + ":Share This Transaction Link Clicked");
        result.put(pageNameKey, "MobileApp|M63 Core|Payments&Transfer|Transaction Successful");
        if (isMelmeVel) {
            result.put(linkTrackVarsKey, "contextData.page_inter,contextData.pagename,contextData.");
            result.put(evarPageNameKey, "MobileApp|M63 Core|Payments&Transfer|Transaction Successful");
        }
        if (paymentType == 7 || paymentType == 14 || paymentType == 16) {
            result.put("transactionID", transactionId);
            result.putAll(overseasTransferEvents());
        }
        return result;
    }

    public HashMap<String, String> selectThemeEvents(String actionValue) {
        HashMap<String, String> result = new HashMap<>();
        // A null or empty actionValue gives an empty map. Otherwise all seven select-theme entries
        // are written.
        if (!TextUtils.isEmpty(actionValue)) {
            result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Share Transaction|Select Theme");
            result.put("site_name", "Banking");
            result.put("cta_name", "Select Theme:" + actionValue);
            result.put("cta_type", "Panel");
            result.put("cta_position", "Middle");
            result.put("cta_clicks", "Click");
            result.put("page_inter", "Select Theme:" + actionValue + "|Panel|Middle");
        }
        return result;
    }

    public HashMap<String, String> selectAccountEvents(int paymentType, boolean isMelmeVel) {
        return payeeSearchEvents(paymentType, "Cancel", "Select Account", isMelmeVel);
    }

    /**
     * Callers merge this with putAll after their own entries, so these three values win over any
     * same-named key set earlier in that map.
     */
    public HashMap<String, String> overseasTransferEvents() {
        HashMap<String, String> result = new HashMap<>();
        result.put(transactionTypeKey, "pt5");
        result.put(flowTypeKey, "Overseas Transfer");
        result.put("flow_name", "Payment and Transfers");
        return result;
    }

    public HashMap<String, String> elvaVelStep2Events() {
        HashMap<String, String> result = elvaVelSummaryEvents();
        result.put("flow_step", "step2");
        return result;
    }

    public HashMap<String, String> recurringTransferEvents(String serviceValue, String subService, String detail, String errorValue, String errorType, String errorMessage) {
        HashMap<String, String> result = new HashMap<>();
        // Each optional group is added only when its input is non-empty, so callers can pass nulls
        // for parts that do not apply.
        if (!TextUtils.isEmpty(serviceValue)) {
            result.put("service_type", "Payment and Transfer:" + serviceValue + ":Financial");
        }
        if (!TextUtils.isEmpty(subService)) {
            // serviceValue is used even when empty, which then gives ":" plus subService.
            result.put("sub_service_name", serviceValue + ":" + subService);
        }
        if (!TextUtils.isEmpty(detail)) {
            result.put("self_serv_comp_detail", "Set Recurring:" + detail);
        }
        // A null errorValue skips cust_error, an empty string stores an empty cust_error, and any
        // other value gives "Make a Transfer:" plus the value.
        if (errorValue != null) {
            result.put(custErrorKey, !TextUtils.isEmpty(errorValue) ? "Make a Transfer:" + errorValue : "");
        }
        if (!TextUtils.isEmpty(errorType)) {
            result.put("error_type", errorType);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            result.put("error_message", errorMessage);
        }
        return result;
    }

    public HashMap<String, String> atmQrEvents(String pageValue) {
        // Only the first two characters of the flavor id are kept. A flavor id shorter than two
        // characters makes substring throw StringIndexOutOfBoundsException.
        String evarPageName = String.format("%s MobileApp|M63|QR|ATM Cash Withdrawal|Scan QR Code", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString().substring(0, 2));
        HashMap<String, String> result = new HashMap<>();
        result.put(pageNameKey, "MobileApp|M63|QR|ATM Cash Withdrawal|Scan QR Code");
        // pagename is always written. The evar page name and cust_error need a non-empty
        // pageValue.
        if (!TextUtils.isEmpty(evarPageName) && !TextUtils.isEmpty(pageValue)) {
            result.put(evarPageNameKey, evarPageName);
            result.put(custErrorKey, String.format("QR:Scan Code:%s", pageValue));
        }
        return result;
    }

    /**
     * Later calls to the scam alert, payment completion and transfer detail builders read this
     * flag, so set it before those builders run.
     */
    public void setOdysseyMode(boolean value) {
        this.odysseyMode = value;
    }

    /**
     * transactionType is the shared code after resetPaymentFlow. The page name is written under
     * the capital-N pageName key.
     */
    public HashMap<String, String> disclaimerEvents(int paymentType) {
        HashMap<String, String> result = new HashMap<>();
        resetPaymentFlow(paymentType, null);
        result.put(pageNameAltKey, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|M63 Core|Payments and Transfers|Disclaimer Overlay");
        result.put(transactionTypeKey, transactionTypeCode);
        return result;
    }

    /**
     * Same transactionType rule as disclaimerEvents. flow_step_num is fixed to the source account
     * step whatever actionValue is.
     */
    public HashMap<String, String> disclaimerClickEvents(int paymentType, String actionValue) {
        HashMap<String, String> result = new HashMap<>();
        resetPaymentFlow(paymentType, null);
        result.put("pageEvent", "MobileApp|M63 Core|Payments and Transfers|Disclaimer Overlay_e:interaction-click");
        result.put("evarPageName", "MobileApp|M63 Core|Payments and Transfers|Disclaimer Overlay");
        result.put("cta_name", actionValue);
        result.put("cta_type", "Button");
        result.put("eventAction", "click");
        result.put("eventLabel", actionValue);
        result.put("eventCategory", "interaction");
        result.put("flow_Name", "Payment and Transfers");
        result.put("flow_step_num", "Transfer From Account");
        result.put("transactionType", transactionTypeCode);
        return result;
    }

    public HashMap<String, String> paymentTypeEvents(int paymentType) {
        return paymentTypeProperties(paymentType);
    }

    public HashMap<String, String> shareQrCompleteEvents(boolean isAmountChanged, boolean isPayerEditAllowed, boolean isExpiryDateChanged) {
        HashMap<String, String> result = new HashMap<>();
        result.put(linkTrackVarsKey, "contextData.page_inter,contextData.pagename,contextData.evarPageName,contextData.self_ser v_type,contextData.self_serv,contextData.self_serv_type_detail,contextData.self_serv_comp_detail ");
        result.put(pageInterKey, "My QR:Share/Export QR Code Link Clicked");
        result.put(selfServTypeKey, "Payment&Transfers:Share My QR Code:Financial");
        // Example: with only the amount changed, the detail is "Amount Changed:Yes|Allow Payer To
        // Edit:No|Expiry Date Changed:No".
        result.put(selfServTypeDetailKey, "Amount Changed:" + toYesNo(isAmountChanged) + "|Allow Payer To Edit:" + toYesNo(isPayerEditAllowed) + "|Expiry Date Changed:" + toYesNo(isExpiryDateChanged));
        result.put(selfServKey, "complete");
        result.put(evarPageNameKey, "MobileApp|M63 Core|Payments&Transfer|Scan&Pay|Scan QR");
        return result;
    }

    /**
     * Example: page "Home", action "Pay", type "Button", position "Footer" and clicks "Click" give
     * cta_name "Home:Pay" and page_inter "Home:Pay|Button|Footer".
     */
    public HashMap<String, String> lorviLinEvents(String pageValue, String actionValue, String actionType, String actionPosition, String clicksValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put(evarPageNameKey, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Lorvilin|" + pageValue);
        result.put(siteNameKey, "Banking");
        result.put(ctaNameKey, pageValue + keyValueSeparator + actionValue);
        result.put(ctaTypeKey, actionType);
        result.put(ctaPositionKey, actionPosition);
        result.put(ctaClicksKey, clicksValue);
        result.put(pageInterKey, pageValue + keyValueSeparator + actionValue + pipeSeparator + actionType + pipeSeparator + actionPosition);
        return result;
    }

    public HashMap<String, String> pageCategoryEvents(String pageValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageCategoryKey, pageValue);
        return result;
    }

    public HashMap<String, String> mergedErrorEvents(String payeeType, String payeeValue, String serviceDetail, String errorValue, boolean isBusinessError, HashMap<String, String> extraProperties) {
        HashMap<String, String> result = lorviLinErrorEvents(payeeType, payeeValue, serviceDetail, errorValue, isBusinessError);
        // extraProperties is applied last, so its entries replace same-named error or sub-service
        // entries. A null map skips the merge.
        if (extraProperties != null) {
            result.putAll(extraProperties);
        }
        return result;
    }

    /**
     * After resetting the flow it writes fixed page text, with actionValue in cta_name and
     * page_inter. Both evarpagename and pagename are set.
     */
    private HashMap<String, String> newPayeeEvents(int paymentType, String actionValue) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put(ctaNameKey, "New Payee:" + actionValue);
        result.put(pageInterKey, "New Payee:" + actionValue + "|Button|Footer");
        result.put(evarpagenameLowerKey, "MobileApp|M63 Core|Payments and Transfers|New Payee");
        result.put(siteNameKey, "Banking");
        result.put(ctaPositionKey, "Footer");
        result.put(ctaTypeKey, "Button");
        result.put(ctaClicksKey, "Click");
        result.put(pageNameKey, "MobileApp|M63 Core|Payments and Transfers|New Payee");
        return result;
    }

    public HashMap<String, String> awaitingExecutionEvents(Boolean isSameDay) {
        HashMap<String, String> result = new HashMap<>();
        result.put("pageEvent", "MobileApp|M63 Core|Payments and Transfers|Payment and Payees_e:interaction-click");
        result.put("evarPageName", "MobileApp|M63 Core|Payments and Transfers|Payment and Payees");
        result.put("cta_type", "Button");
        // isSameDay is a boxed Boolean, so null throws NullPointerException on unboxing. True
        // picks the SDA labels and false the BAU labels.
        if (isSameDay) {
            result.put("cta_name", "SDA:Transfers awaiting execution");
            result.put("eventLabel", "SDA:Transfers awaiting execution");
        } else {
            result.put("cta_name", "BAU:Transfers awaiting execution");
            result.put("eventLabel", "BAU:Transfers awaiting execution");
        }
        result.put("eventCategory", "interaction");
        result.put("eventAction", "click");
        result.put("flow_Name", " SDA:Payment and Transfers");
        result.put("transactionType", "pt2");
        return result;
    }

    /**
     * odysseyMode picks the fraud warning click map. Otherwise it picks the scam alert click map
     * with the shared transaction code.
     */
    public HashMap<String, String> scamAlertEvents(int paymentType, String actionValue) {
        if (odysseyMode) {
            return fraudWarningClickEvents(paymentType, actionValue);
        }
        return scamAlertInteractionEvents(paymentType, actionValue);
    }

    private HashMap<String, String> purposeTooltipEvents(int paymentType, boolean isReConfirm) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        // isReConfirm picks the Re-Confirm Payee page or the Review and Confirm page.
        // purposeTooltipStepEvents passes its isSavePayeeFlow flag here.
        String pageSuffix = isReConfirm ? "Re-Confirm Payee|Save to Payee List" : "Review and Confirm";
        result.put(pageEventKey, "MobileApp|M63 Core|Payments and Transfers|" + pageSuffix + "_e:interaction-click");
        result.put(evarPageNameKey, "MobileApp|M63 Core|Payments and Transfers|" + pageSuffix);
        result.put(siteNameAltKey, "Banking");
        result.put(ctaNameAltKey, "Purpose of Transfer-tooltip");
        result.put(ctaTypeAltKey, "Button");
        result.put(ctaPositionAltKey, "Footer");
        result.put(ctaClicksAltKey, "Click");
        result.put(eventCategoryKey, "interaction");
        result.put(eventActionKey, "click");
        result.put("eventLabel", "Purpose of Transfer-tooltip");
        result.put(transactionTypeKey, transactionTypeCode);
        return result;
    }

    public HashMap<String, String> transferStepPageEvents(String stepValue, int paymentType, boolean isNewPayee, String payeeType, String recipientType) {
        HashMap<String, String> result = new HashMap<>();
        // applyTransferDetails runs before the service fields are copied. No confirmation data is
        // passed, so type 5 sub-services come only from payeeType.
        applyTransferDetails(paymentType, isNewPayee, payeeType, recipientType, null);
        result.put(pageNameKey, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|" + stepValue);
        result.put("site_name", "Banking");
        result.put(siteSection1Key, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|");
        result.put(siteSection2Key, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|");
        result.put(siteSection3Key, BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|");
        result.put(pageCategoryKey, "mbol account services");
        result.put("flow_name", "Payment and Transfers");
        result.put("flow_step_num", stepValue);
        result.put("drawer_direction", "Bottom");
        result.put("service_name", serviceName);
        result.put("service_type", serviceType);
        result.put("sub_service_name", subServiceName);
        return result;
    }

    public HashMap<String, String> transferCompleteEvents(int paymentType, boolean isNewPayee, String flowType, String sourceCurrency, String destinationCurrency, String transferType, String frequency, boolean isPayeeAdded, boolean isMelmeVel, PaymentPreConfirmationData confirmationData, String recipientAmount, String sendAmount, String transactionId, String transactionPurpose) {
        // Starts from the shared self-service map with self_serv "complete". Type 1 then reads the
        // proxy type from confirmationData, which must be non-null for that type.
        HashMap<String, String> result = buildSelfServiceEvents(paymentType, isNewPayee, flowType, "complete", isMelmeVel);
        if (paymentType == 1) {
            String labelValue = PaymentConstants.DefaultStrings.defaultLabel;
            // Proxy types match case-insensitively, and a null or unknown proxy type keeps the
            // default label. NRIC maps to the FIN label used in vpaSearchEvents.
            if (confirmationData.getProxyType() != null) {
                if (confirmationData.getProxyType().equalsIgnoreCase("VPAR")) {
                    labelValue = "Transfer to Registered Mobile-vpar";
                } else if (confirmationData.getProxyType().equalsIgnoreCase("VPAC")) {
                    labelValue = "Transfer to registered Company-vpac";
                } else if (confirmationData.getProxyType().equalsIgnoreCase("MOBILE")) {
                    labelValue = "Mobile Number";
                } else if (confirmationData.getProxyType().equalsIgnoreCase("UEN")) {
                    labelValue = "UEN";
                } else if (confirmationData.getProxyType().equalsIgnoreCase("NRIC")) {
                    labelValue = "FIN Number";
                }
            }
            result.put(selfServCompDetailKey, labelValue);
        } else {
            // Other types build the detail from the currency pair, the raw transferType text, the
            // frequency label and the payee-added flag. For example, "LCY-LCY", "TT", "WEEKLY" and
            // false give "Transfer Currency:LCY-LCY|Transfer Type:TT|Frequency:Weekly|Payee
            // Added:No".
            result.put(selfServCompDetailKey, "Transfer Currency:" + currencyPairLabel(sourceCurrency, destinationCurrency) + "|Transfer Type:" + transferType
                    + "|Frequency:" + frequencyLabel(frequency) + "|Payee Added:" + (isPayeeAdded ? "Yes" : "No"));
        }
        // Overseas types add amounts, currencies, purpose and ID. The destination currency becomes
        // recipient_currency and the source currency becomes transaction_currency.
        if (paymentType == 7 || paymentType == 14 || paymentType == 16) {
            result.put("recipient_amount", recipientAmount);
            result.put("send_amount", sendAmount);
            result.put("recipient_currency", destinationCurrency);
            result.put("transaction_currency", sourceCurrency);
            result.put("transactionPurpose", transactionPurpose);
            result.put("transactionID", transactionId);
            result.putAll(overseasTransferEvents());
        }
        return result;
    }

    /**
     * Reached only through scamAlertPageEvents in odyssey mode. The flow is reset only to align
     * the shared labels, because the map is all fixed text plus the flavor id.
     */
    private HashMap<String, String> fraudWarningEvents(int paymentType) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put("pageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|Fraud Warning Popup");
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|Fraud Warning Popup");
        result.put("flow_name", "Payment and Transfers");
        result.put("flow_step_num", "Fraud Warning Popup");
        result.put("pagecat", "mbol account services");
        return result;
    }

    private HashMap<String, String> fraudWarningClickEvents(int paymentType, String actionValue) {
        resetPaymentFlow(paymentType, null);
        HashMap<String, String> result = new HashMap<>();
        result.put("pageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|Fraud Warning Popup");
        result.put("evarPageName", BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString() + " MobileApp|Odyssey|Payments and Transfers|Fraud Warning Popup");
        result.put("flow_Name", "Payment and Transfers");
        result.put("pagecat", "mbol account services");
        result.put("flow_step_num", "Fraud Warning Popup");
        result.put("cta_name", actionValue);
        result.put("cta_type", "Button");
        result.put("eventCategory", "interaction");
        result.put("eventAction", "click");
        result.put("eventLabel", actionValue);
        return result;
    }

    private HashMap<String, String> payeeSearchEvents(int paymentType, String actionValue, String pageValue, boolean isMelmeVel) {
        // Example: type 1, isMelmeVel true, action "Cancel" and page "Select Account" give
        // page_inter "PayNow-Global Wallet:Cancel Button Clicked", and linkTrackVars is added.
        setPaymentFlow(paymentType, null, isMelmeVel);
        HashMap<String, String> result = new HashMap<>();
        result.put(pageNameKey, "MobileApp|M63 Core|Payments&Transfer|" + pageValue);
        result.put(pageInterKey, paymentLabel + (isMelmeVel ? "-Global Wallet" : "")
                + keyValueSeparator + actionValue + " Button Clicked");
        result.put(evarPageNameKey, "MobileApp|M63 Core|Payments&Transfer|" + pageValue);
        if (isMelmeVel) {
            result.put(linkTrackVarsKey, "contextData.page_inter,contextData.pagename,contextData.evarPageName");
        }
        if (paymentType == 7 || paymentType == 14 || paymentType == 16) {
            result.putAll(getSharedInstance().overseasTransferEvents());
        }
        return result;
    }

    public HashMap<String, String> frequencyOtherEvents(String pageValue, String detailValue, String currencyFrom, String currencyTo, String errorValue) {
        HashMap<String, String> result = new HashMap<>();
        result.put(pageCategoryKey, pageValue);
        result.put(selfServTypeDetailKey, detailValue);
        // The frequency is fixed to Other, and the transfer type and payee-added parts are left
        // blank. Only the currency pair is derived.
        result.put(selfServCompDetailKey, "Transfer Currency:" + currencyPairLabel(currencyFrom, currencyTo) + "|Transfer Type:|Frequency:Other|Payee Added:");
        if (!TextUtils.isEmpty(errorValue)) {
            result.put(custErrorKey, errorValue);
        }
        return result;
    }

    // Builders the confirm-review screens call (plain analytics data over the builders above)

    public boolean isRefreshTrackingEnabled(boolean value) {
        return returnFlag(value);
    }

    public HashMap<String, String> buildButtonData(String pageValue, String actionValue) {
        return overlayClickEvents(pageValue, actionValue);
    }

    public HashMap<String, String> buildClickData(int paymentType, String actionValue) {
        return reConfirmEvents(paymentType, actionValue);
    }

    /**
     * The map is the page view for flowType, built by paymentsPageEvents.
     */
    public HashMap<String, String> buildPopupData(String flowType, int transferType, String errorValue, String sourceType, String destinationType) {
        return paymentsPageEvents(flowType);
    }

    public HashMap<String, String> buildRateRefreshData(String pageValue, String flowType, int transferType, String sourceType, String destinationType) {
        return paymentsPageEvents(pageValue);
    }

    public HashMap<String, String> buildSavePayeeData(String flowType, boolean isRefreshFlow, String actionValue) {
        return buildButtonData(flowType, actionValue);
    }

    public HashMap<String, String> buildSavePayeeSheetData(String flowType, boolean isAdhoc) {
        return paymentsPageEvents(flowType);
    }

    public HashMap<String, String> buildTooltipData(String flowType, boolean isSavePayeeFlow) {
        return paymentsPageEvents(flowType);
    }

    public HashMap<String, String> overseasTransferDetailEvents(int paymentType, boolean isNewPayee, boolean isOverseas, String payeeType, int recipientType, PaymentPreConfirmationData confirmationData) {
        // isNewPayee comes before isOverseas here but after it in transferDetailEvents, and the
        // call passes them in the right slots. recipientType becomes decimal text, which never
        // equals the fixed literal checked for type 14, so type 14 gets the cross-border
        // sub-service through this path.
        return transferDetailEvents(paymentType, isOverseas, isNewPayee, payeeType, String.valueOf(recipientType), confirmationData);
    }

    // Payment dashboard events (PaymentDashboardFragment): plain analytics stand-ins on the existing builders.
    public HashMap<String, String> buildAngbaoLetsGoData() {
        return new HashMap<>();
    }

    public HashMap<String, String> buildAngbaoMenuData(String placement) {
        return paymentsPageEvents(placement);
    }

    public HashMap<String, String> buildEdpData() {
        return new HashMap<>();
    }

    public HashMap<String, String> buildScanPayData() {
        return new HashMap<>();
    }

    public HashMap<String, String> buildStandInLoadData() {
        return new HashMap<>();
    }

    public HashMap<String, String> buildStandInClickData(String actionValue) {
        // Passes a fixed page value, so evarPageName ends with that literal after the Odyssey
        // path.
        return buildButtonData("real_time_local_transfer_unavailable", actionValue);
    }

    public HashMap<String, String> buildTransferData(int paymentType, Object source) {
        // Only a PaymentsViewModel source leads to dashboard data. A null source or any other type
        // gives a new empty map.
        if (source instanceof PaymentsViewModel) {
            return dashboardTransferEvents(paymentType, (PaymentsViewModel) source);
        }
        return new HashMap<>();
    }

    public HashMap<String, String> buildMenuClickData(String pageValue, String actionValue) {
        return buildButtonData(pageValue, actionValue);
    }

    private boolean refreshFlow;

    public void setRefreshFlow(boolean refreshFlow) {
        this.refreshFlow = refreshFlow;
    }

    public HashMap<String, String> buildPageName(String pageValue) {
        return paymentsPageEvents(pageValue);
    }

    public HashMap<String, String> buildPageData(String pageValue, String payeeType, String errorValue, String messageValue, String sourceType, String destinationType) {
        return paymentsPageEvents(pageValue);
    }

    /**
     * The arguments are reordered by position: errorCode becomes the type detail and errorValue
     * becomes the optional cust_error.
     */
    public HashMap<String, String> buildFailureData(String pageValue, String errorValue, String errorCode, boolean isFailure) {
        return pageDetailEvents(pageValue, errorCode, errorValue);
    }

    public HashMap<String, String> getContextData() {
        return new HashMap<>();
    }
}

/*
 * Builds String-to-String key/value maps that describe screen loads, button clicks, flow steps and
 * errors for payment, transfer, QR, onboarding and app-security screens, and returns a fresh map
 * to the caller on every call. Most builders only fill fixed keys with literals and caller
 * arguments. The payment and transfer builders first run setValues or setCatalystValues, which
 * store flow name, category, service and sub-service values in fields of the one shared instance,
 * and then copy those fields into the map. Those fields outlive each call, so a builder that reads
 * them without setting them first (the no-flow getErrorScenarioParam, the review-confirm click
 * maps) reports whatever the last setter call left. The flag set through setPaymentRefreshEnabled
 * decides whether most transfer cases in setCatalystValues change anything and whether success
 * summaries get a detail string.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

import app.payment.viewmodel.PaymentsViewModel;

import android.text.TextUtils;

import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.pt3.starter.common.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Only one instance exists: the constructor is private and getInstance returns the holder's
 * instance, so every caller shares the mutable fields below.
 */
public class QuaviTroHelper {

    //-------------ADHOC CONSTANTS-------------
    public static String VALUE_FLOW_NAME_PREDEFINDED = "predefined Bill Payments";
    /**
     * Public static and not final, like several VALUE_ constants here, so a reassignment anywhere
     * changes the value every later reader sees.
     */
    public static String VALUE_FLOW_NAME_BILLPAYMENT = "Bill Payments";
    /**
     * Prefix for cust_error in getErrorScenarioParam whenever the flow name does not contain the
     * card-bill-loan text; the trailing pipe separates it from the error, e.g. "Bill
     * Payment|Timeout".
     */
    public static final String VALUE_CUST_ERROR_BILLPAYMENT = "Bill Payment|";
    public static String VALUE_FLOW_NAME_POSTPAID = "Postpaid Bill Payments";
    public static String VALUE_FLOW_NAME_PREPAID = "Prepaid Bill Payments";
    public static String VALUE_SUB_SERVICE_NAME_EXISTING = "Existing Payee:";
    public static String VALUE_SUB_SERVICE_NAME_NEW = "New Payee:";
    /**
     * Label placed before the Yes/No save-payee answer inside the detail string built by
     * getSuccessSummaryActionMap.
     */
    public static String VALUE_SELF_SERV_COMP_DETAIL_SAVEPAYEE = "Save Payee:";
    public static String VALUE_SELF_SERV_COMP_DETAIL_SAVEPAYEE_YES = "Yes";
    public static String VALUE_SELF_SERV_COMP_DETAIL_SAVEPAYEE_NO = "No";
    //----------------------------------------

    private static final String KEY_EVENT_ACTION = "eventAction";
    /**
     * eventCategory and eventAction are always paired with "interaction" and "click" in the
     * builders that use them; only eventLabel varies.
     */
    private static final String KEY_EVENT_CATEGORY = "eventCategory";
    private static final String KEY_EVENT_LABEL = "eventLabel";
    private static final String KEY_PAGE_EVENT = "pageEvent";
    /**
     * sub_service_name is filled either from caller text or from the shared subServiceValue left
     * by setCatalystValues.
     */
    private static final String KEY_SUB_SERVICE_NAME = "sub_service_name";

    private final String PAGE_INTER = "page_inter";
    private final String PAGE_NAME = "pagename";
    private final String SELF_SERV = "self_serv";
    private final String SELF_SERV_TYPE = "self_serv_type";
    private final String SELF_SERV_TYPE_DETAIL = "self_serv_type_detail";
    private final String SELF_SERV_COMP_DETAIL = "self_serv_comp_detail";
    /**
     * cust_error values are usually an area or flow prefix, a separator and the error text, e.g.
     * "Payment & Transfer|" followed by the message.
     */
    private final String CUST_ERROR = "cust_error";
    private final String EXISTING_PAYEE = "Existing Payee";
    /**
     * COLON joins a label and its value; VERTICAL_LINE joins fields such as name, type and
     * position in page_inter values.
     */
    private final String COLON = ":";
    private final String VERTICAL_LINE = "|";
    private final String NEW_PAYEE = "New Payee";
    /**
     * Shared flow state written by setValues (flowName, paymentCategory, servTypeDetailValue) and
     * read by the PayNow, PayID, close-click, error and payments-detail builders; resetValues
     * returns all three to empty for unknown flow ids.
     */
    private String flowName = "";
    private String paymentCategory = "";
    private String servTypeDetailValue = "";
    /**
     * Gates setCatalystValues cases 5, 6 and 11 to 14 and the detail string in
     * getSuccessSummaryActionMap; it stays set on the shared instance until
     * setPaymentRefreshEnabled changes it.
     */
    private boolean mIsPaymentRefreshEnabled = false;
    /**
     * Outputs of setCatalystValues, copied into service_name, service_type, payment_type,
     * sub_service_name and cta_name entries; each keeps its last value whenever a later call's
     * case does not write it.
     */
    private String serviceValue = "";
    private String serviceType = "";
    private String paymentType = "";
    private String subServiceValue = "";
    private String ctaNameValue = "";
    /**
     * Forms the tail of the page name in both review-confirm transfer click maps; the default
     * branch of setCatalystValues clears it.
     */
    private String cancelButtonValue = "";

    public static final String PAYALL_CROSS_SELL_PAY_WITH_CREDIT_CARD = "pay_all_cross_sell_pay_with_credit_card";
    public static final String PAYALL_CROSS_SELL_BANNER = "pay_all_cross_sell_banner";

    public static final String PARENTAL_CONTROL_TERMS_CONDITIONS_STATE_LOAD = "parental_control_terms_conditions_load";

    /**
     * site_section1 to site_section3 hold growing prefixes of the page path, as
     * getQuavitroTrackState shows.
     */
    private static final String KEY_SITE_SECTION_1 = "site_section1";
    private static final String KEY_SITE_SECTION_2 = "site_section2";
    private static final String KEY_SITE_SECTION_3 = "site_section3";
    private static final String KEY_PAGE_CAT = "pagecat";
    /**
     * linkTrackVars holds a comma-separated list of context fields, added by the QR and Global
     * Wallet builders next to the fields it lists.
     */
    private static final String KEY_LINK_TRACK_VARS = "linkTrackVars";
    /**
     * evarPageName is the page key on click maps while pagename (PAGE_NAME) is used on state maps;
     * some builders set both to the same text.
     */
    private static final String KEY_EVAR_PAGENAME = "evarPageName";
    private static final String KEY_BANNER_LINK = "banner_link";
    private static final String KEY_BANNER_DETAIL = "banner_detail";
    private static final String KEY_BANNER_INTERACTION = "banner_interaction";
    /**
     * SITE_NAME, CTA_NAME, CTA_TYPE, CTA_POSITION and CTA_CLICKS hold the same key texts as
     * KEY_SITE_NAME, KEY_CTA_NAME, KEY_CTA_TYPE, KEY_CAT_POSITION and KEY_CAT_CLICKS, so builders
     * mixing the two sets still write one entry per key.
     */
    private static final String SITE_NAME = "site_name";
    private static final String CTA_NAME = "cta_name";
    private static final String CTA_TYPE = "cta_type";
    private static final String CTA_POSITION = "cta_position";
    private static final String CTA_CLICKS = "cta_clicks";

    private final String KEY_FLOW_TYPE = "flow_type";
    private  final String KEY_FORM_TYPE = "form_type";

    /**
     * Proxy type ids that getPayNowPayeeClickData compares case-insensitively against its
     * transferType to pick a readable proxy label.
     */
    public static final String PROXY_TYPE_VPA_R = "vpa_r";
    public static final String PROXY_TYPE_VPA_C = "vpa_c";
    public static final String PROXY_TYPE_MOBILE = "mobile";
    public static final String PROXY_TYPE_UEN = "uen";
    public static final String PROXY_TYPE_FIN = "fin";


    private static final String KEY_APP_RATING_LINK = "app_rating_link";

    //-----------Pre-Login---------------
    private final String KEY_SITE_NAME = "site_name";
    private final String KEY_CTA_NAME = "cta_name";
    private final String KEY_CTA_TYPE = "cta_type";
    /**
     * Holds the cta_position key; KEY_CAT_CLICKS likewise holds cta_clicks.
     */
    private final String KEY_CAT_POSITION = "cta_position";
    private final String KEY_CAT_CLICKS = "cta_clicks";
    private final String KEY_PAGE_INTER = "page_inter";

    /**
     * Values for error_type; every isBusinessError flag in this class picks BUSINESSERR when true
     * and TECHERR when false.
     */
    public static String VALUE_ERROR_TYPE_BUSINESSERR = "BUSINESSERR";
    public static String VALUE_ERROR_TYPE_TECHERR = "TECHERR";
    public final static String KEY_ERROR_TYPE = "error_type";
    public final static String KEY_ERROR_MEASSAGE = "error_message";

    private final String KEY_SERVICE_NAME = "service_name";
    private final String KEY_SERVICE_TYPE = "service_type";
    private final String KEY_PAYMENT_TYPE = "payment_type";
    private final String KEY_FLOW_STEP_NUM = "flow_step_num";
    private final String KEY_FLOW_STEP = "flow_step";
    private final String KEY_DRAWER_DIRECTION = "drawer_direction";
    private final String KEY_CUST_TYPE = "cust_type";
    private final String KEY_APPLICATION_ID = "application_id";
    private final String KEY_PRODUCT_NAME = "product_name";
    public final static String KEY_FLOW_NAME = "flow_name";
    /**
     * Fixed cta_name and page_inter pairs read by getCtaNameAndPageInterParam; as non-final
     * statics they can be reassigned, which changes that method's output.
     */
    public static String VALUE_CTA_NAME_CHECKING_NEXT = "From Checking Account:Next";
    public static String VALUE_PAGE_INTER_CHECKING_NEXT = "From Checking Account:Next|Button|Header";
    public static String VALUE_CTA_NAME_CASH_NEXT = "From Cash Account:Next";
    public static String VALUE_PAGE_INTER_CASH_NEXT = "From Cash Account:Next|Button|Header";

    /**
     * Private, so instances come only from getInstance.
     */
    private QuaviTroHelper() {

    }

    /**
     * Holder idiom: the JVM initialises SingletonHelper, and so creates INSTANCE, on its first use
     * from getInstance, and class initialisation runs once even when several threads race to it.
     */
    private static class SingletonHelper {
        private static final QuaviTroHelper INSTANCE = new QuaviTroHelper();

        static QuaviTroHelper get() {
            return INSTANCE;
        }
    }

    /**
     * Returns the one shared instance, so every builder that relies on setValues or
     * setCatalystValues state sees values left by any earlier caller.
     */
    public static QuaviTroHelper getInstance() {
        return SingletonHelper.get();
    }

    /**
     * Returns a new map with three site-section entries; HashMap accepts null values, so null
     * sections are stored as null rather than skipped.
     */
    public HashMap<String, String> getRootedData(String sect1, String sect2, String sect3) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put(KEY_SITE_SECTION_1, sect1);
        hashMap.put(KEY_SITE_SECTION_2, sect2);
        hashMap.put(KEY_SITE_SECTION_3, sect3);

        return hashMap;
    }

    /**
     * Like getRootedData but writes only site_section1 and site_section2.
     */
    public HashMap<String, String> getSCData(String rs, String ro) {
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put(KEY_SITE_SECTION_1, rs);
        hashMap.put(KEY_SITE_SECTION_2, ro);

        return hashMap;
    }

    /**
     * Stored on the shared instance, so one call affects every later setCatalystValues and
     * getSuccessSummaryActionMap call until the flag is set again.
     */
    public void setPaymentRefreshEnabled(boolean isEnabled) {
        mIsPaymentRefreshEnabled = isEnabled;
    }

    /**
     * Only an interaction exactly equal to "click" (TextUtils.equals is null-safe and
     * case-sensitive) adds the link, page name, sections and page category; any other value, null
     * included, yields just banner_detail and banner_interaction.
     */
    public HashMap<String, String> getOfferBannerDetails(String bannerDetail, String bannerLink, String interaction) {
        HashMap<String,String> map = new HashMap<>();

        if (TextUtils.equals(interaction,"click")) {
            map.put(KEY_BANNER_LINK, bannerLink);
            map.put(PAGE_NAME, "MobileApp|M63 Core|Investment Declarations|Investment Profile|Select Customer Relationship");
            map.put(KEY_SITE_SECTION_1, "MobileApp|");
            map.put(KEY_SITE_SECTION_2, "MobileApp|my accounts|");
            map.put(KEY_SITE_SECTION_3, "MobileApp|my accounts|credit card|");
            map.put(KEY_PAGE_CAT, "cbol account services");
        }
        map.put(KEY_BANNER_DETAIL, bannerDetail);
        map.put(KEY_BANNER_INTERACTION, interaction );

        return map;
    }

    /**
     * The page name goes under both pageEvent and pagename; for pdfNameId "ABC", flow_type is "AI:
     * ABC Flow" and form_type "ABC Form".
     */
    public HashMap<String,String> getEnhancedPDFState(String pdfNameId, String customerType) {
        HashMap<String,String> map = new HashMap<>();

        String pageName = "HK" + " MobileApp|Odyssey|Accredited Investor|Review Form";
        map.put(KEY_PAGE_EVENT, pageName);
        map.put(PAGE_NAME, pageName);

        map.put(KEY_FLOW_NAME, "Accredited Investor");
        map.put(KEY_FLOW_STEP_NUM, "Review Form");
        map.put(KEY_FLOW_TYPE, "AI: " + pdfNameId + " Flow");
        map.put(KEY_FORM_TYPE, pdfNameId + " Form");
        map.put(KEY_CUST_TYPE, customerType);


        return map;
    }

    /**
     * Click counterpart of getEnhancedPDFState; the label joins its parts with no spaces, so
     * pdfNameId "ABC" and btnName "Accept" give "Disclaimer:ABCForm:Accept".
     */
    public HashMap<String,String> getEnhancedPDFContinue(String pdfNameId, String customerType,String btnName) {
        HashMap<String,String> map = new HashMap<>();

        map.put(KEY_PAGE_EVENT, "MobileApp|Odyssey|Accredited Investor|Review Form_e:interaction-click");
        map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|Accredited Investor|Review Form");

        map.put(KEY_FLOW_NAME, "Accredited Investor");
        map.put(KEY_EVENT_LABEL, "Disclaimer:" + pdfNameId + "Form:" + btnName);


        map.put(KEY_EVENT_CATEGORY, "interaction");
        map.put(KEY_EVENT_ACTION, "click");


        map.put(KEY_FLOW_STEP_NUM, "Review Form");
        map.put(KEY_FLOW_TYPE, "AI: " + pdfNameId + " Flow");
        map.put(KEY_FORM_TYPE, pdfNameId + " Form");
        map.put(KEY_CUST_TYPE, customerType);


        return map;
    }

    /**
     * Same keys and fixed values as getEnhancedPDFContinue, but the event label is taken verbatim
     * from the caller.
     */
    public HashMap<String,String> getEnhancedPDFtermsEvent(String pdfNameId, String customerType,String termsEventLabel) {
        HashMap<String,String> map = new HashMap<>();

        map.put(KEY_PAGE_EVENT, "MobileApp|Odyssey|Accredited Investor|Review Form_e:interaction-click");
        map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|Accredited Investor|Review Form");

        map.put(KEY_FLOW_NAME, "Accredited Investor");
        map.put(KEY_EVENT_LABEL,termsEventLabel);


        map.put(KEY_EVENT_CATEGORY, "interaction");
        map.put(KEY_EVENT_ACTION, "click");


        map.put(KEY_FLOW_STEP_NUM, "Review Form");
        map.put(KEY_FLOW_TYPE, "AI: " + pdfNameId + " Flow");
        map.put(KEY_FORM_TYPE, pdfNameId + " Form");
        map.put(KEY_CUST_TYPE, customerType);


        return map;
    }

    /**
     * Fixed click map in which only the page name prefix varies, e.g. countryCode "SG" gives "SG
     * MobileApp|Odyssey|Get More Offers".
     */
    public HashMap<String, String> getMoreInsuranceItemClick(String countryCode) {

        HashMap<String, String> map = new HashMap<>();

        map.put(KEY_EVAR_PAGENAME, countryCode + " MobileApp|Odyssey|Get More Offers");
        map.put(KEY_SITE_NAME, "Insurance");
        map.put(KEY_CTA_NAME, "Get it now");
        map.put(KEY_CTA_TYPE, "Link");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "click");
        map.put(KEY_PAGE_INTER, "Get it now|Link|Footer");

        return map;
    }

    /**
     * Service entries reflect flowId, isNewPayee, transferType and networkName only when
     * setCatalystValues writes them; with the refresh flag off, most flow cases keep what an
     * earlier call stored.
     */
    public HashMap<String, String> getExchangedRrefreshRateTrackState(String screenName, int flowId,
                                                                      boolean isNewPayee, String transferType, String networkName) {
        HashMap<String, String> map = new HashMap<>();
        // Must run before the puts below, which copy serviceValue, serviceType and
        // subServiceValue; payment_type is not part of this map.
        setCatalystValues(flowId, isNewPayee, transferType, networkName, null);
        //-----------Common Map Entries to be Sent------------
        map.put(PAGE_NAME, "HK MobileApp|Odyssey|Payments and Transfers|" + screenName);
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_SITE_SECTION_1, "HK MobileApp|");
        map.put(KEY_SITE_SECTION_2, "HK MobileApp|Odyssey|");
        map.put(KEY_SITE_SECTION_3, "HK MobileApp|Odyssey|Payments and Transfers|");
        map.put(KEY_PAGE_CAT, "mbol account services");
        map.put(KEY_FLOW_NAME, "Payment and Transfers");
        map.put(KEY_FLOW_STEP_NUM, screenName);
        map.put(KEY_DRAWER_DIRECTION, "Bottom");
        map.put(KEY_SERVICE_NAME, serviceValue);
        map.put(KEY_SERVICE_TYPE, serviceType);
        map.put(KEY_SUB_SERVICE_NAME, subServiceValue);
        return map;
    }

    /**
     * page_inter repeats the CTA with a fixed type and position, e.g. ctaValue "Refresh" gives
     * "Refresh|Button|Footer".
     */
    public HashMap<String, String> getExchangedRefreshRateOnClickAction(String pageName, String ctaValue) {
        HashMap<String, String> map = new HashMap<>();
        //-----------Common Map Entries to be Sent------------
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|Payments and Transfers|" + pageName);
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, ctaValue);
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, ctaValue + "|Button|Footer");

        return map;
    }

    /**
     * Sets the shared service values first, then copies all four of them; accountType appears in
     * both the page name and flow_step_num, e.g. "Savings" gives "Checking for Savings Account".
     */
    public HashMap<String, String> getServiceForCCYWithErrorActionMap(int flowId, boolean isPayee,
                                                                      String custError, String accountType) {
        setCatalystValues(flowId, isPayee, custError, null, null);
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|Payments and Transfers|Checking for " + accountType + " Account");
        map.put(KEY_SERVICE_NAME, serviceValue);
        map.put(KEY_SERVICE_TYPE, serviceType);
        map.put(KEY_PAYMENT_TYPE, paymentType);
        map.put(KEY_SUB_SERVICE_NAME, subServiceValue);

        //-----------Individual Map Entries-----------------
        map.put(KEY_FLOW_STEP_NUM, "Checking for " + accountType + " Account");

        return map;
    }

    /**
     * Plain two-entry map; no shared state is read or written.
     */
    public HashMap<String, String> getConfirmSummaryParam(String payeeType, String recurringFreq) {
        HashMap<String, String> map = new HashMap<>();
        //-----------Individual Map Entries-----------------
        map.put(KEY_SUB_SERVICE_NAME, payeeType);
        map.put(SELF_SERV_COMP_DETAIL, recurringFreq);
        return map;
    }

    /**
     * Starts from a fresh getIdQR map and marks the flow start; getIDQRConfirmAndReview and
     * getIDQRSummary add their step marker the same way.
     */
    public HashMap<String, String> getIDQREnterAmount()
    {
        HashMap<String,String> map = getIdQR();
        map.put(SELF_SERV, "start");

        return map;
    }

    public HashMap<String, String> getIDQRConfirmAndReview()
    {
        HashMap<String,String> map = getIdQR();
        map.put(KEY_FLOW_STEP, "step2");

        return map;
    }

    public HashMap<String, String> getIDQRSummary()
    {
        HashMap<String,String> map = getIdQR();
        map.put(SELF_SERV, "complete");

        return map;
    }

    /**
     * Base map for the scan-and-pay steps; each call returns a new map, so the step wrappers never
     * affect one another.
     */
    public HashMap<String, String> getIdQR()
    {
        HashMap<String,String>map = new HashMap<>();
        map.put(KEY_SERVICE_NAME, "Payments and Transactions:Scan and Pay");
        map.put(KEY_SERVICE_TYPE, "Payments and Transactions:Scan and Pay:Financial");

        return map;
    }

    /**
     * Additional entries are applied after the base click map, so a key present in additionalMap
     * overrides the base value; a null map leaves the base unchanged.
     */
    public HashMap<String, String> getClickActionWithAdditionalParams(String pageName, String ctaName, String ctaType, String ctaPosition, String ctaClicks, HashMap<String, String> additionalMap) {
        HashMap<String, String> map = getLorviLinClickAction(pageName, ctaName, ctaType, ctaPosition, ctaClicks);
        if (additionalMap != null) {
            map.putAll(additionalMap);
        }
        return map;
    }

    /**
     * Same merge order as getClickActionWithAdditionalParams: caller entries override the computed
     * state entries on equal keys.
     */
    public HashMap<String, String> getOnScreenLoadStateWithAdditionalParams(String subServiceName, String payeeName, String detail, String error, boolean isBusinessError, HashMap<String, String> additionalMap) {
        HashMap<String, String> map = getLorviLinOnScreenLoadState(subServiceName, payeeName, detail, error, isBusinessError);
        if (additionalMap != null) {
            map.putAll(additionalMap);
        }
        return map;
    }

    /**
     * Each entry is added only when its inputs are non-empty, so all-empty input returns an empty
     * map; subServiceName "Existing" and payeeName "Water" give sub_service_name "Existing
     * Payee:Water".
     */
    public HashMap<String, String> getLorviLinOnScreenLoadState(String subServiceName, String payeeName, String detail, String error, boolean isBusinessError) {
        HashMap<String, String> map = new HashMap<>();
        //-----------Individual Map Entries-----------------
        if (!TextUtils.isEmpty(payeeName) && !TextUtils.isEmpty(subServiceName))
            map.put(KEY_SUB_SERVICE_NAME, subServiceName + " Payee" + COLON + payeeName);
        if (!TextUtils.isEmpty(detail))
            map.put(SELF_SERV_COMP_DETAIL, detail);
        // A non-empty error fills three keys at once: the raw message, cust_error with the
        // "Lorvilin|" prefix, and error_type chosen by isBusinessError.
        if (!TextUtils.isEmpty(error)) {
            map.put(KEY_ERROR_MEASSAGE, error);
            map.put(CUST_ERROR, "Lorvilin" + VERTICAL_LINE + error);
            map.put(KEY_ERROR_TYPE, isBusinessError ? VALUE_ERROR_TYPE_BUSINESSERR : VALUE_ERROR_TYPE_TECHERR);
        }
        return map;
    }

    /**
     * Every value except the site name comes from the caller; pageName "Review", ctaName "Next",
     * ctaType "Button" and ctaPosition "Footer" give cta_name "Review:Next" and page_inter
     * "Review:Next|Button|Footer".
     */
    public HashMap<String, String> getLorviLinClickAction(String pageName, String ctaName, String ctaType, String ctaPosition, String ctaClicks) {
        HashMap<String, String> map = new HashMap<>();
        //-----------Common Map Entries to be Sent------------
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|Lorvilin|" + pageName);
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, pageName + COLON + ctaName);
        map.put(KEY_CTA_TYPE, ctaType);
        map.put(KEY_CAT_POSITION, ctaPosition);
        map.put(KEY_CAT_CLICKS, ctaClicks);
        map.put(KEY_PAGE_INTER, pageName + COLON + ctaName + VERTICAL_LINE + ctaType + VERTICAL_LINE + ctaPosition);
        return map;
    }

    public HashMap<String, String> getAdditionalParamsForErrorPayeeList(String payeeType ) {
        HashMap<String, String> map = new HashMap<>();
        // Uses the literal key "pageName"; map keys are case-sensitive, so merging this map does
        // not replace a pagename or evarPageName entry.
        map.put("pageName", "TH MobileApp|Odyssey|Lorvilin|Error Scenarios:" + payeeType);
        map.put(KEY_FLOW_STEP_NUM, "Error Scenarios:" + payeeType);
        return map;
    }

    /**
     * Marks the start of an existing-payee flow; sub_service_name is "Existing Payee:" followed by
     * payeeName.
     */
    public HashMap<String, String> getAdditionalParamsForExistingPayee(String payeeName) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_SERVICE_NAME, "Lorvilin");
        map.put(KEY_SERVICE_TYPE, "Payment and Transfer:Lorvilin:Financial");
        map.put(KEY_SUB_SERVICE_NAME, EXISTING_PAYEE + COLON + payeeName);
        map.put(SELF_SERV, "start");
        return map;
    }

    /**
     * Shared values are set from flowId, isPayee, transferType and networkName; custError affects
     * only the map, adding cust_error with the "Payment & Transfer|" prefix and the raw text as
     * error_message.
     */
    public HashMap<String, String> getServiceWithErrorForPayButtonActionMap(int flowId, boolean isPayee,
                                                                            String custError, String transferType, String networkName) {
        setCatalystValues(flowId, isPayee, transferType, networkName, null);
        HashMap<String, String> map = new HashMap<>();

        map.put(KEY_SERVICE_NAME, serviceValue);
        map.put(KEY_SERVICE_TYPE, serviceType);
        map.put(KEY_PAYMENT_TYPE, paymentType);
        map.put(KEY_SUB_SERVICE_NAME, subServiceValue);

        //-----------Individual Map Entries-----------------
        if (!TextUtils.isEmpty(custError)) {
            map.put(CUST_ERROR, "Payment & Transfer" + VERTICAL_LINE + custError);
            map.put(KEY_ERROR_MEASSAGE, custError);
        }

        return map;
    }

    /**
     * Same as getServiceWithErrorForPayButtonActionMap except that a non-empty custError adds only
     * cust_error, with no error_message.
     */
    public HashMap<String, String> getServiceWithErrorActionMap(int flowId, boolean isPayee,
                                                                String custError, String transferType, String networkName) {
        setCatalystValues(flowId, isPayee, transferType, networkName, null);
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_SERVICE_NAME, serviceValue);
        map.put(KEY_SERVICE_TYPE, serviceType);
        map.put(KEY_PAYMENT_TYPE, paymentType);
        map.put(KEY_SUB_SERVICE_NAME, subServiceValue);

        //-----------Individual Map Entries-----------------
        if (!TextUtils.isEmpty(custError)) {
            map.put(CUST_ERROR, "Payment & Transfer" + VERTICAL_LINE + custError);
        }

        return map;
    }


    /**
     * Reads the shared cancelButtonValue without setting it, so the page name tail is whatever the
     * last setCatalystValues call left, which is empty at start and after its default branch.
     */
    public HashMap<String, String> getReviewConfirmTransferProceedClickActionMap() {
        HashMap<String, String> map = new HashMap<>();

        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|Payments and Transfers|" + cancelButtonValue);
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Proceed");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, "Proceed|Button|Footer");

        return map;
    }

    /**
     * Same page name rule as the proceed map; only the CTA label and page_inter text differ.
     */
    public HashMap<String, String> getReviewConfirmTransferCancelClickActionMap() {
        HashMap<String, String> map = new HashMap<>();

        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|Payments and Transfers|" + cancelButtonValue);
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "No Thanks");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, "No Thanks|Button|Footer");

        return map;
    }

    /**
     * A switch on a String throws NullPointerException for null, so onItemClickAction must be
     * non-null; an unmatched action returns only site_name and cta_clicks.
     */
    public HashMap<String, String> getItemActiondMap(String onItemClickAction, String label) {
        HashMap<String, String> map = new HashMap<>();

        map.put(SITE_NAME, "Banking");
        map.put(CTA_CLICKS, "Click");

        switch (onItemClickAction) {
            case "card_bill_loan_list_item_selected_action":
                map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|Payment and Transfers|Pay Card Bill Loan");
                map.put(CTA_NAME, "Pay Card Bill Loan:" + label);
                map.put(CTA_TYPE, "Panel");
                map.put(CTA_POSITION, "Middle");
                map.put(KEY_PAGE_INTER, "Pay Card Bill Loan:" + label + "|Panel|Middle");
                break;
            // The adhoc item and toggle actions fall through to one branch and produce identical
            // Button/Header entries.
            case "card_bill_loan_list_adhoc_item_selected_action":
            case "card_bill_loan_toggle_selected_action":
                map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|Payment and Transfers|Pay Card Bill Loan");
                map.put(CTA_NAME, "Pay Card Bill Loan:" + label);
                map.put(CTA_TYPE, "Button");
                map.put(CTA_POSITION, "Header");
                map.put(KEY_PAGE_INTER, "Pay Card Bill Loan:" + label + "|Button|Header");
                break;
            case "card_bill_loan_payment_dashboard_action":
                map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|Payment and Transfers");
                map.put(CTA_NAME, "Pay Card Bill Loan:" + label);
                map.put(CTA_TYPE, "Button");
                map.put(CTA_POSITION, "Header");
                map.put(KEY_PAGE_INTER, "Pay Card Bill Loan:" + label + "|Button|Header");
                break;
            // label follows a colon, e.g. "Due Date" gives cta_name "Payment Information:Due Date"
            // and page_inter "Payment Information:Due Date|Link|Middle".
            case "card_loan_bottom_drawer_item_selected_action":
                map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|Payment and Transfers|Pay Card Bill Loan|Payment Information");
                map.put(CTA_NAME, "Payment Information" + COLON+ label);
                map.put(CTA_TYPE, "Link");
                map.put(CTA_POSITION, "Middle");
                map.put(KEY_PAGE_INTER, "Payment Information" + COLON + label + "|Link|Middle");
                break;
        }

        return map;
    }

    /**
     * Copies the shared service values after setCatalystValues, then builds a pipe-separated
     * detail string for self_serv_comp_detail only when the refresh flag is on.
     */
    public HashMap<String, String> getSuccessSummaryActionMap(int flowId, boolean isPayee, String transferType,
                                                              String fromCurrency, String toCurrency, boolean isPayeeAlreadyAdded,
                                                              String freqType, boolean isSavePayee, String networkName,
                                                              boolean isToDefer, String swiftType, PaymentPreConfirmationData payment) {
        setCatalystValues(flowId, isPayee, transferType, networkName, payment);
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_SERVICE_NAME, serviceValue);
        map.put(KEY_SERVICE_TYPE, serviceType);
        map.put(KEY_PAYMENT_TYPE, paymentType);
        map.put(KEY_SUB_SERVICE_NAME, subServiceValue);

        //-----------Individual Map Entries-----------------
        if(mIsPaymentRefreshEnabled){
            // Example: isPayee true, isToDefer false, both currencies local, freqType null,
            // isSavePayee false and flowId 11 give "Transfer Currency:LCY-LCY|Frequency:One
            // Time|Save Payee:No|Payment Type:Internal Domestic".
            String detail;
            // Only the exact text "SWIFT" maps to "Swift"; anything else, null included, gives
            // "TT".
            String transferTypeDetail = TextUtils.equals(swiftType, "SWIFT") ? "Swift" : "TT";
            // The save-payee part is appended only in the isPayee branch; in both branches
            // isToDefer decides whether the Transfer Type part is included.
            if (isPayee) {
                String savePayee = "No";
                if (isToDefer) {
                    detail = "Transfer Currency:" + getTransferCurrency(fromCurrency, toCurrency) + "|Transfer Type:" + transferTypeDetail +
                            "|Frequency:" + getFrequency(freqType) + "|" + VALUE_SELF_SERV_COMP_DETAIL_SAVEPAYEE + (isSavePayee ? "Yes" : savePayee);
                } else {
                    detail = "Transfer Currency:" + getTransferCurrency(fromCurrency, toCurrency) +
                            "|Frequency:" + getFrequency(freqType) + "|" + VALUE_SELF_SERV_COMP_DETAIL_SAVEPAYEE + (isSavePayee ? "Yes" : savePayee);
                }
            } else {
                if (isToDefer) {
                    detail = "Transfer Currency:" + getTransferCurrency(fromCurrency, toCurrency) + "|Transfer Type:" + transferTypeDetail +
                            "|Frequency:" + getFrequency(freqType);
                } else {
                    detail = "Transfer Currency:" + getTransferCurrency(fromCurrency, toCurrency) +
                            "|Frequency:" + getFrequency(freqType);
                }
            }
            // Flow ids other than 5 and 11 to 14 add no Payment Type part.
            switch (flowId) {
                case 11:
                    detail = detail + "|Payment Type:Internal Domestic";
                    break;
                case 12:
                    detail = detail + "|Payment Type:External Domestic";
                    break;
                case 13:
                    detail = detail + "|Payment Type:Citi Global Transfer";
                    break;
                case 14:
                    detail = detail + "|Payment Type:Swift International Transfer";
                    break;
                case 5:
                    detail = detail + "|Payment Type:Own Account Transfer";
                    break;
            }
            map.put(SELF_SERV_COMP_DETAIL, detail);
        }

        return map;
    }

    /**
     * Delegates with state "step3"; getPaymentsDetails also rewrites the shared flow fields
     * through setValues.
     */
    public HashMap<String, String> getReviewConfirmationData(int flowId, boolean isPayee, String payeeType,
                                                             boolean isMelmeVel) {
        return getPaymentsDetails(flowId, isPayee, payeeType, "step3", isMelmeVel);
    }

    /**
     * Starts from the "complete" payments-detail map and then sets self_serv_comp_detail by flow:
     * flow 1 reports a proxy type label, every other flow a currency, type, frequency and
     * payee-added summary.
     */
    public HashMap<String, String> getSummaryData(int flowId, boolean isPayee, String payeeType, String fromCurrency,
                                                  String toCurrency, String transferType, String freqType, boolean isPayeeAlreadyAdded,
                                                  boolean isMelmeVel, PaymentPreConfirmationData payment) {
        HashMap<String, String> map = getPaymentsDetails(flowId, isPayee, payeeType, "complete", isMelmeVel);
        if (flowId == 1) {
            // payment must be non-null on this path; a null or unmatched proxy type leaves
            // Constants.UiStringConstants.empty as the value.
            String proxyType = Constants.UiStringConstants.empty;
            // Matching is case-insensitive, e.g. "vpar" and "VPAR" both give the registered-mobile
            // label, and "NRIC" maps to "FIN Number".
            if (payment.getProxyType() != null) {
                if (payment.getProxyType().equalsIgnoreCase("VPAR")) {
                    proxyType = "Transfer to Registered Mobile-vpar";
                } else if (payment.getProxyType().equalsIgnoreCase("VPAC")) {
                    proxyType = "Transfer to registered Company-vpac";
                } else if (payment.getProxyType().equalsIgnoreCase("MOBILE")) {
                    proxyType = "Mobile Number";
                } else if (payment.getProxyType().equalsIgnoreCase("UEN")) {
                    proxyType = "UEN";
                } else if (payment.getProxyType().equalsIgnoreCase("NRIC")) {
                    proxyType = "FIN Number";
                }
            }
            map.put(SELF_SERV_COMP_DETAIL, proxyType);
        } else {
            // Example: foreign to local, transferType "TT", freqType "MONTHLY" and
            // isPayeeAlreadyAdded true give "Transfer Currency:FCY-LCY|Transfer
            // Type:TT|Frequency:Monthly|Payee Added:Yes".
            map.put(SELF_SERV_COMP_DETAIL, "Transfer Currency:" + getTransferCurrency(fromCurrency, toCurrency) + "|" + "Transfer Type:" + transferType +
                    "|" + "Frequency:" + getFrequency(freqType) + "|" + ("Payee Added:") + (isPayeeAlreadyAdded ? "Yes" : "No"));
        }
        return map;
    }

    /**
     * Both payee click builders share getPayeeClickData and differ only in the interaction text
     * after the flow name.
     */
    public HashMap<String, String> getPayeeAccountClickData(int flowId) {
        return getPayeeClickData(flowId, "Payee Account Clicked");
    }

    public HashMap<String, String> getNewPayeeClickData(int flowId) {
        return getPayeeClickData(flowId, "New payee Clicked");
    }

    /**
     * Classifies each side by case-insensitive comparison with the local currency code, so a
     * local-to-foreign pair gives "LCY-FCY"; if either side is null or empty the result is "".
     */
    private String getTransferCurrency(String fromCurrency, String toCurrency) {
        if (!TextUtils.isEmpty(fromCurrency) && !TextUtils.isEmpty(toCurrency)) {
            String from = Constants.CurrencyConstants.LOCAL_CURRENCY_CODE.equalsIgnoreCase(fromCurrency) ? "LCY" : "FCY";
            String to = Constants.CurrencyConstants.LOCAL_CURRENCY_CODE.equalsIgnoreCase(toCurrency) ? "LCY" : "FCY";
            return from + "-" + to;
        }
        return "";
    }

    /**
     * Maps exact upper-case codes to labels, e.g. "BI MONTHLY" gives "Quarterly"; null, empty,
     * lower-case or unknown codes fall through to "One Time", so "weekly" gives "One Time" while
     * "WEEKLY" gives "Weekly".
     */
    private String getFrequency(String frequency) {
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
     * The base map is built before getErrorData runs; getErrorData calls setValues again with a
     * null detail, which for flows 3, 4 and 15 sets servTypeDetailValue to null afterwards but
     * cannot change entries already in the map.
     */
    public HashMap<String, String> getEnterAmountData(int flowId, boolean isPayee, String payeeType,
                                                      boolean isMelmeVel, String error) {
        HashMap<String, String> map = getPaymentsDetails(flowId, isPayee, payeeType, "step2", isMelmeVel);
        if (!TextUtils.isEmpty(error)) {
            map.putAll(getErrorData(flowId, error, isMelmeVel));
        }
        return map;
    }

    /**
     * Returns a fresh three-entry map; null arguments are kept as null values.
     */
    public Map<String, String> getProofExtraParams(String cust_type, String applicationId, String productName) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_CUST_TYPE, cust_type);
        map.put(KEY_APPLICATION_ID, applicationId);
        map.put(KEY_PRODUCT_NAME, productName);
        return map;
    }

    /**
     * Both cta_name and the event label end with the caller's action, e.g. "Accept" gives
     * "Parental Controls:Terms & Conditions:Accept".
     */
    public Map<String, String> getParentalControlTermsConditionsConfirmBtnClick(String action) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_PAGE_EVENT, "MobileApp|Odyssey|Profile & Settings|Security & App|Parental Controls|Terms & Conditions_e:interaction-click");
        map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|Profile & Settings|Security & App|Parental Controls|Terms & Conditions");
        map.put(KEY_CTA_NAME, "Parental Controls:Terms & Conditions:" + action);
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_EVENT_CATEGORY, "interaction");
        map.put(KEY_EVENT_ACTION, "click");
        map.put(KEY_EVENT_LABEL, "Parental Controls:Terms & Conditions:" + action);
        map.put(KEY_SITE_NAME, "Banking");
        return map;
    }

    /**
     * Only "asset" in any case selects the asset proof page; null, empty or other types fall back
     * to the income proof page, with String.format placing the fixed prefix before the path.
     */
    public Map<String, String> getStartActionBtnClicked(String documentType) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(documentType) && documentType.equalsIgnoreCase("asset")) {
            map.put(KEY_EVAR_PAGENAME, String.format("%s MobileApp|Odyssey|NTB|Account Opening|Asset Proof Upload", "HK"));
        } else {
            map.put(KEY_EVAR_PAGENAME, String.format("%s MobileApp|Odyssey|NTB|Account Opening|Income Proof Upload", "HK"));
        }
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Start");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "click");
        map.put(KEY_PAGE_INTER, "Start|Button|Footer");
        return map;
    }

    /**
     * Same page choice as getStartActionBtnClicked; only the CTA label and page_inter text differ.
     */
    public Map<String, String> getDoItLaterActionBtnClicked(String documentType) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(documentType) && documentType.equalsIgnoreCase("asset")) {
            map.put(KEY_EVAR_PAGENAME, String.format("%s MobileApp|Odyssey|NTB|Account Opening|Asset Proof Upload", "HK"));
        } else {
            map.put(KEY_EVAR_PAGENAME, String.format("%s MobileApp|Odyssey|NTB|Account Opening|Income Proof Upload", "HK"));
        }
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Do It Later");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "click");
        map.put(KEY_PAGE_INTER, "Do It Later|Button|Footer");
        return map;
    }

    /**
     * The flag chooses the page and the CTA type together, and page_inter follows the type:
     * "Continue|Button|Footer" for app retrieve, "Continue|Link|Footer" otherwise.
     */
    public Map<String, String> getContinueActionBtnClicked(boolean isFromAppRetrieve) {
        Map<String, String> map = new HashMap<>();
        if(isFromAppRetrieve){
            map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|NTB|Account Opening|Application Retrieve");
            map.put(KEY_CTA_TYPE, "Button");
            map.put(KEY_PAGE_INTER, "Continue|Button|Footer");
        } else{
            map.put(KEY_EVAR_PAGENAME, String.format("%s MobileApp|Odyssey|DVP NTB|Enter Application Reference Number", "HK"));
            map.put(KEY_CTA_TYPE, "Link");
            map.put(KEY_PAGE_INTER, "Continue|Link|Footer");
        }
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Continue");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "click");

        return map;
    }

    /**
     * No inputs and no shared state; this builder and the next two differ only in CTA label and
     * position.
     */
    public HashMap<String, String> getViewAllLocalMutualFundClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|App Launch");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "View all Local Mutual Fund");
        map.put(KEY_CTA_TYPE, "Link");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, "View all Local Mutual Fund|Link|Footer");
        return map;
    }

    public HashMap<String, String> getBuyClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|App Launch");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Buy Local Mutual Funds");
        map.put(KEY_CTA_TYPE, "Link");
        map.put(KEY_CAT_POSITION, "Middle");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, "Buy Local Mutual Funds|Link|Middle");
        return map;
    }

    public HashMap<String, String> getLocalMutualFundClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|App Launch");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Local Mutual Fund");
        map.put(KEY_CTA_TYPE, "Link");
        map.put(KEY_CAT_POSITION, "Middle");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, "Local Mutual Fund|Link|Middle");
        return map;
    }

    /**
     * No inputs and no shared state, so every call returns an equal map.
     */
    public Map<String, String> getSylaVoItemClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|M63 Core|Payment&Transfer|Landing");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Landing:Frequent Payee:Existing Payee");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "click");
        map.put(KEY_PAGE_INTER, "Landing:Frequent Payee:Existing Payee|Button|Footer");
        return map;
    }

    /**
     * Carries only the page name; no CTA entries are written.
     */
    public Map<String, String> getNBOOfferButtonClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|Dashboard|NBO Offer");
        return map;
    }

    /**
     * The pre-login and post-login variants differ in page name and CTA position but share the CTA
     * label.
     */
    public HashMap<String, String> getPreLoginElvaVelClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|Home");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Scan and Pay");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "click");
        map.put(KEY_PAGE_INTER, "Scan and Pay|Button|Footerr");
        return map;
    }

    public HashMap<String, String> getPostLoginElvaVelClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|M63 Core|Payments&Tranfer|Landing");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Scan and Pay");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Header");
        map.put(KEY_CAT_CLICKS, "click");
        map.put(KEY_PAGE_INTER, "Scan and Pay|Button|Header");
        return map;
    }

    /**
     * String overload with no flow state: screenName goes to pagecat, subServiceName to
     * self_serv_type_detail, and cust_error is stored raw only when non-empty.
     */
    public HashMap<String, String> getReviewConfirmationData(String screenName, String subServiceName, String custError) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_PAGE_CAT, screenName);
        map.put(SELF_SERV_TYPE_DETAIL, subServiceName);
        if (!TextUtils.isEmpty(custError)) {
            map.put(CUST_ERROR, custError);
        }
        return map;
    }

    /**
     * Same three-key shape as the string overload of getReviewConfirmationData.
     */
    public HashMap<String, String> getEnterAmountData(String screenName, String subServiceName, String custError) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_PAGE_CAT, screenName);
        map.put(SELF_SERV_TYPE_DETAIL, subServiceName);
        if (!TextUtils.isEmpty(custError)) {
            map.put(CUST_ERROR, custError);
        }
        return map;
    }

    /**
     * Transfer type and payee-added parts are left blank and frequency is fixed to "Other"; only
     * the currency pair varies, e.g. "Transfer Currency:LCY-FCY|Transfer
     * Type:|Frequency:Other|Payee Added:".
     */
    public HashMap<String, String> getSummaryData(String screenName, String subServiceName, String fromCurrency, String toCurrency, String custError) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_PAGE_CAT, screenName);
        map.put(SELF_SERV_TYPE_DETAIL, subServiceName);
        map.put(SELF_SERV_COMP_DETAIL, "Transfer Currency:" + getTransferCurrency(fromCurrency, toCurrency) + "|" + "Transfer Type:|Frequency:Other|Payee Added:");
        if (!TextUtils.isEmpty(custError)) {
            map.put(CUST_ERROR, custError);
        }
        return map;
    }

    /**
     * setValues must run first because both entries read flowName or paymentCategory; flowId 17
     * with payIdtype "EMAIL" gives page_inter "PayID:Email PayID Type selected".
     */
    public HashMap<String, String> getPayIDTypeSelectionClickData(int flowId, String payIdtype) {
        setValues(flowId, null);

        HashMap<String, String> map = new HashMap<>();
        map.put(PAGE_NAME, "MobileApp|M63 Core|Payments&Transfer|" + paymentCategory + "|Search&Select Payee Account");
        map.put(PAGE_INTER, flowName + COLON + getPayIdTypeData(payIdtype) + " " + flowName + " Type selected");

        return map;
    }

    /**
     * Both close-click builders share getCloseClickData and pass the button label and current page
     * name.
     */
    public HashMap<String, String> getReviewCloseClickData(int flowId, boolean isMelmeVel) {
        return getCloseClickData(flowId, "X", "Review&Confirm", isMelmeVel);
    }

    public HashMap<String, String> getSelectAccCancelClickData(int flowId, boolean isMelmeVel) {
        return getCloseClickData(flowId, "Cancel", "Select Account", isMelmeVel);
    }

    /**
     * isMelmeVel both tags the flow with "-Global Wallet" and adds linkTrackVars and evarPageName;
     * flowId 2 without it gives "Pay Bill:Share This Transaction Link Clicked".
     */
    public HashMap<String, String> getShareThisTransClickData(int flowId, boolean isMelmeVel) {
        setValues(flowId, null, isMelmeVel);

        HashMap<String, String> map = new HashMap<>();
        map.put(PAGE_INTER, flowName + (isMelmeVel ? "-Global Wallet" : "") + ":Share This Transaction Link Clicked");
        map.put(PAGE_NAME, "MobileApp|M63 Core|Payments&Transfer|Transaction Successful");

        if (isMelmeVel) {
            map.put(KEY_LINK_TRACK_VARS, "contextData.page_inter,contextData.pagename,contextData.");
            map.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Payments&Transfer|Transaction Successful");
        }

        return map;

    }

    /**
     * Defaults isMelmeVel to false.
     */
    public HashMap<String, String> getErrorData(int flowId, String error) {
        return getErrorData(flowId, error, false);
    }

    /**
     * flowId 2 and error "Timeout" give cust_error "Pay Bill:Timeout", or "Pay Bill-Global
     * Wallet:Timeout" with isMelmeVel; an unknown flowId resets the flow name, giving ":Timeout".
     */
    public HashMap<String, String> getErrorData(int flowId, String error, boolean isMelmeVel) {
        setValues(flowId, null, isMelmeVel);
        HashMap<String, String> map = new HashMap<>();
        map.put(CUST_ERROR, flowName + (isMelmeVel ? "-Global Wallet" : "") + COLON + error);
        return map;
    }

    /**
     * Returns an empty map when reminderMessage is null or empty.
     */
    public HashMap<String, String> getMiveDexThemeScreenLoadState(String reminderMessage){
        HashMap<String,String> hashMap = new HashMap<>();
        if(!TextUtils.isEmpty(reminderMessage)){
            hashMap.put("reminder_messages",reminderMessage);
        }
        return hashMap;
    }

    /**
     * Each entry depends on its own input, so the map holds only what was supplied; customError
     * differs: null skips cust_error, "" stores "", and other text becomes "Make a Transfer:" plus
     * the text.
     */
    public HashMap<String, String> getServiceStateMap(String serviceType, String subServiceName,
                                                      String semiRecurringOrSummaryData, String customError, String errorType, String errorMessage) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(serviceType)) {
            // e.g. serviceType "Pay Bill" gives "Payment and Transfer:Pay Bill:Financial";
            // sub_service_name also reuses serviceType as its prefix.
            map.put(KEY_SERVICE_TYPE, "Payment and Transfer:" + serviceType + ":Financial");
        }
        if (!TextUtils.isEmpty(subServiceName)) {
            map.put(KEY_SUB_SERVICE_NAME, serviceType + COLON + subServiceName);
        }
        if (!TextUtils.isEmpty(semiRecurringOrSummaryData)) {
            map.put(SELF_SERV_COMP_DETAIL, "Set Recurring" + COLON + semiRecurringOrSummaryData);
        }
        if (customError != null) {
            map.put(CUST_ERROR, !TextUtils.isEmpty(customError) ? "Make a Transfer" + COLON + customError : "");
        }
        if (!TextUtils.isEmpty(errorType)) {
            map.put(KEY_ERROR_TYPE, errorType);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            map.put(KEY_ERROR_MEASSAGE, errorMessage);
        }
        return map;
    }

    /**
     * screenName feeds both the page name tail and flow_step_num.
     */
    public HashMap<String, String> getPageNameForBankListingTrackState(String screenName) {
        HashMap<String, String> map = new HashMap<>();
        map.put(PAGE_NAME, "HK MobileApp|Odyssey|Payments and Transfers|" + screenName);
        map.put(KEY_FLOW_STEP_NUM, screenName);
        return map;
    }


    public HashMap<String, String> getSubServiceNameParam(String subServiceName) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_SUB_SERVICE_NAME, subServiceName);
        return map;
    }

    /**
     * Same common state entries as getExchangedRrefreshRateTrackState, but it neither reads nor
     * changes shared service values.
     */
    public HashMap<String, String> getQuavitroTrackState(String screnName) {
        HashMap<String, String> map = new HashMap<>();
        map.put(PAGE_NAME, "HK MobileApp|Odyssey|Payments and Transfers|" + screnName);
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_SITE_SECTION_1, "HK MobileApp|");
        map.put(KEY_SITE_SECTION_2, "HK MobileApp|Odyssey|");
        map.put(KEY_SITE_SECTION_3, "HK MobileApp|Odyssey|Payments and Transfers|");
        map.put(KEY_PAGE_CAT, "mbol account services");
        map.put(KEY_FLOW_NAME, "Payment and Transfers");
        map.put(KEY_FLOW_STEP_NUM, screnName);
        return map;
    }

    /**
     * A null or empty card type returns an empty map; otherwise the type follows "Select Theme:"
     * in cta_name and page_inter.
     */
    public HashMap<String, String> getMiveDexSelectThemeActionMap(String selectedCardType) {
        HashMap<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(selectedCardType)){
            map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|Share Transaction|Select Theme");
            map.put(KEY_SITE_NAME, "Banking");
            map.put(KEY_CTA_NAME, "Select Theme" + COLON + selectedCardType );
            map.put(KEY_CTA_TYPE, "Panel");
            map.put(KEY_CAT_POSITION, "Middle");
            map.put(KEY_CAT_CLICKS, "Click");
            map.put(KEY_PAGE_INTER, "Select Theme" + COLON + selectedCardType + "|Panel|Middle");
        }
        return map;
    }

    /**
     * Always reports a technical error; errorMsg feeds error_message and, after "Share Personalise
     * Transaction|", cust_error.
     */
    public HashMap<String, String> getMiveDexVisualImageDownloadFailedMap(String errorMsg) {
        HashMap<String, String> map = new HashMap<>();
        map.put(PAGE_NAME, "HK MobileApp|Odyssey|Share Transaction|Error Scenarios");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_SITE_SECTION_1, "HK MobileApp|");
        map.put(KEY_SITE_SECTION_2, "HK MobileApp|Odyssey|");
        map.put(KEY_SITE_SECTION_3, "HK MobileApp|Odyssey|Payments and Transfers|");
        map.put(KEY_PAGE_CAT, "Error Scenarios");
        map.put(KEY_DRAWER_DIRECTION, "Bottom");
        map.put(KEY_FLOW_NAME, "Share Personalise Transaction");
        map.put(KEY_FLOW_STEP_NUM, "Error Scenarios");
        map.put(KEY_ERROR_MEASSAGE, errorMsg);
        map.put(CUST_ERROR, "Share Personalise Transaction" + VERTICAL_LINE + errorMsg);
        map.put(KEY_ERROR_TYPE, VALUE_ERROR_TYPE_TECHERR);
        return map;
    }

    /**
     * itemName sits between fixed texts, e.g. "Loans" gives "Get More:Loans-Button Click".
     */
    public HashMap<String, String> getMoreItemClick(String itemName) {

        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_PAGE_INTER, "Get More:" + itemName + "-Button Click");
        map.put(PAGE_NAME, "MobileApp|M63 Core|Get More|Landing");
        map.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Get More|Landing");
        return map;
    }

    /**
     * e.g. type "Call" gives "Let us contact you:Call Button Click".
     */
    public HashMap<String, String> getMoreConfirmationClick(String type) {

        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_PAGE_INTER, "Let us contact you:" + type + " Button Click");
        map.put(PAGE_NAME, "MobileApp|M63 Core|Get More|Let us contact you popup");
        map.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Get More|Let us contact you popup");
        return map;
    }

    /**
     * Gated on remediation, not on error: an empty remediation adds nothing even when error is
     * set; error goes into cust_error and remediation into error_message.
     */
    public Map<String, String> getAppToAppError(String error, String remediation,boolean isBusinessError) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(remediation)) {
            map.put(CUST_ERROR, "Payments" + VERTICAL_LINE + error);
            map.put(KEY_ERROR_MEASSAGE, remediation);
            map.put(KEY_ERROR_TYPE,isBusinessError ? VALUE_ERROR_TYPE_BUSINESSERR : VALUE_ERROR_TYPE_TECHERR);
        }
        return map;
    }

    /**
     * from is appended with no separator, so any spacing must come with it.
     */
    public Map<String,String> getAppToAppCancelTransactionClick(String from) {
        HashMap<String,String> map = new HashMap<>();
        map.put(KEY_PAGE_INTER, "Are You Sure You Want to Cancel Overlay" + from + "|Button|Footer");
        map.put(KEY_CTA_NAME, "Are You Sure You Want to Cancel Overlay" + from);
        map.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Payments&Transfer|Are You Sure Want to Cancel Overlay");
        return map;
    }

    /**
     * Null or empty error returns an empty map.
     */
    public Map<String, String> getGABAmountEntryPageCustomError(String error) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(error)) {
            map.put(KEY_ERROR_MEASSAGE, error);
            map.put(CUST_ERROR, "GBA & RC Transfer:" + error);
        }
        return map;
    }

    /**
     * The transfer fee detail is added only for a GBA transfer with a non-empty fee; self_serv is
     * "complete" in every case.
     */
    public Map<String, String> getGBASummaryScreenStateMap(boolean isGbaTransfer, String transferFee) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_FLOW_NAME, "GBA & RC Transfer");
        map.put(KEY_SUB_SERVICE_NAME, isGbaTransfer ? "RC to GBA Transfer" : "RC to RC Transfer");
        map.put(KEY_FLOW_STEP_NUM, "Transaction Successful");
        if (isGbaTransfer && !TextUtils.isEmpty(transferFee)) {
            map.put(SELF_SERV_COMP_DETAIL, "Transfer Fees:" + transferFee);
        }
        map.put(SELF_SERV, "complete");
        return map;
    }

    /**
     * e.g. action "Rate Now" gives "Rate On AppStore:Rate Now Button Clicked".
     */
    public HashMap<String, String> getRateOnAppStore(String action) {

        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_PAGE_INTER, "Rate On AppStore:" + action + " Button Clicked");
        map.put(PAGE_NAME, "MobileApp|M63 Core|Rate Your Experience");
        map.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Rate Your Experience");
        return map;
    }

    /**
     * A null or empty button gives just the overlay name; otherwise the label is appended with no
     * space before "Button Clicked", e.g. "Later" gives "Rate Your Experience Overlay:LaterButton
     * Clicked".
     */
    public HashMap<String, String> getRateYourExperiencePopUpClick(String clickedButton) {

        HashMap<String, String> map = new HashMap<>();
        if(TextUtils.isEmpty(clickedButton)){
            map.put(KEY_PAGE_INTER, "Rate Your Experience Overlay");
        }else{
            map.put(KEY_PAGE_INTER, "Rate Your Experience Overlay" + COLON + clickedButton + "Button Clicked");
        }
        map.put(PAGE_NAME, "MobileApp|M63 Core|Rate Your Experience");
        map.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Rate Your Experience");
        return map;
    }

    /**
     * Starts the share-my-QR flow; getMyQRShare marks it complete with the same self_serv_type.
     */
    public HashMap<String, String> getMyQR(String screenName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(KEY_PAGE_CAT, screenName);
        hashMap.put(SELF_SERV_TYPE, "Payment&Transfers:Share My QR Code:Financial");
        hashMap.put(SELF_SERV, "start");
        return hashMap;
    }

    /**
     * Each flag becomes a Yes/No part joined by pipes; true, false, true give "Amount
     * Changed:Yes|Allow Payer To Edit:No|Expiry Date Changed:Yes".
     */
    public HashMap<String, String> getMyQRShare(boolean isAmountChanged, boolean isAllowPayerEdit, boolean isExpiryDateChanged) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(KEY_LINK_TRACK_VARS, "contextData.page_inter,contextData.pagename,contextData.evarPageName,contextData.self_ser v_type,contextData.self_serv,contextData.self_serv_type_detail,contextData.self_serv_comp_detail ");
        hashMap.put(PAGE_INTER, "My QR:Share/Export QR Code Link Clicked");
        hashMap.put(SELF_SERV_TYPE, "Payment&Transfers:Share My QR Code:Financial");
        hashMap.put(SELF_SERV_TYPE_DETAIL, "Amount Changed:" + getYesOrNo(isAmountChanged) + VERTICAL_LINE + "Allow Payer To Edit:" + getYesOrNo(isAllowPayerEdit) + VERTICAL_LINE + "Expiry Date Changed:" + getYesOrNo(isExpiryDateChanged));
        hashMap.put(SELF_SERV, "complete");
        hashMap.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Payments&Transfer|Scan&Pay|Scan QR");
        return hashMap;
    }

    /**
     * type serves as both the CTA position and the last page_inter field, e.g. "Header" gives
     * "Landing:Angbao|Button|Header".
     */
    public HashMap<String, String> getAngBaoMenuClickActionMap(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|M63 Core|Payment&Transfer|Landing");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Landing:Angbao");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, type);
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, "Landing:Angbao" + VERTICAL_LINE + "Button" + VERTICAL_LINE + type);
        return map;
    }

    /**
     * No inputs; this builder and the next three differ only in page, label and CTA type.
     */
    public HashMap<String, String> getAngbaoAmountScreenNextButtonClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|M63 Core|Payment&Transfer|Angbao|Select Source Account&Enter Amount");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Select Source Account&Enter Amount:Next");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, "Select Source Account&Enter Amount:Next|Button|Footer");
        return map;
    }

    public HashMap<String, String> getAngbaoReviewScreenNextButtonClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|M63 Core|Payment&Transfer|Angbao|Review&Confirm");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Review&Confirm:Send Angbao money now");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, "Review&Confirm:Send Angbao money now|Button|Footer");
        return map;
    }

    public HashMap<String, String> getAngbaoPopupLetsGoClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|M63 Core|Payment&Transfer|Angbao|Landing Screen");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Landing Screen:Lets go");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, "Landing Screen:Lets go|Button|Footer");
        return map;
    }

    public HashMap<String, String> getAngbaoSummaryScreenShareButtonClickActionMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|M63 Core|Payment&Transfer|Angbao|Transaction Successful");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, "Transaction Successful:Send Angbao card now");
        map.put(KEY_CTA_TYPE, "Link");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, "Transaction Successful:Send Angbao card now|Link|Footer");
        return map;
    }

    public HashMap<String, String> getMyQRRegistarion(String screenName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(KEY_PAGE_CAT, screenName);
        return hashMap;
    }

    /**
     * Step two of scan-and-pay; getScanQR writes "start" for the same self_serv_type.
     */
    public HashMap<String, String> getScanQRAmount(String selfServTypeDetailValue) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(KEY_LINK_TRACK_VARS, "contextData.evarPageName,contextData.self_serv_type,contextData.self_serv_type_detail,contextData.self _serv");
        hashMap.put(SELF_SERV_TYPE, "Payment&Transfer:Scan&Pay:Financial");
        hashMap.put(SELF_SERV_TYPE_DETAIL, selfServTypeDetailValue);
        hashMap.put(SELF_SERV, "step2");
        hashMap.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Payments&Transfer|Scan&Pay|Scan QR");
        return hashMap;
    }

    public HashMap<String, String> getScanQR(String screenName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(KEY_PAGE_CAT, screenName);
        hashMap.put(SELF_SERV_TYPE, "Payment&Transfer:Scan&Pay:Financial");
        hashMap.put(SELF_SERV, "start");
        return hashMap;
    }

    /**
     * type is stored verbatim as page_inter.
     */
    public HashMap<String, String> getScanPayPermission(String type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(KEY_LINK_TRACK_VARS, "contextData.page_inter,contextData.pagename,contextData.evarPageName,contextData.self_ser v_type,contextData.self_serv,contextData.self_serv_type_detail");
        hashMap.put(PAGE_INTER, type);
        hashMap.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Payments&Transfer|Scan&Pay|Scan QR");
        return hashMap;
    }

    /**
     * customError is stored as given, null included.
     */
    public HashMap<String, String> getScanQrError(String customError) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(KEY_LINK_TRACK_VARS, "contextData.pagename,contextData.evarPageName,contextData.cust_error");
        hashMap.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Payments&Transfer|Scan&Pay|Scan QR");
        hashMap.put(CUST_ERROR, customError);
        return hashMap;
    }

    /**
     * Returns its argument unchanged.
     */
    public boolean checkIfNewSitecatalistImplementationNeeded(boolean isBuild1) {
        return isBuild1;
    }

    /**
     * The three security-screen builders share this shape and differ only in page name; none
     * writes page_inter.
     */
    public Map<String, String> appIntegrityErrorClicked() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|CyvoTix|AppIntegrityError");
        map.put(CTA_NAME, "OK");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        return map;
    }

    public Map<String, String> debuggerThreatDetectedClicked() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|CyvoTix|DebuggerThreatDetected");
        map.put(CTA_NAME, "OK");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        return map;
    }

    public Map<String, String> appIsDebuggableClicked() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "MobileApp|Odyssey|CyvoTix|AppIsDebuggable");
        map.put(CTA_NAME, "OK");
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Footer");
        map.put(KEY_CAT_CLICKS, "Click");
        return map;
    }

    /**
     * name comes from String.format and is never empty, so only an empty error skips the two error
     * entries; pagename is always set and lacks the prefix that evarPageName carries.
     */
    public HashMap<String, String> getJectoInvalidQRErrorData(String error) {
        String name = String.format("%s MobileApp|M63|QR|ATM Cash Withdrawal|Scan QR Code", "HK");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(PAGE_NAME, "MobileApp|M63|QR|ATM Cash Withdrawal|Scan QR Code");
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(error)) {
            hashMap.put(KEY_EVAR_PAGENAME, name);
            hashMap.put(CUST_ERROR, String.format("QR:Scan Code:%s", error));
        }
        return hashMap;
    }

    /**
     * Thin public entry point to getPayNowPayeeClickData.
     */
    public Map<String, String> getPayNowPayeeAccountClickData(int flowId, String subService, String transferType) {
        return getPayNowPayeeClickData(flowId, subService, transferType);
    }

    /**
     * setValues runs first so flowName and paymentCategory match flowId; flow 1 gives "PayNow:"
     * plus the error, other flows such as 2 give "Payment&Transfer:Pay Bill-" plus the error.
     */
    public HashMap<String, String> getPayNowErrorData(int flowId, String error) {
        setValues(flowId, null);
        HashMap<String, String> map = new HashMap<>();
        map.put(PAGE_NAME, "MobileApp|M63 Core|Payments&Transfer|" + paymentCategory + "|Search&Select Payee Account");
        if (1 == flowId) {
            map.put(CUST_ERROR, flowName + COLON + error);
        } else {
            map.put(CUST_ERROR, "Payment&Transfer" + COLON + flowName + "-" + error);
        }
        return map;
    }

    /**
     * For flowId 1, page_inter is "PayNow:Invite Recipient To PayNow link Clicked".
     */
    public HashMap<String, String> getPayNowInviteLinkClickData(int flowId) {
        setValues(flowId, null);
        HashMap<String, String> map = new HashMap<>();
        map.put(PAGE_NAME, "MobileApp|M63 Core|Payments&Transfer|" + paymentCategory + "|Search&Select Payee Account");
        map.put(PAGE_INTER, flowName + COLON + "Invite Recipient To " + flowName + " link Clicked");
        return map;
    }

    /**
     * Yes/No formatter used for the QR share detail parts.
     */
    public String getYesOrNo(boolean flag) {
        return flag ? "Yes" : "No";
    }

    /**
     * A switch on a null String throws NullPointerException, so payIdtype must be non-null; an
     * unmatched type gives "".
     */
    private String getPayIdTypeData(String payIdtype) {
        String idType = "";
        switch (payIdtype) {

            case "MOBILE":
                idType = "Phone number";
                break;
            case "EMAIL":
                idType = "Email";
                break;
            case "ORGANISATION_IDENTIFIER":
                idType = "Organisation Identifier";
                break;
            case "AUSTRALIAN_BUSINESS_NUMBER":
                idType = "Business number";
                break;
        }
        return idType;
    }

    /**
     * Calls setValues first, so shared flow fields and the returned entries follow flowId;
     * payeeType reaches the detail only for flows 3, 4 and 15, which copy it.
     */
    private HashMap<String, String> getPaymentsDetails(int flowId, boolean isPayee, String payeeType,
                                                       String serviceState, boolean isMelmeVel) {
        setValues(flowId, payeeType, isMelmeVel);
        HashMap<String, String> map = new HashMap<>();
        map.put(SELF_SERV_TYPE, "Payment&Transfer:" + getFlowNameWithoutSpace() + ":Financial");
        // + binds tighter than ?:, so only the existing-payee side gets the colon and detail: a
        // new payee gets "New Payee", while flowId 2 for an existing payee gives "Existing
        // Payee:Bill Payment".
        map.put(SELF_SERV_TYPE_DETAIL, isPayee ? NEW_PAYEE : EXISTING_PAYEE + COLON + servTypeDetailValue);
        map.put(SELF_SERV, serviceState);
        return map;
    }

    private String getFlowNameWithoutSpace() {
        // Removes spaces only from flow names starting with "Pay": "Pay Bill" becomes "PayBill",
        // while "Transfer To Someone" stays as is.
        return (flowName.startsWith("Pay") ? flowName.replace(" ", "") : flowName);

    }

    /**
     * For flowId 5, "X", "Review&Confirm" and isMelmeVel true, page_inter is "Transfer To Own
     * Account-Global Wallet:X Button Clicked", and linkTrackVars and evarPageName are added.
     */
    private HashMap<String, String> getCloseClickData(int flowId, String closeBtnName, String currentPageName, boolean isMelmeVel) {
        setValues(flowId, null, isMelmeVel);

        HashMap<String, String> map = new HashMap<>();
        map.put(PAGE_NAME, "MobileApp|M63 Core|Payments&Transfer|" + currentPageName);
        map.put(PAGE_INTER, flowName + (isMelmeVel ? "-Global Wallet" : "") + COLON + closeBtnName + " Button Clicked");

        if (isMelmeVel) {
            map.put(KEY_LINK_TRACK_VARS, "contextData.page_inter,contextData.pagename,contextData.evarPageName");
            map.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Payments&Transfer|" + currentPageName);
        }

        return map;
    }

    /**
     * key follows the flow name, e.g. flowId 2 and "New payee Clicked" give "Pay Bill:New payee
     * Clicked" and self_serv_type "Payment&Transfer:PayBill:Financial".
     */
    private HashMap<String, String> getPayeeClickData(int flowId, String key) {
        setValues(flowId, null);

        HashMap<String, String> map = new HashMap<>();
        map.put(PAGE_INTER, flowName + COLON + key);
        map.put(PAGE_NAME, "MobileApp|M63 Core|Payments&Transfer|" + paymentCategory + "|Search&Select Payee Account");
        map.put(SELF_SERV_TYPE, "Payment&Transfer:" + getFlowNameWithoutSpace() + ":Financial");
        map.put(SELF_SERV, "start");
        return map;
    }

    /**
     * transferType must be non-null since equalsIgnoreCase is called on it; unmatched types leave
     * the empty constant. flowId 1, subService "Mobile" and "mobile" give page_inter
     * "PayNow:Mobile Clicked:Mobile Number".
     */
    private Map<String, String> getPayNowPayeeClickData(int flowId, String subService, String transferType) {
        setValues(flowId, null);
        String proxyType = Constants.UiStringConstants.empty;
        if (transferType.equalsIgnoreCase(PROXY_TYPE_VPA_R)) {
            proxyType = "Transfer to Registered Mobile-vpar";
        } else if (transferType.equalsIgnoreCase(PROXY_TYPE_VPA_C)) {
            proxyType = "Transfer to registered Company-vpac";
        } else if (transferType.equalsIgnoreCase(PROXY_TYPE_MOBILE)) {
            proxyType = "Mobile Number";
        } else if (transferType.equalsIgnoreCase(PROXY_TYPE_UEN)) {
            proxyType = "UEN";
        } else if (transferType.equalsIgnoreCase(PROXY_TYPE_FIN)) {
            proxyType = "FIN Number";
        }

        HashMap<String, String> map = new HashMap<>();
        map.put(PAGE_INTER, getFlowNameWithoutSpace() + COLON + subService + " Clicked" + COLON + proxyType);
        map.put(KEY_EVAR_PAGENAME, "MobileApp|M63 Core|Payments&Transfer|" + paymentCategory + "|Search & Select Recipient");
        map.put(SELF_SERV_TYPE, "Payment&Transfer:" + getFlowNameWithoutSpace() + ":Financial");
        map.put(SELF_SERV, "start");
        return map;
    }

    /**
     * Clears only the three setValues fields; the service values owned by setCatalystValues are
     * untouched.
     */
    private void resetValues() {
        flowName = "";
        paymentCategory = "";
        servTypeDetailValue = "";
    }

    /**
     * Defaults isMelmeVel to false, so flow 5 gets no Global Wallet suffix through this overload.
     */
    private void setValues(int flowId, String servTypeDetail) {
        setValues(flowId, servTypeDetail, false);
    }

    private void setValues(int flowId, String servTypeDetail, boolean isMelmeVel) {

        // Some ids share a branch (3 with 15, 11 with 6, 13 with 7), and any id not listed resets
        // all three fields through resetValues.
        switch (flowId) {

            case 1:
                flowName = "PayNow";
                paymentCategory = "PayNow";
                servTypeDetailValue = "PayNow";
                break;

            case 2:
                flowName = "Pay Bill";
                paymentCategory = "Pay";
                servTypeDetailValue = "Bill Payment";
                break;

            case 3:
            case 15:
                flowName = "Pay Card";
                paymentCategory = "Pay";
                // Card and loan flows take the detail from the caller, so a null servTypeDetail
                // stores null.
                servTypeDetailValue = servTypeDetail;
                break;

            case 4:
                flowName = "Pay Loan";
                paymentCategory = "Pay";
                servTypeDetailValue = servTypeDetail;
                break;

            case 5:
                flowName = "Transfer To Own Account";
                paymentCategory = "Pay";
                // isMelmeVel affects only this case, appending "-Global Wallet" to the detail.
                servTypeDetailValue = "Between My Own Account" + (isMelmeVel ? "-Global Wallet" : "");
                break;
            case 11:
            case 6:
                flowName = "Transfer To Someone";
                paymentCategory = "Transfer";
                servTypeDetailValue = "Local Transfer-Someone In Citi";
                break;

            case 12:
                flowName = "Transfer To Someone";
                paymentCategory = "Transfer";
                servTypeDetailValue = "Local Transfer-Someone In Other Bank";
                break;
            case 13:
            case 7:
                flowName = "Transfer To Someone";
                paymentCategory = "Transfer";
                servTypeDetailValue = "CB Transfer-Someone In Citi";
                break;

            case 14:
                flowName = "Transfer To Someone";
                paymentCategory = "Transfer";
                servTypeDetailValue = "CB Transfer-Someone In Other Bank";
                break;
            case 17:
                flowName = "PayID";
                paymentCategory = "PayID";
                servTypeDetailValue = "PayID";
                break;

            case 18:
                flowName = "Angbao";
                paymentCategory = "Angbao";
                servTypeDetailValue = "Angbao";
                break;

            default:
                resetValues();
                break;
        }
    }

    // Fills the service, payment type and sub-service values reported for the given flow.
    private void setCatalystValues(int flowId, boolean isPayee, String fundTransferType, String networkName, PaymentPreConfirmationData paymentPreConfirmationData) {
        // payeeType feeds the serviceType text of flows 11 to 14. Cases 3 and 15 change nothing,
        // and with the refresh flag off cases 5, 6 and 11 to 14 change nothing either, so maps
        // built afterwards carry the previous call's values.
        String payeeType = isPayee ? "New" : "Existing";
        switch (flowId) {
            case 3:
                break;
            case 5:
                if (mIsPaymentRefreshEnabled) {
                    // Starts from the previous sub-service so a null or empty fundTransferType
                    // keeps it; a non-empty type outside the four known ones gives "LCY to Own
                    // account".
                    String fundTransferValue = subServiceValue;

                    if (!TextUtils.isEmpty(fundTransferType)) {
                        if (fundTransferType.equalsIgnoreCase("localToForeign")) {
                            fundTransferValue = "LCY to FCY Account";
                        } else if(fundTransferType.equalsIgnoreCase("foreignToLocal")) {
                            fundTransferValue = "FCY to LCY Account";
                        }else if(fundTransferType.equalsIgnoreCase("localToLocal")) {
                            fundTransferValue = "LCY to LCY Account";
                        }else if(fundTransferType.equalsIgnoreCase("foreignToForeign")) {
                            fundTransferValue = "FCY to FCY Account";
                        }
                        else {
                            fundTransferValue = "LCY to Own account";
                        }
                    }

                    // Payment data with a sub transaction type can override the currency-based
                    // label; the inner checks call equalsIgnoreCase on product names and account
                    // types, which must therefore be non-null on the matching path.
                    if(paymentPreConfirmationData != null && paymentPreConfirmationData.getSubTransactionType() != null){
                        if(paymentPreConfirmationData.getSubTransactionType().equalsIgnoreCase("EXTERNAL_TO_INTERNAL")){
                            if(paymentPreConfirmationData.getToAccountProductName().equalsIgnoreCase("Citibank Online Saver Account")){
                                fundTransferValue = "Transfer From External linked to COS";
                            }
                        }
                        else if(paymentPreConfirmationData.getSubTransactionType().equalsIgnoreCase("INTERNAL_TO_EXTERNAL")){
                            if(paymentPreConfirmationData.getFromAccountProductName().equalsIgnoreCase("Citibank Online Saver Account")){
                                fundTransferValue = "Transfer From CASA to external linked";
                            }
                        }
                        else if(paymentPreConfirmationData.getSubTransactionType().equalsIgnoreCase("INTERNAL_TO_INTERNAL")){
                            // Internal-to-internal needs one side to be a checking or
                            // savings-and-investments account and the other to carry the saver
                            // product name; the direction picks the label.
                            if((paymentPreConfirmationData.getFromAccountType().equalsIgnoreCase("CHECKING") || paymentPreConfirmationData.getFromAccountType().equalsIgnoreCase("SAVINGS_AND_INVESTMENTS"))
                                    && (paymentPreConfirmationData.getToAccountProductName().equalsIgnoreCase("Citibank Online Saver Account"))){
                                fundTransferValue = "Transfer From CASA to Internal linked account";
                            } else if (paymentPreConfirmationData.getFromAccountProductName().equalsIgnoreCase("Citibank Online Saver Account") && (paymentPreConfirmationData.getToAccountType().equalsIgnoreCase("CHECKING") || paymentPreConfirmationData.getToAccountType().equalsIgnoreCase("SAVINGS_AND_INVESTMENTS"))) {
                                fundTransferValue = "Transfer From Internal linked to CASA";
                            }
                        }
                    }

                    // These four writes happen only under the refresh flag; with it off, case 5
                    // leaves every shared value from the previous call.
                    subServiceValue = fundTransferValue;
                    serviceValue = "Payment and Transfer:Local and Overseas";
                    serviceType = "PnT-Local and Overseas:Own Account:Financial";
                    paymentType = "Own Account Transfer";
                }
                break;
            case 6:
                if (mIsPaymentRefreshEnabled) {
                    // Flow 6 only sets the dashboard CTA label; service values stay as they were.
                    ctaNameValue = "Local & Overseas";
                }
                break;
            case 11:
                if (mIsPaymentRefreshEnabled) {
                    // currency names the destination side: "localToForeign" gives "FCY" and
                    // "foreignToLocal" gives "LCY"; an empty or unknown type leaves it "", so the
                    // text reads "Domestic  Destination Account" with two spaces.
                    String currency = "";
                    if (!TextUtils.isEmpty(fundTransferType)) {
                        if (fundTransferType.equalsIgnoreCase("localToForeign")) {
                            currency = "FCY";
                        } else if (fundTransferType.equalsIgnoreCase("foreignToLocal")) {
                            currency = "LCY";
                        } else if (fundTransferType.equalsIgnoreCase("localToLocal")) {
                            currency = "LCY";
                        } else if (fundTransferType.equalsIgnoreCase("foreignToForeign")) {
                            currency = "FCY";
                        }
                    }
                    subServiceValue = "Transfer to Local Citibank - Domestic " + currency + " Destination Account";
                    serviceValue = "Payment and Transfer:Local and Overseas";
                    // e.g. isPayee true gives "PnT-Local and Overseas:Someone Account-New
                    // Payee:Financial".
                    serviceType = "PnT-Local and Overseas:Someone Account-" + payeeType + " Payee:Financial";
                    paymentType = "Internal Domestic";
                }
                break;
            case 12:
                if (mIsPaymentRefreshEnabled) {
                    subServiceValue = "Transfer to Someone Local Other Bank";
                    serviceValue = "Payment and Transfer:Local and Overseas";
                    serviceType = "PnT-Local and Overseas:Someone Account-" + payeeType + " Payee:Financial";
                    paymentType = "External Domestic";
                }
                break;
            case 13:
                if (mIsPaymentRefreshEnabled) {
                    subServiceValue = "Transfer From Cross Border to CGT";
                    serviceValue = "Payment and Transfer:Fund Transfer";
                    serviceType = "PnT-Fund Transfer:Someone Account-" + payeeType + " Payee:Financial";
                    paymentType = "Citi Global Transfer";
                }
                break;
            case 14:
                if (mIsPaymentRefreshEnabled) {
                    // One specific network name selects the exotic-currency sub-service; any other
                    // name, null or empty, selects "Transfer From Cross Border to SWIFT".
                    if (!TextUtils.isEmpty(networkName) && TextUtils.equals(networkName, "WORLDLINK")) {
                        subServiceValue = "Transfer Exotic Currencies";
                    } else {
                        subServiceValue = "Transfer From Cross Border to SWIFT";
                    }
                    serviceValue = "Payment and Transfer:Fund Transfer";
                    serviceType = "PnT-Fund Transfer:Someone Account-" + payeeType + " Payee:Financial";
                    paymentType = "Swift International Transfer";
                }
                break;
            case 15:
                break;
            // Unlisted flow ids clear five shared values; paymentType is not among them and keeps
            // its last value.
            default:
                ctaNameValue = "";
                serviceValue = "";
                serviceType = "";
                cancelButtonValue = "";
                subServiceValue = "";
                break;
        }
    }


    /**
     * Overload that also passes the pre-confirmation data, so flow 5 can pick the account-link
     * sub-service labels; the cust_error prefix matches the other service maps.
     */
    public HashMap<String, String> getServiceWithErrorActionMap(int flowId, boolean isNew, String custError, String transferType,
                                                                String networkName, PaymentPreConfirmationData payment) {
        setCatalystValues(flowId, isNew, transferType, networkName, payment);
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_SERVICE_NAME, serviceValue);
        map.put(KEY_SERVICE_TYPE, serviceType);
        map.put(KEY_PAYMENT_TYPE, paymentType);
        map.put(KEY_SUB_SERVICE_NAME, subServiceValue);
        if (!TextUtils.isEmpty(custError)) {
            map.put(CUST_ERROR, "Payment & Transfer" + "|" + custError);
        }

        return map;

    }

    /**
     * Reads the public static CTA and page_inter pairs at call time, so any reassignment of them
     * shows here.
     */
    public HashMap<String, String> getCtaNameAndPageInterParam(boolean isFromCashAccount) {
        HashMap<String, String> map = new HashMap<>();
        map.put(CTA_NAME, isFromCashAccount ? QuaviTroHelper.VALUE_CTA_NAME_CASH_NEXT : QuaviTroHelper.VALUE_CTA_NAME_CHECKING_NEXT);
        map.put(PAGE_INTER, isFromCashAccount ? QuaviTroHelper.VALUE_PAGE_INTER_CASH_NEXT : QuaviTroHelper.VALUE_PAGE_INTER_CHECKING_NEXT);
        return map;
    }

    /**
     * The CTA label comes from shared ctaNameValue: flow 6 with the refresh flag sets "Local &
     * Overseas", an unlisted flow clears it, and other listed flows leave the previous label;
     * paymentsViewModel must be non-null.
     */
    public HashMap<String, String> getDashboardTransferToClickActionMap(int flowId, PaymentsViewModel paymentsViewModel) {
        setCatalystValues(flowId, false, null, null, null);
        // MRC is checked first, so a customer flagged both MRC and cards reports "MRC"; neither
        // flag gives "Retail".
        String dashboardType = paymentsViewModel.isMrcCustomer() ? "MRC" : paymentsViewModel.isCardsCustomer() ? "Cards" : "Retail";
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_EVAR_PAGENAME, "HK MobileApp|Odyssey|" + dashboardType + " Dashboard|Payments and Transfers");
        map.put(KEY_SITE_NAME, "Banking");
        map.put(KEY_CTA_NAME, ctaNameValue);
        map.put(KEY_CTA_TYPE, "Button");
        map.put(KEY_CAT_POSITION, "Header");
        map.put(KEY_CAT_CLICKS, "Click");
        map.put(KEY_PAGE_INTER, ctaNameValue + "|Button|Header");
        return map;
    }

    /**
     * A flow name containing "Pay Card Bill Loan" becomes the prefix followed by " | "; any other
     * name, null included, uses "Bill Payment|". "Pay Card Bill Loan" and error "E1" give "Pay
     * Card Bill Loan | E1".
     */
    public HashMap<String, String> getErrorScenarioParam(String errorFlowName, String errorMessage, String error, boolean isBusinessError) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_FLOW_NAME, errorFlowName);
        map.put(KEY_ERROR_MEASSAGE, errorMessage);
        map.put(CUST_ERROR, (!TextUtils.isEmpty(errorFlowName) && errorFlowName.contains("Pay Card Bill Loan") ? errorFlowName.concat(" | ") : VALUE_CUST_ERROR_BILLPAYMENT) + error);
        map.put(KEY_ERROR_TYPE, isBusinessError ? VALUE_ERROR_TYPE_BUSINESSERR : VALUE_ERROR_TYPE_TECHERR);
        return map;
    }

    /**
     * Same rules but reads the shared flowName, so the flow reported is the one from the last
     * setValues call, or empty after a reset.
     */
    public HashMap<String, String> getErrorScenarioParam(String error, boolean isBusinessError) {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_FLOW_NAME, flowName);
        map.put(KEY_ERROR_MEASSAGE, error);
        map.put(CUST_ERROR, (!TextUtils.isEmpty(flowName) && flowName.contains("Pay Card Bill Loan") ? flowName.concat(" | ") : VALUE_CUST_ERROR_BILLPAYMENT) + error);
        map.put(KEY_ERROR_TYPE, isBusinessError ? VALUE_ERROR_TYPE_BUSINESSERR : VALUE_ERROR_TYPE_TECHERR);
        return map;
    }
}

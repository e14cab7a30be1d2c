/*
 * Builds the analytics parameter maps for the global wallet screens and their error dialogs. Each
 * public method returns a new HashMap from context-data keys to pipe-separated page paths or event
 * strings, so callers can add to it freely. Page paths begin with COUNTRY_CODE, read once from the
 * FLAVOR_ID build config field, followed by the dashboard option the caller passes in. Calls share
 * only these constants, so the methods can be called in any order.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class MelmeVelQuaviTroHelper {
    /**
     * Resolved once, when the class first loads, so every page path built here carries the same
     * prefix for the rest of the process.
     */
    private static final String COUNTRY_CODE = BuildConfigHelper.getBuildConfigFields("FLAVOR_ID").toString();

    public static final String GLOBAL_WALLET_SELECT_ACCOUNT_ODYSSEY         = "melmeVelSelectAccountOdyssey";
    public static final String GLOBAL_WALLET_SELECT_CURRENCY_ODYSSEY        = "melmeVelSelectCurrencyOdyssey";
    public static final String GLOBAL_WALLET_REVIEW_CONFIRM_ODYSSEY         = "melmeVelReviewConfirmOdyssey";
    public static final String GLOBAL_WALLET_CONFIRMATION_ODYSSEY           = "melmeVelConfirmationOdyssey";
    public static final String GLOBAL_WALLET_ADD_CURRENCY_SUCCESS_ODYSSEY   = "melmeVelAddCurrencySuccessOdyssey";

    private static final String DESTINATION_CURRENCY    = "destination_currency";
    /**
     * The key itself carries the step suffix; getSelectAccountTrackState pairs it with the value
     * step2.
     */
    private static final String FLOW_STEP_TWO           = "flow_step(step2)";
    private static final String CALCULATED_PAYMENT      = "calculated_payment";
    private static final String EXCHANGE_RATE           = "exchange_rate";
    private static final String SOURCE_CURRENCY         = "source_currency";

    private static final String KEY_PAGE_NAME               = "pageName";
    private static final String KEY_SITE_SECTION_3          = "site_section3";
    private static final String KEY_SITE_SECTION_4          = "site_section4";
    /**
     * These are the context-data names the tracking call reads; each linkTrackVars value lists
     * which of them a link event reports, each one prefixed with contextData.
     */
    private static final String KEY_LINK_TRACK_VARS         = "linkTrackVars";
    private static final String KEY_CUST_ERROR              = "cust_error";
    private static final String KEY_EVAR_PAGE_NAME          = "evarPageName";
    private static final String KEY_PAGE_INTER              = "page_inter";
    private static final String KEY_SELF_SERV               = "self_serv";
    private static final String KEY_SELF_SERV_TYPE          = "self_serv_type";
    private static final String KEY_SELF_SERV_COMP_DETAIL   = "self_serv_comp_detail";
    public static final String CALL_DEPOSIT_LANDING         = "call_deposit_landing";

    public static final String CURRENCY_TO_TOP_UP = "gwallet_currency_to_top_up";

    public static final String MEET_THE_MELMEVEL = "meet_the_gwallet";

    /**
     * Select Account is the second step of the flow, so besides the page name and both site
     * sections this map also gets the flow step entry. Example: with COUNTRY_CODE "XX" and option
     * "Cards", the page name is "XX MobileApp|Odyssey|Cards Dashboard|Global Wallet|Select
     * Account".
     */
    public static HashMap<String, String> getSelectAccountTrackState(String globalMenuOption) {
        HashMap<String, String> params = new HashMap<>();
        params.put(
                KEY_PAGE_NAME,
                COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|Global Wallet|Select Account"
        );

        params.put(KEY_SITE_SECTION_3, COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|");
        params.put(KEY_SITE_SECTION_4, COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|Global Wallet|");
        params.put(FLOW_STEP_TWO, "step2");

        return params;
    }

    /**
     * Only the page name and site_section3 are set here; site_section4 is left out.
     */
    public static HashMap<String, String> getSelectCurrencyTrackState(String globalMenuOption) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_PAGE_NAME,
                COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|Global Wallet|Select Currency to Add"
        );
        params.put(KEY_SITE_SECTION_3, COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|");

        return params;
    }

    /**
     * Same shape as the select-account map, without the flow step entry.
     */
    public static HashMap<String, String> getReviewConfirmrackState(String globalMenuOption) {
        HashMap<String, String> params = new HashMap<>();
        params.put(
                KEY_PAGE_NAME,
                COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|Global Wallet|Review and Confirm"
        );
        params.put(KEY_SITE_SECTION_3, COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|");
        params.put(KEY_SITE_SECTION_4, COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|Global Wallet|");

        return params;
    }

    /**
     * Cuts the calculated payment down to its second space-separated token before storing it, so a
     * display string such as "USD 1,250.00" is reported as "1,250.00". A value with no space, or a
     * null or empty one, is stored as given. The destination currency also feeds the
     * self_serv_comp_detail entry.
     */
    public static HashMap<String, String> getConfirmationTackState(String globalMenuOption,
                                                                    String sourceCurrency,
                                                                    String destinationCurrency,
                                                                    String calculatedPayment,
                                                                    String exchangeRate) {
        if (!TextUtils.isEmpty(calculatedPayment) && calculatedPayment.contains(" ")) {
            String[] temp = calculatedPayment.split(" ");
            // split drops trailing empty strings, so "USD " yields one token and keeps the
            // original value, while "A B C" keeps only B.
            if(temp.length >= 2) {
                calculatedPayment = temp[1];
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(
                KEY_PAGE_NAME,
                COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|Global Wallet|Confirmation"
        );
        params.put(KEY_SITE_SECTION_3, COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|");
        params.put(KEY_SITE_SECTION_4, COUNTRY_CODE + " MobileApp|Odyssey|" + globalMenuOption + " Dashboard|Global Wallet|");
        params.put(SOURCE_CURRENCY, sourceCurrency);
        params.put(DESTINATION_CURRENCY, destinationCurrency);
        params.put(EXCHANGE_RATE, exchangeRate);
        params.put(CALCULATED_PAYMENT, calculatedPayment);
        params.put(KEY_SELF_SERV_COMP_DETAIL, "Global Wallet:"+destinationCurrency);

        return params;
    }

    /**
     * Sets only the completion detail, "Global Wallet:" followed by the argument, with no page
     * name.
     */
    public static HashMap<String, String> getAddCurrencySuccessTrackState(String globalMenuOption) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_SELF_SERV_COMP_DETAIL, "Global Wallet:"+globalMenuOption);

        return params;
    }

    /**
     * Marks the start of a top-up as a self-service transfer to the customer's own account; it
     * takes no arguments, so every call returns equal maps.
     */
    public static HashMap<String, String> getCurrencyTopUp() {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_SELF_SERV_TYPE, "Payment&Transfer:Transfer To Own Account:Financial");
        params.put(KEY_SELF_SERV, "start");

        return params;
    }

    /**
     * Error builders follow one pattern: linkTrackVars lists the context fields to send,
     * cust_error carries the message with the currency appended, and evarPageName names the screen
     * that raised it. Example: currency "EUR" gives cust_error "Global Wallet-Visit Nearer
     * Branch:EUR".
     */
    public static HashMap<String, String> getErrorVisitNearerBranch(String currency) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_LINK_TRACK_VARS, "contextData.cust_error,contextData.pagename,contextData.evarPageName");
        params.put(KEY_CUST_ERROR, "Global Wallet-Visit Nearer Branch:"+currency);
        params.put(KEY_EVAR_PAGE_NAME, COUNTRY_CODE + " MobileApp|M63 Core|Cards|Global Wallet|Choose Currency To Top Up");

        return params;
    }

    /**
     * The currency sits in the middle of the message: "JPY" gives "Global Wallet:JPY, Select
     * Different Currency".
     */
    public static HashMap<String, String> getErrorCurrencyCanNotBeAdded(String currency) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_LINK_TRACK_VARS, "contextData.cust_error,contextData.pagename,contextData.evarPageName");
        params.put(KEY_CUST_ERROR, "Global Wallet:"+currency+", Select Different Currency");
        params.put(KEY_EVAR_PAGE_NAME, COUNTRY_CODE + " MobileApp|M63 Core|Cards|Global Wallet|Choose Currency To Top Up");

        return params;
    }

    /**
     * The boolean picks the button text, true for Close and false for Retry, and that text goes
     * into page_inter, which is why linkTrackVars here also lists page_inter. The evarPageName is
     * a fixed path with no country prefix.
     */
    public static HashMap<String, String> getErrorUnableToAddToMelmeVel(boolean close, String currency) {
        String param = close ? "Close" : "Retry";
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_LINK_TRACK_VARS, "contextData.page_inter,contextData.cust_error,contextData.pagename,contextData.evarPageName");
        params.put(KEY_PAGE_INTER, "Global Wallet-Unable To Add To Global Wallet:"+param+" Button Clicked");
        params.put(KEY_CUST_ERROR, "Global Wallet:"+currency);
        params.put(KEY_EVAR_PAGE_NAME, "MobileApp|M63 Core|Cards|Global Wallet|Choose Currency To Top Up");

        return params;
    }

    /**
     * Same layout as the builder above, but true means Retry and false means Continue, and the
     * page path sits under payments and transfer.
     */
    public static HashMap<String, String> getForeignCurrenctFailedToBeAdded(boolean retry, String currency) {
        String param = retry ? "Retry" : "Continue";
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_LINK_TRACK_VARS, "contextData.page_inter,contextData.cust_error,contextData.pagename,contextData.evarPageName");
        params.put(KEY_PAGE_INTER, "Global Wallet-Foreign Currency Account Failed To Be Added:"+param+" Button Clicked");
        params.put(KEY_CUST_ERROR, "Global Wallet:"+currency);
        params.put(KEY_EVAR_PAGE_NAME, "MobileApp|M63 Core|Payments& Transfer|Global Wallet|Foreign Currency Account Failed To Be Added");

        return params;
    }

    /**
     * Reuses the Choose Currency To Top Up page name with the country prefix, like the first two
     * error builders.
     */
    public static HashMap<String, String> getErrorUnableToProceed(String currency) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_LINK_TRACK_VARS, "contextData.cust_error,contextData.pagename,contextData.evarPageName");
        params.put(KEY_CUST_ERROR, "Global Wallet-Unable To Proceed:"+currency);
        params.put(KEY_EVAR_PAGE_NAME, COUNTRY_CODE + " MobileApp|M63 Core|Cards|Global Wallet|Choose Currency To Top Up");

        return params;
    }

    /**
     * Records the leave-now dialog during top-up: true reports the Yes button and false reports
     * Cancel, and the currency goes into cust_error.
     */
    public static HashMap<String, String> getLeaveNow(boolean yes, String currency) {
        String param = yes ? "Yes" : "Cancel";
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_LINK_TRACK_VARS, "contextData.page_inter,contextData.cust_error,contextData.pagename,contextData.evarPageName");
        params.put(KEY_PAGE_INTER, "Global Wallet Top Up-Leave Now:"+param+" Button Clicked");
        params.put(KEY_CUST_ERROR, "Global Wallet Top Up-Leave Now:"+currency);
        params.put(KEY_EVAR_PAGE_NAME, "MobileApp|M63 Core|Payments&Transfer|Select Source Account&Enter Amount");

        return params;
    }
}

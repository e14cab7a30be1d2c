/*
 * Loads the "help" content document once, keeps the raw JSON and a flattened map, and publishes
 * header, privacy and brand labels taken from either the GetInTouch_210 block or the GetInTouch100
 * block, depending on a rule. The constructor starts loadContent. onContentLoaded is the only
 * place contentJson is set, and it sets it before the label updates run, because getContentText
 * reads it. The address and general-enquiry getters read the GetInTouch100 block on demand and
 * return an empty string until content has arrived. isInternationalCallDisabled combines typed
 * rule responses from the parent with raw rule objects from ruleStore.
 */
package app.help;

import app.bridge.StorageSession;

import common.LiveEvent;

import app.content.ContentApi;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.logging2.Logger2;
import app.network.api.CitiMobileApi;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpRuleValidationResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import rules.RulesManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetInTouch210ViewModel
 *
 * <p>ViewModel for GetInTouch_210 content using
 * GetInTouch_210 + GetInTouch100 blocks.
 */
public class GetInTouch210ViewModel extends HelpSupportViewModel2 {

    /**
     * Set to "Success" only when the first content response is handled; a failed request publishes
     * nothing here.
     */
    public LiveEvent<String> statusMessage = new LiveEvent<>();
    /**
     * Holds zero to two headers, consumer first and then corporate, read from the GetInTouch_210
     * block.
     */
    public LiveEvent<List<String>> headerTexts = new LiveEvent<>();
    public LiveEvent<String> headerText = new LiveEvent<>();
    public LiveEvent<String> privacyText = new LiveEvent<>();
    public LiveEvent<String> brandText = new LiveEvent<>();
    /**
     * Publishes the same rule result that chooses between the GetInTouch_210 and GetInTouch100
     * keys for the labels.
     */
    public LiveEvent<Boolean> getInTouch210Enabled = new LiveEvent<>();

    /**
     * Raw content response, null until onContentLoaded runs; every text getter reads from it.
     */
    private JSONObject contentJson;
    private HelpRuleValidationResponse rules;
    private HelpRuleValidationResponse preLoginRules;

    /**
     * The field initializers above run before the constructor body, so the LiveEvents exist when
     * loadContent subscribes.
     */
    public GetInTouch210ViewModel(StorageSession sessionProvider,
                                  ContentApi loginDataProvider,
                                  CitiMobileApi loginApi,
                                  RulesManager ruleStore,
                                  Gson gson,
                                  IKeyValueStore store) {
        super(sessionProvider, loginDataProvider, loginApi, ruleStore, gson, store);
        loadContent();
    }

    /**
     * Returns contentJson[rootKey][key] as a string, or "" when either key is missing or the value
     * cannot be read as a string. Only called after onContentLoaded has assigned contentJson.
     */
    private String getContentText(String rootKey, String key) {
        try {
            if (contentJson.has(rootKey)) {
                JSONObject obj = contentJson.getJSONObject(rootKey);
                if (obj.has(key)) {
                    return obj.getString(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Missing header keys are skipped rather than filled with blanks, so a one-element list does
     * not say which header it is. A JSONException stops parsing and keeps what was collected so
     * far.
     */
    private List<String> parseHeaders(JSONObject json) {
        List<String> headers = new ArrayList<>();

        if (json.has("GetInTouch_210")) {
            try {
                JSONObject node = json.getJSONObject("GetInTouch_210");

                if (node.has("Txt_GetInTouch_Header_ConsumerCustomers")) {
                    headers.add(node.getString("Txt_GetInTouch_Header_ConsumerCustomers"));
                }
                if (node.has("Txt_GetInTouch_Header_CorporateCustomers")) {
                    headers.add(node.getString("Txt_GetInTouch_Header_CorporateCustomers"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return headers;
    }

    /**
     * Same key under two blocks: the rule picks "GetInTouch_210" when supported, otherwise
     * "GetInTouch100".
     */
    private void updateHeader() {
        if (isGetInTouch210Supported()) {
            headerText.setValue(getContentText("GetInTouch_210", "Txt_GetInTouch_Header"));
        } else {
            headerText.setValue(getContentText("GetInTouch100", "Txt_GetInTouch_Header"));
        }
    }

    /**
     * Update the brand label according to the GetInTouch210 Rules
     */
    private void updateBrandLabel() {
        // A missing key in the chosen block yields "" rather than falling back to the other block.
        if (isGetInTouch210Supported()) {
            brandText.setValue(getContentText("GetInTouch_210", "Txt_HelpSupport_Citi"));
        } else {
            brandText.setValue(getContentText("GetInTouch100", "Txt_HelpSupport_Citi"));
        }
    }

    /**
     * Update the Privacy label according to the GetInTouch210 Rules
     */
    private void updatePrivacyLabel() {
        if (isGetInTouch210Supported()) {
            privacyText.setValue(getContentText("GetInTouch_210", "Txt_HelpSupport_Privacy"));
        } else {
            privacyText.setValue(getContentText("GetInTouch100", "Txt_HelpSupport_Privacy"));
        }

    }

    /**
     * Check Rules For GetInTouch210
     */
    private boolean isGetInTouch210Supported() {
        // The defaultEnabled constant selects which rule group is asked: "services" when true,
        // "servicesPreLogin" when false. The rule name is the same in both.
        return Constants.OdysseyConstants.defaultEnabled ? ruleStore.isRuleEnabled("services", "isGetInTouch210Supported") : ruleStore.isRuleEnabled("servicesPreLogin", "isGetInTouch210Supported");
    }

    /**
     * Publish GetInTouch210 Rules
     */
    private void publishGetInTouch210Flag() {
        getInTouch210Enabled.setValue(isGetInTouch210Supported());
    }

    /**
     * Runs on each emission of the content request, but only the first one with an empty
     * contentMap has any effect. Later emissions are logged and then ignored.
     */
    private void onContentLoaded(JSONObject response) throws Throwable {
        Logger2.debug("Help and Support", "Module :" + response.toString());

        if (contentMap.isEmpty()) {
            contentJson = response;
            // The flattened map uses the nested "content" object when there is one, while
            // contentJson and parseHeaders keep the whole response.
            JSONObject content = response.has("content") ? response.getJSONObject("content") : response;
            contentMap.putAll(CommonBaseViewModel.toNestedMap(content));
            statusMessage.setValue("Success");
            contentStatus.setValue("SUCCESS");

            headerTexts.setValue(parseHeaders(response));
            // The flag is published before the three label updates; each update asks the rule
            // store again instead of reusing this value.
            publishGetInTouch210Flag();
            updateHeader();
            updatePrivacyLabel();
            updateBrandLabel();

        }
    }

    /**
     * Only logs, so on failure contentStatus and the label events are never set.
     */
    private static void onContentError(Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    /**
     * Joins every line of the GetInTouch100 address array. When the isFromHtmlEnabled rule is on,
     * each line ends with "<br>"; otherwise it ends with the platform line separator. For
     * ["A","B"] with the rule on, the result is "A<br>B<br>", with a trailing separator after the
     * last line.
     */
    public String getAddressText() {
        try {
            StringBuilder addressBuilder = new StringBuilder();
            if (contentJson == null) {
                return "";
            }
            // A missing block or address array throws JSONException, which yields "".
            JSONArray contactArray = contentJson.getJSONObject("GetInTouch100").getJSONArray("Txt_GetInTouch_Address");
            for (int j = 0; j < contactArray.length(); j++) {
                String plainText = contactArray.getString(j);
                // The rule is read again for each line, not once per call.
                if (RuleUtils.isFeatureRuleEnable("isFromHtmlEnabled", ruleStore)) {
                    addressBuilder.append(plainText).append("<br>");
                } else {
                    addressBuilder.append(plainText).append(System.lineSeparator());
                }
            }
            return addressBuilder.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Return the General Enquiry info.
     *
     * @return generalEnquiry String
     */
    public String getGeneralEnquiryText() {
        try {

            SpannableStringBuilder generalEnquiry = new SpannableStringBuilder();
            // Returns "" while content has not loaded.
            if (contentJson != null) {
                JSONArray enquiryArray = contentJson.getJSONObject("GetInTouch100").getJSONArray("Txt_GetInTouch_GeneralEnquiry");
                for (int j = 0; j < enquiryArray.length(); j++) {
                    String plainText = enquiryArray.getString(j);
                    if (j == 2) {
                        int len = enquiryArray.getString(j).length();
                        SpannableString spannableString = new SpannableString(enquiryArray.getString(j));
                        spannableString.setSpan(new ForegroundColorSpan(1), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // Every entry is appended as plain text in array order.
                    SpannableString spannableString = new SpannableString(plainText);
                    generalEnquiry.append(spannableString);

                    // The condition holds only for j == 0, so a line break follows only the first
                    // entry. For ["a","b","c"] the result is "a" + separator + "bc".
                    if (j % 2 == 0 && j < 1)
                        generalEnquiry.append(System.lineSeparator());
                }
            }
            return generalEnquiry.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Check for  international calling is enabled or disabled
     */
    public boolean isInternationalCallDisabled() {
        // rules receives getPreLoginRules() and preLoginRules receives getServicesRules(); the
        // branches below pair them with the raw objects as written.
        rules = getPreLoginRules();
        preLoginRules = getServicesRules();
        try {
            if (ruleStore != null) {
                // These casts throw ClassCastException when a rule value is not a JSONObject; the
                // catch below turns that into false.
                JSONObject preloginObj = (JSONObject) ruleStore.getRuleValue("HelpandServicesCapability", "servicesPreLogin");
                JSONObject servicesObj = (JSONObject) ruleStore.getRuleValue("HelpandServicesCapability", "services");
                // Returns true only when the typed response flags international calling as
                // disabled and the raw rule object's "internationalCallDisabled" is also true.
                // Every other path, including a null ruleStore, returns false.
                if (Constants.OdysseyConstants.defaultEnabled) {
                    if (rules != null && preloginObj != null && rules.isInternationalCallDisabled()) {
                        return preloginObj.optBoolean("internationalCallDisabled");
                    }
                } else {
                    if (preLoginRules != null && servicesObj != null && preLoginRules.isInternationalCallDisabled()) {
                        return servicesObj.optBoolean("internationalCallDisabled");
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Error while fetching static rule" + e);
        }
        return false;
    }

    @Override
    public void loadContent() {
        try {
            // The subscription is added to the composite disposable, so disposing that container
            // drops the pending content request. Results arrive in onContentLoaded and errors in
            // onContentError.
            getCompositeDisposable().add(loginDataProvider.getContent("help")
                    .subscribe(
                            this::onContentLoaded,
                            GetInTouch210ViewModel::onContentError));
        } catch (JSONException | CitiContentException e) {
            Logger2.error("Error in fetching content for Help and Support Module");
        }
    }
}

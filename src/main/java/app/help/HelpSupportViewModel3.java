/*
 * Loads the "help" content document once and turns its GetInTouch100 block into a header list plus
 * consumer and corporate contact lists, each published through its own LiveEvent. The constructor
 * starts loadContent. onContentLoaded stores the raw response in helpContent, fills the inherited
 * contentMap and runs the three parsers, each of which returns a possibly partial list instead of
 * failing. getGeneralEnquiryText reads helpContent on demand, selectContact pushes the chosen
 * entry's dial number to selectedNumber, and isInternationalCallDisabled chooses pre-login or
 * services rules depending on whether the session is ready.
 */
package app.help;

import common.LiveEvent;

import app.content.ContentApi;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.bridge.StorageSession;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpRuleValidationResponse;
import com.renvetro.mobile.pt3.starter.help_support.model.ContactEntry;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import rules.RulesManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpSupportViewModel3 extends HelpSupportViewModel2 {

    /**
     * Raw content response, null until the first successful load; getGeneralEnquiryText returns ""
     * while it is null.
     */
    private JSONObject helpContent;
    public LiveEvent<String> statusMessage = new LiveEvent<>();
    /**
     * Zero to two headers, consumer first and then corporate; missing keys are skipped.
     */
    public LiveEvent<List<String>> headerTexts = new LiveEvent<>();
    public LiveEvent<List<ContactEntry>> consumerContacts = new LiveEvent<>();
    public LiveEvent<String> selectedNumber = new LiveEvent<>();
    public LiveEvent<List<ContactEntry>> corporateContacts = new LiveEvent<>();
    /**
     * Refilled on every isInternationalCallDisabled call, so they hold only the latest lookup.
     */
    private HelpRuleValidationResponse rules, preLoginRules;

    public HelpSupportViewModel3(StorageSession sessionProvider, ContentApi loginDataProvider, CitiMobileApi loginApi, RulesManager ruleStore, Gson gson, IKeyValueStore store) {
        super(sessionProvider, loginDataProvider, loginApi, ruleStore, gson, store);
        loadContent();
    }

    /**
     * Builds one entry per element of "CorporateCustomers_Place&PhoneNo". The place is an array
     * joined with commas; the phone array supplies a main number and an optional alternate. An
     * entry is still added when its place or phone keys are missing. A JSONException aborts the
     * loop and returns the entries built so far.
     */
    private List<ContactEntry> parseCorporateContacts(JSONObject json) {
        List<ContactEntry> contacts = new ArrayList<>();
        if (json.has("GetInTouch100")) {
            try {
                JSONObject getInTouch100 = json.getJSONObject("GetInTouch100");

                if (getInTouch100.has("CorporateCustomers_Place&PhoneNo")) {
                    JSONArray array = getInTouch100.getJSONArray("CorporateCustomers_Place&PhoneNo");

                    for (int i = 0; i < array.length(); i++) {
                        ContactEntry entry = new ContactEntry();
                        JSONObject obj = array.getJSONObject(i);

                        if (obj.has("Txt_GetInTouch_CorporateCustomers_Place")) {
                            JSONArray placeArray = obj.getJSONArray("Txt_GetInTouch_CorporateCustomers_Place");
                            entry.setPlace(joinPlaces(placeArray));
                        }
                        if (obj.has("Txt_GetInTouch_CorporateCustomers_PhoneNo")) {
                            JSONArray phoneArray = obj.getJSONArray("Txt_GetInTouch_CorporateCustomers_PhoneNo");
                            // An empty phone array leaves both numbers unset on the entry.
                            if (phoneArray.length() > 0) {
                                String phoneNo1 = phoneArray.getString(0);
                                // The second number is optional
                                String phone2 = phoneArray.optString(1);
                                entry.setPhoneNumber(phoneNo1);
                                entry.setAlternatePhoneNumber(phone2);
                            }
                        }

                        contacts.add(entry);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return contacts;
    }

    /**
     * Consumer entries hold a single place string and a single phone string, unlike the arrays
     * used for corporate entries. The alternate number is always "".
     */
    private List<ContactEntry> parseConsumerContacts(JSONObject json) {
        List<ContactEntry> contacts = new ArrayList<>();
        if (json.has("GetInTouch100")) {
            try {
                JSONObject getInTouch100 = json.getJSONObject("GetInTouch100");

                if (getInTouch100.has("ConsumerCustomer_Place&PhoneNo")) {
                    JSONArray array = getInTouch100.getJSONArray("ConsumerCustomer_Place&PhoneNo");

                    for (int i = 0; i < array.length(); i++) {
                        ContactEntry entry = new ContactEntry();
                        JSONObject obj = array.getJSONObject(i);

                        if (obj.has("Txt_GetInTouch_ConsumerCustomers_Place")) {
                            entry.setPlace(obj.getString("Txt_GetInTouch_ConsumerCustomers_Place"));
                        }
                        if (obj.has("Txt_GetInTouch_ConsumerCustomers_PhoneNo")) {
                            entry.setPhoneNumber(obj.getString("Txt_GetInTouch_ConsumerCustomers_PhoneNo"));
                        }
                        entry.setAlternatePhoneNumber("");
                        contacts.add(entry);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return contacts;
    }

    /**
     * Same header keys as the corporate and consumer sections, read from the GetInTouch100 block
     * of the full response.
     */
    private List<String> parseHeaders(JSONObject json) {
        List<String> headers = new ArrayList<>();
        if (json.has("GetInTouch100")) {
            try {
                JSONObject getInTouch100 = json.getJSONObject("GetInTouch100");

                if (getInTouch100.has("Txt_GetInTouch_Header_ConsumerCustomers")) {
                    headers.add(getInTouch100.getString("Txt_GetInTouch_Header_ConsumerCustomers"));
                }
                if (getInTouch100.has("Txt_GetInTouch_Header_CorporateCustomers")) {
                    headers.add(getInTouch100.getString("Txt_GetInTouch_Header_CorporateCustomers"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return headers;
    }


    /**
     * Only the first emission that finds contentMap empty is handled; later emissions are logged
     * and dropped.
     */
    private void onContentLoaded(JSONObject response) throws Throwable {
        Logger2.debug("Help and Support", "Module :" + response.toString());

        if (contentMap.isEmpty()) {
            helpContent = response;
            // contentMap is built from the nested "content" object if present, while the three
            // parsers receive the whole response.
            JSONObject content = response.has("content") ? response.getJSONObject("content") : response;
            contentMap.putAll(CommonBaseViewModel.toNestedMap(content));
            statusMessage.setValue("Success");
            contentStatus.setValue("SUCCESS");
            headerTexts.setValue(parseHeaders(response));
            // Consumer contacts are published before corporate contacts, each as a new list.
            consumerContacts.setValue(parseConsumerContacts(response));
            corporateContacts.setValue(parseCorporateContacts(response));
        }
    }

    /**
     * Only logs; no status or contact event is published on failure.
     */
    private static void onContentError(Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    /**
     * Joins the array with "," and no spaces. For ["A","B","C"] the loop appends "A," and "B,",
     * then the last element gives "A,B,C", and a single element gives "A". An empty array makes
     * getString(-1) throw JSONException, so the result is "".
     */
    public String joinPlaces(JSONArray placeArray) {
        try {
            StringBuilder placeBuilder = new StringBuilder();

            for (int j = 0; j < placeArray.length() - 1; j++) {
                placeBuilder.append(placeArray.getString(j));
                placeBuilder.append(",");
            }
            placeBuilder.append(placeArray.getString(placeArray.length() - 1));

            return placeBuilder.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Return the General Enquiry info.
     */
    public String getGeneralEnquiryText() {
        try {
            SpannableStringBuilder generalEnquiry = new SpannableStringBuilder();
            if (helpContent != null) {
                // A missing GetInTouch100 block or enquiry array throws JSONException, which
                // yields "".
                JSONArray enquiryArray = helpContent.getJSONObject("GetInTouch100").getJSONArray("Txt_GetInTouch_GeneralEnquiry");
                for (int j = 0; j < enquiryArray.length(); j++) {
                    String plainText = enquiryArray.getString(j);

                    if (j == 2) {
                        int len = enquiryArray.getString(j).length();
                        SpannableString spannableString = new SpannableString(enquiryArray.getString(j));
                        spannableString.setSpan(new ForegroundColorSpan(1), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Each entry is appended as plain text in array order.
                    SpannableString spannableString = new SpannableString(plainText);
                    generalEnquiry.append(spannableString);
                    // True only for j == 0, so a line break follows the first entry only. For
                    // ["a","b","c"] the result is "a" + separator + "bc".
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
        // rules is taken from getPreLoginRules() and preLoginRules from getServicesRules(); the
        // branches below use them as named here.
        rules = getPreLoginRules();
        preLoginRules = getServicesRules();
        try {
            // Both rule values must be JSONObjects, otherwise the method returns false without
            // looking at the session. Each value is fetched from the store twice, once for the
            // check and once for the cast.
            if (ruleStore != null && ruleStore.getRuleValue("HelpandServicesCapability", "servicesPreLogin") instanceof JSONObject &&
                    ruleStore.getRuleValue("HelpandServicesCapability", "services") instanceof JSONObject) {
                JSONObject preloginObj = (JSONObject) ruleStore.getRuleValue("HelpandServicesCapability", "servicesPreLogin");
                JSONObject servicesObj = (JSONObject) ruleStore.getRuleValue("HelpandServicesCapability", "services");

                // Before the session is ready, the pre-login object decides; once ready, the
                // services object does. Either way the result is true only when the typed flag and
                // the raw "internationalCallDisabled" value are both true.
                if (!sessionProvider.isReady()) {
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

    /**
     * A null entry throws NullPointerException; the dial number comes from
     * ContactEntry.getDialNumber.
     */
    public void selectContact(ContactEntry contactEntry) {
        selectedNumber.setValue(contactEntry.getDialNumber());
    }

    @Override
    public void loadContent() {
        try {
            // The subscription is held in the composite disposable, so disposing that container
            // drops a pending content request.
            getCompositeDisposable().add(loginDataProvider.getContent("help")
                    .subscribe(
                            this::onContentLoaded,
                            HelpSupportViewModel3::onContentError));
        } catch (JSONException | CitiContentException e) {
            Logger2.error("Error in fetching content for Help and Support Module");
        }
    }
}

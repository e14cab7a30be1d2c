/*
 * Answers WhatsApp and live-bank feature questions by reading rule values from a RulesManager.
 * Simple flags come straight from getBooleanRule or getRuleProperty. The local rule and the
 * profile settings are parsed with Gson into model objects. isWhatsAppEligible combines profile
 * turn-on support with the local rule, and isWhatsAppRegistrationWithLiveBank combines the
 * registration and live-bank flags. All methods are static and keep no state.
 */
package app.analytics4;

import com.renvetro.mobile.pt3.starter.authentication.data.model.WhatsAppRule;
import com.google.gson.Gson;

import rules.RulesManager;

import app.accounts.summary.FeatureSupport;
import app.logging2.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public class WhatsAppEligibility {

    public static boolean isWhatsAppApplicable(RulesManager androidRulesManager){
        //@Rule--isWhatsAppApplicable
        return androidRulesManager.getBooleanRule("isWhatsAppApplicable");
    }

    /**
     * Reads the "whatsApp" rule, takes its nested "whatsApp" object and maps it to WhatsAppRule.
     * Any exception on the way, such as a missing key or a rule of another type, is logged and
     * gives false, as does a null Gson result.
     */
    public static boolean isWhatsAppLocallyApplicable(RulesManager androidRulesManager, Gson gson){
        // fetch the rules of whatsApp from my rules manager

        try{
            JSONObject whatsApp = (JSONObject) androidRulesManager.getRule("whatsApp");
            JSONObject whatsAppObject = whatsApp.getJSONObject("whatsApp");
            // passed the json object of whatsApp to gson and build the object WhatsAppRule.class
            WhatsAppRule whatsAppRule = gson.fromJson(whatsAppObject.toString(), WhatsAppRule.class);
            if(whatsAppRule!=null) {
                Logger2.debug("---whatsAppLocalOpen--"+whatsAppRule.isWhatsAppLocalApplicable());
                //Check if whatsApp rule is true or false
                if (whatsAppRule.isWhatsAppLocalApplicable()) {
                    return true;
                } else {
                    return false;
                }
            }
        }catch (Exception e){
            Logger2.error("fetch local eligibility failed "+e.getMessage());
        }
        return false;
    }

    public static boolean isWhatsAppRmListEmpty(RulesManager androidRulesManager){
        // Empty means either no value for this rule key or an array of length zero.
        final JSONArray usersJson = (JSONArray) androidRulesManager.getRuleValue("WhatsAppOpt","WhatsAppAllowedRMsListFinal");
        if(usersJson == null || usersJson.length() == 0){
            return true;
        } else{
            return false;
        }
    }

    /**
     * Both must hold; because && short-circuits, the local rule is read only when the profile
     * reports turn-on support.
     */
    public static boolean isWhatsAppEligible(RulesManager androidRulesManager, Gson gson) {
        if (getProfileAndSettings(androidRulesManager, gson).isWhatsAppTurnOnSupported()
                && isWhatsAppLocallyApplicable(androidRulesManager, gson)){
            return true;
        }else{
            return false;
        }
    }

    public static FeatureSupport getProfileAndSettings(RulesManager androidRulesManager, Gson gson){
        // With no profile settings a default FeatureSupport is returned, so callers can read its
        // flags without a null check.
        final JSONObject settingsJson = (JSONObject)androidRulesManager.getRuleValue("profileAndSettings", null);
        if(settingsJson != null){
            return gson.fromJson(settingsJson.toString(), FeatureSupport.class);
        }else {
            return new FeatureSupport();
        }
    }
    //@Rule--isLiveBankEnabled
    public static boolean isLiveBankEnabled(RulesManager androidRulesManager) {
        boolean isEnabled=false;
        // Only an actual Boolean counts; a missing property or a value of another type, such as
        // the string "true", leaves the result false.
        if(androidRulesManager.getRuleProperty("livebank", "isLiveBankEnabled")instanceof Boolean){
            isEnabled = (boolean)androidRulesManager.getRuleProperty("livebank","isLiveBankEnabled");
        }
        return isEnabled;
    }

    public static boolean isWhatsAppRegistrationApplicable(RulesManager androidRulesManager) {
        boolean isEnabled=false;
        if(androidRulesManager.getRuleProperty("whatsApp", "isWhatsAppRegistrationApplicable")instanceof Boolean){
            isEnabled = (boolean)androidRulesManager.getRuleProperty("whatsApp","isWhatsAppRegistrationApplicable");
        }
        return isEnabled;
    }

    /**
     * True only when registration is applicable and live bank is enabled; live bank is read only
     * after registration passes.
     */
    public static boolean isWhatsAppRegistrationWithLiveBank(RulesManager androidRulesManager) {
        if(isWhatsAppRegistrationApplicable(androidRulesManager)){
            if(isLiveBankEnabled(androidRulesManager)){
                return true;
            }
            return false;
        }
        return false;
    }
}

package com.renvetro.mobile.framework.rules.utils;

import app.logging2.Logger2;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to process common rules based on staff and segments.
 */

public class CommonRuleProcessor {

    private boolean mIsStaff;
    private String mSegment;
    private Set<String> mBetaFeature ;

    /**
     * The "Feature" object from serviceRules, replaced on every process or processServerRules call
     * and null when serviceRules is null.
     */
    private JSONObject mBinaryRule;

    /**
     * isStaff, segment and betaFeatures are fixed per instance; a null betaFeatures grants no
     * userAccess overrides, and a null segment never matches a rule segment.
     */
    public CommonRuleProcessor(boolean isStaff, String segment,Set<String> betaFeatures){
        mIsStaff = isStaff;
        mSegment = segment;
        mBetaFeature = betaFeatures;
    }

    /**
     * False when no binary rule set is loaded, when the key is absent, or when its entry lacks a
     * status. Only a status equal to ON, ignoring case, counts.
     */
    private boolean isBinaryRule(String key){
        boolean currentRule = false;
        try {
            if(mBinaryRule == null)
                return  false;
            if(mBinaryRule.has(key) && mBinaryRule.getJSONObject(key).getString(RulesConstant.COMMON_RULE_STATUS).equalsIgnoreCase(RulesConstant.COMMON_RULE_ON))
                currentRule = true;
        }
        catch (JSONException e){
            Logger2.debug("exception while commonprocess binary key"+key);
        }
        return currentRule;
    }

    /**
     * Any non-null status other than OFF (ignoring case) counts as on, so "override" or an unknown
     * value passes.
     */
    private boolean isStatusON(String status){
        if(status != null && !status.equalsIgnoreCase(RulesConstant.COMMON_RULE_OFF)){
            return true;
        }
        return false;
    }

    private boolean processFeature(JSONObject jsonObject, String key) {
        boolean overrideFeature = false;
        int checkFlag = -1;

        //checkFlag = -1 : not match any condition
        //checkFlag = 0  : match condition but evaluate to false
        //checkFlag = 1  : match condition and result to true

        try {
            // getJSONObject throws when "override" is absent; the catch below then returns false
            // because checkFlag is still -1.
            if(jsonObject.getJSONObject(RulesConstant.COMMON_RULE_OVERRIDE) == null)
                return false;
            if(jsonObject.getJSONObject(RulesConstant.COMMON_RULE_OVERRIDE) == null)
                return false;

            JSONObject overrideObject = jsonObject.getJSONObject(RulesConstant.COMMON_RULE_OVERRIDE);

            // Conditions run in this order. A 0 from any of them skips the rest, so all present
            // conditions must hold. A rule with staff false gives 0 even for staff users.
            if(overrideObject.has(RulesConstant.COMMON_RULE_ISSTAFF)){
                checkFlag = overrideObject.getBoolean(RulesConstant.COMMON_RULE_ISSTAFF) && (mIsStaff == true) ?  1 : 0 ;
            }

            if(overrideObject.has(RulesConstant.COMMON_RULE_SEGMENT) && checkFlag != 0){
                JSONArray segmentArray = overrideObject.getJSONArray(RulesConstant.COMMON_RULE_SEGMENT);
                checkFlag = processSegment(segmentArray) == true ?  1 : 0 ;
            }

            // userAccess is checked only when the rule sets it to true. The feature key itself
            // must then appear in the beta feature set.
            if(overrideObject.has(RulesConstant.COMMON_RULE_USERACCESS) && overrideObject.getBoolean(RulesConstant.COMMON_RULE_USERACCESS) && checkFlag != 0){
                checkFlag = processUserAccess(key) == true ?  1 : 0 ;
            }

        }
        catch (Exception e){
            Logger2.debug("parsing feature logging issue!!!");
        }

        // A rule with no staff, segments or userAccess condition yields false. An exception keeps
        // whatever checkFlag held when it was thrown.
        return  checkFlag == 1 ? true : overrideFeature;
    }

    /**
     * Function to check whether user segment is matching with customer segment sent by rule
     *
     * @param segmentArray
     * @return true if segment matched else false
     * @throws Exception
     */

    private boolean processSegment(JSONArray segmentArray) throws Exception {
        boolean findSegment = false;

        // An empty array gives false. Matching ignores case and stops at the first hit.
        for(int i=0 ; i < segmentArray.length() ; i++)
        {
            if(segmentArray.getString(i) != null && segmentArray.getString(i).equalsIgnoreCase(mSegment))
            {
                findSegment = true;
                break;
            }
        }

        return findSegment;

    }

    /*
    API to check usage access list and rule set and decide on override the ruleStatus based on this rule
     */
    private boolean processUserAccess(String accessRule){
        // The access list is compared to the feature key ignoring case.
        if(mBetaFeature == null)
            return  false;
        for (String access: mBetaFeature){
            if(access.equalsIgnoreCase(accessRule))
                return true;
        }
        return false;
    }
    /**
     * Main function to process rule file based on segment and override conditions.
     */
    public boolean process(JSONObject serviceRules, JSONObject rulesResponse) {

        //check fro feature.binary rule if that is of sevice rule type.
        mBinaryRule = serviceRules != null ? (JSONObject)serviceRules.opt(RulesConstant.COMMON_FEATURE_NAME) : null;


        //get all the keys of the rules and iterate over it.
        Iterator<String> iterator = rulesResponse.keys();
        final String override = RulesConstant.COMMON_RULE_OVERRIDE;
        // Entries of rulesResponse are changed in place. Non-object values are skipped, and a
        // JSONException on one key is logged without stopping the loop.
        while (iterator.hasNext()) {
            String key = iterator.next();
            try{
                if(rulesResponse.get(key) instanceof JSONObject) {
                    JSONObject jsonObject = rulesResponse.getJSONObject(key);
                    // Only entries whose status is "override" (any case) and whose key is ON in
                    // the binary rule are re-evaluated. They end as ON or OFF.
                    if(jsonObject.getString(RulesConstant.COMMON_RULE_STATUS).equalsIgnoreCase(override) && isBinaryRule(key)) {
                        rulesResponse.getJSONObject(key).put(RulesConstant.COMMON_RULE_STATUS,processFeature(jsonObject,key) == true ? RulesConstant.COMMON_RULE_ON : RulesConstant.COMMON_RULE_OFF);
                    }
                }
            }
            catch (JSONException ex) {
                Logger2.debug("Parsing not got Stopped !!!");
            }
        }

        // Always returns true, whatever was rewritten or failed.
        return true;
    }
    /**
     * Keeps an entry's status only if its key is ON in the binary rule and the status is not OFF;
     * otherwise writes OFF. Example: binary ON with status "override" stays "override". An entry
     * without a status is logged and left unchanged.
     */
    public void processServerRules(JSONObject serviceRules, JSONObject rulesResponse) {

        //check fro feature.binary rule if that is of sevice rule type.
        mBinaryRule = serviceRules != null ? (JSONObject)serviceRules.opt(RulesConstant.COMMON_FEATURE_NAME) : null;

        //get all the keys of the rules and iterate over it.
        Iterator<String> iterator = rulesResponse.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try{
                if(rulesResponse.get(key) instanceof JSONObject) {
                    String status = rulesResponse.getJSONObject(key).getString(RulesConstant.COMMON_RULE_STATUS);
                    JSONObject jsonObject = rulesResponse.getJSONObject(key);
                    jsonObject.put(RulesConstant.COMMON_RULE_STATUS,(isBinaryRule(key) && isStatusON(status)) == true ? status : RulesConstant.COMMON_RULE_OFF);
                }
            }
            catch (JSONException ex) {
                Logger2.debug("Parsing not got Stopped !!!");
            }
        }
    }
}

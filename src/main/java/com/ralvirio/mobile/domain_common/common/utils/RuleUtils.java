/*
 * Wraps a rules manager's feature checks so that a caller receives one boolean through
 * RuleCallBack, and maps a rule's JSON value onto a class with Gson. Both check methods pass the
 * reported flag through the callback's commonAdditonalCheck before handing it to ruleCallBack.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import rules.FeatureCheckListener;
import rules.RulesManager;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class RuleUtils {
    public interface RuleCallBack {

        void ruleCallBack(boolean isVisible);

        /**
         * By default the flag passes through unchanged. An override can replace it with any value
         * before ruleCallBack receives it.
         */
        default boolean commonAdditonalCheck(boolean isRuleEnable) {
            return isRuleEnable;
        }
    }

    @Deprecated
    public static void commonRuleWithChecking(String ruleName, RulesManager rulesManager, RuleCallBack ruleCallBack, LifecycleOwner lifeCycleOwner) {
        // This variant gives the lifecycle owner to checkFeature together with the listener.
        rulesManager.checkFeature(ruleName, new FeatureCheckListener() {
            @Override
            public void featureCheckResult(String s, boolean b) {
                Log.d(FeatureCheckListener.class.getSimpleName(), "common rule Feature fetching network call success " +
                        "" +
                        " isEnable : " + b);
                b = ruleCallBack.commonAdditonalCheck(b);
                ruleCallBack.ruleCallBack(b);
            }

            @Override
            public void featureNetworkFailed(String s, boolean b) {
                Log.d(FeatureCheckListener.class.getSimpleName(), "common rule Feature fetching network call Failed " +
                        "isEnable : " + b);
            }
        }, lifeCycleOwner);
    }

    public static void commonRuleWithChecking(String ruleName, RulesManager rulesManager, RuleCallBack ruleCallBack) {
        // Same flow without a lifecycle owner, going through checkFeatureWithoutOwner.
        rulesManager.checkFeatureWithoutOwner(ruleName, new FeatureCheckListener() {
            @Override
            public void featureCheckResult(String s, boolean b) {
                b = ruleCallBack.commonAdditonalCheck(b);
                ruleCallBack.ruleCallBack(b);
            }

            @Override
            public void featureNetworkFailed(String s, boolean b) {
                Log.d(FeatureCheckListener.class.getSimpleName(), "common rule Feature fetching network call Failed");
            }
        });
    }

    public static <T> T getSpecialRulesObject(Gson gson, RulesManager rulesManager, String ruleName, Class<T> classOfT) {
        // Returns null when the rule value is absent or is not a JSONObject; otherwise Gson maps
        // the value's text onto classOfT.
        Object homeObject = rulesManager.getRuleValue(ruleName, null);
        if (homeObject instanceof JSONObject) {
            return gson.fromJson(homeObject.toString(), (Type) classOfT);
        }
        return null;
    }

    public static boolean isFeatureRuleEnable(String ruleName, RulesManager rulesManager) {
        // A null manager is treated as disabled.
        return rulesManager != null && rulesManager.isEnabled(ruleName);
    }
}

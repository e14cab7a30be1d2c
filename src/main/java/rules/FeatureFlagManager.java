package rules;

import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.framework.rules.impl.CommonRuleManagerImpl;
import com.renvetro.mobile.framework.rules.impl.RuleManager;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;

/**
 * The common (feature) rules that RuleManager consults: feature checks, the A/B (Adobe) rules and
 * their storage, and whether a customer is signed on. CommonRuleManagerImpl provides them.
 */
public interface FeatureFlagManager {
    boolean isEnabled(String feature);

    boolean resolveFeature(String functionKey);

    void checkFeatureWithLifecycle(String key, FeatureCallback callback, LifecycleOwner owner);

    void checkFeatureAsync(String key, FeatureCallback callback);

    void fetchAbRule(CommonRuleManagerImpl.JsonResultCallback callback);

    void storeAbRule(String abRuleKey, JSONArray abRule);

    void storeContent(String moduleName, String bundledRules);

    void setAbTestRules(HashMap<String, Object> abTestRules);

    void onUserDetailsChanged(boolean isStaff, String segment, Set<String> betaFunction);

    Observable<String> observeRefresh();

    boolean isNetworkAvailable();

    void retrieveAbRuleFromDb(String moduleName, RuleManager.AdobeRulesCallback callback);

    void reprocessRules();
}

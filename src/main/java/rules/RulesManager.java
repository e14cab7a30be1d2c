/*
 * Server rules read through a few abstract lookups, with many default aliases that each forward to
 * one of them. Only the abstract methods need an implementation, and every default ends in one of
 * them. A one-argument lookup goes through the private rule helper, which picks the global value
 * or the whole module. Boolean helpers turn a missing or null answer into false, while the getFlag
 * forms keep null so that "unset" stays distinct. Changing the method an alias forwards to changes
 * what every caller of that alias gets.
 */
package rules;

import androidx.lifecycle.LifecycleOwner;

import common.LiveEvent;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * The server rules: "global" keys and module objects (see RuleManager, which holds them). The
 * abstract methods are the ones RuleManager implements. The default methods are the other names
 * the callers read the same rules by: one argument names a global key (or, when no global key
 * has that name, a whole module), two arguments name a module and a key in it (a null or empty
 * key gives the whole module).
 */
public interface RulesManager {

    /** Hears whether the Adobe rules could be loaded. */
    interface RuleLoadCallback {
        void onFailure();
        void onSuccess();
    }

    /**
     * Boxed, so it can return null; the isEnabled defaults treat null the same as false.
     */
    Boolean getGlobalBoolean(String key);

    /**
     * Boxed; the defaults count a key as present only when this returns Boolean.TRUE, so null
     * means absent.
     */
    Boolean hasModuleKey(String module, String key);

    Boolean hasGlobalKey(String key);

    Boolean getModuleBoolean(String module, String key);

    Integer getGlobalInt(String key);

    Integer getModuleInt(String module, String key);

    String getGlobalString(String key);

    String getModuleString(String module, String key);

    Object getGlobalValue(String key);

    /**
     * A separate store from getModuleValue; only getStaticRules forwards here, and no one-key
     * lookup falls back to it.
     */
    Object getStaticRule(String module);

    Object getStaticRuleValue(String module, String key);

    Observable<String> getRefreshEvents();

    Object getModuleValue(String module, String key);

    LiveEvent<Boolean> getRulesLoaded();

    boolean isFeatureFlagEnabled(String featureFlag);

    boolean checkFeatureFlag(String featureFlag);

    void observeFeatureFlag(String flag, FeatureCallback flagCallback, LifecycleOwner owner);

    void requestFeatureFlag(String flag, FeatureCallback flagCallback);

    void updateFeatureFlag(String flag, JSONArray values);

    boolean isPostLogin();

    void loadStoredAdobeRules();

    List<String> getAdobeMboxIds();

    void setFeatureFlagValues(boolean shouldEnable, String key, Set<String> value);

    /**
     * Results come back through ruleLoadCallback's onSuccess or onFailure, not through a return
     * value.
     */
    void loadAdobeRules(RuleLoadCallback ruleLoadCallback);

    // ---- one key: a global rule, else the module of that name

    private Object rule(String key) {
        // Boolean.TRUE.equals lets a null from hasGlobalKey count as "no global key". The key then
        // serves as a module name, with a null key to get the whole module. For example, "login"
        // with no global entry returns module "login" in full.
        return Boolean.TRUE.equals(hasGlobalKey(key)) ? getGlobalValue(key) : getModuleValue(key, null);
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the result, not here.
     */
    @SuppressWarnings("unchecked")
    default <T> T getRule(String key) { return (T) rule(key); }

    /**
     * getValue, getRuleValue and get share this unchecked cast by forwarding to getRule.
     */
    default <T> T getValue(String key) { return getRule(key); }

    default <T> T getRuleValue(String key) { return getRule(key); }

    /**
     * From here to getModuleRules, each one-key alias returns the untyped result of rule, with the
     * same global-then-module choice.
     */
    default Object getConfig(String key) { return rule(key); }

    default Object getObject(String key) { return rule(key); }

    default Object getRuleObject(String key) { return rule(key); }

    default Object getJson(String key) { return rule(key); }

    default Object getJsonRule(String key) { return rule(key); }

    default Object getRuleJson(String key) { return rule(key); }

    default Object getNode(String key) { return rule(key); }

    default Object getRawValue(String key) { return rule(key); }

    default Object getFeatureConfig(String key) { return rule(key); }

    default Object getConfigObject(String key) { return rule(key); }

    default Object getRuleGroup(String key) { return rule(key); }

    default Object getGlobalRule(String key) { return rule(key); }

    default Object getRules(String key) { return rule(key); }

    default Object getRulesJson(String key) { return rule(key); }

    default Object getJsonObject(String key) { return rule(key); }

    default Object getModuleRules(String key) { return rule(key); }

    default <T> T get(String key) { return getRule(key); }

    /**
     * Goes to the static store, not to rule, so a global key of the same name is never consulted.
     */
    default Object getStaticRules(String module) { return getStaticRule(module); }

    // ---- module and key

    default Object getRule(String module, String key) { return getModuleValue(module, key); }

    /**
     * Unchecked cast of the module value; getScreenRule reuses this, so a type mismatch surfaces
     * at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    default <T> T getRuleValue(String module, String key) { return (T) getModuleValue(module, key); }

    /**
     * From here through v, each alias passes module and key straight to getModuleValue; by the
     * contract above, a null or empty key returns the whole module.
     */
    default Object getValue(String module, String key) { return getModuleValue(module, key); }

    default Object getModuleRule(String module, String key) { return getModuleValue(module, key); }

    default Object getConfig(String module, String key) { return getModuleValue(module, key); }

    default Object getFeatureValue(String module, String key) { return getModuleValue(module, key); }

    default Object getProperty(String module, String key) { return getModuleValue(module, key); }

    default Object getNestedValue(String module, String key) { return getModuleValue(module, key); }

    default Object getNestedRuleValue(String module, String key) { return getModuleValue(module, key); }

    default Object getModuleRuleValue(String module, String key) { return getModuleValue(module, key); }

    default Object getRuleObject(String module, String key) { return getModuleValue(module, key); }

    default Object getRuleProperty(String module, String key) { return getModuleValue(module, key); }

    default Object getRuleAttribute(String module, String key) { return getModuleValue(module, key); }

    default Object getSectionValue(String module, String key) { return getModuleValue(module, key); }

    default Object getJsonRule(String module, String key) { return getModuleValue(module, key); }

    default Object getRuleJson(String module, String key) { return getModuleValue(module, key); }

    default Object getJsonObject(String module, String key) { return getModuleValue(module, key); }

    default Object getModuleRules(String module, String key) { return getModuleValue(module, key); }

    default Object getOrDefault(String module, String key) { return getModuleValue(module, key); }

    default Object getRuleOrDefault(String module, String key) { return getModuleValue(module, key); }

    default Object retrieve(String module, String key) { return getModuleValue(module, key); }

    default Object getConfigRaw(String module, String key) { return getModuleValue(module, key); }

    default Object getConfigObject(String module, String key) { return getModuleValue(module, key); }

    default Object getAccountRuleValue(String module, String key) { return getModuleValue(module, key); }

    default Object getRuleFor(String module, String key) { return getModuleValue(module, key); }

    default <T> T getScreenRule(String module, String key) { return getRuleValue(module, key); }

    default Object s(String module, String key) { return getModuleValue(module, key); }

    default Object v(String module, String key) { return getModuleValue(module, key); }

    // ---- booleans

    default boolean isEnabled(String key) { return Boolean.TRUE.equals(getGlobalBoolean(key)); }

    /**
     * These one-key aliases all reduce to isEnabled: true only when getGlobalBoolean returns
     * Boolean.TRUE, so both null and false give false.
     */
    default boolean isRuleEnabled(String key) { return isEnabled(key); }

    default boolean isFeatureEnabled(String key) { return isEnabled(key); }

    default boolean isFlagSet(String key) { return isEnabled(key); }

    default boolean isFlagEnabled(String key) { return isEnabled(key); }

    default boolean isRuleActive(String key) { return isEnabled(key); }

    default boolean isActive(String key) { return isEnabled(key); }

    default boolean hasFlag(String key) { return isEnabled(key); }

    default boolean isApplicable(String key) { return isEnabled(key); }

    default boolean isConfigEnabled(String key) { return isEnabled(key); }

    default boolean getRuleFlag(String key) { return isEnabled(key); }

    /**
     * These return the boxed global value unchanged, so they can be null; a caller that unboxes to
     * boolean must check for null first.
     */
    default Boolean getBoolean(String key) { return getGlobalBoolean(key); }

    default Boolean getBooleanRule(String key) { return getGlobalBoolean(key); }

    default Boolean getRuleBoolean(String key) { return getGlobalBoolean(key); }

    default Boolean getBooleanValue(String key) { return getGlobalBoolean(key); }

    /** Null when there is no such global key, so callers can tell "unset" from false. */
    default Boolean getFlag(String key) { return Boolean.TRUE.equals(hasGlobalKey(key)) ? getGlobalBoolean(key) : null; }

    /**
     * Both go through getFlag, so they yield null when hasGlobalKey is not TRUE, even if
     * getGlobalBoolean would have answered.
     */
    default Boolean getBooleanProperty(String key) { return getFlag(key); }

    default Boolean getFeatureFlag(String key) { return getFlag(key); }

    /**
     * Module form of isEnabled: a missing module, a missing key or a null value all give false.
     */
    default boolean isEnabled(String module, String key) { return Boolean.TRUE.equals(getModuleBoolean(module, key)); }

    default boolean isRuleEnabled(String module, String key) { return isEnabled(module, key); }

    default boolean isNestedFlagSet(String module, String key) { return isEnabled(module, key); }

    default boolean isFlagEnabledFor(String module, String key) { return isEnabled(module, key); }

    default boolean getModuleRulesBoolean(String module, String key) { return isEnabled(module, key); }

    default Boolean getBoolean(String module, String key) { return getModuleBoolean(module, key); }

    default Boolean getBooleanConfig(String module, String key) { return getModuleBoolean(module, key); }

    /**
     * Mirrors the one-key getFlag. For example, with module "m" lacking key "k", it returns null
     * without calling getModuleBoolean; with "k" present and false, it returns false.
     */
    default Boolean getFlag(String module, String key) {
        return Boolean.TRUE.equals(hasModuleKey(module, key)) ? getModuleBoolean(module, key) : null;
    }

    /**
     * Tests presence only; a key that exists with value false still gives true, unlike isEnabled.
     */
    default boolean hasKey(String key) { return Boolean.TRUE.equals(hasGlobalKey(key)); }

    default boolean hasRule(String key) { return hasKey(key); }

    /**
     * Module-level presence check; a null from hasModuleKey counts as absent.
     */
    default boolean hasRule(String module, String key) { return Boolean.TRUE.equals(hasModuleKey(module, key)); }

    // ---- integers

    default Integer getIntegerRule(String key) { return getGlobalInt(key); }

    /**
     * All these return the boxed Integer as is, null when unset; assigning it to an int without a
     * null check throws NullPointerException.
     */
    default Integer getIntRule(String key) { return getGlobalInt(key); }

    default Integer getInteger(String key) { return getGlobalInt(key); }

    default Integer getRuleInteger(String key) { return getGlobalInt(key); }

    default Integer getInt(String key) { return getGlobalInt(key); }

    default Integer getRuleInt(String key) { return getGlobalInt(key); }

    default Integer getRuleIntValue(String key) { return getGlobalInt(key); }

    default Integer getIntValue(String key) { return getGlobalInt(key); }

    /**
     * Module-and-key integer aliases, all forwarding unchanged to getModuleInt.
     */
    default Integer getIntegerRule(String module, String key) { return getModuleInt(module, key); }

    default Integer getIntValue(String module, String key) { return getModuleInt(module, key); }

    default Integer getInteger(String module, String key) { return getModuleInt(module, key); }

    default Integer getIntConfig(String module, String key) { return getModuleInt(module, key); }

    default Integer getSectionInt(String module, String key) { return getModuleInt(module, key); }

    default Integer getIntegerValue(String module, String key) { return getModuleInt(module, key); }

    default Integer getIntegerConfig(String module, String key) { return getModuleInt(module, key); }

    default Integer getIntRule(String module, String key) { return getModuleInt(module, key); }

    default Integer getInt(String module, String key) { return getModuleInt(module, key); }

    // ---- strings

    default String getStringRule(String key) { return getGlobalString(key); }

    /**
     * Plain forwards to getGlobalString; unlike getConfigString, they return null rather than a
     * fallback when unset.
     */
    default String getString(String key) { return getGlobalString(key); }

    default String getRuleString(String key) { return getGlobalString(key); }

    default String getStringValue(String key) { return getGlobalString(key); }

    /**
     * Module-and-key string aliases, each returning getModuleString's value unchanged, including
     * null.
     */
    default String getString(String module, String key) { return getModuleString(module, key); }

    default String getRuleString(String module, String key) { return getModuleString(module, key); }

    default String getStringValue(String module, String key) { return getModuleString(module, key); }

    default String getConfigValue(String module, String key) { return getModuleString(module, key); }

    default String getServiceValue(String module, String key) { return getModuleString(module, key); }

    /** The global string rule, or fallback when it is unset. */
    default String getConfigString(String key, String fallback) {
        String value = getGlobalString(key);
        // Only null triggers the fallback; an empty string found under key is returned as it is.
        return value != null ? value : fallback;
    }

    // ---- load state, feature flags and Adobe rules

    default LiveEvent<Boolean> getRulesLoadedState() { return getRulesLoaded(); }

    /**
     * The only feature-check alias that passes a LifecycleOwner; it forwards to
     * observeFeatureFlag.
     */
    default void checkFeature(String key, FeatureCallback callback, LifecycleOwner owner) { observeFeatureFlag(key, callback, owner); }

    /**
     * These three take no owner and all forward to requestFeatureFlag; FeatureCallback explains
     * how its results arrive.
     */
    default void checkFeatureWithoutOwner(String key, FeatureCallback callback) { requestFeatureFlag(key, callback); }

    default void observeFlag(String key, FeatureCallback callback) { requestFeatureFlag(key, callback); }

    default void observeFeature(String key, FeatureCallback callback) { requestFeatureFlag(key, callback); }

    /**
     * The mbox id becomes the flag name given to updateFeatureFlag, and locations becomes its
     * values.
     */
    default void storeLocations(String mboxId, JSONArray locations) { updateFeatureFlag(mboxId, locations); }

    default List<String> getLocations() { return getAdobeMboxIds(); }

    /** Puts the stored Adobe rules back in place of the ones in memory. */
    default void reset() { loadStoredAdobeRules(); }

    /**
     * Same as loadAdobeRules; callback gets onSuccess or onFailure.
     */
    default void loadRules(RuleLoadCallback callback) { loadAdobeRules(callback); }

    default void updateCustomerSegment(boolean isStaff, String segment, String subSegment) {
        // isStaff becomes shouldEnable and segment becomes the key. A null subSegment becomes an
        // empty set, and any other value becomes a one-element set. For example, (true, "S1", "A")
        // calls setFeatureFlagValues(true, "S1", {"A"}).
        setFeatureFlagValues(isStaff, segment, subSegment == null ? Collections.emptySet() : Collections.singleton(subSegment));
    }
}

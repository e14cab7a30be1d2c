package app.prelogin.store;

/** The feature rules the pre-login screens read. */
public interface FeatureRules {

    boolean isSyroTraEnabled();

    boolean isTransmitTelletroFVEnabled();

    /** The value of the named rule as text, or null when the rule is absent. */
    String getRuleValue(String ruleName);

    /** A cache lifetime rule of the pre-login widgets, as text, or null when absent. */
    String getPreloginTimestamp(String ruleName);
}

package managers;

import rules.RulesManager;

/**
 * Tells whether the app's accessibility ("handicap") mode is on: the rules switch it on for the
 * market, and the screens then announce themselves and build spoken descriptions.
 */
public class HandiCapManager {
    static final String RULE = "isHandiCapEnabled";

    private final RulesManager rulesManager;

    public HandiCapManager(RulesManager rulesManager) {
        this.rulesManager = rulesManager;
    }

    public boolean isHandiCapEnabled() {
        return rulesManager != null && rulesManager.isEnabled(RULE);
    }

    public boolean isEnabled() {
        return isHandiCapEnabled();
    }
}

package app.obneza;

import app.identity.IdentityServiceApi;
import rules.RulesManager;

/**
 * Obneza rule checks: the rules switch Obneza on ("isObnezaEnable_M1_2020") unless the pre-login
 * rule "isObnezaDisable" is set, and a restricted identity service rules it out.
 */
public final class ObnezaRuleUtils {

    private ObnezaRuleUtils() {
    }

    public static boolean isApplicable(RulesManager rulesManager, IdentityServiceApi identityService) {
        if (identityService.isObnezaRestricted()) {
            return false;
        }
        Object disabled = rulesManager.getRuleValue("prelogin", "isObnezaDisable");
        return Boolean.TRUE.equals(rulesManager.getBooleanRule("isObnezaEnable_M1_2020"))
                && !(disabled instanceof Boolean && (Boolean) disabled);
    }
}

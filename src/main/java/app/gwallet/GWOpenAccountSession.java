package app.gwallet;

import java.util.HashMap;
import java.util.Map;

/**
 * The Global Wallet accounts opened in this session, kept in the session store under
 * "GWOpenAccountSessionStore": currency code -> the new account's session data (its cloaked number).
 */
public class GWOpenAccountSession {

    private final Map<String, Object> accountMap = new HashMap<>();

    public Map<String, Object> getAccountMap() {
        return accountMap;
    }

    /** The same entries as getAccountMap, as the dashboard reads them: currency code -> cloaked number. */
    public Map<String, Object> getCloakedAccountNumbers() {
        return accountMap;
    }
}

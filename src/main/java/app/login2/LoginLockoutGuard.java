/*
 * Counts failed login attempts per paired user and blocks login once the count reaches a
 * configured limit, but only while two password-field rules are both on. The counter and the
 * blocked flag live in the key-value store under keys suffixed with a SHA-256 checksum of the
 * lowercased paired user id. withUserSuffix loads that id from storage on first use, and setValue
 * moves values found under older raw-id keys to the hashed keys. setEnabled records each login
 * result, and isLocked, isReady and isLoginRestricted read that state back. reset, which also runs
 * on bus events with code 1316, rewrites the state for customer sessions and for sessions with
 * app-to-app parameters.
 */
package app.login2;

import app.bridge.KeyValueStore2;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.text.TextUtils;

import app.bridge.StorageSession;
import app.logging2.Logger2;

import auth.api.SessionState;

import com.renvetro.mobile.framework.security.encryption.helpers.EncryptionHelper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.starter.common.utils.App2AppUtil;

import java.nio.charset.StandardCharsets;

public class LoginLockoutGuard implements SessionState {
    private static final String LOGIN_ATTEMPT_COUNTER = "failed_login_attempt_counter";
    private static final String IS_ACCESS_BLOCKED = "isUserAccessBlocked";
    private static final String PAIRED_USER_ID = "PairedUserId";

    private IKeyValueStore storage;
    private RulesManager config;
    private EventBus eventBus;
    private String pairedUserId;
    private StorageSession session;
    private IxteNexManager appToAppHelper;
    /**
     * An error code counts as an invalid-credential failure when it contains any of these as a
     * substring; for example, "ERR-15508-X" matches.
     */
    private final String[] invalidCredentialCodes = new String[]{"15508", "SOPW001", "credentialValidationFailed"};

    public LoginLockoutGuard(IKeyValueStore storage, RulesManager config, EventBus eventBus, StorageSession session, IxteNexManager appToAppHelper) {
        this.storage = storage;
        this.config = config;
        this.eventBus = eventBus;
        this.session = session;
        this.appToAppHelper = appToAppHelper;
        // Subscribing in the constructor means reset runs on matching bus events for as long as
        // the subscription lives, with no separate start call.
        subscribeToEvents();
    }

    private boolean containsAny(String source, String[] terms) {
        for (String term : terms) {
            if (source.contains(term)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAllowed(String defectCode) {
        return isEnabled() && containsAny(defectCode, invalidCredentialCodes);
    }

    @Override
    public void setEnabled(boolean result) {
        if (isEnabled()) {
            // A failure adds one to the stored count and a success sets it to zero; for example,
            // with 2 stored, a failure stores 3.
            int retryCount = (!result) ? getRetryCount() + 1 : 0;
            storage.storeItem(withUserSuffix(LOGIN_ATTEMPT_COUNTER), retryCount);
            // A success clears the blocked flag. A failure sets the flag only when isReady, which
            // reads the counter just stored, turns false.
            storeAccessBlocked(result);
        }
    }

    @Override
    public boolean isEnabled() {
        // The rule value is used only when it is a Boolean; null or any other type leaves the
        // guard disabled.
        boolean disablePasswordField = false;
        if(config.getRuleValue("prelogin","disablePasswordField") instanceof Boolean)
            disablePasswordField = (boolean) config.getRuleValue("prelogin","disablePasswordField");
        boolean disablePasswordFieldRule = config.isRuleEnabled("disablePasswordField");
        return disablePasswordField && disablePasswordFieldRule;
    }

    @Override
    public void setValue(String id) {
        // Lowercased so the same id typed in any case maps to one hashed key; a null or empty id
        // is kept as given.
        pairedUserId = (!StringUtils.isNullOrEmpty(id) ? id.toLowerCase() : id);
        Logger2.debug("Set paired user id");
        migrateUserKeys();
    }

    @Override
    public boolean isLocked() {
        // The flag is stored as text, and only a value that parses as "true" (in any case) counts
        // as blocked, so the empty default reads as not blocked.
        return isEnabled() && storage.retrieveString(withUserSuffix(IS_ACCESS_BLOCKED), "").blockingGet() != null && Boolean.parseBoolean(storage.retrieveString(withUserSuffix(IS_ACCESS_BLOCKED), "").blockingGet());
    }

    @Override
    public int getRetryCount() {
        return storage.retrieveInteger(LoginLockoutGuard.this.withUserSuffix(LOGIN_ATTEMPT_COUNTER), 0).blockingGet();
    }

    @Override
    public boolean isReady() {
        // With the default limit of 6, counts 0 through 5 are ready and 6 is not; a disabled guard
        // is always ready.
        return !isEnabled() || getRetryCount() < getAttempts();
    }

    @Override
    public int getAttempts() {
        // The limit falls back to 6 when the rule has no value.
        return config.getIntRule("SignOn", "invalidMaxAttempts") != null ? config.getIntRule("SignOn", "invalidMaxAttempts") : 6;
    }

    @Override
    public void reset() {
        // Acts only when the session has a non-empty user type. Customer types reload the paired
        // id; other types act only when app-to-app parameters are present, and those parameters
        // are cleared first.
        if (isEnabled() && session != null && session.getUserSession() != null && !TextUtils.isEmpty(session.getUserSession().getUserType())) {
            if (session.getUserSession().getUserType().equalsIgnoreCase("CUSTOMER") ||
                    session.getUserSession().getUserType().equalsIgnoreCase("TID_CUSTOMER")) {
                setValue(storage.retrieveString(PAIRED_USER_ID, "").blockingGet());
                // This branch and the next both write the attempt limit itself as the counter,
                // then call storeAccessBlocked(false), which checks isReady against that stored
                // value.
                storage.storeItem(withUserSuffix(LOGIN_ATTEMPT_COUNTER), getAttempts());
                storeAccessBlocked(false);
            } else if (session.getDataStore() != null && session.getDataStore().get("app2AppParams") != null) {
                App2AppUtil.clearApptoAppParams(session, appToAppHelper);
                storage.storeItem(withUserSuffix(LOGIN_ATTEMPT_COUNTER), getAttempts());
                storeAccessBlocked(false);
            }
        }
    }

    private void subscribeToEvents() {
        // The filter runs on the IO scheduler, and reset runs on the main thread.
        eventBus.observe(BusEvent.class)
                .filter(event -> (isTimeoutEvent(event)))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> onLoginEvent(event));
    }

    private static boolean isTimeoutEvent(BusEvent event) throws Throwable {
        return event.getCode() == 1316;
    }

    private void onLoginEvent(BusEvent event) throws Throwable {
        reset();
    }

    /** Records the blocked flag for the paired user, as a failed attempt past the limit does. */
    @Override
    public void onAccessBlocked() {
        storage.storeItem(withUserSuffix(IS_ACCESS_BLOCKED), String.valueOf(true));
    }

    @Override
    public boolean isLoginRestricted() {
        // Either the stored flag or a count at the limit is enough on its own to restrict login.
        return isLocked() || !isReady();
    }

    @Override
    public boolean isEligibleToLogin() {
        return !isLoginRestricted();
    }

    @Override
    public KeyValueStore2 getParams() {
        return session.getDataStore();
    }

    /** Loads the stored paired user id, so the counter and blocked keys carry its suffix. */
    @Override
    public void initSessionState() {
        setValue(storage.retrieveString(PAIRED_USER_ID, "").blockingGet());
    }

    private void storeAccessBlocked(boolean enabled) {
        if (enabled) {
            // Written as the text "false" or "true" because isLocked reads the flag back with
            // retrieveString and parseBoolean.
            storage.storeItem(LoginLockoutGuard.this.withUserSuffix(IS_ACCESS_BLOCKED), String.valueOf(false));
        } else if (!isReady()) {
            storage.storeItem(LoginLockoutGuard.this.withUserSuffix(IS_ACCESS_BLOCKED), String.valueOf(true));
        }
    }

    private String withUserSuffix(String key) {
        // Loads the paired id lazily. When storage returns the empty default, the id becomes empty
        // rather than null, so this load is not repeated.
        if (pairedUserId == null) {
            setValue(storage.retrieveString(PAIRED_USER_ID, "").blockingGet());
        }
        if (key != null && pairedUserId != null) {
            Logger2.debug("Generate user specific sha key");
            // An empty id adds no suffix, so every user without an id shares the plain key names.
            return key + (!StringUtils.isNullOrEmpty(pairedUserId) ?
                    EncryptionHelper.getSHA256Checksum(pairedUserId.getBytes(StandardCharsets.UTF_8), pairedUserId) : "");
        }
        return key;
    }

    /**
     * Moves values kept under the older key form, the key name plus the raw id, to the key name
     * plus the checksum, and deletes the old key so each value moves only once.
     */
    private void migrateUserKeys() {
        /*
         * Logic to change local values with userIds to new SHA keys
         * */
        if (!StringUtils.isNullOrEmpty(pairedUserId)) {
            /*
             * Logic to change attempts counter with userIds to new SHA keys
             * */
            String attemptCounterKey = LOGIN_ATTEMPT_COUNTER + pairedUserId;
            Integer attemptCounterValue = storage.retrieveInteger(attemptCounterKey,
                    0).blockingGet();
            // A zero counter is not moved, since 0 is also the default returned for a missing key.
            if (attemptCounterValue > 0) {
                storage.storeItem(LOGIN_ATTEMPT_COUNTER + EncryptionHelper.getSHA256Checksum(pairedUserId.getBytes(StandardCharsets.UTF_8), pairedUserId),
                        attemptCounterValue);
                storage.deleteItem(attemptCounterKey);
                Logger2.debug("Set paired user id on local by new sha key with : " + LOGIN_ATTEMPT_COUNTER);
            }

            /*
             * Logic to change accessBlocked key with userIds to new SHA keys
             * */
            String accessBlockedKey = IS_ACCESS_BLOCKED + pairedUserId;
            String accessBlockedValue = storage.retrieveString(accessBlockedKey,
                    "").blockingGet();
            // An empty flag is not moved, matching the empty default that isLocked treats as not
            // blocked.
            if (!StringUtils.isNullOrEmpty(accessBlockedValue)) {
                storage.storeItem(IS_ACCESS_BLOCKED + EncryptionHelper.getSHA256Checksum(pairedUserId.getBytes(StandardCharsets.UTF_8), pairedUserId),
                        accessBlockedValue);
                storage.deleteItem(accessBlockedKey);
                Logger2.debug("Set paired user id on local by new sha key with : " + IS_ACCESS_BLOCKED);
            }
        }
    }
}

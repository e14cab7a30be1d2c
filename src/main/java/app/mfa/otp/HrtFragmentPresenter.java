/*
 * Holds the re-entry sheet's state: the paired user id read from the key-value store, the mfa
 * content and the error text. Password limits come from the SignOn rules, with fixed fallbacks.
 * The constructor starts both loads, so the content and the user id arrive asynchronously.
 * verifyPassword relies on the id having arrived, and it reports through the loading flag and
 * errorMessage.
 */
package app.mfa.otp;

import android.text.TextUtils;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import common.LiveEvent;
import events.EventBus;
import rules.RulesManager;

import org.json.JSONObject;

/**
 * Presenter of HRTFragment, the password re-entry sheet. It loads the sheet's texts, checks the
 * re-entered password by logging the paired user in again through HrtManager and, on success,
 * lets HrtManager resume the interrupted request. Closing the sheet without a password clears
 * the HRT state, which runs the flow's close handler.
 */
public class HrtFragmentPresenter extends CommonBaseViewModel {

    /**
     * These fallback limits apply when the SignOn rule for passwordMinLength or passwordMaxLength
     * is absent, is not a number, or is not a digit string.
     */
    static final int DEFAULT_MIN_PASSWORD_LENGTH = 6;
    static final int DEFAULT_MAX_PASSWORD_LENGTH = 14;

    private final HrtManager hrtManager;
    private final EventBus eventBus;
    private final StorageSession session;
    private final IKeyValueStore keyValueStore;
    private final ContentApi contentSource;
    private final CommonErrorHandler commonErrorHandler;
    private final RulesManager configuration;

    private final LiveEvent<String> errorMessage = new LiveEvent<>();
    private final LiveEvent<JSONObject> content = new LiveEvent<>();
    /**
     * Set only by the constructor's store subscription, so it stays null until that subscription
     * emits.
     */
    private String userId;

    public HrtFragmentPresenter(HrtManager hrtManager, EventBus eventBus, StorageSession session,
                                IKeyValueStore keyValueStore, ContentApi contentSource,
                                CommonErrorHandler commonErrorHandler, RulesManager configuration) {
        this.hrtManager = hrtManager;
        this.eventBus = eventBus;
        this.session = session;
        this.keyValueStore = keyValueStore;
        this.contentSource = contentSource;
        this.commonErrorHandler = commonErrorHandler;
        this.configuration = configuration;
        getCompositeDisposable().add(keyValueStore.retrieveString("PairedUserId", "").subscribe(id -> userId = id));
        loadContent();
    }

    private void loadContent() {
        try {
            // The observer disposes itself after the first JSON, so only one content value is
            // published. The surrounding catch covers exceptions thrown synchronously while
            // fetching or subscribing, which onError would not see.
            contentSource.fetchJson("mfa")
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                    @Override public void onNext(JSONObject json) {
                        content.setValue(json);
                        dispose();
                    }

                    @Override public void onError(Throwable e) {
                        Logger2.error("HRT content not loaded " + e.getMessage());
                        dispose();
                    }

                    @Override public void onComplete() {
                        dispose();
                    }
                });
        } catch (Exception e) {
            Logger2.error("HRT content not loaded " + e.getMessage());
        }
    }

    public LiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveEvent<JSONObject> getContent() {
        return content;
    }

    public int getMinPasswordLength() {
        return ruleInt("passwordMinLength", DEFAULT_MIN_PASSWORD_LENGTH);
    }

    public int getMaxPasswordLength() {
        return ruleInt("passwordMaxLength", DEFAULT_MAX_PASSWORD_LENGTH);
    }

    private int ruleInt(String key, int defaultValue) {
        // A null rules manager counts as a missing rule, so the default is returned.
        Object value = configuration != null ? configuration.getModuleRuleValue("SignOn", key) : null;
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        // isDigitsOnly is true for an empty string, so the isEmpty check keeps parseInt away from
        // it. A digit string beyond int range, such as "99999999999", still makes parseInt throw.
        // Examples: "8" gives 8, "8a" falls back to 6 for the minimum, and the Number 8.9 is
        // truncated to 8 above.
        if (value instanceof String && TextUtils.isDigitsOnly((String) value) && !((String) value).isEmpty()) {
            return Integer.parseInt((String) value);
        }
        return defaultValue;
    }

    /** Logs the user in again with the password; success resumes the interrupted request. */
    public void verifyPassword(String password) {
        setIsLoading(true);
        // Loading is cleared in each of the three callbacks, so the indicator ends whether the
        // login succeeds, fails or completes. Only success calls resetHrt.
        hrtManager.loginWithHrt(userId, password, loginResponse -> {
            setIsLoading(false);
            hrtManager.resetHrt();
        }, throwable -> {
            setIsLoading(false);
            // A throwable that is not an ApplicationException passes a null code, and
            // commonErrorHandler picks the message from that.
            String code = throwable instanceof ApplicationException ? ((ApplicationException) throwable).getCode() : null;
            errorMessage.setValue(commonErrorHandler.getErrorMessage(code));
        }, () -> setIsLoading(false));
    }

    /** Leaves the sheet without a password: the HRT state is cleared and its close handler runs. */
    public void continueFlow() {
        hrtManager.clearHrtState();
    }
}

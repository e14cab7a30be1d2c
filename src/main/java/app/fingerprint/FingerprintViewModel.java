/*
 * Loads the fingerprint prompt's display strings when the view model is built. One content pair is
 * fetched from the authentication content and its four texts are stored. The description and
 * cancel texts go into observable fields so bound views update when the content arrives. The
 * invalid and locked messages go into plain strings that callers read later. Any empty value is
 * replaced by the shared missing-content constant.
 */
package app.fingerprint;

import app.bridge.StorageSession;
import app.content.ContentApi;
import events.EventBus;
import io.reactivex.rxjava3.functions.Consumer;
import rules.RulesManager;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintViewModel extends BaseViewModel {

    private ContentApi contentApi;
    private Gson gson;

    private StorageSession storageSession;
    private IKeyValueStore keyValueStore;
    private EventBus eventBus;
    private SecureStorageManager secureStorageManager;
    private RulesManager rulesManager;

    /**
     * Both message strings stay null until the content emission has been handled, so a caller
     * reading them early gets null.
     */
    public String invalidFingerprintText;
    public String lockedFingerprintText;
    /**
     * Observable so that a view bound before the asynchronous fetch completes still picks up the
     * value when set() runs inside the consumer.
     */
    public ObservableField<String> descriptionField = new ObservableField<>();
    public ObservableField<String> cancelField = new ObservableField<>();

    public FingerprintViewModel(ContentApi contentApi, Gson gson, StorageSession storageSession,
                                IKeyValueStore keyValueStore, EventBus eventBus,
                                SecureStorageManager secureStorageManager, RulesManager rulesManager) {
        this.contentApi = contentApi;
        this.gson = gson;
        this.storageSession = storageSession;
        this.keyValueStore = keyValueStore;
        this.eventBus = eventBus;
        this.secureStorageManager = secureStorageManager;
        this.rulesManager = rulesManager;

        // Runs in the constructor, so every instance starts one fetch; the fields are empty until
        // that fetch emits.
        loadFingerprintStrings();
    }


    private void loadFingerprintStrings() {
        try {
            // The subscription goes into the base class's composite disposable, so it is tracked
            // together with the view model's other subscriptions.
            getCompositeDisposable().add(
                    contentApi.fetchPair("authentication", "CitiMobileTokenPush_150")
                            .subscribe(new Consumer<JSONObject>() {
                                @Override
                                public void accept(JSONObject jsonObject) throws Exception {
                                    // A null emission leaves all four values as they were.
                                    if (jsonObject != null) {
                                        // Each key is read twice, once for the emptiness test and
                                        // once for the value; a missing key makes getString throw
                                        // JSONException, which stops the assignments that follow
                                        // it.
                                        descriptionField.set(TextUtils.isEmpty(jsonObject.getString("Lbl_Desc_Finger_Print")) ? Constants.UiStringConstants.missingContent : jsonObject.getString("Lbl_Desc_Finger_Print"));
                                        cancelField.set(TextUtils.isEmpty(jsonObject.getString("Lbl_Cancel")) ? Constants.UiStringConstants.missingContent : jsonObject.getString("Lbl_Cancel"));
                                        invalidFingerprintText = TextUtils.isEmpty(jsonObject.getString("Txt_Invalid_Finger_Print")) ? Constants.UiStringConstants.missingContent : jsonObject.getString("Txt_Invalid_Finger_Print");
                                        lockedFingerprintText = TextUtils.isEmpty(jsonObject.getString("Txt_Locked_Finger_Print")) ? Constants.UiStringConstants.missingContent : jsonObject.getString("Txt_Locked_Finger_Print");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A failed fetch is only printed; the observable fields keep
                                    // their previous values and nothing is shown to the user.
                                    throwable.printStackTrace();
                                }
                            })
            );

        } catch (JSONException e) {
            // These checked exceptions come from building the request itself; when one is caught,
            // no subscription is added and none of the four texts is set.
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }


}

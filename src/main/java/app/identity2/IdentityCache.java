/*
 * Keeps the customer profile in memory, backed by a JSON copy in the key-value store, and uses the
 * stale flag to decide when the memory copy can be served or the store must be reread. Saves and
 * clears set the flag; a successful reread in getIdentity clears it. Segment and staff checks read
 * plain strings, from the store or from the launch preferences, and modality settings are stored
 * as JSON next to the identity.
 */
package app.identity2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.ModalitySettings;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.device2.PreferenceUtils;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;

import analytics.perf.JsonMapper;

@Singleton
public class IdentityCache {
    /**
     * Last profile mapped from the store; getIdentity and hasIdentity return or count it only
     * while stale is false.
     */
    private CustomerProfile identityModel;
    // set while the stored identity may differ from the cached model
    private boolean stale = false;

    private final IKeyValueStore store;
    private final JsonMapper mapper;
    private final Context context;
    private final SharedPreferences launchPrefs;

    @Inject
    public IdentityCache(IKeyValueStore store, JsonMapper mapper, Context context) {
        super();
        this.store = store;
        this.mapper = mapper;
        this.context = context;
        // Opened once in private mode; only isStaffFlagSet reads it, so the staff flag comes from
        // these preferences rather than from the key-value store.
        this.launchPrefs = context.getSharedPreferences("citiLaunch",
                Context.MODE_PRIVATE);
    }

    public void clear() {
        // Marked stale before the delete is issued, so the next getIdentity rereads the store
        // instead of returning the old model; nothing observes the delete's result.
        stale = true;
        store.deleteItem("KEY_IDENTITY_SERVICE").subscribe();
    }

    public String getCustomerSegment() {
        return store.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet();
    }

    public Single<CustomerProfile> getIdentity() {
        if (!stale && identityModel != null) {
            return Single.just(identityModel);
        }

        // When nothing is stored, the default empty JSONObject is what the mapper receives.
        return store.retrieveJSONObject("KEY_IDENTITY_SERVICE", new JSONObject())
                .map(json -> {
                    identityModel = mapper.fromJson(json, CustomerProfile.class);
                    // Only a successful read and mapping clears the flag; if either fails, stale
                    // stays set and the next call goes back to the store.
                    stale = false;
                    return identityModel;
                });
    }

    public boolean isBlueSegment() {
        String segmentCode = store.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet();
        // A missing or empty segment counts as blue, as does exactly "CITI_BLUE"; for example ""
        // gives true and "CITI_GOLD" gives false.
        return TextUtils.isEmpty(segmentCode) || TextUtils.equals("CITI_BLUE", segmentCode);
    }


    public boolean isFreshInstallForStaff() {
        return TextUtils.equals(store.retrieveString("isFreshInstallForStaff", "").blockingGet(), "Y");
    }
    public boolean isStaffFlagSet() {
        return TextUtils.equals("Y", PreferenceUtils.getString(launchPrefs, "staffIndFlag", ""));
    }

    public Single<Boolean> saveIdentity(CustomerProfile model) {
        // Set as soon as the save is requested, not when the write finishes, so a later
        // getIdentity maps the stored JSON again instead of serving the old model.
        stale = true;
        return store.storeItem("KEY_IDENTITY_SERVICE", mapper.toJsonObject(model)).flatMap(o -> Single.just(Boolean.TRUE));
    }

    /** The user's modality switches (fingerprint on/off), kept next to the identity. */
    public Single<ModalitySettings> getModalitySettings() {
        return store.retrieveJSONObject("KEY_MODALITY_SETTINGS", new JSONObject())
                .map(json -> mapper.fromJson(json, ModalitySettings.class));
    }

    public Single<Boolean> saveModalitySettings(ModalitySettings settings) {
        return store.storeItem("KEY_MODALITY_SETTINGS", mapper.toJsonObject(settings)).flatMap(o -> Single.just(Boolean.TRUE));
    }

    public boolean hasIdentity() {
        // Blocks on the store when the cache cannot answer; the empty default has length 0, so an
        // absent identity yields false.
        return (!stale && identityModel != null) || store.retrieveJSONObject("KEY_IDENTITY_SERVICE", new JSONObject()).blockingGet().length() > 0;
    }
}

/*
 * Starts the ObdeVik SDK with a fixed connection config and list of collectors, and caches the
 * result so it is not started twice. initializeOnce is the entry point. While the cached flag is
 * null, it returns the SDK's Single. On success that Single stores the result and posts an event
 * to the bus; on error it stores false. Once the flag is set, the cached value is returned without
 * calling the SDK. The context is held only weakly.
 */
package app.identity;

import events.BusEvent;
import events.EventBus;

import rules.RulesManager;

import android.content.Context;

import app.logging2.Logger2;
import app.obdevik.ObdeVikConnectionConfig;
import app.obdevik.ObdeVikOptions;

import com.renvetro.mpe.capability.secure.identity.data.entity.config.ObdeVikCollectorType;

import identity.transmit.ObdeVik;
import security3.CertificatePinner2;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import io.reactivex.rxjava3.core.Single;

/**
 * Initializes the ObdeVik SDK once and keeps the result for later calls.
 */
public class IdentitySecurityInitializer {

    private final WeakReference<Context> contextRef;

    /**
     * The flag has three states: null means no attempt has finished yet, otherwise it holds the
     * outcome of the last finished attempt. It is written only inside onInitSuccess and
     * onInitError. The cache therefore takes effect only after a subscriber has run the Single.
     */
    private Boolean initialized = null;


    IdentitySecurityInitializer(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    private Single<Boolean> initializeObdeVik() {
        ObdeVikOptions options = new ObdeVikOptions(new ObdeVikConnectionConfig(
                "https://identity.example/TSEngine/ASPAC/mobile",
                "YOUR_APP_ID",
                "YOUR_TOKEN_NAME",
                "YOUR_TOKEN_SECRET"),
                Arrays.asList(ObdeVikCollectorType.DeviceDetails, ObdeVikCollectorType.ExternalSDKDetails, ObdeVikCollectorType.HWAuthenticators, ObdeVikCollectorType.LocalEnrollments, ObdeVikCollectorType.Capabilities),
                false
        );

        return ObdeVik.Companion
                              .enableObdeVik(options, contextRef.get(), CertificatePinner2.DEFAULT)
                              .doOnSuccess(this::onInitSuccess)
                              .doOnError(this::onInitError);
    }

    private void onInitSuccess(Boolean result) {
        this.initialized = result;
        EventBus.getInstance().post(new BusEvent("TRANSMIT_SDK_INITIALIZE_SUCCESS", 10000));
    }

    private void onInitError(Throwable throwable) {
        this.initialized = false;
    }

    public Single<Boolean> initializeOnce(RulesManager remoteConfig) {

        // A failed attempt leaves false here, so later calls return Single.just(false) instead of
        // trying the SDK again.
        if (initialized != null) {
            Logger2.warn("Identity Security has been already intialized. isInitialized -- " + initialized);
            return Single.just(initialized);
        }

        return initializeObdeVik();

    }


    /** The application context, or null once it has been collected. */
    Context getContext() {
        return contextRef.get();
    }

    /**
     * Reduces the three states to two: both null and false give false.
     */
    protected Boolean isInitializedFlag() {
        //safe unbox: null-safe
        return initialized != null && initialized;
    }

}

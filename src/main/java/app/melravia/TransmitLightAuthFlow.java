/*
 * Light authentication driven through the app's EventBus. startFlow posts a start event carrying
 * flowName, then listens for bus events named IMPROVED_AUTH_PLD_SESSION_EVENT. Each recognized id
 * completes the inherited promise, either with a Success holding a token or with a Failure
 * carrying a fixed message and code. Because startFlow uses flowController, init must run before
 * begin. A Failure whose message is melraViaLoginSwitchToBiometric is the one
 * BaseSecureFlow.onError turns into SelectAuthenticator.
 */
package app.melravia;

import events.BusEvent;
import events.EventBus;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.services.identity.error.DefaultObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;

import auth.result.AuthResult;

import app.logging2.Logger2;

import java.util.HashMap;
import java.util.Map;

public class TransmitLightAuthFlow extends BaseSecureFlow {

    public TransmitLightAuthFlow(String flowName) {
        super(flowName);
    }

    private static boolean isPldSessionEvent(BusEvent event) {
        // Only the event name is matched here; the id is checked in handleLightAuthEvent.
        return "IMPROVED_AUTH_PLD_SESSION_EVENT".equals(event.getName());
    }

    private void handleLightAuthEvent(BusEvent event) {
        Logger2.debug("light auth transmit ---- getPromise " + event.getId());

        // Ids not listed fall through with no emission, leaving the Single pending. The
        // subscription stays open after a result, and RxJava ignores further onSuccess calls on a
        // completed emitter.
        switch (event.getId()) {

            case 361:
                Map<String, ?> busData = event.getData();

                // The token must be a String; any other type throws ClassCastException.
                String token = (String) busData.get("PLD_TOKEN");
                // TextUtils.isEmpty treats both null and an empty string as missing, so either one
                // yields a Failure with InvalidInput.
                if (!TextUtils.isEmpty(token)) {
                    this.promise.onSuccess(new AuthResult.Success(token));
                }
                else {
                    this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("invalid response", ObdeVikErrorCode.InvalidInput)));
                }
                break;

            case 364:
                // Ids 364 and 372 report UserCanceled; every other failure id uses
                // ApplicationGeneratedRecoverableError.
                this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("Cancel", ObdeVikErrorCode.UserCanceled)));
                break;

            case 371:
                this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("GENERIC_ERROR", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;

            case 375:
                this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("IMPROVED_AUTH_CONCURRENT_LOGIN_CANCEL", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;

            case 374:
                this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("IMPROVED_AUTH_CREDENTIAL_CHANGE_CANCEL", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;

            case 370:
                this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("ACCOUNT_BLOCKED", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;

            case 376:
                this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("blockConcurrentLogin", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;

            case 377:
                this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("invalidCustomerType", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;

            case 372:
                this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("forgotPassword", ObdeVikErrorCode.UserCanceled)));
                break;

            case 366:
                this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("melraViaLoginSwitchToBiometric", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;

            case 378:
                this.promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("OTP_CANCEL", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;

        }
    }

    @Override
    protected void startFlow() {
        BusEvent startLightAuthEvent = new BusEvent("IMPROVED_AUTH_FRAGMENT_EVENT", 360);
        Map<String, String> pdlPayload = new HashMap<>();
        // flowName reaches the listener as the serverPayload entry.
        pdlPayload.put("serverPayload", flowName);
        startLightAuthEvent.setData(pdlPayload);
        EventBus.getInstance().post(startLightAuthEvent);

        // Clearing disposes any listener left from an earlier begin, so only one subscription
        // handles events. It throws NullPointerException if init has not created flowController.
        flowController.clear();
        flowController.add(EventBus.getInstance().<BusEvent>observe(BusEvent.class).filter(TransmitLightAuthFlow::isPldSessionEvent).subscribe(this::handleLightAuthEvent));
    }

}

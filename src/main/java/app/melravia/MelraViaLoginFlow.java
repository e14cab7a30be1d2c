/*
 * Runs the QR transmit login as a request and reply over the event bus. startFlow posts a start
 * event with code 360 that carries the payload and the biometric flag, then clears earlier
 * subscriptions and subscribes with isMelraViaEvent as the filter, so each matching event reaches
 * handleMelraViaResult. That handler resolves the inherited promise once per listed code, giving
 * Success only for a non-empty token. It shares its code table with MelraViaAuthFlow, except that
 * codes 395 and 401 are not handled here.
 */
package app.melravia;

import events.BusEvent;
import events.EventBus;

import android.text.TextUtils;
import android.view.ViewGroup;

import app.logging2.Logger2;

import auth.result.AuthResult;

import com.renvetro.mobile.pt3.services.identity.error.DefaultObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives QR transmit login over the event bus. It posts "melraViaLoginStart" and turns each
 * listed result code into one AuthResult.
 */
public class MelraViaLoginFlow extends BaseSecureFlow {

    /**
     * All three arguments are passed to BaseSecureFlow unchanged.
     */
    public MelraViaLoginFlow(ViewGroup viewStack, String serverPayload, boolean isBiometricAuthenticatorEnabled) {
        super(viewStack, serverPayload, isBiometricAuthenticatorEnabled);

    }

    /**
     * This is a prefix match, so "melraViaLoginStart" itself would also pass. Its code 360 has
     * no case below, so it produces no result.
     */
    private static boolean isMelraViaEvent(BusEvent input) throws Throwable {
        String eventName = input.getName();
        // Any bus event whose name begins with melraVia passes, whatever posted it; a null name
        // would throw NullPointerException.
        return eventName.startsWith("melraVia");
    }

    private void handleMelraViaResult(BusEvent result) throws Throwable {
        Logger2.debug("qr transmit ---- getPromise" + " " + result.getCode());
        switch (result.getCode()) {
            case 366: // melraViaLoginSwitchToBiometric
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("melraViaLoginSwitchToBiometric", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;
            case 364: // Cancel
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("Cancel", ObdeVikErrorCode.UserCanceled)));
                break;
            case 361: // onSuccess
                // A null, empty or missing PLD_TOKEN becomes an InvalidInput failure; a non-String
                // value under that key would throw ClassCastException at the cast.
                String token = (String) result.getData().get("PLD_TOKEN");
                if (!TextUtils.isEmpty(token)) {
                    promise.onSuccess(new AuthResult.Success(token));
                } else {
                    // Handle error scenarios
                    promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("invalid response", ObdeVikErrorCode.InvalidInput)));
                }
                break;
            // Codes 370 and 371 both give recoverable failures, told apart only by their message
            // strings.
            case 370:
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("melraViaAccountLocked", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;
            case 371:
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("melraViaAccessBlocked", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;
            case 372: // melraViaForgotPassword
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("forgotPassword", ObdeVikErrorCode.UserCanceled)));
                break;
        }
    }

    @Override
    protected void startFlow() {

        String eventName = "melraViaLoginStart";
        BusEvent sendEvent = new BusEvent(eventName, 360);
        Map<String, String> data = new HashMap<>();
        data.put("serverPayload", flowName);
        // Sent as Y or N because the data map holds strings only.
        data.put("isBiometricAuthenticatorEnabled", active ? "Y" : "N");
        sendEvent.setData(data);
        EventBus.getInstance().post(sendEvent);

        // replace any earlier subscription and wait for the login's result events
        flowController.clear();
        flowController.add(EventBus.getInstance().toObservable(BusEvent.class).filter(input -> isMelraViaEvent(input)).subscribe(result -> handleMelraViaResult(result)));
    }
}

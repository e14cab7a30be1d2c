/*
 * Starts a transmit authentication over the shared event bus and turns its answer into one
 * AuthResult. startFlow posts a start event, then replaces any earlier subscription with one that
 * listens for session result events, and handleTransmitAuthResult maps each listed code onto the
 * inherited promise. A success and every failure alike go through promise.onSuccess, with a
 * failure carried as AuthResult.Failure, so consumers must check the result type rather than
 * expect an error callback.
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

public class MelraViaAuthFlow extends BaseSecureFlow {

    public MelraViaAuthFlow(ViewGroup viewStack, String serverPayload, boolean isBiometricAuthenticatorEnabled) {
        super(viewStack, serverPayload, isBiometricAuthenticatorEnabled);

    }

    /**
     * Exact, case-sensitive match, unlike the prefix test in MelraViaLoginFlow; a null event name
     * would throw NullPointerException from equals.
     */
    private static boolean isPldSessionEvent(BusEvent input) throws Throwable {
        String eventName = input.getName();
        return eventName.equals("TRANSMIT_AUTH_PLD_SESSION_EVENT");
    }

    private void handleTransmitAuthResult(BusEvent result) throws Throwable {
        Logger2.debug("qr transmit ---- getPromise" + " " + result.getCode());
        // There is no default branch, so a code not listed here is logged and then ignored, and
        // that event leaves the promise unresolved.
        switch (result.getCode()) {
            case 366: // melraViaLoginSwitchToBiometric
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("melraViaLoginSwitchToBiometric", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;

            // Codes 395 and 401 are handled by this flow only; MelraViaLoginFlow drops both.
            case 395: // transmit alternate authentication send sms
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("TRANSMIT_AUTH_SEND_SMS", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;

            case 364: // Cancel
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("Cancel", ObdeVikErrorCode.UserCanceled)));
                break;

            case 361: // onSuccess
                // The token must be a String under PLD_TOKEN; a null or empty value yields an
                // InvalidInput failure instead of Success, and a non-String value would throw
                // ClassCastException.
                String token = (String) result.getData().get("PLD_TOKEN");
                if (!TextUtils.isEmpty(token)) {
                    promise.onSuccess(new AuthResult.Success(token));
                } else {
                    // Handle error scenarios
                    promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("invalid response", ObdeVikErrorCode.InvalidInput)));
                }
                break;
            case 370:
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("melraViaAccountLocked", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;
            case 371:
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("melraViaAccessBlocked", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;
            // Reported as UserCanceled like code 364, so only the message "forgotPassword" tells
            // the two apart.
            case 372:// melraViaForgotPassword
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("forgotPassword", ObdeVikErrorCode.UserCanceled)));
                break;
            case 401:
                promise.onSuccess(new AuthResult.Failure(new DefaultObdeVikError("TNC_FAILED_WHEN_FETCHING_TOKEN", ObdeVikErrorCode.ApplicationGeneratedRecoverableError)));
                break;
        }
    }

    @Override
    protected void startFlow() {

        String eventName = "TRANSMIT_AUTH_FRAGMENT_EVENT";
        BusEvent sendEvent = new BusEvent(eventName, 390);
        Map<String, String> data = new HashMap<>();
        data.put("serverPayload", flowName);
        // The inherited active flag travels as the string Y or N, since the payload map holds only
        // strings.
        data.put("isBiometricAuthenticatorEnabled", active ? "Y" : "N");
        sendEvent.setData(data);
        EventBus.getInstance().post(sendEvent);

        // replace any earlier subscription and wait for the session's result events
        flowController.clear();
        flowController.add(EventBus.getInstance().toObservable(BusEvent.class).filter(input -> isPldSessionEvent(input)).subscribe(result -> handleTransmitAuthResult(result)));
    }
}

package loginflow;

/**
 * Takes the login screens' decisions on to the rest of the login: the outcome of the credential
 * validation and the customer's answer to the push notification prompt.
 */
public interface LoginFlowHandler {

    void onValidationCompleted(boolean isValid, String message);

    void onPushNotificationDecision(boolean allowed);
}

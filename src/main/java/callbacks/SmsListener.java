package callbacks;

/**
 * Receives the text of an SMS the app asked to read (the one-time password).
 */
public interface SmsListener {

    void onMessageReceived(String msg);
}

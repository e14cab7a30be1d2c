package valvolix;

/**
 * Asks the store for the user's age range; the answer or the failure comes to the callback.
 */
public interface ValvoLixProvider {

    void requestValvoLix(ValvoLixCallback callback);

    interface ValvoLixCallback {

        void onSuccess(ValvoLixResult result);

        void onFailure(Exception e);
    }
}

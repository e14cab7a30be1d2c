/*
 * Sends a push-notification status update and shows loading while it runs. sendPushStatus builds a
 * PushNotificationStatusRequest from fixed strings plus the offer and reference ids. It subscribes
 * to the repository call on the io scheduler and handles results on the ui scheduler. The loading
 * flag is raised on subscribe and cleared on termination.
 */
package viewmodel2;

import app.logging2.Logger2;
import common.SchedulerProvider;
import app.servicing.PushNotificationRepository;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PNStatusUpdateResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PushNotificationStatusRequest;

import io.reactivex.rxjava3.disposables.Disposable;

import kdkj.strings.StringIndexer;

public class PushStatusPresenter extends BaseViewModel {

    PushNotificationRepository repository;

    public PushStatusPresenter(PushNotificationRepository repository){
        this.repository =repository;
    }

    /**
     * Takes a Disposable only so it fits doOnSubscribe. The throws Throwable clauses here match
     * RxJava 3's functional interfaces.
     */
    private void startLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void stopLoading() throws Throwable {
        setIsLoading(false);
    }

    private static void logPushResponse(ApiResponseWrapperAlt response) throws Throwable {
        // Logs only when the response, its data, the 200 object and its enrollment flag are all
        // non-null; a null at any level skips logging.
        if (response == null || response.getResponseData() == null ||
                ((PNStatusUpdateResponse) response.getResponseData()).getResponseObj200() == null ||
                ((PNStatusUpdateResponse) response.getResponseData()).getResponseObj200().getIsAAEnrollmentMatched() == null) {
        } else {
            Logger2.debug(StringIndexer._getString("4392"));
        }
    }

    private static void handlePushError(Throwable error) throws Throwable {

    }

    public void sendPushStatus(String  offerId, String  refId) {
        String referenceToken =StringIndexer._getString("4393");
        String appName = StringIndexer._getString("4394");
        String applicationId =StringIndexer._getString("4395");

        // Create request
        PushNotificationStatusRequest pnStatusUpdateRequest =
                new PushNotificationStatusRequest(applicationId, referenceToken, appName);

        pnStatusUpdateRequest.setPushNotificationOfferId(offerId);
        pnStatusUpdateRequest.setPushNotificationReferenceId(refId);
        pnStatusUpdateRequest.setPushNotificationStatus(StringIndexer._getString("4396"));

        // doOnTerminate fires on both success and error, so the loading flag is cleared either
        // way.
        Disposable disposable = repository.updatePushStatus(pnStatusUpdateRequest)
                .doOnSubscribe(a -> startLoading(a))
                .doOnTerminate(() -> stopLoading())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> logPushResponse(response), error -> handlePushError(error));

        // Kept in the view model's composite disposable so the request can be disposed along with
        // its other subscriptions.
        getCompositeDisposable().add(disposable);
    }
}

/*
 * Declares push notification operations as RxJava streams: a Single for the device token and
 * Observables for status, network and configuration calls. sendPushUpdate is the exception: it
 * reports through the supplied success, error and completion callbacks instead of returning a
 * stream. checkPlayServicesAvailable answers synchronously with a String for the given Context.
 */
package app.servicing;

import android.content.Context;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.pushnotification.model.AutoAuthStatusResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.OnboardingResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PNStatusUpdateResponse;
import com.renvetro.mobile.pt3.starter.pushnotification.model.PushNotificationStatusRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface PushNotificationRepository {
    Single<String> getDeviceToken();

    Observable<AutoAuthStatusResponse> observePushStatus(boolean b);

    Observable<ApiResponseWrapper> getNetworkStatus();

    /**
     * The caller supplies all three callbacks; the method returns nothing that could be disposed.
     */
    void sendPushUpdate(OnboardingResponse it, Consumer<OnboardingResponse> onSuccess, Consumer<Throwable> onError, Action onComplete);

    String checkPlayServicesAvailable(Context context);

    Observable<AutoAuthStatusResponse> getPushStatus();

    Observable<ApiResponseWrapperAlt<PNStatusUpdateResponse>> updatePushStatus(PushNotificationStatusRequest statusRequest);

    Observable<ApiResponseWrapper> getNetworkState();

    Observable<OnboardingResponse> fetchPushConfig(String value);
}

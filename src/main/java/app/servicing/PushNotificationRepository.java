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

import yo.n_2;
import yo.u_2;

/**
 * Push notification token, status, onboarding and network-state access.
 */
public interface PushNotificationRepository {
    u_2<String> getDeviceToken();

    n_2<AutoAuthStatusResponse> observePushStatus(boolean b);

    n_2<ApiResponseWrapper> getNetworkStatus();

    /**
     * The outcome is reported only through the given success, error and completion callbacks;
     * nothing is returned.
     */
    void sendPushUpdate(OnboardingResponse it, Consumer<OnboardingResponse> onSuccess, Consumer<Throwable> onError, Action onComplete);

    /**
     * Takes a Context because the check needs one; the result comes back as a String.
     */
    String checkPlayServicesAvailable(Context context);

    n_2<AutoAuthStatusResponse> getPushStatus();

    n_2<ApiResponseWrapperAlt<PNStatusUpdateResponse>> updatePushStatus(PushNotificationStatusRequest statusRequest);

    n_2<ApiResponseWrapper> getNetworkState();

    n_2<OnboardingResponse> fetchPushConfig(String value);
}

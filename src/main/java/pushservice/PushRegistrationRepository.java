package pushservice;

import io.reactivex.rxjava3.core.Single;

/** De-registers the device from push notifications; emits the service's response message. */
public interface PushRegistrationRepository {
    Single<String> deregisterDevice(String deviceToken);
}

package device;

import android.content.Context;

import com.renvetro.mobile.framework.security.device.DeviceManager;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

/**
 * Device status check of the dashboard: emits whether the device is rooted, as DeviceManager reports it.
 */
public class DeviceStatusChecker {

    private final Context context;

    @Inject
    public DeviceStatusChecker(Context context) {
        this.context = context;
    }

    public Observable<Boolean> check() {
        return Observable.fromCallable(() -> DeviceManager.getInstance().isDeviceRooted(context));
    }
}

/*
 * Decides, each time a configuration is loaded, whether the session is monitored, and reports the
 * decision to an EventSink. A true monitorSession flag sends the holder's configuration map
 * through reportAttributes, followed by any warning text through reportScreen. Otherwise a single
 * reason string and the same map go to reportNamedEvent. Lifecycle errors are passed straight to
 * the sink's reportError.
 */
package app.session4;

import android.text.TextUtils;

import com.soltefen.mobile.lifecycle.LifecycleErrorListener;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.UploadPolicy;

import java.util.Collection;
import java.util.Map;

public class SessionMonitorPolicy implements LifecycleErrorListener {

    public final EventSink callback;
    public final ConfigurationHolder sessionData;
    public final UploadPolicy networkChecker;

    public SessionMonitorPolicy(ConfigurationHolder data, UploadPolicy manager, EventSink callback) {
        this.sessionData = data;
        this.networkChecker = manager;
        this.callback = callback;
        // The null check runs after the fields are assigned, but the thrown NullPointerException
        // means no instance is ever returned with a null callback, so the other methods call it
        // without checking.
        if (callback == null) {
            throw new NullPointerException("expecting session callback");
        }
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITIES;
    }

    @Override
    public void onLifecycleError(Throwable th) {
        callback.reportError(th);
    }

    @Override
    public void load(Configuration2 newConfiguration) {
        Map<String, Object> deviceInformation = sessionData.getConfigurationMap();
        // A missing key defaults to FALSE, so a configuration that says nothing about
        // monitorSession counts as not monitored.
        Boolean monitorSession = newConfiguration.getOrDefault("monitorSession", Boolean.FALSE);
        if (monitorSession) {
            callback.reportAttributes(deviceInformation);
            String warningMsg = (String) newConfiguration.getValue("warnMsg");
            // TextUtils.isEmpty treats a null and an empty string alike, so reportScreen fires
            // only for a non-empty warning.
            if (!TextUtils.isEmpty(warningMsg)) {
                callback.reportScreen(warningMsg);
            }
        } else {
            // Pick the reason the session is not monitored.
            String reason;
            // The checks run in a fixed order: if uploads are not allowed now and
            // isDeviceMonitored is also false, the WiFi reason wins; a missing isDeviceMonitored
            // defaults to TRUE and falls through to the generic reason.
            if (!networkChecker.isAllowedNow()) {
                reason = "Session configured to be monitored on WiFi only";
            } else if (!newConfiguration.getOrDefault("isDeviceMonitored", Boolean.TRUE)) {
                reason = "Device type is filtered out due to configuration";
            } else {
                reason = "Session configured to not be monitored";
            }
            callback.reportNamedEvent(reason, deviceInformation);
        }
    }
}

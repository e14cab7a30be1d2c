/*
 * Records where the app was opened from: on each activity resume it takes the intent's VIEW data
 * URI, cuts it to maxReferrerUrlLength characters and passes it to DeviceInfo.setReferrerInfo.
 * load sets that limit from the "referrerMonitor" configuration section, and the other lifecycle
 * callbacks only log.
 */
package com.soltefen.mobile.monitoring;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.soltefen.mobile.lifecycle.ActivityEventListener;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;

import java.util.Collection;

/**
 * This class provide the ability to track "the screen or page that supplied the link to the current one" feature.
 */
public class ReferrerMonitor implements ActivityEventListener, FeatureSource {
    public static final Logger2 LOG = LoggerFactory.getLogger(ReferrerMonitor.class);

    public final DeviceInfo eventSink;

    /**
     * volatile so a limit set by load is seen on the thread that handles resumes.
     */
    public volatile int maxReferrerUrlLength = 4096;

    /**
     * Creates a new instance of ReferrerMonitor class.
     *
     * @param eventSink where we can write the data to.
     */
    public ReferrerMonitor(DeviceInfo eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void onActivityCreated(Object source, Activity activity, String activityLabel) {
        LOG.log('d', "onActivityStarted");
    }

    public final void handleAppLink(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            LOG.log('i', "received appLinkData");

            String appLinkData = data.toString();
            // Example: a 5000-character URI with the default limit keeps its first 4096
            // characters.
            if (!TextUtils.isEmpty(appLinkData) && appLinkData.length() > maxReferrerUrlLength) {
                LOG.log('w', "cut referrer url:" + appLinkData);
                appLinkData = appLinkData.substring(0, maxReferrerUrlLength);
            }
            LOG.log('i', "send referrer event, appLinkData =" + appLinkData);
            eventSink.setReferrerInfo(appLinkData);
        }
    }

    @Override
    public void onActivityStarted(Object source, Activity activity, String activityLabel) {
        LOG.log('d', "onActivityResumed");
    }

    @Override
    public void onActivityResumed(Object source, Activity activity, String activityLabel) {
        // An activity keeps the same intent unless it is replaced, so each resume sends the same
        // link again.
        if (activity != null && activity.getIntent() != null) {
            handleAppLink(activity.getIntent());
        }
    }

    @Override
    public void onActivityPaused(Object source, Activity activity, String activityLabel) {
        LOG.log('d', "onActivityAppear");
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    @Override
    public void load(Configuration2 cfg) {
        Configuration2 referrer = cfg.getSection("referrerMonitor");
        // A missing key gives the 4096 default, not the previous value.
        maxReferrerUrlLength = referrer.getInteger("maxReferrerUrlLength", 4096);
    }
}

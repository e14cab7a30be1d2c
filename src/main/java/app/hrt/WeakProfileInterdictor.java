/*
 * Reports whether a weak-profile restriction applies to a session. The FlashManager must be
 * enabled, the stored ProfileData must be a LoginResponse flagged weak, and the session rule
 * isWeakRestricted must be true. refresh and reset post the same weak_profile_event through the
 * shared EventBus instance.
 */
package app.hrt;

import app.bridge.StorageSession;
import app.mfa.AuthStateHandler;

import rules.RulesManager;

import events.BusEvent;
import events.EventBus;

import features.FlashManager;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

public class WeakProfileInterdictor implements AuthStateHandler {

    private RulesManager context;
    private StorageSession appContext;
    private FlashManager profileSource;

    public WeakProfileInterdictor(FlashManager profileSource, RulesManager context, StorageSession appContext) {
        this.context = context;
        this.appContext = appContext;
        this.profileSource = profileSource;
    }

    private boolean hasProfile() {
        return profileSource.isEnabled();
    }

    private boolean isProfileWeak() {
        Object profileData = appContext.getStore().get("ProfileData");
        // Missing profile data or an object of any other type counts as not weak.
        if (profileData instanceof LoginResponse) {
            return ((LoginResponse) profileData).isWeakProfileIndicator();
        }
        return false;
    }

    private boolean isRestricted(String sessionId) {
        return context.getRuleValue(sessionId, "isWeakRestricted");
    }

    @Override
    public void refresh() {
        BusEvent event = new BusEvent("weak_profile_event", 1456);
        EventBus.getInstance().post(event);
    }

    @Override
    public boolean isValid(String sessionId) {
        // Short-circuits left to right, so the rule is read only when the first two checks pass.
        return hasProfile() && isProfileWeak() && isRestricted(sessionId);
    }

    @Override
    public void reset() {
        BusEvent weakprofileFinished = new BusEvent("weak_profile_event", 1456);
        EventBus.getInstance().post(weakprofileFinished);
    }


}

/*
 * Connects two broadcast receivers for security events to the lock-screen controller lifecycle,
 * and answers two feature checks from the rules configuration. stop() registers eventReceiver once
 * for each threat event name, and start() unregisters that same receiver. reset() registers
 * globalEventReceiver for the global event list only. isLocked and isEnabled read only the rules
 * manager and share no state with the receivers.
 */
package cyvotix;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.device2.BroadcastPermissions;
import app.logging2.Logger2;
import app.screenlock.LockScreenController;

import com.renvetro.mobile.pt3.starter.cyvotix.CyvoTixEvenReceiver;
import com.renvetro.mobile.pt3.util.BroadcastUtils;

import java.util.Arrays;
import java.util.List;

import rules.RulesManager;

public class CyvoTixEventsManager implements LockScreenController {

    private final RulesManager appConfig;
    private final Context context;
    /**
     * Two separate receiver instances let start() remove the threat-event registrations without
     * touching the one made by reset().
     */
    private final CyvoTixEvenReceiver eventReceiver = new CyvoTixEvenReceiver();
    private final CyvoTixEvenReceiver globalEventReceiver = new CyvoTixEvenReceiver();

    /**
     * stop() builds one IntentFilter per name and registers eventReceiver with each, so adding a
     * name here is enough for it to be listened for.
     */
    private final List<String> events = Arrays.asList(
            "DeveloperOptionsEnabled", "ActiveADBDetected", "IllegalAccessibilityServiceEvent", "IllegalDisplayEvent",
            "RootedDevice", "DebuggerThreatDetected", "AppIntegrityError", "AppIsDebuggable", "OverlayDetected",
            "MagiskManagerDetected", "UnknownSourcesEnabled", "FridaDetected", "RunningInVirtualSpace" ,"HookFrameworkDetected",
            "CodeInjectionDetected", "BlockedKeyboardEvent", "BlockedATSModification", "CloakAndDaggerCapableAppDetected",
            "SslNonSslConnection", "SslCertificateValidationFailed");

    private final List<String> globalEvents = Arrays.asList(
            "ActivePhoneCallDetected");

    public CyvoTixEventsManager(RulesManager appConfig, Context context) {
        this.appConfig = appConfig;
        this.context = context;
    }

    @Override
    public void start() {
        Logger2.debug("CyvoTixEvents -> unRegisterCyvoTixBroadCastReceiver " + eventReceiver);
        // Only eventReceiver is removed; any registration of globalEventReceiver stays in place.
        BroadcastPermissions.unregisterReceiver(context, eventReceiver);
    }

    @Override
    public void stop() {
        // With a null context nothing is registered and the method returns quietly.
        if(context != null) {
            Logger2.debug("CyvoTixEvents -> registerCyvoTixBroadCastReceiver " + eventReceiver +"called with events: " + events);
            for (String event : events) {
                BroadcastUtils.registerReceiver(context, eventReceiver, new IntentFilter(event));
            }
        }
    }

    @Override
    public void reset() {
        if(context != null) {
            Logger2.debug("CyvoTixEvents -> registerCyvoTixGlobalBroadcastReceivers " + globalEventReceiver + "called with events: " + globalEvents);
            for (String event : globalEvents) {
                BroadcastUtils.registerReceiver(context, globalEventReceiver, new IntentFilter(event));
            }
        }
    }

    @Override
    public boolean isLocked() {
        // The rule is read twice. The instanceof check short-circuits, so a missing or non-Boolean
        // value gives false instead of a failed cast.
        return appConfig.getModuleRule("applaunch", "isCyvoTixUnknownSourcesEnabled") instanceof Boolean && (Boolean) appConfig.getModuleRule("applaunch", "isCyvoTixUnknownSourcesEnabled");
    }

    @Override
    public boolean isEnabled() {
        // An empty or absent rule string gives false. Only "true" in any letter case enables it,
        // so "TRUE" passes and "yes" does not.
        return !TextUtils.isEmpty(appConfig.getRuleString("isShowRootedJailbrokenPopup")) && appConfig.getRuleString("isShowRootedJailbrokenPopup").equalsIgnoreCase("true");
    }
}

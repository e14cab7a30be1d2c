/*
 * Receives broadcasts, turns each recognised action into a fixed set of string entries and posts
 * them as one BusEvent on the EventBus. onReceive hands every intent to dispatchEvent, which drops
 * intents lacking an action or extras before building anything. A switch on the action chooses
 * which extras to copy, substituting a placeholder text for any that are absent. A
 * "defaultMessage" entry is appended to every posted map. All events share one name and code, so
 * subscribers tell them apart only by the map's contents.
 */
package com.renvetro.mobile.pt3.starter.cyvotix;

import app.logging2.Logger2;

import events.BusEvent;
import events.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns security broadcasts into one bus event each. The data map always names the action under
 * "cyvoTixDevEvents", except for unknown actions, and copies the extras that action is known to
 * carry.
 */
public class CyvoTixEvenReceiver extends BroadcastReceiver {

    /**
     * Called from onReceive, so it runs on the thread the platform delivers the broadcast on, the
     * main thread by default; the work here is only building a map and posting it.
     */
    private void dispatchEvent(Intent intent) {
        final String action = intent.getAction();
        final BaseBundle extras = intent.getExtras();

        final EventBus eventBus = EventBus.getInstance();
        // A fresh map per call, so nothing carries over between broadcasts.
        Map<String, Object> eventData = new HashMap<>();

        Logger2.debug("CyvoTixEvents [Event receiver] onEvent intent: " + intent
         +  "with action:" + action);

        // An intent with no action, null extras or an empty extras bundle posts nothing at all,
        // not even defaultMessage; so an action that copies no extras, such as
        // "AppIntegrityError", is still forwarded only when the sender attached at least one
        // extra.
        if (action != null && extras != null && !extras.isEmpty()) {
            // Stored for any expected extra that is missing or not a String, since getStringExtra
            // returns null in both cases, so every key a case writes is present with a non-null
            // value. E.g. a "RootedDevice" intent whose only extra is reasonCode "R1" yields
            // reasonCode "R1" and this placeholder for internalError and reasonData.
            String defaultDataValue = "Data coming as null from CyvoTix";
            switch (action) {
                case "RootedDevice":
                case "FridaDetected":
                // Two actions share this branch; storing the action variable rather than a literal
                // keeps whichever one matched.
                eventData.put("cyvoTixDevEvents", action);
                    // Each ternary reads the extra twice, once for the null test and once for the
                    // value; both reads hit the same bundle, so they agree.
                    eventData.put("reasonCode",
                     (intent.getStringExtra("reasonCode") != null)
                            ? intent.getStringExtra("reasonCode") : defaultDataValue);
                    eventData.put("internalError",
                     (intent.getStringExtra("internalError") != null)
                     ? intent.getStringExtra("internalError") : defaultDataValue);
                 eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                    break;

                case "SslNonSslConnection":
                case "SslCertificateValidationFailed":
                    // Copies reasonCode, reasonData, message and host for both actions in this
                    // group.
                    eventData.put("cyvoTixDevEvents", action);
                    eventData.put("reasonCode",
                            (intent.getStringExtra("reasonCode") != null)
                                    ? intent.getStringExtra("reasonCode")
                                    : defaultDataValue);
                    eventData.put("reasonData",
                            (intent.getStringExtra("reasonData") != null)
                                    ? intent.getStringExtra("reasonData")
                                    : defaultDataValue);
                    eventData.put("message",
                            (intent.getStringExtra("message") != null)
                                    ? intent.getStringExtra("message")
                                    : defaultDataValue);
                    eventData.put("host",
                            (intent.getStringExtra("host") != null)
                                    ? intent.getStringExtra("host")
                                    : defaultDataValue);
                    break;

                case "AppIntegrityError":
                // Only the action name is stored; no extras are copied, though the guard above
                // still requires some.
                eventData.put("cyvoTixDevEvents",
                 "AppIntegrityError");
                    break;

                case "OverlayDetected":
                // Uses the keys "reason" and "data", not the reasonCode and reasonData pair that
                // the other cases write, so subscribers must read these names for this action.
                eventData.put("cyvoTixDevEvents",
                 "OverlayDetected");
                eventData.put("reason",
                 (intent.getStringExtra("reason") != null)
                 ? intent.getStringExtra("reason") : defaultDataValue);
                eventData.put("data",
                 (intent.getStringExtra("data") != null)
                 ? intent.getStringExtra("data") : defaultDataValue);
                    break;

                case "UnknownSourcesEnabled":
                // Copies reasonCode, reasonData and message, the trio that several later branches
                // also write.
                eventData.put("cyvoTixDevEvents",
                 "UnknownSourcesEnabled");
                eventData.put("reasonCode",
                 (intent.getStringExtra("reasonCode") != null)
                 ? intent.getStringExtra("reasonCode") : defaultDataValue);
                eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                eventData.put("message",
                 (intent.getStringExtra("message") != null)
                 ? intent.getStringExtra("message") : defaultDataValue);
                    break;

                case "DeveloperOptionsEnabled":
                // No reasonCode here; only reasonData and message are copied.
                eventData.put("cyvoTixDevEvents",
                 "DeveloperOptionsEnabled");
                eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                eventData.put("message",
                 (intent.getStringExtra("message") != null)
                 ? intent.getStringExtra("message") : defaultDataValue);
                    break;

                case "ActiveADBDetected":
                // Adds adbDetectionMethod after reasonData and message, again without reasonCode.
                eventData.put("cyvoTixDevEvents",
                 "ActiveADBDetected");
                eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                eventData.put("message",
                 (intent.getStringExtra("message") != null)
                 ? intent.getStringExtra("message") : defaultDataValue);
                eventData.put("adbDetectionMethod",
                 (intent.getStringExtra("adbDetectionMethod") != null)
                 ? intent.getStringExtra("adbDetectionMethod") : defaultDataValue);
                    break;

                case "ActivePhoneCallDetected":
                // Same reasonCode, reasonData and message trio as the case for
                // "UnknownSourcesEnabled".
                eventData.put("cyvoTixDevEvents", action);
                eventData.put("reasonCode",
                 (intent.getStringExtra("reasonCode") != null)
                 ? intent.getStringExtra("reasonCode") : defaultDataValue);
                eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                eventData.put("message",
                 (intent.getStringExtra("message") != null)
                 ? intent.getStringExtra("message") : defaultDataValue);
                    break;

                case "HookFrameworkDetected":
                case "CodeInjectionDetected":
                case "RunningInVirtualSpace":
                // Three actions share this branch and each stores its own name with the same trio.
                eventData.put("cyvoTixDevEvents", action);
                eventData.put("reasonCode",
                 (intent.getStringExtra("reasonCode") != null)
                 ? intent.getStringExtra("reasonCode") : defaultDataValue);
                eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                eventData.put("message",
                 (intent.getStringExtra("message") != null)
                 ? intent.getStringExtra("message") : defaultDataValue);
                    break;

                case "MagiskManagerDetected":
                // Same keys as the first branch, reasonCode, internalError and reasonData, with no
                // message.
                eventData.put("cyvoTixDevEvents",
                 "MagiskManagerDetected");
                eventData.put("reasonCode",
                 (intent.getStringExtra("reasonCode") != null)
                 ? intent.getStringExtra("reasonCode") : defaultDataValue);
                eventData.put("internalError",
                 (intent.getStringExtra("internalError") != null)
                 ? intent.getStringExtra("internalError") : defaultDataValue);
                eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                    break;

                case "BlockedKeyboardEvent":
                // The trio plus a keyboard entry; message is written last.
                eventData.put("cyvoTixDevEvents",
                 "BlockedKeyboardEvent");
                eventData.put("reasonCode",
                 (intent.getStringExtra("reasonCode") != null)
                 ? intent.getStringExtra("reasonCode") : defaultDataValue);
                eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                eventData.put("keyboard",
                 (intent.getStringExtra("keyboard") != null)
                 ? intent.getStringExtra("keyboard") : defaultDataValue);
                eventData.put("message",
                 (intent.getStringExtra("message") != null)
                 ? intent.getStringExtra("message") : defaultDataValue);
                    break;

                case "CloakAndDaggerCapableAppDetected":
                case "BlockedATSModification":
                // Two actions share the trio again, each stored under its own name.
                eventData.put("cyvoTixDevEvents", action);
                eventData.put("reasonCode",
                 (intent.getStringExtra("reasonCode") != null)
                 ? intent.getStringExtra("reasonCode") : defaultDataValue);
                eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                eventData.put("message",
                 (intent.getStringExtra("message") != null)
                 ? intent.getStringExtra("message") : defaultDataValue);
                    break;

                case "DebuggerThreatDetected":
                // Like AppIntegrityError, this and the next case store nothing but the action
                // name.
                eventData.put("cyvoTixDevEvents",
                 "DebuggerThreatDetected");
                    break;

                case "AppIsDebuggable":
                eventData.put("cyvoTixDevEvents",
                 "AppIsDebuggable");
                    break;

                case "IllegalDisplayEvent":
                // The trio plus packageName.
                eventData.put("cyvoTixDevEvents",
                 "IllegalDisplayEvent");
                eventData.put("reasonCode",
                 (intent.getStringExtra("reasonCode") != null)
                 ? intent.getStringExtra("reasonCode") : defaultDataValue);
                eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                eventData.put("message",
                 (intent.getStringExtra("message") != null)
                 ? intent.getStringExtra("message") : defaultDataValue);
                eventData.put("packageName",
                 (intent.getStringExtra("packageName") != null)
                 ? intent.getStringExtra("packageName") : defaultDataValue);
                    break;
                case "IllegalAccessibilityServiceEvent":
                // The trio plus serviceName.
                eventData.put("cyvoTixDevEvents",
                 "IllegalAccessibilityServiceEvent");
                eventData.put("reasonCode",
                 (intent.getStringExtra("reasonCode") != null)
                 ? intent.getStringExtra("reasonCode") : defaultDataValue);
                eventData.put("reasonData",
                 (intent.getStringExtra("reasonData") != null)
                 ? intent.getStringExtra("reasonData") : defaultDataValue);
                 eventData.put("message",
                 (intent.getStringExtra("message") != null)
                 ? intent.getStringExtra("message") : defaultDataValue);
                eventData.put("serviceName",
                 (intent.getStringExtra("serviceName") != null)
                 ? intent.getStringExtra("serviceName") : defaultDataValue);
                    break;

                // Unknown actions are still posted below. Their map holds only "defaultMessage"
                // and has no "cyvoTixDevEvents" entry.
                default:
                    Logger2.debug("Not a valid event");
                    break;
            }

            // Added after the switch, so every posted map has it; for an unrecognised action it is
            // the map's only entry.
            eventData.put("defaultMessage",
             (intent.getStringExtra("defaultMessage") != null)
             ? intent.getStringExtra("defaultMessage") : defaultDataValue);
            // Every event is posted under the same name with the number 7790 as given, so
            // subscribers tell actions apart only by the map's "cyvoTixDevEvents" value.
            BusEvent busEvent = new BusEvent("cyvoTixDevEvents",
             7790, eventData);
            eventBus.post(busEvent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Context is not used; all handling happens in dispatchEvent.
        dispatchEvent(intent);
    }
}

/*
 * Reads an attribution on/off flag from the rules config when constructed and exposes it through
 * canDismiss. dismiss registers the AppsFlyer Adobe extension and then a callback listener,
 * logging a transmit entry before each of the two steps. Each callback is filtered by a status
 * value, an optional detail value and a required key. Only matching payloads reach
 * handleAttribution, which stores the attribution value and posts it on the shared EventBus.
 * attributionValue is the only state the callbacks change.
 */
package analytics.appsflyer;

import rules.RulesManager;

import app.context2.LoggerSink;
import app.logging2.Logger2;

import dismiss.Dismissable;

import com.appsflyer.adobeextension.AppsFlyerAdobeExtension;
import com.appsflyer.adobeextension.AppsFlyerExtensionCallbacksListener;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import events.BusEvent;
import events.EventBus;

import java.util.HashMap;
import java.util.Map;

import analytics.perf.TransmitErrorUtils;

import kdkj.strings.StringIndexer;

import org.json.JSONObject;

/**
 * Tracks AppsFlyer attribution and handles Adobe extension registration.
 */
public class AppsFlyerTracker implements Dismissable {

  /**
   * Shared tag for this class's logs, including errors from dismiss and from the callback
   * listener.
   */
  private static final String logTag = StringIndexer._getString("1629");

  private RulesManager config;
  private LoggerSink context;
  /**
   * Set only while the constructor runs. It stays false when the config entry is missing, not a
   * JSONObject, or lacks a true flag.
   */
  private boolean attributed;
  /**
   * Replaced by handleAttribution whenever its key is present in a callback payload, so it holds
   * the most recent attribution value received.
   */
  private String attributionValue = StringIndexer._getString("1630");

  /**
   * Constructor for AppsFlyerTracker.
   *
   * @param config The rules manager config
   * @param context The logger sink context
   */
  public AppsFlyerTracker(RulesManager config, LoggerSink context) {
    this.config = config;
    this.context = context;
    loadAttributionFlag();
  }

  /** Handles attribution callback and posts event to event bus. */
  private void handleAttribution(Map<String, String> data) {
    // A payload that has the key mapped to null still overwrites attributionValue with null, but
    // the check below then skips logging and posting.
    if (data.containsKey(StringIndexer._getString("1631"))) {
      this.attributionValue = data.get(StringIndexer._getString("1631"));
      // The log text is built before the null check, so with a null value it would end in the text
      // "null"; in that case it is never used.
      String attributionLog =
          StringIndexer._getString("1632")
              + StringIndexer._getString("1633")
              + this.attributionValue;
      if (this.attributionValue != null) {
        Map<String, String> event = new HashMap<>();
        event.put(StringIndexer._getString("1634"), attributionLog);
        event.put(StringIndexer._getString("1635"), this.attributionValue);
        Logger2.debug(
            logTag,
            attributionLog + StringIndexer._getString("1636") + this.attributionValue);
        // The event name and the number 1990 are passed as given. The payload is set before
        // posting so subscribers receive both map entries.
        BusEvent busEvent =
            new BusEvent(StringIndexer._getString("1637"), 1990);
        busEvent.setPayload(event);
        EventBus.getInstance().post(busEvent);
      }
    }
  }

  /** Loads attribution flag from config. */
  private void loadAttributionFlag() {
    String flagKey = StringIndexer._getString("1638");
    String configKey = StringIndexer._getString("1639");
    JSONObject configInfo;
    try {
      // A config value that is not a JSONObject throws ClassCastException here, which the catch
      // below turns into a false flag.
      configInfo = (JSONObject) config.getConfig(configKey);
      if (configInfo != null) {
        // The flag sits in an object nested under the same key as the config entry. A missing
        // nested object, a missing flag or a non-boolean value all yield false, the last because
        // optBoolean defaults to false.
        boolean enabled =
            configInfo.optJSONObject(configKey) != null
                && configInfo.optJSONObject(configKey).has(flagKey)
                && configInfo.optJSONObject(configKey).optBoolean(flagKey);
        Logger2.debug(StringIndexer._getString("1640") + enabled);
        setAttributed(enabled);
      }
    } catch (Exception e) {
      Logger2.error(logTag, e.getMessage());
      setAttributed(false);
    }
  }

  private void setAttributed(boolean attributioned) {
    this.attributed = attributioned;
  }

  /**
   * Reports the flag fixed at construction. Nothing in this class changes it later.
   */
  @Override
  public boolean canDismiss() {
    return attributed;
  }

  /**
   * The extension is registered before the callbacks. An exception at any step is caught below and
   * skips the remaining steps, so a failed registration also means no listener is attached.
   */
  @Override
  public void dismiss() {
    String extra = StringIndexer._getString("1641");
    String logTag0 = StringIndexer._getString("1642");
    try {
      TransmitErrorUtils.logTransmitError(
          AppFlowPerfLogger.getAppElvoLorLogger(this.context),
          logTag0,
          StringIndexer._getString("1643"),
          TransmitErrorUtils.buildLogLineWithExtras(
              logTag0, StringIndexer._getString("1644"), extra, extra));
      AppsFlyerAdobeExtension.registerExtension();
      TransmitErrorUtils.logTransmitError(
          AppFlowPerfLogger.getAppElvoLorLogger(this.context),
          logTag0,
          StringIndexer._getString("1645"),
          TransmitErrorUtils.buildLogLineWithExtras(
              logTag0, StringIndexer._getString("1646"), extra, extra));
      // Callbacks with a null map, or with a missing or null status, are ignored. Only payloads
      // that also carry the required key reach handleAttribution.
      AppsFlyerAdobeExtension.registerAppsFlyerExtensionCallbacks(
          new AppsFlyerExtensionCallbacksListener() {
            @Override
            public void onCallbackReceived(Map<String, String> data) {
              if (data != null) {
                String statusKey = StringIndexer._getString("1604");
                if (data.containsKey(statusKey) && data.get(statusKey) != null) {
                  // When the status matches here and the detail value is present, handling ends
                  // inside this branch. If the detail is absent or null, control falls through to
                  // the second status check below.
                  boolean firstStatus =
                      data.get(statusKey).equals(StringIndexer._getString("1605"));
                  String requiredKey = StringIndexer._getString("1606");
                  // This local shadows the outer logTag0 of dismiss and is used only as the extras
                  // in the callback's log lines.
                  String logTag0 = StringIndexer._getString("1607");
                  String eventTag = StringIndexer._getString("1608");
                  if (firstStatus) {
                    String detailKey = StringIndexer._getString("1609");
                    if (data.containsKey(detailKey) && data.get(detailKey) != null) {
                      if (data.get(detailKey).equals(StringIndexer._getString("1610"))
                          && data.containsKey(requiredKey)) {
                        AppsFlyerTracker.this.handleAttribution(data);
                        TransmitErrorUtils.logTransmitError(
                            AppFlowPerfLogger.getAppElvoLorLogger(
                                AppsFlyerTracker.this.context),
                            eventTag,
                            StringIndexer._getString("1612"),
                            TransmitErrorUtils.buildLogLineWithExtras(
                                eventTag,
                                StringIndexer._getString("1611"),
                                logTag0,
                                logTag0));
                      }
                      // A present detail value ends the handling here, matched or not
                      return;
                    }
                  }
                  // Reached when the first status did not match, or when it matched but carried no
                  // usable detail value. The payload must still hold the required key.
                  if (data.get(statusKey).equals(StringIndexer._getString("1613"))
                      && data.containsKey(requiredKey)) {
                    AppsFlyerTracker.this.handleAttribution(data);
                    TransmitErrorUtils.logTransmitError(
                        AppFlowPerfLogger.getAppElvoLorLogger(
                            AppsFlyerTracker.this.context),
                        eventTag,
                        StringIndexer._getString("1615"),
                        TransmitErrorUtils.buildLogLineWithExtras(
                            eventTag,
                            StringIndexer._getString("1614"),
                            logTag0,
                            logTag0));
                  }
                }
              }
            }

            @Override
            public void onCallbackError(String errorMessage) {
              // Callback errors are only logged. Neither the attribution value nor the flag
              // changes.
              Logger2.error(logTag, errorMessage);
            }
          });
    } catch (Exception exe) {
      // Catches failures from the transmit logging, the extension registration or the listener
      // registration, and logs only the message.
      Logger2.error(logTag, exe.getMessage());
    }
  }
}

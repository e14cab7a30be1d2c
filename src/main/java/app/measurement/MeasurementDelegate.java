/*
 * Contract for a measurement back end: event ids, app and screen identifiers, user and conditional
 * properties, event parameters, user id, event logging, consent defaults and clearing data for a
 * key.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementDelegate {
   long generateEventId();

   String getAppIdentifier();

   String getCurrentScreenClass();

   String getCurrentScreenName();

   String getGmpAppId();

   Map<String, Object> getUserProperties(String key, String name, boolean includeParams);

   int getMaxUserProperties(String key);

   List<Bundle> getConditionalProperties(String key, String name);

   void setEventParameters(String key, String name, Bundle params);

   void setUserId(String id);

   void logEvent(String key, String name, Bundle params);

   void setConsentDefaults(Bundle consentSettings);

   void clearUserData(String key);
}

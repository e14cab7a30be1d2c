package app.analytics2;

import com.adobe.marketing.mobile.VisitorID;

import java.util.HashMap;

/**
 * This interface is used by the application to report the functionality and view controllers to
 * Adobe
 */
public interface AnalyticsTracker {

  /**
   * Track the application screen name
   *
   * @param screenName the unique name of the screen shown
   */
  void trackScreen(String screenName);

  /**
   * Send analytics for customer action on screen
   *
   * @param screenName Unique screen name
   * @param locale Locale of the device
   * @param snGroup Analytics group value
   * @param deviceType Device type
   * @param siteSection Site section
   * @param deviceManufacturer Device manufacturer
   * @param contextKey Variable prop or event attribute
   * @param contextValue Value
   * @param contextData Map of contextData
   */
  void trackActionWithContext(
      String screenName,
      String locale,
      String snGroup,
      String deviceType,
      String siteSection,
      String deviceManufacturer,
      String contextKey,
      String contextValue,
      HashMap<String, String> contextData);

  /**
   * Track screen information with event data
   *
   * @param locale Locale of the device
   * @param snGroup Analytics group value
   * @param deviceType Device type
   * @param siteSection Site section
   * @param deviceManufacturer Device manufacturer
   * @param screenName Unique screen name
   */
  void trackEventWithData(
      String locale,
      String snGroup,
      String deviceType,
      String siteSection,
      String deviceManufacturer,
      String screenName);

  /**
   * Send analytics state with context data
   *
   * @param name Name of the state
   * @param contextData Map of contextData
   */
  void trackState(String name, HashMap<String, String> contextData);

  /** Clear the session. Call after Logoff. */
  void clearSession();

  /**
   * Send analytics action with context data
   *
   * @param name Name of the action
   * @param contextData Map of contextData
   */
  void trackAction(String name, HashMap<String, String> contextData);

  /**
   * Sending Login status as event to analytics.
   *
   * @param locale first identifier value
   * @param screenName second identifier value
   * @param state authentication state of the visitor
   */
  void setAuthenticationState(
      String locale,
      String screenName,
      VisitorID.AuthenticationState state);

  /**
   * Updating user id of user
   *
   * @param userId id of the user
   */
  void setUserId(String userId);
}

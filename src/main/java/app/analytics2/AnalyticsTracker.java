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
  default void trackState(String name, HashMap<String, String> contextData) {
    trackStateWithData(name, contextData);
  }

  /** Clear the session. Call after Logoff. */
  void clearSession();

  /**
   * Send analytics action with context data
   *
   * @param name Name of the action
   * @param contextData Map of contextData
   */
  default void trackAction(String name, HashMap<String, String> contextData) {
    trackLinkWithData(name, contextData);
  }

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

  /** Sends analytics state (a page or screen shown) with context data. */
  void trackStateWithData(String name, HashMap<String, String> contextData);

  /** Sends analytics action (a link or button used) with context data. */
  void trackLinkWithData(String name, HashMap<String, String> contextData);

  /**
   * The other names the screens report by: links, clicks and events are actions; pages, loads
   * and screen states are states.
   */
  default void trackAction(String name) {
    trackLinkWithData(name, new HashMap<>());
  }

  default void trackClick(String name) {
    trackLinkWithData(name, new HashMap<>());
  }

  default void trackEvent(String name) {
    trackLinkWithData(name, new HashMap<>());
  }

  default void trackEvent(String name, HashMap<String, String> contextData) {
    trackLinkWithData(name, contextData);
  }

  default void track(String name, HashMap<String, String> contextData) {
    trackLinkWithData(name, contextData);
  }

  default void logEvent(String name, HashMap<String, String> contextData) {
    trackLinkWithData(name, contextData);
  }

  default void logDetailEvent(String name, HashMap<String, String> contextData) {
    trackLinkWithData(name, contextData);
  }

  default void trackState(String name) {
    trackStateWithData(name, new HashMap<>());
  }

  default void trackScreen(String name, HashMap<String, String> contextData) {
    trackStateWithData(name, contextData);
  }

  default void trackPage(String name, HashMap<String, String> contextData) {
    trackStateWithData(name, contextData);
  }

  default void trackLoad(String name, HashMap<String, String> contextData) {
    trackStateWithData(name, contextData);
  }

  default void postState(String name, HashMap<String, String> contextData) {
    trackStateWithData(name, contextData);
  }

  default void postPageNavigation(String name, HashMap<String, String> contextData) {
    trackStateWithData(name, contextData);
  }
}

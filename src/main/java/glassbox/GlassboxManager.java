/*
 * Declares the session-recording calls an implementation must supply, plus default methods that
 * are pure aliases: each forwards its arguments unchanged to exactly one abstract method, so
 * implementing the abstract ones is enough and no alias adds behaviour of its own.
 */
package glassbox;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.ArrayList;

/**
 * Session recording (see GlassboxManagerImpl): which views are recorded or masked, and the tags
 * on a session. The default methods are the names the screens use for the same calls.
 */
public interface GlassboxManager {

    void attachActivity(Activity activity);

    void initGlassbox(Application app, String appId);

    boolean isEnabled();

    void unmaskViews(View view, String gbIdentifier);

    void tagSession(String sessionId, String uniqueId);

    void refreshView(View view);

    void markSensitive(View view);

    void sendFrames(ArrayList<byte[]> frames);

    View getSensitiveView();

    void traceWebView(View view);

    default void start(Application app, String appId) { initGlassbox(app, appId); }

    default void init(Activity activity) { attachActivity(activity); }

    default boolean isActive() { return isEnabled(); }

    /**
     * trackView, registerView, track and maskUnmaskView all reach unmaskViews with the same
     * arguments, so a change to unmaskViews changes all four.
     */
    default void trackView(View view, String gbIdentifier) { unmaskViews(view, gbIdentifier); }

    default void registerView(View view, String gbIdentifier) { unmaskViews(view, gbIdentifier); }

    default void track(View view, String gbIdentifier) { unmaskViews(view, gbIdentifier); }

    default void maskUnmaskView(View view, String gbIdentifier) { unmaskViews(view, gbIdentifier); }

    default void logEvent(String eventName, String uniqueId) { tagSession(eventName, uniqueId); }

    /**
     * attachTo and attachToView look alike but differ: the first refreshes the view, the second
     * traces it as a web view.
     */
    default void attachTo(View webView) { refreshView(webView); }

    default void attachToView(View webView) { traceWebView(webView); }

    default void attachLoaderView(View loaderView) { markSensitive(loaderView); }

    default View getContainerView() { return getSensitiveView(); }
}

package app.glassbox;

import android.text.TextUtils;

import app.logging2.Logger2;

import java.util.Map;

import app.session4.EventSink;

import events.BusEvent;
import events.EventBus;

/**
 * Session callbacks for GlassboxManagerImpl. They store the session URL and post bus events.
 */
class SessionListener implements EventSink {

  final GlassboxManagerImpl gm;

  SessionListener(GlassboxManagerImpl gm) {
    this.gm = gm;
  }
  /** Called when the SDK is initialized. */
  @Override
  public void reset() {
    String sessionUrl = com.soltefen.mobile.a_2.e();
    // A null or empty URL leaves the session store untouched and posts no event.
    if (!TextUtils.isEmpty(sessionUrl)) {
      GlassboxManagerImpl.getStorage(gm).getSessionStore().put("GlassboxSessionURL", sessionUrl);
      EventBus.getInstance().post(new BusEvent("firebaseGlassboxSessionEvent", 123774));
    }
  }
  /** Called when the session is excluded. */
  @Override
  public void reportNamedEvent(String eventId, Map<String, Object> metadata) {
    // Exclusion and failure post the same event name and code, so subscribers cannot tell them
    // apart by the event alone.
    EventBus.getInstance().post(new BusEvent("GlassboxCPFailedEvent", 123776));
    Logger2.debug("GlassBoxManagerImpl onSessionExcluded", eventId);
  }

  /** Called when the configuration is updated. */
  @Override
  public void reportEvent(Map<String, Object> params) {
    Logger2.debug("GlassBoxManagerImpl onConfigurationUpdated");
  }

  /** Called when the session starts. */
  @Override
  public void reportAttributes(Map<String, Object> data) {
    Logger2.debug("GlassBoxManagerImpl onSessionStarted");
  }

  /** Called when the session stops. */
  @Override
  public void flush() {
    Logger2.debug("GlassBoxManagerImpl onSessionStopped");
  }

  /** Called when the session fails. */
  @Override
  public void reportError(Throwable t) {
    EventBus.getInstance().post(new BusEvent("GlassboxCPFailedEvent", 123776));
    // The message may be null and is passed to the logger as-is.
    Logger2.debug("GlassBoxManagerImpl onSessionFailed", t.getMessage());
  }

  /** Called when the session reports a warning. */
  @Override
  public void reportScreen(String reason) {
    Logger2.debug("GlassBoxManagerImpl onSessionWarning", reason);
  }
}

/*
 * Routes a push bundle to the handler registered in SdkRegistry for the app ID read from it.
 * Nothing is dispatched when no ID is read, when the check on the ID returns true, or when no
 * handler is registered.
 */
package app.instances

import android.os.Bundle

fun handlePushPayload(pushPayload: Bundle) {
  // extract app ID
  com.moengage.core.b_2.a.b(pushPayload)?.let { appId -> dispatchPushToApp(appId) }
}

fun dispatchPushToApp(appId: String) {
  if (com.moengage.core.c_2.a(appId)) return

  SdkRegistry.getInstance(appId)?.let { pushHandler -> pushHandler.handlePush() }
}

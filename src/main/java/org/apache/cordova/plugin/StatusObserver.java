/*
 * One-shot bus observer that answers a JavaScript callback with "true" or "false" from the event's
 * status entry, then disposes itself so no further events are handled. Only a String status equal
 * to "true" gives true. A missing map, a missing status or a status that is not a String gives
 * false, e.g. a status of Boolean.TRUE still yields "false".
 */
package org.apache.cordova.plugin;

import android.text.TextUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import org.apache.cordova.CallbackContext;

import events.BusEvent;

class StatusObserver
  extends DisposableObserver<BusEvent>
{
  final NativeFrameworkPlugin plugin;
  final CallbackContext callbackContext;
  
  StatusObserver(NativeFrameworkPlugin paramNativeFrameworkPlugin, CallbackContext paramCallbackContext)
  {
    this.plugin = paramNativeFrameworkPlugin;
    this.callbackContext = paramCallbackContext;
  }
  
  @Override
  public void onNext(BusEvent paramBusEvent)
  {
    // A null event sends no reply, but the observer is still disposed.
    if (paramBusEvent != null)
    {
      Map<String, Object> localMap = paramBusEvent.getData();
      if ((localMap != null) && ((localMap.get("status") instanceof String)))
      {
        if (TextUtils.equals((String)localMap.get("status"), "true")) {
          this.callbackContext.success("true");
        } else {
          this.callbackContext.success("false");
        }
      }
      else {
        this.callbackContext.success("false");
      }
    }
    dispose();
  }
  
  @Override
  public void onComplete()
  {
    if (!isDisposed()) {
      dispose();
    }
  }
  
  /**
   * Errors and completion send no reply and only end the subscription.
   */
  @Override
  public void onError(Throwable paramThrowable)
  {
    dispose();
  }
}

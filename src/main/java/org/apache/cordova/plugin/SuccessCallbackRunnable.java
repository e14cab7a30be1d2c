/*
 * RxJava completion action for NativeFrameworkPlugin that clears the host activity's loading flag,
 * then sends an empty success to the JavaScript callback.
 */
package org.apache.cordova.plugin;

import io.reactivex.rxjava3.functions.Action;

import org.apache.cordova.CallbackContext;

class SuccessCallbackRunnable
  implements Action
{
  final NativeFrameworkPlugin plugin;
  final CallbackContext callbackContext;
  
  SuccessCallbackRunnable(NativeFrameworkPlugin paramNativeFrameworkPlugin, CallbackContext paramCallbackContext)
  {
    this.plugin = paramNativeFrameworkPlugin;
    this.callbackContext = paramCallbackContext;
  }
  
  @Override
  public void run()
    throws Exception
  {
    // Loading is reset before the reply, in the same order as the error handler.
    NativeFrameworkPlugin.getBaseActivity(this.plugin).getViewModel().setIsLoading(false);
    this.callbackContext.success();
  }
}

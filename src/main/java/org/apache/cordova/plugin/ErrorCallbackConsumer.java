/*
 * RxJava error handler for NativeFrameworkPlugin calls. It clears the host activity's loading
 * flag, then fails the JavaScript callback with the fixed text "error" and drops the throwable's
 * details.
 */
package org.apache.cordova.plugin;

import io.reactivex.rxjava3.functions.Consumer;

import org.apache.cordova.CallbackContext;

class ErrorCallbackConsumer
  implements Consumer<Throwable>
{
  final NativeFrameworkPlugin plugin;
  final CallbackContext callbackContext;
  
  ErrorCallbackConsumer(NativeFrameworkPlugin paramNativeFrameworkPlugin, CallbackContext paramCallbackContext)
  {
    this.plugin = paramNativeFrameworkPlugin;
    this.callbackContext = paramCallbackContext;
  }
  
  @Override
  public void accept(Throwable paramThrowable)
    throws Exception
  {
    // The loading flag is reset first, whatever the error was, so the UI leaves its loading state
    // before the failure reply.
    NativeFrameworkPlugin.getBaseActivity(this.plugin).getViewModel().setIsLoading(false);
    this.callbackContext.error("error");
  }
}

package org.apache.cordova.plugin;

import callbacks.Consumer2;

import org.apache.cordova.CallbackContext;

class ErrorCallbackConsumer
  implements Consumer2<Throwable>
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
    NativeFrameworkPlugin.getBaseActivity(this.plugin).getLoadingState().setIsLoading(false);
    this.callbackContext.error("error");
  }
}

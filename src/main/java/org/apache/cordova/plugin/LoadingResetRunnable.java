/*
 * RxJava completion action that only switches the loading flag of the NativeFrameworkPlugin host
 * activity off, without answering any JavaScript callback.
 */
package org.apache.cordova.plugin;

import io.reactivex.rxjava3.functions.Action;

class LoadingResetRunnable
  implements Action
{
  final NativeFrameworkPlugin plugin;
  
  LoadingResetRunnable(NativeFrameworkPlugin paramNativeFrameworkPlugin)
  {
    this.plugin = paramNativeFrameworkPlugin;
  }
  
  @Override
  public void run()
    throws Exception
  {
    NativeFrameworkPlugin.getBaseActivity(this.plugin).getViewModel().setIsLoading(false);
  }
}

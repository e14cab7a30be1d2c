/*
 * Exposes a servicing enrollment repository to JavaScript through four actions, logging each SDK
 * outcome to a performance logger when one is present. pluginInitialize takes the repository and
 * the logger from the host activity when it is a BaseActivity, and execute relies on that
 * repository. execute either answers at once or subscribes to a repository stream whose success
 * and error paths go to the matching on… handlers. Every subscription joins one
 * CompositeDisposable, which onDestroy disposes so later results are no longer delivered. The
 * error handlers also reply through success, so JavaScript sees a failure as data, not as an error
 * callback.
 */
package org.apache.cordova.plugin;

import android.app.Activity;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.perf.TransmitErrorUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.servicing.ServicingEventRepository;

import app.logging2.Logger2;

public class MoEngagePlugin
  extends CordovaPlugin
{
  /**
   * Holds every live subscription made by execute and is disposed once, in onDestroy.
   */
  private CompositeDisposable disposables = new CompositeDisposable();
  private ServicingEventRepository enrollment;
  /**
   * Stays null when the host is not a BaseActivity, which is why every log call is guarded.
   */
  private AppFlowPerfLogger perfLogger;
  
  /**
   * Adds the device id to the object that already carries registrationStatus, e.g.
   * {registrationStatus: Y} becomes {registrationStatus: Y, deviceId: id}, then sends it.
   */
  private void onRegistrationStatusSuccess(JSONObject paramJSONObject, CallbackContext paramCallbackContext, String paramString)
    throws Throwable
  {
    if (this.perfLogger != null) {
      TransmitErrorUtils.logTransmitError(this.perfLogger, "MoEngageEnrollment", "getUserRegistrationStatus", "getUserRegistrationStatus moe_sdk_success");
    }
    paramJSONObject.put("deviceId", paramString);
    paramCallbackContext.success(paramJSONObject);
  }
  
  /**
   * On failure the object goes back without a deviceId, carrying only registrationStatus, and
   * still as a success.
   */
  private void onRegistrationStatusError(CallbackContext paramCallbackContext, JSONObject paramJSONObject, Throwable paramThrowable)
    throws Throwable
  {
    if (this.perfLogger != null) {
      TransmitErrorUtils.logTransmitError(this.perfLogger, "MoEngageEnrollment", "getUserRegistrationStatus", "getUserRegistrationStatus moe_sdk_fail");
    }
    paramCallbackContext.success(paramJSONObject);
  }
  
  private void onDeviceTokenSuccess(CallbackContext paramCallbackContext, Boolean paramBoolean)
    throws Throwable
  {
    if (this.perfLogger != null) {
      TransmitErrorUtils.logTransmitError(this.perfLogger, "MoEngageEnrollment", "isDeviceTokenUpdated", "isDeviceTokenUpdated moe_sdk_success");
    }
    // Only an actual TRUE maps to Y, while FALSE or null both give N.
    paramCallbackContext.success(Boolean.TRUE.equals(paramBoolean) ? "Y" : "N");
  }
  
  private void onDeviceTokenError(CallbackContext paramCallbackContext, Throwable paramThrowable)
    throws Throwable
  {
    if (this.perfLogger != null) {
      TransmitErrorUtils.logTransmitError(this.perfLogger, "MoEngageEnrollment", "isDeviceTokenUpdated", "isDeviceTokenUpdated moe_sdk_fail");
    }
    // A failed lookup is reported the same way as a token that was not updated: N.
    paramCallbackContext.success("N");
  }
  
  private void onRegisterSuccess(CallbackContext paramCallbackContext, Boolean paramBoolean)
    throws Throwable
  {
    if (this.perfLogger != null) {
      TransmitErrorUtils.logTransmitError(this.perfLogger, "MoEngageEnrollment", "checkNotificationPermissionAndRegister", "checkNotificationPermissionAndRegister moe_sdk_success");
    }
    sendStatus(paramCallbackContext, "success", "success");
  }
  
  private void onRegisterError(CallbackContext paramCallbackContext, Throwable paramThrowable)
    throws Throwable
  {
    if (this.perfLogger != null) {
      TransmitErrorUtils.logTransmitError(this.perfLogger, "MoEngageEnrollment", "checkNotificationPermissionAndRegister", "checkNotificationPermissionAndRegister moe_sdk_fail");
    }
    // An ApplicationException supplies its own code as the reason, and any other throwable
    // supplies its message, which may be null.
    if ((paramThrowable instanceof ApplicationException))
    {
      sendStatus(paramCallbackContext, "failure", ((ApplicationException)paramThrowable).getCode());
      return;
    }
    sendStatus(paramCallbackContext, "failure", paramThrowable.getMessage());
  }
  
  private void sendStatus(CallbackContext paramCallbackContext, String paramString1, String paramString2)
    throws JSONException
  {
    // The reply has the shape {status, reason}, e.g. {status: failure, reason: code}.
    paramCallbackContext.success(new JSONObject().put("status", paramString1).put("reason", paramString2));
  }
  
  @Override
  public boolean execute(String paramString, JSONArray paramJSONArray, final CallbackContext paramCallbackContext)
    throws JSONException
  {
    String str1 = "MoEngagePlugin action --> " + paramString;
    Logger2.debug(str1);
    String str2 = "N";
    switch (paramString)
    {
    case "checkNotificationPermissionAndRegister":
      // The reply is asynchronous: onRegisterSuccess or onRegisterError answers later from the
      // subscription.
      this.disposables.add(this.enrollment.checkServicingEligibility("").subscribe(result -> onRegisterSuccess(paramCallbackContext, result), error -> onRegisterError(paramCallbackContext, error)));
      break;
    case "isMoEEnrollmentEnabled":
      // This branch is synchronous: it answers Y or N at once, then logs success or fail to match
      // that answer.
      boolean bool = this.enrollment.isServicingAvailable();
      paramCallbackContext.success(bool ? "Y" : str2);
      if (this.perfLogger != null) {
        TransmitErrorUtils.logTransmitError(this.perfLogger, "MoEngageEnrollment", "isMoEEnrollmentEnabled", "isMoEEnrollmentEnabled " + (bool ? "moe_sdk_success" : "moe_sdk_fail"));
      }
      break;
    case "getUserRegistrationStatus":
      final JSONObject localJSONObject1 = new JSONObject();
      // registrationStatus is read synchronously before the stream starts, so both handlers reply
      // with it.
      localJSONObject1.put("registrationStatus", this.enrollment.isServicingActive() ? "Y" : str2);
      this.disposables.add(this.enrollment.getServicingStatus().subscribe(deviceId -> onRegistrationStatusSuccess(localJSONObject1, paramCallbackContext, deviceId), error -> onRegistrationStatusError(paramCallbackContext, localJSONObject1, error)));
      break;
    case "isDeviceTokenUpdated":
      this.disposables.add(this.enrollment.getServicingConsent().subscribe(result -> onDeviceTokenSuccess(paramCallbackContext, result), error -> onDeviceTokenError(paramCallbackContext, error)));
      break;
    default:
      break;
    }
    // true is returned for every action name, including names the switch does not handle.
    return true;
  }
  
  @Override
  public void onDestroy()
  {
    // Pending subscriptions are disposed before the superclass tears the plugin down.
    this.disposables.dispose();
    super.onDestroy();
  }
  
  @Override
  protected void pluginInitialize()
  {
    super.pluginInitialize();
    Activity localActivity = this.cordova.getActivity();
    if ((localActivity instanceof BaseActivity))
    {
      BaseActivity localBaseActivity = (BaseActivity)localActivity;
      this.enrollment = localBaseActivity.getConfigRepository();
      this.perfLogger = localBaseActivity.getPerfLogger();
    }
  }
}

/*
 * Answers two JavaScript actions from data held by the dashboard activity. execute matches the
 * action name ignoring case and calls one of two helpers. sendRegisterNumber replies with the
 * masked mobile number taken from cached profile data. sendWhatsappRule replies with WhatsApp
 * flags as a JSON string. Both helpers send nothing unless the host activity is a
 * DashboardTabbarActivity.
 */
package org.apache.cordova.plugin;

import rules.RulesManager;

import app.logging2.Logger2;

import android.app.Activity;

import com.renvetro.mobile.pt3.PluginContants;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.google.gson.Gson;

import app.analytics4.WhatsAppEligibility;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagingPlugin
  extends CordovaPlugin
{
  private Activity getHostActivity()
  {
    return this.cordova.getActivity();
  }
  
  private void sendRegisterNumber(CallbackContext paramCallbackContext)
  {
    // Nothing is sent from here when the activity is of another type, or when ProfileData is
    // absent or is not a LoginResponse.
    if ((getHostActivity() instanceof DashboardTabbarActivity))
    {
      Object localObject = ((DashboardTabbarActivity)getHostActivity()).getViewBinding().getDataStore().get("ProfileData");
      if ((localObject instanceof LoginResponse)) {
        paramCallbackContext.success(((LoginResponse)localObject).getMaskedMobileNo());
      }
    }
  }
  
  private void sendWhatsappRule(CallbackContext paramCallbackContext)
    throws JSONException
  {
    boolean bool1 = getHostActivity() instanceof DashboardTabbarActivity;
    if (!bool1) {
      return;
    }
    RulesManager localRulesManager = ((DashboardTabbarActivity)getHostActivity()).getPreferenceStore();
    Gson localGson = ((DashboardTabbarActivity)getHostActivity()).getGson();
    JSONObject localJSONObject = new JSONObject();
    // Registration defaults to N. It becomes Y only when isWhatsAppApplicable and
    // isWhatsAppLocallyApplicable both pass and LiveBank registration is also allowed. E.g. both
    // checks pass but LiveBank is not allowed gives isWhatsappEnable Y and
    // isWhatsappRegistrationEnable N.
    localJSONObject.put("isWhatsappRegistrationEnable", "N");
    if (WhatsAppEligibility.isWhatsAppApplicable(localRulesManager) && WhatsAppEligibility.isWhatsAppLocallyApplicable(localRulesManager, localGson))
    {
      localJSONObject.put("isWhatsappEnable", "Y");
      if (WhatsAppEligibility.isWhatsAppRegistrationWithLiveBank(localRulesManager)) {
        localJSONObject.put("isWhatsappRegistrationEnable", "Y");
      }
    }
    else
    {
      localJSONObject.put("isWhatsappEnable", "N");
    }
    Logger2.debug("MessagingPlugin ----- JSONObject " + localJSONObject.toString());
    // The reply is the JSON text rather than a JSONObject, so the page receives a string it has to
    // parse.
    paramCallbackContext.success(localJSONObject.toString());
  }
  
  @Override
  public boolean execute(String paramString, JSONArray paramJSONArray, CallbackContext paramCallbackContext)
    throws JSONException
  {
    // Action names are compared ignoring case, and a name matching neither constant reaches no
    // helper.
    if (paramString.equalsIgnoreCase(PluginContants.ACTION_GET_REGISTER_NUMBER))
    {
      Logger2.debug("MessagingPlugin ----- call MessagingPlugin ACTION_GET_REGISTER_NUMBER  ");
      sendRegisterNumber(paramCallbackContext);
    }
    else if (paramString.equalsIgnoreCase(PluginContants.ACTION_GET_WHATSAPP_LOCAL_RULE))
    {
      Logger2.debug("MessagingPlugin ----- call MessagingPlugin ACTION_GET_WHATSAPP_LOCAL_RULE   ");
      sendWhatsappRule(paramCallbackContext);
    }
    return false;
  }
}

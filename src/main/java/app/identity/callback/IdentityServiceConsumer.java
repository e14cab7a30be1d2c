/*
 * RxJava Consumer that captures the arguments for a re-enrollment call. When an event is emitted,
 * it forwards those arguments together with the event to the static
 * IdentityServicePlugin.callReenroll. It implements the raw Consumer type, so accept receives a
 * plain Object.
 */
package app.identity.callback;

import io.reactivex.rxjava3.functions.Consumer;

import events.BusEvent;

import com.renvetro.mobile.pt3.services.identity.plugin.IdentityServicePlugin;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

public final class IdentityServiceConsumer implements Consumer {
  public final IdentityServicePlugin plugin;

  public final String clientId;

  public final String mobileNumber;

  public final String userName;

  public final String authToken;

  public final CallbackContext callbackContext;

  public final JSONObject requestJson;

  public IdentityServiceConsumer(IdentityServicePlugin plugin, String clientId, String mobileNumber,
      String userName, String authToken, CallbackContext callbackContext, JSONObject requestJson) {
    this.plugin = plugin;
    this.clientId = clientId;
    this.mobileNumber = mobileNumber;
    this.userName = userName;
    this.authToken = authToken;
    this.callbackContext = callbackContext;
    this.requestJson = requestJson;
  }

  @Override
  public final void accept(Object event) {
    // The event is cast to BusEvent, so any other event type throws a ClassCastException here. All
    // the other arguments are the values fixed at construction.
    IdentityServicePlugin.callReenroll(plugin, clientId, mobileNumber, userName, authToken, callbackContext, requestJson, (BusEvent)event);
  }
}

/*
 * Receives the intent raised when a push notification is tapped, and decides in onCreate where its
 * data goes. Bundles carrying a recognised code are reported on the event bus by
 * trackPushNotification. For any other bundle, the shown notification is cancelled, a status is
 * sent through the presenter when enabled, and the bundle goes either to the notification plugin
 * or, via launchLoginWithPush, into a LoginActivity intent with an optional deeplink.
 * launchLoginWithPush also copies payload fields into static GlobalConstants fields. The activity
 * shows nothing itself and finishes once the bundle has been handed on.
 */
package com.renvetro.mobile.pt3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import app.bootstrap.ActivityHooks;
import kdkj.strings.StringIndexer;
import app.bridge.StorageSession;
import app.security.codes.ErrorCodeValidator;
import events.BusEvent;
import events.EventBus;
import app.logging2.Logger2;
import rules.RulesManager;
import viewmodel2.PushStatusPresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a tapped push notification. When the notification plugin is active
 * the push extras are forwarded to it, otherwise the login activity is started
 * with the push data.
 */
public class PushHandlerActivity extends BaseActivity<PushStatusPresenter> {

	/**
	 * Assigned on each launchLoginWithPush call and used there only to write the push flag.
	 */
	private SharedPreferences preferences2;

	@Inject
	ViewModelProvider.Factory viewModelFactory;

	/**
	 * Assigned only in getViewModel8, while onCreate calls sendPushStatus on it, so getViewModel8
	 * has to have run before that point.
	 */
	private PushStatusPresenter viewModel31;

	@Inject
	RulesManager configStore;

	/**
	 * Null-checked before every use. When it is non-null and ready, deeplinks are also set for the
	 * second link type.
	 */
	@Inject
	StorageSession authState;

	/**
	 * Flags the push bundle in the shared preferences, copies the push data to
	 * the login intent and starts the login activity.
	 */
	private void launchLoginWithPush() {
		String linkTypeKey = StringIndexer._getString("3335");
		String payloadKey = StringIndexer._getString("3336");
		Bundle extras = getIntent().getExtras();
		preferences2 = getSharedPreferences(StringIndexer._getString("3337"), Context.MODE_PRIVATE);
		Intent i = new Intent(this, LoginActivity.class);
		SharedPreferences.Editor editor = preferences2.edit();

		// The static flag and the committed preference are set before any check, so they stay set
		// even when the URL check below returns without starting the login activity. commit writes
		// synchronously, so the flag is stored before the activity starts.
		GlobalPhoneActivity.bundleExists = true;
		editor.putBoolean(StringIndexer._getString("3338"), true);
		editor.commit();
		if (extras != null) {
			Bundle pushMessageBundle = extras.getBundle(StringIndexer._getString("3339"));
			if (pushMessageBundle != null) {
				// All push fields travel to LoginActivity as plain extras, whatever happens in the
				// URL handling below.
				i.putExtras(pushMessageBundle);
				if (!TextUtils.isEmpty(pushMessageBundle.getString(StringIndexer._getString("3340")))) {
					// A URL failing FileUtils.isURLMatch ends the whole method at once. No intent
					// is started, no GlobalConstants are updated and the notification is not
					// cancelled here, though onCreate still finishes the activity.
					if (!FileUtils.isURLMatch(pushMessageBundle.getString(StringIndexer._getString("3340"))))
						return;

					Logger2.debug(StringIndexer._getString("3341") + pushMessageBundle.getString(StringIndexer._getString("3340")));
					try {

						// With a link type present, the intent data becomes a deeplink built by
						// FileUtils.getDeeplinkUri. Without one, the raw URL is set as data in the
						// else branch.
						if (pushMessageBundle.containsKey(linkTypeKey)
								&& !TextUtils.isEmpty(pushMessageBundle.getString(linkTypeKey))) {
							String queryValue;
							String url = pushMessageBundle.getString(StringIndexer._getString("3340"));
							// When the URL contains the marker and the session is ready, the
							// deeplink is applied at once. The check below may set the same data
							// again, which only overwrites it.
							if (!TextUtils.isEmpty(url) && url.contains(StringIndexer._getString("3343"))
									&& authState != null && authState.isReady()) {

								queryValue = Uri.parse(url).getQueryParameter(StringIndexer._getString("3342"));
								setDeeplinkData(pushMessageBundle, i);

							} else if (!TextUtils.isEmpty(url) && url.contains(StringIndexer._getString("3343"))) {

								queryValue = Uri.parse(url).getQueryParameter(StringIndexer._getString("3342"));

							} else {
								// Uri.getQueryParameter also returns null when the parameter is
								// absent. So a marked URL without that parameter passes the check
								// below just like an unmarked URL.
								queryValue = null;
							}

							// Only a missing or matching query value leads to the deeplink check
							if (queryValue == null || queryValue.equalsIgnoreCase(StringIndexer._getString("3344"))) {
								// A missing or matching query value with the first link type
								// always sets the deeplink, while the second link type also needs
								// a ready session. Any other combination leaves the data as it
								// was, set only if the ready-session branch above already set it.
								if (pushMessageBundle.getString(linkTypeKey).equalsIgnoreCase(StringIndexer._getString("3345"))
										|| (authState != null && authState.isReady() && pushMessageBundle
												.getString(linkTypeKey).equalsIgnoreCase(StringIndexer._getString("3346"))))
									setDeeplinkData(pushMessageBundle, i);
							}
						} else {
							i.setData(Uri.parse(pushMessageBundle.getString(StringIndexer._getString("3340"))));
						}
					} catch (Exception e) {
						// Parsing failures are logged and swallowed, so the login activity still
						// starts, possibly without data.
						Logger2.error(e.getMessage());
					}

				}
				// Payload fields are read from a nested JSON object in order. JSONObject.getString
				// throws on the first missing field, which skips every later assignment and the
				// notification cancel, leaving those GlobalConstants with their previous values.
				JSONObject jsonObj = NotificationPlugin.convertBundleToJson(pushMessageBundle);
				try {
					GlobalConstants.payload_type = jsonObj.getJSONObject(payloadKey).getString(StringIndexer._getString("3347"));
					GlobalConstants.payload_alert_id = jsonObj.getJSONObject(payloadKey).getString(StringIndexer._getString("3348"));
					GlobalConstants.payload_A = jsonObj.getJSONObject(payloadKey).getString(StringIndexer._getString("3349"));
					// The button labels are reset to the general pair first. The two alert-id
					// groups below then override them, and an id in neither group keeps the
					// general labels.
					GlobalConstants.alert_ok_button = GlobalConstants.alert_general_ok_button;
					GlobalConstants.alert_cancel_button = GlobalConstants.alert_general_dismiss_button;
					if (GlobalConstants.payload_alert_id.equalsIgnoreCase(GlobalConstants.pay_posted_id)
							|| GlobalConstants.payload_alert_id.equalsIgnoreCase(GlobalConstants.all_chk_alert_id)
							|| GlobalConstants.payload_alert_id.equalsIgnoreCase(GlobalConstants.chk_alert_id)
							|| GlobalConstants.payload_alert_id.equalsIgnoreCase(GlobalConstants.low_bal_id)
							|| GlobalConstants.payload_alert_id.equalsIgnoreCase(GlobalConstants.deposit_id)) {
						GlobalConstants.alert_ok_button = GlobalConstants.alert_acc_ok_button;
						GlobalConstants.alert_cancel_button = GlobalConstants.alert_close_button;
					}
					if (GlobalConstants.payload_alert_id.equalsIgnoreCase(GlobalConstants.pay_due_id)
							|| GlobalConstants.payload_alert_id.equalsIgnoreCase(GlobalConstants.pay_past_due_id)) {
						GlobalConstants.alert_ok_button = GlobalConstants.alert_pay_ok_button;
						GlobalConstants.alert_cancel_button = GlobalConstants.alert_close_button;
					}
					GlobalConstants.payload_message = jsonObj.getJSONObject(payloadKey)
							.getString(StringIndexer._getString("3350"));
					GlobalConstants.payload_title = jsonObj.getJSONObject(payloadKey).getString(StringIndexer._getString("3351"));
					GlobalConstants.alert_URL = jsonObj.getJSONObject(payloadKey).getString(StringIndexer._getString("3340"));
					// Cancels the notification id taken from the outer extras, not the one in the
					// nested push bundle.
					FcmJobWorker.cancelNotification(
							getApplicationContext(), extras.getInt(StringIndexer._getString("3352")));
				} catch (JSONException e) {
				}
			}
		}
		// Also runs when there are no extras, starting LoginActivity without push data.
		startActivity(i);
	}

	/**
	 * Sets the deeplink built from the push bundle as the intent's data.
	 */
	private void setDeeplinkData(Bundle pushBundle, Intent pushIntent) {
		pushIntent.setData(Uri.parse(FileUtils.getDeeplinkUri(pushBundle, false)));
	}

	/**
	 * Forwards the notification bundle extras to the notification plugin.
	 */
	private void forwardNotificationExtras(boolean plgin_activeStatus) {
		// Only the nested bundle is sent, and when the intent has no extras nothing reaches the
		// plugin.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			NotificationPlugin.sendExtras(extras.getBundle(StringIndexer._getString("3353")));
	}

	@Override
	public BaseNavigationControllerImpl getNavigationController() {
		return null;
	}

	@Override
	public PushStatusPresenter getViewModel8() {
		// ViewModelProviders keeps the presenter in the activity's ViewModelStore. The injected
		// factory creates it on the first call, and later calls return the same instance.
		viewModel31 = ViewModelProviders.of(this, viewModelFactory).get(PushStatusPresenter.class);
		return viewModel31;
	}

	@Override
	protected void subscribeToEvents() {
	}

	@Override
	public StorageSession getViewBinding() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityHooks.onCreateBefore(this, savedInstanceState);
		super.onCreate(savedInstanceState);

		// Read once, so a change in plugin state during this method does not alter the routing
		// below.
		boolean plgin_activeStatus = NotificationPlugin.isActive();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Bundle push_bundle = extras.getBundle(StringIndexer._getString("3354"));

			String code = push_bundle.getString(StringIndexer._getString("3355"));
			// A non-null code known to ErrorCodeValidator diverts to trackPushNotification, which
			// finishes the activity itself. The early return therefore skips the cancel, status
			// and routing steps.
			if (code != null) {
				if (ErrorCodeValidator.isKnownCode(code)) {
					trackPushNotification(push_bundle);
					return;
				}
			}
			// For every other push, the tapped notification is cancelled here, before routing.
			FcmJobWorker.cancelNotification(this, push_bundle.getInt(StringIndexer._getString("3356")));
		}

		if (CMUtils.isPNStatusUpdateEnabled(configStore)) {
			Bundle push_bundle = null;
			if (extras != null)
				push_bundle = extras.getBundle(StringIndexer._getString("3354"));
			// The status is sent only when both fields are non-empty; an empty or missing field
			// skips it silently.
			if (push_bundle != null && !TextUtils.isEmpty(push_bundle.getString(StringIndexer._getString("3357"))) &&
					!TextUtils.isEmpty(push_bundle.getString(StringIndexer._getString("3358")))) {
				viewModel31.sendPushStatus(push_bundle.getString(StringIndexer._getString("3357")),
						push_bundle.getString(StringIndexer._getString("3358")));

			}
		}

		// Without an active plugin the push always goes to LoginActivity. With an active plugin,
		// only a bundle carrying the field checked below goes there, and any other bundle is
		// forwarded to the plugin.
		if (!plgin_activeStatus) {
			launchLoginWithPush();
		} else {
			Bundle push_bundle = null;
			if (extras != null)
				push_bundle = extras.getBundle(StringIndexer._getString("3354"));

			if (push_bundle != null && !TextUtils.isEmpty(push_bundle.getString(StringIndexer._getString("3359")))) {
				Logger2.debug(StringIndexer._getString("3360") + push_bundle.getString(StringIndexer._getString("3359")));
				launchLoginWithPush();
			} else {
				forwardNotificationExtras(plgin_activeStatus);
			}
		}

		// Reached on every path except the early return above, where the activity finishes inside
		// trackPushNotification.
		finish();
	}

	/**
	 * Posts the push notification details as an event, cancels the shown
	 * notifications if needed and closes the activity.
	 */
	private void trackPushNotification(Bundle push_bundle) {
		EventBus bus = EventBus.getInstance();
		String stateKey = StringIndexer._getString("3320");
		String defaultValue = StringIndexer._getString("3321");
		// A missing key falls back to the shared default, so every entry placed in eventParams has
		// a value.
		String stateValue = push_bundle.getString(stateKey, defaultValue);
		String firstSourceKey = StringIndexer._getString("3322");
		String firstValue = push_bundle.getString(firstSourceKey, defaultValue);
		Map<String, String> eventParams = new HashMap<>();
		String firstTargetKey = StringIndexer._getString("3323");
		// Three values are stored under renamed target keys, and three under their own source
		// keys.
		eventParams.put(firstTargetKey, firstValue);
		String secondSourceKey = StringIndexer._getString("3324");
		String secondValue = push_bundle.getString(secondSourceKey, defaultValue);
		String secondTargetKey = StringIndexer._getString("3325");
		eventParams.put(secondTargetKey, secondValue);
		String thirdSourceKey = StringIndexer._getString("3326");
		String thirdValue = push_bundle.getString(thirdSourceKey, defaultValue);
		String thirdTargetKey = StringIndexer._getString("3327");
		eventParams.put(thirdTargetKey, thirdValue);
		String fourthKey = StringIndexer._getString("3328");
		String fourthValue = push_bundle.getString(fourthKey, defaultValue);
		eventParams.put(fourthKey, fourthValue);
		String fifthKey = StringIndexer._getString("3329");
		String fifthValue = push_bundle.getString(fifthKey, defaultValue);
		eventParams.put(fifthKey, fifthValue);
		String sixthKey = StringIndexer._getString("3330");
		String sixthValue = push_bundle.getString(sixthKey, defaultValue);
		eventParams.put(sixthKey, sixthValue);
		// Only a state equal, ignoring case, to the first constant is kept. Any other value,
		// including the default, is replaced by the second constant and also triggers the
		// cancelling below.
		if ((stateValue != null && StringIndexer._getString("3331").equalsIgnoreCase(stateValue))) {
			eventParams.put(stateKey, StringIndexer._getString("3331"));
		} else {
			eventParams.put(stateKey, StringIndexer._getString("3332"));
			// With pending ids, every non-null id is cancelled, and then both the list and the
			// ticket ids are cleared. Otherwise only the bundle's own id is cancelled, using 0
			// when that key is absent.
			if (FcmJobWorker.pendingNotificationIds.size() > 0) {
				for (Integer notificationID : FcmJobWorker.pendingNotificationIds) {
					if (notificationID != null) {
						FcmJobWorker.cancelNotification(this, notificationID);
					}
				}
				FcmJobWorker.pendingNotificationIds.clear();
				FcmJobWorker.clearTicketIds();
			} else {
				FcmJobWorker.cancelNotification(this, push_bundle.getInt(StringIndexer._getString("3333"), 0));
			}
		}
		// The event is posted after the cancelling, and then the activity finishes; onCreate
		// returns right after this call.
		BusEvent event = new BusEvent(StringIndexer._getString("3334"), 998);
		event.setParameters(eventParams);
		bus.post(event);
		finish();
	}

	@Override
	protected void onPause() {
		ActivityHooks.onPauseHook(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		ActivityHooks.onResumeHook(this);
		super.onResume();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the hook reports the event as handled, true is returned and the superclass never
		// sees the event.
		boolean b = ActivityHooks.handleTouch(ev);
		return !b ? super.dispatchTouchEvent(ev) : b;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean b =ActivityHooks.handleTouchEvent(ev);
		return !b ? super.onTouchEvent(ev) : b;
	}

}

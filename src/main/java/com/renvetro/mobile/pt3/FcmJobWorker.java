/*
 * Turns a push payload delivered through WorkManager into either a stored message, a system
 * notification or an in-app screen. doWork copies a fixed set of string keys into a Bundle, and
 * handlePushBundle first optionally saves the message to PushMessageDb and refreshes unread counts
 * asynchronously. It then routes by alert code, app state and lock state to showNotification, the
 * QR authentication fragment, PushHandlerActivity or NotificationPlugin. Static fields hold the
 * collaborators set by configure and the notification-id bookkeeping that
 * cancelNotificationsByTicketId later reads, so that state is shared by every worker instance.
 * Payloads marked as coming from the MoEngage push library are not posted here; they are kept and
 * handled when PushNotificationListener reports a click.
 */
package com.renvetro.mobile.pt3;

import app.billing.PushMessageDb;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.bridge.StorageSession;
import app.security.codes.ErrorCodeValidator;
import app.device2.PreferenceUtils;
import app.logging2.Logger2;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import rules.RulesManager;
import analytics.perf.TransmitErrorUtils;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanAuthenticateFragment;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthNotificationData;
import com.renvetro.mobile.pt3.starter.common.utils.AppRunningInfoUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.moengage.pushbase.MoEPushHelper;
import com.moengage.pushbase.push.PushMessageListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * A WorkManager Worker, so doWork runs off the main thread and may block on database reads and
 * blockingGet calls.
 */
public class FcmJobWorker extends Worker {
    /**
     * Ids of notifications posted for known alert codes, appended by showNotification and the
     * click listener; nothing in this class removes entries.
     */
    public static List<Integer> pendingNotificationIds = new ArrayList<>();
    /**
     * Maps a posted notification id to its ticket id, filled only for ticket alert codes whose
     * ticketId is non-empty, so no value here is null or empty.
     */
    private static final Map<Integer, String> ticketIdsByNotificationId = new HashMap<>();
    /**
     * Static collaborators stay null until configure runs; showNotification and the listener treat
     * a null ruleConfig or keyValueStore as badge off.
     */
    private static IKeyValueStore keyValueStore;
    private static RulesManager ruleConfig;
    private static StorageSession dashboardCallback;
    /**
     * Holds the bundle of a library-sourced push so the listener can build its click intents from
     * it later.
     */
    Bundle pendingBundle;
    /**
     * Assigned at the start of showNotification, before either branch, because the listener
     * registered there reads it through the outer instance.
     */
    private NotificationManager notificationManager;
    private WorkerParameters workerParams;

    /**
     * Replaces all three shared collaborators at once; every worker created afterwards sees the
     * new values.
     */
    public static void configure(RulesManager ruleConfig2, IKeyValueStore keyValueStore2, StorageSession dashboardCallback2) {
        ruleConfig = ruleConfig2;
        keyValueStore = keyValueStore2;
        dashboardCallback = dashboardCallback2;
    }

    /**
     * Cancels every notification whose recorded ticket id equals ticketId and drops those entries.
     * For example, with {7:"T1", 9:"T1", 12:"T2"} and "T1", notifications 7 and 9 are cancelled
     * and only 12 remains.
     */
    public static void cancelNotificationsByTicketId(Context context, String ticketId) {
        Map<Integer, String> map = ticketIdsByNotificationId;
        if (map.size() > 0) {
            Iterator<Map.Entry<Integer, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                if (entry != null && TextUtils.equals(entry.getValue(), ticketId)) {
                    cancelNotification(context, entry.getKey().intValue());
                    // Removing through the iterator is required; calling map.remove inside this
                    // loop would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Uses the app label as the tag, the same tag showNotification passes to notify, because a
     * tagged notification is only cancelled by the matching tag and id.
     */
    public static void cancelNotification(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService("notification")).cancel(getAppLabel(context), notificationId);
    }

    /**
     * Only forgets the mappings; notifications already shown stay visible.
     */
    public static void clearTicketIds() {
        ticketIdsByNotificationId.clear();
    }

    public FcmJobWorker(Context ctx, WorkerParameters workerParams2) {
        super(ctx, workerParams2);
        this.workerParams = workerParams2;
    }

    /**
     * Only the keys copied below reach handlePushBundle, and a key missing from the input stays
     * absent from the bundle. This matters because later code tests containsKey and isEmpty. The
     * worker reports success whatever the handling does.
     */
    @Override
    public Result doWork() {
        // If none of the keys is present, this bundle stays empty and handlePushBundle skips all
        // routing.
        Bundle bundle = new Bundle();
        if (this.workerParams.getInputData().getString("message") != null) {
            bundle.putString("message", this.workerParams.getInputData().getString("message"));
        }
        if (this.workerParams.getInputData().getString("alertid") != null) {
            bundle.putString("alertid", this.workerParams.getInputData().getString("alertid"));
        }
        if (this.workerParams.getInputData().getString("alerttitle") != null) {
            bundle.putString("alerttitle", this.workerParams.getInputData().getString("alerttitle"));
        }
        if (this.workerParams.getInputData().getString("type") != null) {
            bundle.putString("type", this.workerParams.getInputData().getString("type"));
        }
        if (this.workerParams.getInputData().getString("A") != null) {
            bundle.putString("A", this.workerParams.getInputData().getString("A"));
        }
        if (this.workerParams.getInputData().getString("alertCode") != null) {
            bundle.putString("alertCode", this.workerParams.getInputData().getString("alertCode"));
        }
        if (this.workerParams.getInputData().getString("url") != null) {
            bundle.putString("url", this.workerParams.getInputData().getString("url"));
        }
        if (this.workerParams.getInputData().getString("M") != null) {
            bundle.putString("M", this.workerParams.getInputData().getString("M"));
        }
        if (this.workerParams.getInputData().getString("uid") != null) {
            bundle.putString("uid", this.workerParams.getInputData().getString("uid"));
        }
        if (this.workerParams.getInputData().getString("ID1") != null) {
            bundle.putString("ID1", this.workerParams.getInputData().getString("ID1"));
        }
        if (this.workerParams.getInputData().getString("ID2") != null) {
            bundle.putString("ID2", this.workerParams.getInputData().getString("ID2"));
        }
        if (this.workerParams.getInputData().getString("ticketId") != null) {
            bundle.putString("ticketId", this.workerParams.getInputData().getString("ticketId"));
        }
        if (this.workerParams.getInputData().getString("OfferID") != null) {
            bundle.putString("OfferID", this.workerParams.getInputData().getString("OfferID"));
        }
        if (this.workerParams.getInputData().getString("alertReferenceId") != null) {
            bundle.putString("alertReferenceId", this.workerParams.getInputData().getString("alertReferenceId"));
        }
        if (this.workerParams.getInputData().getString("browserType") != null) {
            bundle.putString("browserType", this.workerParams.getInputData().getString("browserType"));
        }
        if (this.workerParams.getInputData().getString("push_from") != null) {
            bundle.putString("push_from", this.workerParams.getInputData().getString("push_from"));
        }
        if (this.workerParams.getInputData().getString("RPG") != null) {
            bundle.putString("RPG", this.workerParams.getInputData().getString("RPG"));
        }
        // Handling runs synchronously on the worker thread; asynchronous refreshes it starts may
        // finish after doWork returns.
        handlePushBundle(bundle);
        return Result.success();
    }

    /**
     * Runs in two phases: optional storage inside a try block, then routing. Because storage
     * failures are caught, routing still runs when the database step throws.
     */
    private void handlePushBundle(Bundle extraIntentBundle) {
        String category;
        try {
            // The settings are reloaded on every push, so a changed preference takes effect on the
            // next message; the defaults leave storage off.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("STORAGE_SETTINGS", 0);
            GlobalConstants.isPushStorageEnabledRule = PreferenceUtils.getString(pref, "IS_STORAGE_SETTING_ENABLED", "false");
            GlobalConstants.storagePeriod = PreferenceUtils.getString(pref, "STORAGE_PERIOD", "");
            // A non-empty categorycode takes precedence over category.
            if (!TextUtils.isEmpty(extraIntentBundle.getString("categorycode"))) {
                category = extraIntentBundle.getString("categorycode");
            } else {
                category = extraIntentBundle.getString("category");
            }
            String category2 = category;
            // The rule value is trimmed and compared ignoring case, so " TRUE " enables storage
            // while null or "yes" does not.
            if (GlobalConstants.isPushStorageEnabledRule != null && GlobalConstants.isPushStorageEnabledRule.trim().equalsIgnoreCase("true")) {
                // Expired rows are deleted before the insert, so the unread count taken below
                // excludes them; try-with-resources closes the database even if a step throws.
                try (PushMessageDb pushMessageDb = new PushMessageDb(getApplicationContext(), ruleConfig)) {
                    pushMessageDb.deleteExpired();
                    PushMessageDb pushMessageDb2 = pushMessageDb;
                    // Arguments are positional and must follow insertMessage's parameter order.
                    pushMessageDb2.insertMessage(extraIntentBundle.getString("message"), "0", extraIntentBundle.getString("alertid"), extraIntentBundle.getString("alerttitle"), extraIntentBundle.getString("type"), category2, extraIntentBundle.getString("A"), extraIntentBundle.getString("alertCode"), extraIntentBundle.getString("url"), extraIntentBundle.getString("M"), extraIntentBundle.getString("RPG"));
                    // Both refreshes open their own PushMessageDb on the io scheduler, so they do
                    // not rely on this instance, which closes at the end of the block.
                    syncUnreadMessages();
                    // The unread count is read synchronously from the same open database, right
                    // after the insert.
                    NotificationPlugin.setPushMessagesUnReadCount(pushMessageDb.countUnreadMessages());
                    refreshPushCount();
                }
            }
        } catch (Exception e) {
            // The exception is discarded so that routing below still happens.
            e.getMessage();
        }
        // An empty bundle means no key was copied, so nothing is shown or forwarded.
        if (!extraIntentBundle.isEmpty()) {
            String alertCode = extraIntentBundle.getString("alertCode");
            // True while the keyguard restricts input, which forces the system-notification branch
            // below.
            boolean isDeviceLocked = ((KeyguardManager) getApplicationContext().getSystemService("keyguard")).inKeyguardRestrictedInputMode();
            // Known alert codes use in-app routing; a null or unknown code falls through to the
            // NotificationPlugin path.
            if (alertCode != null && ErrorCodeValidator.isKnownCode(alertCode)) {
                // A system notification is posted if any condition holds: a ticket alert code,
                // isAppAlive not returning 1, a locked device, or the app in the background. Only
                // an unlocked, foreground, alive app with a non-ticket code reaches the in-app
                // branches.
                if (isTicketAlertCode(alertCode) || 1 != AppRunningInfoUtils.isAppAlive(getApplicationContext()) || isDeviceLocked || AppRunningInfoUtils.isAppIsInBackground(getApplicationContext())) {
                    showNotification(getApplicationContext(), extraIntentBundle);
                } else if (QRScanAuthenticateFragment.fragmentVisible) {
                    if (QRScanAuthenticateFragment.allowAutoAuth) {
                        // The event goes out first, and the handler screen opens 500 ms later on
                        // the main thread.
                        EventBus.getInstance().post(new BusEvent("auto_auth_flow_event", 895));
                        final Bundle bundle = extraIntentBundle;
                        // Opens the handler screen after a short delay so the auth screen can react to the event first
                        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> launchHandlerActivity(bundle, aLong));
                        return;
                    }
                    // When auto-auth is not allowed, the alert is queued in the fragment's static
                    // list, and missing message, uid or title become "" rather than null.
                    AutoAuthNotificationData autoAuthNotificationData = new AutoAuthNotificationData();
                    autoAuthNotificationData.setAlertCode(alertCode);
                    autoAuthNotificationData.setIsAppForeground("Y");
                    autoAuthNotificationData.setNotificationMessage(extraIntentBundle.getString("message", ""));
                    autoAuthNotificationData.setNotificationUid(extraIntentBundle.getString("uid", ""));
                    autoAuthNotificationData.setNotificationTitle(extraIntentBundle.getString("alerttitle", ""));
                    QRScanAuthenticateFragment.autoAuthNotifications.add(autoAuthNotificationData);
                } else {
                    // Foreground app on another screen: the handler activity opens straight away
                    // and nothing is posted to the notification shade.
                    Intent handlerIntent = new Intent(getApplicationContext(), PushHandlerActivity.class);
                    handlerIntent.setFlags(268435456);
                    // isAppForeground "Y" tells the handler activity the push arrived while the
                    // app was in front, matching the delayed launch path.
                    extraIntentBundle.putString("isAppForeground", "Y");
                    handlerIntent.putExtra("pushBundle", extraIntentBundle);
                    getApplicationContext().startActivity(handlerIntent);
                }
            } else {
                // Set for every push without a known alert code, whichever branch follows.
                GlobalPhoneActivity.skipAppUpdateTrigger = true;
                // In the foreground, the bundle goes to NotificationPlugin with foreground=true,
                // and no system notification is posted.
                if (GMPAppUtils.isForeground) {
                    extraIntentBundle.putBoolean("foreground", true);
                    NotificationPlugin.sendExtras(extraIntentBundle);
                } else {
                    // In the background, a notification is posted only when alertid is non-empty;
                    // otherwise the push is only flagged and dropped.
                    GlobalPhoneActivity.alertInKilledApp = true;
                    extraIntentBundle.putBoolean("foreground", false);
                    if (extraIntentBundle.getString("alertid") != null && extraIntentBundle.getString("alertid").length() != 0) {
                        showNotification(getApplicationContext(), extraIntentBundle);
                    }
                }
            }
        }
    }

    /**
     * The timer value aLong is unused; the launch matches the direct foreground branch, and it
     * runs on the main thread because of observeOn.
     */
    private void launchHandlerActivity(Bundle extraIntentBundle, Long aLong) throws Throwable {
        Intent intentCits = new Intent(getApplicationContext(), PushHandlerActivity.class);
        intentCits.setFlags(268435456);
        extraIntentBundle.putString("isAppForeground", "Y");
        intentCits.putExtra("pushBundle", extraIntentBundle);
        getApplicationContext().startActivity(intentCits);
    }

    private boolean isTicketAlertCode(String code) {
        return TransmitErrorUtils.isVeldeNorType(code);
    }

    private void showNotification(Context context, Bundle bundle) {
        Intent notificationIntent;
        this.notificationManager = (NotificationManager) getApplicationContext().getSystemService("notification");
        // Only a push_from value exactly equal to "moengage" is deferred to the listener; an empty
        // bundle, a missing key or any other value builds the notification here.
        if (bundle.isEmpty() || !bundle.containsKey("push_from") || !bundle.get("push_from").equals("moengage")) {
            // Computed once and reused as the notify id, the PendingIntent request code and the
            // notificationID extra, so all three agree.
            int notificationID = getNotificationId(bundle);
            String appName = getAppLabel(context);
            String alertCode = bundle.getString("alertCode");
            // A null or unknown code always opens PushHandlerActivity, and the id is not recorded
            // in the bookkeeping lists.
            if (alertCode == null || !ErrorCodeValidator.isKnownCode(alertCode)) {
                notificationIntent = new Intent(getApplicationContext(), PushHandlerActivity.class);
            } else {
                // Known codes are recorded so the id can later be found, and for ticket codes
                // cancelled by ticket id.
                pendingNotificationIds.add(Integer.valueOf(notificationID));
                if (isTicketAlertCode(alertCode) && !TextUtils.isEmpty(bundle.getString("ticketId"))) {
                    ticketIdsByNotificationId.put(Integer.valueOf(notificationID), bundle.getString("ticketId"));
                }
                // A nonzero isAppAlive result opens PushHandlerActivity; zero sends the tap to
                // LoginActivity.
                if (AppRunningInfoUtils.isAppAlive(context) != 0) {
                    notificationIntent = new Intent(getApplicationContext(), PushHandlerActivity.class);
                } else {
                    notificationIntent = new Intent(getApplicationContext(), LoginActivity.class);
                }
            }
            wakeScreen();
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            notificationIntent.addFlags(603979776);
            // Writes the code back (possibly null) and the id so the opened activity can identify
            // this notification.
            bundle.putString("alertCode", alertCode);
            bundle.putInt("notificationID", notificationID);
            notificationIntent.putExtra("pushBundle", bundle);
            int sdk = Build.VERSION.SDK_INT;
            NotificationChannel notificationChannel = new NotificationChannel("Lakeside", "Lakeside", 4);
            boolean test = false;
            // The badge stays off unless ruleConfig is set and the isShowAppBadgeIcon rule is
            // enabled.
            if (ruleConfig != null) {
                test = RuleUtils.isFeatureRuleEnable("isShowAppBadgeIcon", ruleConfig);
            }
            if (test) {
                boolean isShow = false;
                if (keyValueStore != null) {
                    // blockingGet is acceptable here because this runs on the worker thread; a
                    // missing value parses as false.
                    isShow = Boolean.parseBoolean((String) keyValueStore.retrieveString("isHelpChatBadgeShow", "false").blockingGet());
                }
                int countUnread;
                try (PushMessageDb messageDb = new PushMessageDb(getApplicationContext(), ruleConfig)) {
                    countUnread = messageDb.countUnreadVisible();
                }
                // The badge shows if any visible message is unread or the help-chat flag is true,
                // e.g. 0 unread with "true" still shows it.
                notificationChannel.setShowBadge(countUnread > 0 || isShow);
                Logger2.error("Notification", "Shown Badge" + countUnread + ", " + isShow);
            } else {
                Logger2.error("Notification", "Not Shown Badge");
                notificationChannel.setShowBadge(false);
            }
            this.notificationManager.createNotificationChannel(notificationChannel);
            // FLAG_CANCEL_CURRENT, plus FLAG_IMMUTABLE from Android 12 on
            int flag = 268435456;
            if (sdk >= 31) {
                flag = 268435456 | 67108864;
            }
            // Using notificationID as the request code keeps PendingIntents of different
            // notifications apart; a repeat id cancels and replaces the earlier intent.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), notificationID, notificationIntent, flag);
            // alerttitle becomes the content text and ticker, while message becomes the content
            // title and expanded text.
            String description = bundle.getString("alerttitle");
            Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.citi_large_notification_icon);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "Lakeside").setDefaults(-1).setSmallIcon(R.drawable.ic_citi_notification).setLargeIcon(largeIcon).setWhen(System.currentTimeMillis()).setContentText(description).setPriority(1).setTicker(description);
            String message = bundle.getString("message");
            if (message != null) {
                mBuilder.setContentTitle(message);
                mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            } else {
                // A null message falls back to the shared placeholder text, so the title is never
                // left unset.
                mBuilder.setContentTitle(GlobalConstants.missing_message_text);
                mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(GlobalConstants.missing_message_text));
            }
            // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE from Android 12 on
            int flag2 = 134217728;
            if (sdk >= 31) {
                flag2 = 134217728 | 67108864;
            }
            boolean containsAction = false;
            // D1 and D2 each add a button whose label comes from getButtonText and which sets
            // actID from ID1 or ID2 respectively.
            if (bundle.containsKey("D1")) {
                containsAction = true;
                Intent actionIntent = new Intent(getApplicationContext(), PushHandlerActivity.class);
                actionIntent.addFlags(603979776);
                bundle.putString("actID", bundle.getString("ID1"));
                actionIntent.putExtra("pushBundle", bundle);
                // The request code is the current time in milliseconds cast to int, which keeps
                // the low 32 bits and may be negative.
                mBuilder.addAction(0, getButtonText(bundle, "D1"), PendingIntent.getActivity(getApplicationContext(), (int) Calendar.getInstance().getTimeInMillis(), actionIntent, flag2));
            }
            if (bundle.containsKey("D2")) {
                containsAction = true;
                Intent actionIntent2 = new Intent(getApplicationContext(), PushHandlerActivity.class);
                actionIntent2.addFlags(603979776);
                bundle.putString("actID", bundle.getString("ID2"));
                actionIntent2.putExtra("pushBundle", bundle);
                mBuilder.addAction(0, getButtonText(bundle, "D2"), PendingIntent.getActivity(getApplicationContext(), (int) Calendar.getInstance().getTimeInMillis(), actionIntent2, flag2));
            }
            // The body tap intent is attached only when no action button was added.
            if (!containsAction) {
                mBuilder.setContentIntent(contentIntent);
            }
            // Tagged with the app label so cancelNotification, which uses the same tag, can remove
            // it.
            this.notificationManager.notify(appName, notificationID, mBuilder.build());
        } else {
            // Nothing is posted here; the bundle is kept and a listener is registered so the click
            // callback can act on it.
            this.pendingBundle = bundle;
            MoEPushHelper.getInstance().registerMessageListener(new PushNotificationListener());
        }
    }

    /**
     * The application label is the tag for both notify and cancel, so both must use this helper.
     */
    private static String getAppLabel(Context context) {
        return (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
    }

    /**
     * Parses "M" as the id, e.g. "42" gives 42. A non-numeric value such as "abc" is logged, and
     * it, like a null bundle or empty value, falls back to the current time cast to int.
     */
    private int getNotificationId(Bundle bundle) {
        String notId = bundle == null ? null : bundle.getString("M");
        if (!TextUtils.isEmpty(notId)) {
            try {
                return Integer.parseInt(notId);
            } catch (NumberFormatException e) {
                Logger2.logException(e);
                return (int) Calendar.getInstance().getTimeInMillis();
            }
        } else {
            return (int) Calendar.getInstance().getTimeInMillis();
        }
    }

    /**
     * Acquiring and releasing at once only turns the screen on; the lock is not held, and a screen
     * already on is left alone.
     */
    public void wakeScreen() {
        if (!((PowerManager) getApplicationContext().getSystemService("power")).isScreenOn()) {
            // ACQUIRE_CAUSES_WAKEUP | SCREEN_BRIGHT_WAKE_LOCK
            PowerManager.WakeLock wl = ((PowerManager) getApplicationContext().getSystemService("power")).newWakeLock(268435466, getClass().getName());
            wl.acquire();
            wl.release();
        }
    }

    /**
     * An inner class, so it reads pendingBundle and notificationManager from the worker that
     * registered it.
     */
    public class PushNotificationListener extends PushMessageListener {
        public PushNotificationListener() {
        }

        @Override
        public boolean onNotificationClick(Activity activity, Bundle bundle) {
            // Repeats showNotification's badge rules exactly, so any change to one must be made in
            // both.
            NotificationChannel notificationChannel = new NotificationChannel("Lakeside", "Lakeside", 4);
            boolean test = false;
            if (FcmJobWorker.ruleConfig != null) {
                test = RuleUtils.isFeatureRuleEnable("isShowAppBadgeIcon", FcmJobWorker.ruleConfig);
            }
            if (test) {
                boolean isShow = false;
                if (FcmJobWorker.keyValueStore != null) {
                    isShow = Boolean.parseBoolean((String) FcmJobWorker.keyValueStore.retrieveString("isHelpChatBadgeShow", "false").blockingGet());
                }
                int countUnread;
                try (PushMessageDb messageDb = new PushMessageDb(FcmJobWorker.this.getApplicationContext(), FcmJobWorker.ruleConfig)) {
                    countUnread = messageDb.countUnreadVisible();
                }
                notificationChannel.setShowBadge(countUnread > 0 || isShow);
                Logger2.error("Notification", "Shown Badge" + countUnread + ", " + isShow);
            } else {
                Logger2.error("Notification", "Not Shown Badge");
                notificationChannel.setShowBadge(false);
            }
            FcmJobWorker.this.notificationManager.createNotificationChannel(notificationChannel);
            // If both buttons are present, only D1 is acted on, with actID taken from ID1.
            if (FcmJobWorker.this.pendingBundle.containsKey("D1")) {
                Intent actionIntent = new Intent(FcmJobWorker.this.getApplicationContext(), PushHandlerActivity.class);
                actionIntent.addFlags(603979776);
                FcmJobWorker.this.pendingBundle.putString("actID", FcmJobWorker.this.pendingBundle.getString("ID1"));
                actionIntent.putExtra("pushBundle", FcmJobWorker.this.pendingBundle);
                activity.startActivity(actionIntent);
            } else if (FcmJobWorker.this.pendingBundle.containsKey("D2")) {
                Intent actionIntent2 = new Intent(FcmJobWorker.this.getApplicationContext(), PushHandlerActivity.class);
                actionIntent2.addFlags(603979776);
                FcmJobWorker.this.pendingBundle.putString("actID", FcmJobWorker.this.pendingBundle.getString("ID2"));
                actionIntent2.putExtra("pushBundle", FcmJobWorker.this.pendingBundle);
                activity.startActivity(actionIntent2);
            } else {
                Intent notificationIntent;
                // The id comes from the click callback's bundle, while the alert code and ticket
                // come from pendingBundle.
                int notificationID = FcmJobWorker.this.getNotificationId(bundle);
                String alertCode = FcmJobWorker.this.pendingBundle.getString("alertCode");
                if (alertCode == null || !ErrorCodeValidator.isKnownCode(alertCode)) {
                    notificationIntent = new Intent(activity, PushHandlerActivity.class);
                } else {
                    FcmJobWorker.pendingNotificationIds.add(Integer.valueOf(notificationID));
                    if (FcmJobWorker.this.isTicketAlertCode(alertCode) && !TextUtils.isEmpty(FcmJobWorker.this.pendingBundle.getString("ticketId"))) {
                        FcmJobWorker.ticketIdsByNotificationId.put(Integer.valueOf(notificationID), FcmJobWorker.this.pendingBundle.getString("ticketId"));
                    }
                    // As in showNotification, a zero isAppAlive result opens LoginActivity instead
                    // of the handler.
                    if (AppRunningInfoUtils.isAppAlive(activity) != 0) {
                        notificationIntent = new Intent(activity, PushHandlerActivity.class);
                    } else {
                        notificationIntent = new Intent(activity, LoginActivity.class);
                    }
                }
                FcmJobWorker.this.wakeScreen();
                notificationIntent.addFlags(603979776);
                FcmJobWorker.this.pendingBundle.putString("alertCode", alertCode);
                FcmJobWorker.this.pendingBundle.putInt("notificationID", notificationID);
                notificationIntent.putExtra("pushBundle", FcmJobWorker.this.pendingBundle);
                activity.startActivity(notificationIntent);
            }
            return true;
        }
    }

    /**
     * Looks up a stored label under "category-key", e.g. category "PAY" and key "D1" give
     * "PAY-D1". An empty or missing value falls back to the bundle's own key, and a null category
     * makes the lookup key "null-D1".
     */
    private String getButtonText(Bundle data, String key) {
        String buttonText = PreferenceUtils.getString(getApplicationContext().getSharedPreferences("NotificationSP", 0), data.getString("category") + "-" + key, null);
        if (TextUtils.isEmpty(buttonText)) {
            return data.getString(key);
        }
        return buttonText;
    }

    /**
     * Reads every stored message as JSON and emits it as a string; a null result is sent as an
     * error with a null throwable.
     */
    private void loadUnreadPushMessages(SingleEmitter e) throws Throwable {
        JSONObject unreadMessages;
        try (PushMessageDb messageDb = new PushMessageDb(getApplicationContext(), ruleConfig)) {
            unreadMessages = messageDb.getAllAsJson();
        }
        if (unreadMessages != null) {
            e.onSuccess(unreadMessages.toString());
        } else {
            e.onError(null);
        }
    }

    /**
     * Forwards the JSON string with the current rules, then disposes the container, since the
     * Single emits only once.
     */
    private static void onUnreadMessagesLoaded(io.reactivex.rxjava3.disposables.CompositeDisposable disposables, Object o) throws Throwable {
        NotificationPlugin.updatePushMessages((String) o, ruleConfig);
        disposables.dispose();
    }

    /**
     * Failures only dispose the subscription; nothing is retried or reported.
     */
    private static void onUnreadMessagesError(io.reactivex.rxjava3.disposables.CompositeDisposable disposables, Throwable throwable) throws Throwable {
        disposables.dispose();
    }

    /**
     * Reads on the io scheduler and delivers on the ui scheduler; the callbacks dispose the
     * CompositeDisposable that holds this subscription.
     */
    private void syncUnreadMessages() {
        io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        disposables.add(Single.create(emitter -> loadUnreadPushMessages(emitter)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(o -> onUnreadMessagesLoaded(disposables, o), throwable -> onUnreadMessagesError(disposables, throwable)));
    }

    /**
     * Skipped while the app is in the background, so the dashboard count refreshes only for a
     * visible app.
     */
    private void refreshPushCount() {
        if (!AppRunningInfoUtils.isAppIsInBackground(getApplicationContext())) {
            io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
            disposables.add(Single.create(emitter -> loadPushCount(emitter)).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.ui()).subscribe(o -> onPushCountLoaded(disposables, o), throwable -> onPushCountError(disposables, throwable)));
        }
    }

    /**
     * With isPushCountRequired enabled it emits the unread count as a String, e.g. "3"; otherwise
     * it emits the unread JSONObject, or an error when that is null.
     */
    private void loadPushCount(SingleEmitter e) throws Throwable {
        try (PushMessageDb messageDb = new PushMessageDb(getApplicationContext(), ruleConfig)) {
            if (ruleConfig.isEnabled("isPushCountRequired")) {
                e.onSuccess(String.valueOf(messageDb.countUnreadMessages()));
            } else {
                JSONObject result = messageDb.getUnreadJson();
                if (result != null) {
                    e.onSuccess(result);
                } else {
                    e.onError(new Exception("Object is null"));
                }
            }
        }
    }

    /**
     * Accepts both shapes emitted by loadPushCount and passes each to the dashboard as a string.
     */
    private static void onPushCountLoaded(io.reactivex.rxjava3.disposables.CompositeDisposable disposables, Object o) throws Throwable {
        if (o instanceof JSONObject) {
            NotificationPlugin.pushCountUpdateToDashboard(((JSONObject) o).toString(), dashboardCallback);
        } else {
            NotificationPlugin.pushCountUpdateToDashboard((String) o, dashboardCallback);
        }
        disposables.dispose();
    }

    /**
     * Failures only dispose the subscription, leaving the dashboard count unchanged.
     */
    private static void onPushCountError(io.reactivex.rxjava3.disposables.CompositeDisposable disposables, Throwable throwable) throws Throwable {
        disposables.dispose();
    }
}

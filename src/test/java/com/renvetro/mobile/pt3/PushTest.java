/*
 * Drives a data push through FcmService.onMessageReceived and checks the notification that
 * results. Before the push, the test swaps in a WorkManager test instance with an in-memory
 * database and synchronous executors, so any work the service enqueues runs on the calling thread
 * before the call returns. It then idles the main looper and reads the notification from
 * Robolectric's shadow NotificationManager, using the app label as tag and the "M" value as id. It
 * checks the decoded texts, and that the content intent targets PushHandlerActivity with a
 * pushBundle. The @After hook clears the delegate so later tests do not get this instance.
 */
package com.renvetro.mobile.pt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.messaging.RemoteMessage;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import app.logging2.Logger2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** N1: a data push received by FcmService goes through FcmJobWorker and posts a notification that opens PushHandlerActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Removes the test WorkManager set as delegate, so a later test in the same run does not reach
     * this test's instance and database.
     */
    @After
    public void dropTestWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void dataPushPostsNotificationOpeningPushHandler() {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager as work-testing sets it up: in-memory database, work run on the calling thread.
        Configuration config = new Configuration.Builder().setDefaultProcessName(app.getPackageName())
                .setExecutor(new SynchronousExecutor()).setTaskExecutor(new SynchronousExecutor()).build();
        // With both executors synchronous, anything enqueued from FcmService runs inline during
        // onMessageReceived, so no waiting loop is needed afterwards.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(
                app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // Handles the push with the app marked as not in the foreground.
        GMPAppUtils.isForeground = false;
        Logger2.init(false, "2161"); // as GMApplicationExt does at start-up

        // The values are percent-encoded; the assertions below expect them decoded, so "%20" must
        // become a space on the way to the notification.
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("alerttitle", "Payment%20due")
                .addData("message", "Your%20bill%20is%20ready")
                .addData("alertid", "A17")
                .addData("M", "4242")
                .build();
        Robolectric.setupService(FcmService.class).onMessageReceived(push);
        // Runs anything the service or worker posted to the main thread before the notification is
        // looked up.
        ShadowLooper.idleMainLooper();

        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        NotificationManager nm = (NotificationManager) app.getSystemService("notification");
        // The lookup key pairs a tag, the app's label, with an id equal to the push's "M" field
        // (4242). A notification posted under another tag or id gives null here.
        Notification n = Shadows.shadowOf(nm).getNotification(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(), 4242);
        assertNotNull("no notification posted", n);
        // The title carries the decoded "message" field and the body carries the decoded
        // "alerttitle" field.
        assertEquals("Your bill is ready", n.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Payment due", n.extras.getString(NotificationCompat.EXTRA_TEXT));

        Intent open = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(Shadows.shadowOf(n.contentIntent).isActivityIntent());
        assertEquals(PushHandlerActivity.class.getName(), open.getComponent().getClassName());
        // The "M" field arrives as the string "4242" but must be stored here as an int under
        // notificationID.
        Bundle pushBundle = open.getBundleExtra("pushBundle");
        assertEquals("A17", pushBundle.getString("alertid"));
        assertEquals(4242, pushBundle.getInt("notificationID"));
    }
}

/*
 * Creates notification channels, checks whether notifications can appear, and posts a "download
 * completed" notification that opens a PDF. The message texts live in static fields that
 * showPDFNotification can overwrite. A custom title or message therefore persists into later calls
 * that pass none. createNotificationChannel and showPDFNotification register different channel
 * ids, NOTIFICATION_ID and mChannelId.
 */
package com.renvetro.mobile.pt3.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.renvetro.mobile.pt3.R;

import java.io.File;
import java.util.List;

public class NotificationUtils {
    /**
     * Channel id used by createNotificationChannel; NOTIFICATION_CHANNEL serves as that channel's
     * visible name and its description.
     */
    private final static String NOTIFICATION_ID = "HarborFieldDefault";
    private final static String NOTIFICATION_CHANNEL = "HarborField";
    private static String mFileTypePDF = "application/pdf";
    private static String mFileURIProvider = ".uri.provider";
    /**
     * Default title and text suffix; the suffix is appended to the file name, e.g. "report.pdf
     * downloaded successfully!".
     */
    private static String mContentTitle = "Download completed!";
    private static String mContentTxt = " downloaded successfully!";
    private static String mChannelId = "Harborfield";

    public static void createNotificationChannel(Context context) {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_ID,NOTIFICATION_CHANNEL,importance);
        channel.setDescription(NOTIFICATION_CHANNEL);
        NotificationManager notificationManager = null;
        // A null context skips registration without any error.
        if (null != context) {
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static boolean isPushNotificationPermissionEnabled(Context context) {
        NotificationManager _NotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications switched off for the whole app give false at once.
        if (!_NotificationManager.areNotificationsEnabled()) {
            return false;
        }
        // 获取所有渠道
        List<NotificationChannel> notificationChannels = _NotificationManager.getNotificationChannels();
        // Any one channel at IMPORTANCE_NONE makes the result false; with no channels at all the
        // result is true.
        for (NotificationChannel notificationChannel : notificationChannels) {
            if (notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                // 有渠道被关闭
                return false;
            }
        }
        return true;
    }

    public static void showPDFNotification(Context mContext, File mPdfFile, String title, String message, Uri uri) {
        if (mContext == null || mPdfFile == null) {
            return;
        }

        // Each value is applied only when the other is non-empty; e.g. title "Saved" with a null
        // message leaves both defaults unchanged.
        if (title != null && !TextUtils.isEmpty(message)) {
            mContentTitle = title;
        }
        if (message != null && !TextUtils.isEmpty(title)) {
            mContentTxt = message;
        }
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Creating a channel whose id already exists does not reset its settings, so repeating
        // this on every call keeps any user changes to the channel.
        NotificationChannel notificationChannel = new NotificationChannel(mChannelId, mChannelId, NotificationManager.IMPORTANCE_DEFAULT);

        notificationManager.createNotificationChannel(notificationChannel);
        // The large icon bitmap is decoded from resources on each call.
        Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.notification_no_large_banner);
        NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(mContext, mChannelId)
                .setSmallIcon(R.drawable.status_bar_notifications)
                .setLargeIcon(bm)
                .setContentText(mPdfFile.getName() + mContentTxt)
                .setContentTitle(mContentTitle)
                .setAutoCancel(true);
        // ACTION_VIEW on the given uri lets the system pick an app to open it; mPdfFile supplies
        // only the name shown in the text.
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setData(uri);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // let the viewer read the PDF behind the URI
        notificationIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        int flags;
        // Android 12 (S) and later require every PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and refreshes
        // its extras.
        PendingIntent pendingFileIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, flags);
        mCompatBuilder.setContentIntent(pendingFileIntent);
        // The fixed id 0 means each new download notification replaces the one before it.
        notificationManager.notify(0, mCompatBuilder.build());
    }


}

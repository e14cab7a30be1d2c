/*
 * Reports whether the calling app is visible, using ActivityManager's task and process lists.
 * isAppAlive grades the task list into three codes. isAppIsInBackground checks whether any process
 * of foreground importance lists this package. The two methods share no state and can be called in
 * any order.
 */
package com.renvetro.mobile.pt3.starter.common.utils;

import app.logging2.Logger2;

import android.app.ActivityManager;
import android.content.Context;

import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.util.List;

public class AppRunningInfoUtils {

    /**
     * Returns 1 when the first listed task has this package as its top or base activity. Returns 2
     * when only a later task among the first 20 does, and 0 when no task does or the list is
     * empty.
     */
    public static int isAppAlive(Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> listInfos = manager.getRunningTasks(20);
        if (!GMPAppUtils.isEmptyList(listInfos)) {
            Logger2.debug("topActivity--" + listInfos.get(0).topActivity.toString());
            Logger2.debug("listInfos.get(0).topActivity.getPackageName()--" + listInfos.get(0).topActivity.getPackageName());
            Logger2.debug("context.getPackageName()--" + mContext.getPackageName());
            if (listInfos.get(0).topActivity.getPackageName().equals(mContext.getPackageName())) {
                return 1;
            }

            if (listInfos.get(0).baseActivity.getPackageName().equals(mContext.getPackageName())) {
                return 1;
            }

            // The first task was already ruled out above, so a match here means the app has a task
            // but not the leading one; for example, tasks [other, ours] give 2.
            for (ActivityManager.RunningTaskInfo info : listInfos) {
                if (info.topActivity.getPackageName().equals(mContext.getPackageName()) || info.baseActivity.getPackageName().equals(mContext.getPackageName())) {
                    return 2;
                }
            }
        }
        return 0;
    }


    public static boolean isAppIsInBackground(Context context) {

        // Starts as true, so the method reports background unless some foreground process lists
        // this package; one match is enough, and later iterations never set it back to true.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {

                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                        for (String activeProcess : processInfo.pkgList) {

                            if (activeProcess.equals(context.getPackageName())) {

                                isInBackground = false;

                            }

                        }

                    }

                }

            return isInBackground;

    }
}

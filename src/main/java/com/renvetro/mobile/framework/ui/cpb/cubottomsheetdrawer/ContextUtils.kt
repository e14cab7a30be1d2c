/*
 * Returns the context itself if it is an Activity, otherwise unwraps a ContextWrapper by one
 * level, else null.
 */
package com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {

        fun getActivityContext(context: Context): Context? {
            if (context is Activity) return context;
            // Only one wrapper layer is removed, so the base context returned may still be a
            // wrapper rather than an Activity.
            if (context is ContextWrapper) return context.baseContext;
            return null;
        }
}

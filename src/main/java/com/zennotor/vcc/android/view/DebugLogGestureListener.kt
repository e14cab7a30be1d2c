/*
 * A long-press handler that opens the log files dialog over the given activity, but only when the
 * client configuration allows logs to be shown. The companion builds a GestureDetector around a
 * new listener, and callers have to pass touch events to that detector.
 */
package com.zennotor.vcc.android.view

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.fragment.app.FragmentActivity

import com.zennotor.vcc.android.activities.widgets.dialogs.LogFilesDialog
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider

import javax.inject.Inject

import app.di11.LivebankSdkBootstrap

class DebugLogGestureListener(val activity: FragmentActivity) : GestureDetector.SimpleOnGestureListener() {

    @Inject
    lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider

    init {
        LivebankSdkBootstrap.getComponent().inject(this)
    }

    override fun onLongPress(e: MotionEvent) {
        // The flag is read on every long press, so a change to the configuration takes effect
        // without building a new detector.
        if (applicationConfigurationProvider.getCustomerAllowDisplayLogs()) {
            val fragmentManager = activity.supportFragmentManager
            LogFilesDialog.newInstance().show(fragmentManager, null)
        }
    }

    companion object {

        fun createGestureDetector(activity: FragmentActivity): GestureDetector {
            return GestureDetector(activity, DebugLogGestureListener(activity))
        }
    }


}

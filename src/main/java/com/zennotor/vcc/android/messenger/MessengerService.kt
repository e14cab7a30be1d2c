package com.zennotor.vcc.android.messenger

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.zennotor.vcc.android.InjectingService
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent
import com.zennotor.vcc.android.webrtc.WebRtcObject
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject
import timber.log.Timber

/**
 * Bound service that hands clients a Messenger; clients send a screenshot and get the screen
 * sharing status back.
 */
class MessengerService : InjectingService() {
    private val TAG = "MessengerService";


    companion object {

        /**
         * Command to the service to set the local screenshot bitmap
         */
        const val MSG_SET_BITMAP = 20210308

        /**
         * Reply to the client with the screen sharing status
         */
        const val MSG_REPLY_STATUS = 20210323
    }

    @Inject
    lateinit var screenSharingComponent: ScreenSharingComponent

    @Inject
    lateinit var webRtcObject: WebRtcObject

    var mValue = 0
    var mObject: Any? = null
    var mClient: Messenger? = null

    /**
     * Handler of incoming messages from clients.
     */
    internal inner class IncomingHandler : Handler() {
        override fun handleMessage(msg: Message) {
            try{
                when (msg.what) {
                    MSG_SET_BITMAP -> {
                        // The sender's replyTo is kept so the status reply goes to the most recent
                        // sender. If it is null, the reply is silently dropped.
                        mClient = msg.replyTo
                        mValue = msg.arg1
                        mObject = msg.obj

                        // A non-Bitmap obj is ignored and gets no status reply.
                        if (mObject is Bitmap) {
                            val sshot = mObject as? Bitmap

                            sshot?.apply {
                                webRtcObject.localScreenshot = sshot
                                replySssStatus()
                            }
                        }
                    }
                    else -> super.handleMessage(msg)
                }
            }catch(e: Exception){
                // Errors are logged rather than rethrown, so one bad message does not stop later
                // messages from being handled.
                Timber.e(e, "$TAG handleMessage error:$msg")
            }
        }
    }

    private fun replySssStatus(){
        var running = 0
        if(screenSharingComponent.isRunning()) running = 1
        // arg1 carries this service's hashCode and arg2 carries the status: 1 if screen sharing is
        // running, 0 otherwise.
        var smsg = Message.obtain(null, MSG_REPLY_STATUS, hashCode(), running, null)
        mClient?.send(smsg)
    }


    /**
     * Target we publish for clients to send messages to IncomingHandler.
     */
    val mMessenger = Messenger(IncomingHandler())

    /**
     * When binding to the service, we return an interface to our messenger
     * for sending messages to the service.
     */
    override fun onBind(intent: Intent): IBinder? {
        Timber.d("$TAG onBind intent:$intent")

        // Every bind gets the same Messenger, so all clients share one IncomingHandler and one
        // stored reply target.
        return mMessenger.binder
    }

    var mNM: NotificationManager? = null

    override fun onCreate() {
        Timber.d("$TAG onCreate")

        super.onCreate()

        // This must be set before showNotification, which relies on it through !!.
        mNM = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Display a notification about us starting.  We put an icon in the status bar.
        showNotification()

    }

    /**
     * cancel uses the same id that notify used, so the posted notification is removed.
     */
    override fun onDestroy() {
        Timber.d("$TAG onDestroy")

        // Cancel the persistent notification.
        mNM!!.cancel(R.string.sss_ipc_remote_service_started)

    }

    /**
     * Show a notification while this service is running.
     */
    @SuppressLint("NewApi")
    private fun showNotification() {
        Timber.d("$TAG showNotification")

        val text = getText(R.string.sss_ipc_remote_service_started)
        val notification: Notification =
            Notification.Builder(this)
                .setSmallIcon(R.drawable.sss_ipc_stat_sample)  // the status icon
                .setTicker(text)  // the status text
                .setWhen(System.currentTimeMillis())  // the time stamp
                .setContentTitle(getText(R.string.sss_ipc_local_service_label))  // the label of the entry
                .setContentText(text)  // the contents of the entry
                .build()

        // Send the notification.
        mNM!!.notify(R.string.sss_ipc_remote_service_started, notification)
    }

    override fun inject() {
        Timber.d("$TAG inject")
        LivebankSdkBootstrap.getComponent().inject(this);
    }



}

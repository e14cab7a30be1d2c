/*
 * Contract for the customer file flow: build the chooser intent, take its result, select and
 * upload a file, cancel or finish the upload, and report these steps to attached step listeners.
 */
package com.zennotor.vcc.business.customerfile

import android.content.Intent
import com.zennotor.util.Action1
import com.zennotor.vcc.android.events.files.CustomerFileEvent

interface CustomerFileManager {
    fun startUploading()

    fun onFinishUploading()
    fun cancelUploading()
    fun selectFileToSend(customerfileInfo: CustomerFileEvent)
    fun handleFileSelectingResult(resultCode: Int, data: Intent?)
    fun deny()
    fun notifyOrientationChanged(screenOrientation: Int)

    val selectingFileIntent: Intent?
    fun attachCustomerFileListener(listener: OnCustomerfileStepListener)
    fun detachCustomerFileListener(listener: OnCustomerfileStepListener)
    fun setOnFinishSelectingFile(onFinishSelectingFile: Action1<CustomerFileEvent>)
    fun clearListeners()
}

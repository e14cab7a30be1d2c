/*
 * Holds one shared upload listener per injection graph; it stays null until something assigns it.
 */
package com.zennotor.vcc.android.feature.interactionView

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LivebankUploadListenerProvider @Inject constructor() : UploadListenerProvider {
    override var uploadFileListener: UploadFileView.UploadFileListener? = null
}

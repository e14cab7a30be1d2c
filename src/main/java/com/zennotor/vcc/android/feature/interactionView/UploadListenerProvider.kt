/*
 * Exposes one settable, nullable upload listener that holders can read or replace.
 */
package com.zennotor.vcc.android.feature.interactionView

interface UploadListenerProvider {
	var uploadFileListener: UploadFileView.UploadFileListener?
}

/*
 * Model reporting whether a file upload request is currently active.
 */
package com.zennotor.vcc.android.feature.interactionView.files

internal data class FilesUploadAvailable(val available: Boolean) : FilesModel

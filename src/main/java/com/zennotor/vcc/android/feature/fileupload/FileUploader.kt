/*
 * Declares two ways to upload a file model: callbacks, or an Observable of progress updates.
 */
package com.zennotor.vcc.android.feature.fileupload

import io.reactivex.Observable

interface FileUploader {

    fun upload(file: UploadFileModel, onSuccess: (FileUploadProgress) -> Unit, onFailure: (Throwable) -> Unit)
    fun upload(file: UploadFileModel): Observable<FileUploadProgress>
}

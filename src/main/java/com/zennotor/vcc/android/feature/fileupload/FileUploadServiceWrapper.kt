/*
 * Wraps FileUploadRepository's prepare, chunk-upload and finish calls in RxJava types, logging
 * each request and its outcome through Timber. The prepare and chunk calls are built with
 * Single.create, so the repository is called only when the returned Single is subscribed, and each
 * new subscription sends a fresh request. The finish call instead subscribes to the repository as
 * soon as fileUploadingFinished runs and relays the outcome through a CompletableSubject, so that
 * request goes out even if nobody subscribes to the result. As a singleton, the class shares one
 * repository and keeps no other state.
 */
package com.zennotor.vcc.android.feature.fileupload

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.FileUploadRepository
import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest
import com.zennotor.vcc.android.rest.UploadFileChunkRequest
import com.zennotor.vcc.android.rest.UploadFileChunkResponse
import com.zennotor.vcc.android.rest.UploadFileChunkResult
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import com.zennotor.vcc.android.rest.UploadFilePrepareResponse

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class FileUploadServiceWrapper @Inject constructor(private val fileUploadRepository: FileUploadRepository) {

    internal fun uploadFileChunk(uploadFileChunkRequest: UploadFileChunkRequest): Single<UploadFileChunkResponse> {
        Timber.d("uploadFileChunk, request, uploadFileChunkRequest: $uploadFileChunkRequest")
        return Single.create { emitter ->
            fileUploadRepository
                .uploadFileChunk(uploadFileChunkRequest)
                .subscribeWithDefaults(
                    onError = {
                        Timber.e("uploadFileChunk, failure, exception $it (uploadFileChunkRequest: $uploadFileChunkRequest)")
                        emitter.onError(it)
                    },
                    onSuccess = {
                        Timber.d("uploadFileChunk, success, response: $it (uploadFileChunkRequest: $uploadFileChunkRequest)")
                        if (it.result == UploadFileChunkResult.Success) {
                            // A response whose result is anything other than
                            // UploadFileChunkResult.Success still counts as an error, so only
                            // successful chunk responses reach the success path.
                            emitter.onSuccess(it)
                        } else {
                            emitter.onError(IllegalStateException("result is not Success"))
                        }
                    }
                )
        }
    }

    internal fun uploadFilePrepare(uploadFilePrepareRequest: UploadFilePrepareRequest): Single<UploadFilePrepareResponse> {
        Timber.d("uploadFilePrepare, uploadFilePrepareRequest: $uploadFilePrepareRequest")
        // Unlike uploadFileChunk, this passes the response through without checking any result
        // field.
        return Single.create { emitter ->
            fileUploadRepository
                .uploadFilePrepare(uploadFilePrepareRequest)
                .subscribeWithDefaults(
                    onError = {
                        Timber.e("uploadFilePrepare, failure, exception $it (uploadFilePrepareRequest: $uploadFilePrepareRequest)")
                        emitter.onError(it)
                    },
                    onSuccess = {
                        Timber.d("uploadFilePrepare, success, response: $it (uploadFilePrepareRequest: $uploadFilePrepareRequest)")
                        emitter.onSuccess(it)
                    }
                )
        }
    }

    internal fun fileUploadingFinished(fileUploadingFinishedRequest: FileUploadingFinishedRequest): Completable {
        Timber.d("fileUploadingFinished, fileUploadingFinishedRequest: $fileUploadingFinishedRequest")
        // A CompletableSubject keeps its final event, so a subscriber that arrives after the
        // request has ended still gets the completion or the error.
        val subject = CompletableSubject.create()
        // retry(2) resubscribes after a failure up to two more times, for at most three attempts,
        // and only the last error reaches the subject.
        fileUploadRepository
            .fileUploadingFinished(fileUploadingFinishedRequest)
            .retry(2)
            .subscribeWithDefaults(
                onError = {
                    Timber.d("fileUploadingFinished, exception: $it, fileUploadingFinishedRequest: $fileUploadingFinishedRequest")
                    subject.onError(it)
                },
                onSuccess = {
                    Timber.d("fileUploadingFinished, complete, fileUploadingFinishedRequest: $fileUploadingFinishedRequest")
                    subject.onComplete()
                }
            )
        return subject
    }
}

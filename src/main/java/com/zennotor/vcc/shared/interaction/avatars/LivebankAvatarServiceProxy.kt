/*
 * Downloads avatar images by sending each request to the repository that serves the chosen avatar
 * type. The request arrives untyped and is cast to the request class its branch expects. Each
 * branch subscribes to its repository stream and forwards the result or the error to a Single, so
 * callers see one response type for every source.
 */
package com.zennotor.vcc.shared.interaction.avatars

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.AvatarsRepository
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.repository.CustomerAvatarRepository
import com.zennotor.vcc.android.rest.DownloadAvatarRequest
import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import com.zennotor.vcc.shared.interaction.avatars.AvatarServiceProxy.AvatarServiceType
import com.zennotor.vcc.android.rest.DownloadConsultantAvatarRequest
import com.zennotor.vcc.android.rest.DownloadPublicAvatarRequest
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankAvatarServiceProxy @Inject constructor(
    private val clientOperationRepository: ClientOperationRepository,
    private val customerAvatarRepository: CustomerAvatarRepository,
    private val avatarsRepository: AvatarsRepository) : AvatarServiceProxy {

    /**
     * The Single is lazy: nothing is requested until it is subscribed, and every new subscription
     * starts a fresh download.
     */
    override fun downloadAvatar(
        avatarServiceType: AvatarServiceType,
        request: Any?): Single<DownloadAvatarResponse> {
        return Single.create { emitter ->
            when (avatarServiceType) {
                // A null request, or one of the wrong class, makes this cast throw inside the
                // create block, and Single.create reports that as an error to the subscriber.
                AvatarServiceType.DEFAULT -> clientOperationRepository.downloadAvatarImages(request as DownloadAvatarRequest).subscribeWithDefaults(
                    { emitter.onError(it) }
                ) {
                    // The cast above lets the request's directory name be read here without
                    // another cast.
                    Timber.i("Downloaded avatars default for directory:${request.directoryName}")
                    emitter.onSuccess(it)
                }
                AvatarServiceType.CONFERENCE -> avatarsRepository.downloadAvatar(request as DownloadPublicAvatarRequest).subscribeWithDefaults(
                    { emitter.onError(it) }
                ) {
                    Timber.i("Downloaded avatars conference:${it}")
                    emitter.onSuccess(it)
                }
                // This branch ignores the request argument and downloads the current consultant's
                // avatar.
                AvatarServiceType.SPECIFIC -> clientOperationRepository.downloadCurrentConsultantAvatarImages().subscribeWithDefaults(
                    { emitter.onError(it) }
                ) {
                    Timber.i("Downloaded avatars specific:${it}")
                    emitter.onSuccess(it)
                }
                // Here the request must be a DownloadConsultantAvatarRequest; any other value
                // fails the cast the same way.
                AvatarServiceType.HISTORICAL -> customerAvatarRepository.downloadConsultantAvatar(request as DownloadConsultantAvatarRequest).subscribeWithDefaults(
                    { emitter.onError(it) }
                ) {
                    Timber.i("Downloaded avatars historical:${it}")
                    emitter.onSuccess(it)
                }
            }

        }
    }
}

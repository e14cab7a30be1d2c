/*
 * Downloads an avatar for a public avatar request through AvatarsService. downloadAvatar wraps the
 * caller's request in a RestRequest and applies the BaseRepository session and interaction guards.
 * It then adds identifiers, calls prepare with the shared Gson instance and logs the request
 * before sending it. The Retrofit response then passes through handleResponse.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import com.zennotor.vcc.android.rest.DownloadPublicAvatarRequest
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.AvatarsService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

@Singleton
class AvatarsRepository(
    private val avatarsService: AvatarsService,
    @Named("gson_default") private val gson: Gson,
    sessionObject: ISessionObject,
    interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator,
    executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig,
    sessionInactivityMonitor: SessionInactivityMonitor
) : BaseRepository(
    sessionObject,
    interactionObject,
    interactionEventAggregator,
    executionIdGenerator,
    interactionConfig,
    sessionInactivityMonitor
) {

    fun downloadAvatar(request: DownloadPublicAvatarRequest): Observable<DownloadAvatarResponse> {
        // Either guard returning true skips the call, and the returned Observable completes
        // without emitting, so subscribers get neither a value nor an error.
        if (checkSessionExpired("DownloadAvatar")) {
            return Observable.empty()
        }
        if (checkInteractionValues("DownloadAvatar")) {
            return Observable.empty()
        }

        val result = RestRequest(request)
        result.addRequestIdentifiers("DownloadAvatar")
        // prepare is called after the identifiers are attached and before logRequest, so whatever
        // it changes is in place when the request is logged and sent.
        result.prepare(gson)
        logRequest("Avatars", "DownloadAvatar", result)
        // A non-successful status turns into an Observable error through handleResponse.
        return avatarsService.downloadAvatar(result)
            .flatMap { response -> handleResponse(response, "DownloadAvatar") }
    }
}

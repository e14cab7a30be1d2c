/*
 * Runs one check capture as a Single: the executor is called on subscription, and the first string
 * on the shared subject becomes side-keyed images JSON.
 */
package com.ralvirio.mobile.domain_common.common.utils

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class MiSnapProcessor {
    private val activityResultSubject: PublishSubject<String> = PublishSubject.create()
    fun captureCheckImage(
        executor: MiSnapExecutor,
        args: JSONArray
    ): Single<JSONObject> {
        // No argument, or anything other than "front" in any letter case, selects the back side.
        val side: String = if (args.length() > 0) args.getString(0) else ""
        val isFrontSide = side.lowercase(Locale.ROOT) == "front"
        // Starting the capture in doOnSubscribe attaches the subscriber before any result arrives,
        // which matters because a PublishSubject does not replay.
        return activityResultSubject.doOnSubscribe {
            executor.captureCheckImage(activityResultSubject)
        }.take(1).singleOrError().map(CaptureImageMapper(isFrontSide))
    }
}

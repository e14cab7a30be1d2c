/*
 * Contract for starting a check image capture, given the subject that carries the result.
 */
package com.ralvirio.mobile.domain_common.common.utils

import io.reactivex.rxjava3.subjects.PublishSubject

interface MiSnapExecutor {
    fun captureCheckImage(activityResultSubject: PublishSubject<String>?)
}

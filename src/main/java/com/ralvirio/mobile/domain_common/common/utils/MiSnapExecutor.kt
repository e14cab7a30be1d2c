package com.ralvirio.mobile.domain_common.common.utils

import io.reactivex.rxjava3.subjects.b_2

/**
 * Starts a check capture and hands the subject over so the image string can be emitted on it.
 */
interface MiSnapExecutor {
    fun captureCheckImage(activityResultSubject: b_2<String>?)
}

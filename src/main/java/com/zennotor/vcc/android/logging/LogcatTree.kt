/*
 * Prints the entries the base tree passes on to Android Log at their own priority, using a
 * formatter without level or tag. proceed counts each entry, then chunkLog splits long messages
 * and pushes the pieces into a PublishSubject. printLog runs for each piece on the io scheduler.
 * The subscription is stored in logDisposable for close.
 */
package com.zennotor.vcc.android.logging

import io.reactivex.schedulers.Schedulers
import android.util.Log
import com.zennotor.util.extensions.subscribeWithDefaults
import io.reactivex.subjects.PublishSubject

class LogcatTree : BaseLiveBankTree(LogcatFormatter()) {

    override var treeName = "LogcatTree"

    private val logSubject = PublishSubject.create<TimberLog>()

    init {
        // Storing the disposable here is what keeps close from failing on the lateinit field.
        this.logSubject
            .flatMapCompletable { log -> printLog(log).subscribeOn(Schedulers.io()) }
            .subscribeWithDefaults()
            .also { logDisposable = it }
    }

    // Logcat truncates long entries, so messages are split into chunks of at most 4000 characters
    private fun chunkLog(log: TimberLog) = log.message?.chunkedSimple(4000)?.let {
        // A null message gives null here, so nothing is emitted.
        when {
            // Example: a 9000-character message gives chunks of 4000, 4000 and 1000 characters,
            // tagged "tag[0]", "tag[1]" and "tag[2]".
            it.size > 1 -> it.forEachIndexed { i, chunk -> logSubject.onNext(TimberLog(log.priority, "${log.tag}[$i]", chunk, log.throwable)) }
            else -> logSubject.onNext(log)
        }
    }

    private fun printLog(log: TimberLog) = io.reactivex.Completable.fromCallable {
        when (log.priority) {
            Log.ASSERT -> Log.wtf(log.tag, log.message, log.throwable)
            Log.DEBUG -> Log.d(log.tag, log.message, log.throwable)
            Log.ERROR -> Log.e(log.tag, log.message, log.throwable)
            Log.INFO -> Log.i(log.tag, log.message, log.throwable)
            Log.VERBOSE -> Log.v(log.tag, log.message, log.throwable)
            Log.WARN -> Log.w(log.tag, log.message, log.throwable)
            else -> Log.wtf(log.tag, log.message, log.throwable)
        }
    }

    public override fun proceed(log: TimberLog) {
        super.proceed(log)

        chunkLog(log)
    }
}

/*
 * Appends the entries the base tree passes on to one file in the app's files directory. proceed
 * pushes each entry into a PublishSubject, and each entry is then written by its own Completable
 * on the io scheduler. The subscription is kept in logDisposable so close can end it. When init is
 * called with anonymizeLogs set, key-value text in each message is masked before writing.
 */
package com.zennotor.vcc.android.logging

import android.content.Context
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileTree(private val context: Context, dateFormat: DateFormat = SimpleDateFormat("ddMMyyyy'T'HHmmss'Z'", Locale.getDefault())) : LiveBankTree() {

    override var treeName = "FileTree"

    /**
     * The name is fixed at construction, so one instance writes all its entries into one file.
     */
    private val fileName = dateFormat.format(Date()) + ".log"

    private var anonymizeLogs: Boolean = false

    private val logSubject = PublishSubject.create<TimberLog>()

    init {
        logDisposable = logSubject
                .flatMapCompletable { log -> saveLog(log).subscribeOn(Schedulers.io()) }
                .subscribe()
    }

    // Masks the value after each key, keeping only its first three characters
    private fun anonymize(log: TimberLog) {
        val regex = Regex("([a-zA-Z0-9_\"]+[:=]+ *[\"{\\[]*[a-zA-Z0-9_]{3})([a-zA-Z0-9_ +/:-]*)")
        log.message?.let { message ->
            log.message = message.replace(regex) { "${it.groups[1]?.value ?: ""}${"*".repeat(it.groups[2]?.value?.length ?: 0)}" }
        }
    }

    private fun saveLog(log: TimberLog) = io.reactivex.Completable.fromCallable {
        try {
            val logFile = File(context.filesDir, fileName)
            // Does nothing if the file already exists.
            logFile.createNewFile()
            if (logFile.exists()) {
                val fos = FileOutputStream(logFile, true)
                if (anonymizeLogs) {
                    // This changes the message on the shared entry object itself.
                    anonymize(log)
                }
                // The stream is opened in append mode, so each entry is added after the earlier
                // ones.
                fos.write(log.message?.toByteArray())
                fos.close()
            }
        } catch (e: Exception) {
            // The error is caught here, so the Completable completes normally and the subject
            // subscription keeps running for later entries.
            e.printStackTrace()
        }
    }

    fun init(anonymizeLogs: Boolean, level: Int, maxLogCount: Int = Int.MAX_VALUE) {
        // Set before super.init hands the buffered logs on, so they are masked too; it is set even
        // when super.init returns early on an unplanted tree.
        this.anonymizeLogs = anonymizeLogs
        super.init(level, maxLogCount)
    }

    public override fun proceed(log: TimberLog) {
        super.proceed(log)

        // Counts the entry first, then queues it for its file write.
        logSubject.onNext(log)
    }
}

/*
 * Fetches a PDF chat summary for the current interaction's party, writes it into a summary
 * directory and combines its path with the paths of files held by the files manager. Repository
 * responses are bridged into RxJava Singles. Bytes then flow through getChatHistoryFile into
 * savePDFFile and saveFile, and the resulting path is listed ahead of the downloaded files. clear
 * removes the shared summary directory.
 */
package com.zennotor.vcc.shared.business.file.summary

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.InteractionSummaryRepository
import com.zennotor.vcc.android.rest.CanGetPdfSummaryRequest
import com.zennotor.vcc.android.rest.GetPdfSummaryRequest
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Named
import io.reactivex.Single
import timber.log.Timber

class LivebankChatSummaryDownloader
@Inject
constructor(
    private val interactionSummaryRepository: InteractionSummaryRepository,
    private val interactionObject: IInteractionObject,
    private val filesManager: FilesManager,
    @Named("summary_file_dir")
    private val summaryDir: File
) : ChatSummaryDownloader {

    // Wraps the repository's callback-style call in a Single: success emits the response's boolean
    // result, and errors pass through unchanged.
    override fun canGetPdfSummary(): Single<Boolean> {
        return Single.create { emitter ->
            val getPdfSummaryRequest = CanGetPdfSummaryRequest().apply { partyId = interactionObject.partyId }

            interactionSummaryRepository.canGetPdfSummary(getPdfSummaryRequest).subscribeWithDefaults(
                onError = { error ->
                    Timber.e(error, "requestForAdditionalFiles, error: $error")
                    emitter.onError(error)
                },
                onSuccess = { response ->
                    Timber.d("canGetPdfSummary, response: ${response.result}")
                    emitter.onSuccess(response.result)
                })
        }
    }

    override fun clear() {
        // java.io.File deletes a directory only when it holds no files, so its contents go first.
        summaryDir.deleteRecursively()
    }

    override fun getChatSummaryFiles(): Single<List<String>> {
        // Registers the directory for removal when the JVM shuts down normally; this happens
        // before the download is even subscribed.
        summaryDir.deleteOnExit()

        // The summary path always comes first, e.g. [".../conversation.pdf", fileA, fileB]. If the
        // PDF request or the write fails, the whole Single errors and no list is emitted.
        return getChatHistoryFile()
            .map { mutableListOf(it) }
            .map { chatList ->
                val list = filesManager.downloadedFiles.map { it.path }
                // A mutable list is needed here because the single PDF path is extended in place.
                chatList.addAll(list)
                chatList
            }
    }

    private fun getChatHistoryFile(): Single<String> {
        return Single.create<ByteArray> { emitter ->
            val getPdfSummaryRequest = GetPdfSummaryRequest().apply { partyId = interactionObject.partyId }

            interactionSummaryRepository.getPdfSummary(getPdfSummaryRequest).subscribeWithDefaults(
                onError = { error ->
                    Timber.e(error, "requestForAdditionalFiles, error: $error")
                    emitter.onError(error)
                },
                onSuccess = { response ->
                    Timber.d("requestForAdditionalFiles, response: ${response.pdfFile}")
                    emitter.onSuccess(response.pdfFile)
                })
        }
            .flatMap(::savePDFFile)
            .doOnSuccess { Timber.d("Chat pdf file: $it") }
    }

    // The fixed name means each call overwrites the previous summary. summaryDir must already
    // exist, or FileOutputStream throws.
    private fun saveFile(responseBody: ByteArray): File {
        val pdfFile = File(summaryDir, PDF_FILE_NAME)

        FileOutputStream(pdfFile).apply {
            write(responseBody)
            flush()
            close()
        }

        return pdfFile
    }

    private fun savePDFFile(responseBody: ByteArray): Single<String> {
        // fromCallable defers the disk write until subscription and turns a thrown IOException
        // into onError.
        return Single.fromCallable { saveFile(responseBody).absolutePath }
    }

    companion object {
        private const val PDF_FILE_NAME = "conversation.pdf"
    }
}

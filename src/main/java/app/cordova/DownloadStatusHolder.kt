/*
 * Holds one process-wide download status, which starts as not started; callers set it and later
 * read it back as a name or as a success flag.
 */
package app.cordova

import com.renvetro.mobile.pt3.odyssey4.telletro.utils.TelletroSDKDownloadStatus

object DownloadStatusHolder {
    /**
     * Volatile so that a status set on one thread is seen by readers on other threads.
     */
    @Volatile
    private var downloadStatus: TelletroSDKDownloadStatus =
        TelletroSDKDownloadStatus.FCO_SDK_DOWNLOADING_NOT_STARTED

    val statusName: String
        get() {
            return downloadStatus.name
        }

    val isDownloadSuccess: Boolean
        get() {
            return downloadStatus === TelletroSDKDownloadStatus.FCO_SDK_DOWNLOADING_SUCCESS
        }

    fun setStatus(status: TelletroSDKDownloadStatus) {
        downloadStatus = status
    }
}

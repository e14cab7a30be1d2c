/*
 * Four states of an SDK download: not started, in progress, succeeded, failed.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.utils

enum class  TelletroSDKDownloadStatus {
    FCO_SDK_DOWNLOADING_NOT_STARTED ,
    FCO_SDK_DOWNLOADING ,
    FCO_SDK_DOWNLOADING_SUCCESS ,
    FCO_SDK_DOWNLOADING_FAIL
}

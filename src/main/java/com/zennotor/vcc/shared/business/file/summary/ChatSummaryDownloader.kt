package com.zennotor.vcc.shared.business.file.summary

import io.reactivex.Single

interface ChatSummaryDownloader {

    /**
     * Both queries return their results wrapped in Single.
     */
    fun canGetPdfSummary(): Single<Boolean>

    fun getChatSummaryFiles(): Single<List<String>>

    fun clear()
}

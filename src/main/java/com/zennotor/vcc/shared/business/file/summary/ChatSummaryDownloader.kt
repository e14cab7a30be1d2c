package com.zennotor.vcc.shared.business.file.summary

import jo.u_2

interface ChatSummaryDownloader {

    /**
     * Both queries return their results wrapped in u_2.
     */
    fun canGetPdfSummary(): u_2<Boolean>

    fun getChatSummaryFiles(): u_2<List<String>>

    fun clear()
}

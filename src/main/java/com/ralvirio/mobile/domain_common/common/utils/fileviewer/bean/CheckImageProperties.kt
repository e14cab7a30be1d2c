/*
 * Carries the identifiers for one check image request as a Serializable value, and only accountKey
 * and transactionDate have no empty-string default.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.bean

import java.io.Serializable

data class CheckImageProperties(
    val accountKey:String,
    val ppCode: String = "",
    val branchCd: String = "",
    val checkNumber:String = "",
    val transactionDate: String ,
    val accountNumber: String = ""
) :Serializable

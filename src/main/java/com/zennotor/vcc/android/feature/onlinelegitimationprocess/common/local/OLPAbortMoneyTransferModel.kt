/*
 * An OLPModel holding a prefix and an account number string; equality compares both.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPAbortMoneyTransferModel(val prefix: String, val accountNumber: String) : OLPModel

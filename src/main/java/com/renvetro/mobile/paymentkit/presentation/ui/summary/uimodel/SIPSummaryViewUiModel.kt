/*
 * Holds the texts for a summary view as twenty-five nullable string fields, built through a
 * factory in the companion. In that factory every argument defaults to null and goes through
 * orMissingContent before it reaches the constructor, so omitted and supplied values take the same
 * path. The primary constructor is also public, and building the class with it directly stores
 * values as given, without that step.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * The androidx Keep annotation marks this class to be kept when the build shrinks code, so its
 * constructor and data-class members stay in place.
 */
@Keep
data class SIPSummaryViewUiModel(
  val headerDone: String?,
  val transferReceivedA: String?,
  val transferReceivedB: String?,
  val transferReceivedC: String?,
  val transferSubText: String?,
  val transferSubDescText: String?,
  val transferSubNotifyText: String?,
  val temporaryId: String?,
  val orderDate: String?,
  val viewAwaitingTransfer: String?,
  val displayDate: String?,
  val maskedSymbol: String?,
  val to: String?,
  val transactionId: String?,
  val recipientDetails: String?,
  val transferDateAndType: String?,
  val from: String?,
  val shareTransfer: String?,
  val yourRequestTo: String?,
  val processMessage: String?,
  val dateDesc: String?,
  val pot: String?,
  val message: String?,
  val shareTransactionRecurringMsg: String?,
  val done: String?
) {

  companion object {

    /**
     * Every parameter is optional and can be passed by name, so a caller sets only the texts it
     * has; for example, create(done = x) passes x for done and null for the other twenty-four, and
     * each of them then goes through orMissingContent.
     */
    fun create(
      headerDone: String? = null,
      transferReceivedA: String? = null,
      transferReceivedB: String? = null,
      transferReceivedC: String? = null,
      transferSubText: String? = null,
      transferSubDescText: String? = null,
      transferSubNotifyText: String? = null,
      temporaryId: String? = null,
      orderDate: String? = null,
      viewAwaitingTransfer: String? = null,
      displayDate: String? = null,
      maskedSymbol: String? = null,
      to: String? = null,
      transactionId: String? = null,
      recipientDetails: String? = null,
      transferDateAndType: String? = null,
      from: String? = null,
      shareTransfer: String? = null,
      yourRequestTo: String? = null,
      processMessage: String? = null,
      dateDesc: String? = null,
      pot: String? = null,
      message: String? = null,
      shareTransactionRecurringMsg: String? = null,
      done: String? = null
    ): SIPSummaryViewUiModel {
      // Each argument maps one to one to the field of the same name. A new field without a default
      // must be added to the class, the parameter list and this call, or this call will not
      // compile.
      return SIPSummaryViewUiModel(
        headerDone = headerDone.orMissingContent(),
        transferReceivedA = transferReceivedA.orMissingContent(),
          transferReceivedB = transferReceivedB.orMissingContent(),
        transferReceivedC = transferReceivedC.orMissingContent(),
        transferSubText = transferSubText.orMissingContent(),
        transferSubDescText = transferSubDescText.orMissingContent(),
        transferSubNotifyText = transferSubNotifyText.orMissingContent(),
        temporaryId = temporaryId.orMissingContent(),
        orderDate = orderDate.orMissingContent(),
        viewAwaitingTransfer = viewAwaitingTransfer.orMissingContent(),
        displayDate = displayDate.orMissingContent(),
        maskedSymbol = maskedSymbol.orMissingContent(),
        to = to.orMissingContent(),
        transactionId = transactionId.orMissingContent(),
        recipientDetails = recipientDetails.orMissingContent(),
        transferDateAndType = transferDateAndType.orMissingContent(),
        from = from.orMissingContent(),
        shareTransfer = shareTransfer.orMissingContent(),
        yourRequestTo = yourRequestTo.orMissingContent(),
        processMessage = processMessage.orMissingContent(),
        dateDesc = dateDesc.orMissingContent(),
        pot = pot.orMissingContent(),
        message = message.orMissingContent(),
        shareTransactionRecurringMsg = shareTransactionRecurringMsg.orMissingContent(),
        done = done.orMissingContent()
      )
    }
  }
}

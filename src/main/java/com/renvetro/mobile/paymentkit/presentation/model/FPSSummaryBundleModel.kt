/*
 * Holds the summary of one payment (amounts, parties, currencies, FX rate, status and optional
 * extras) so it can be written to and rebuilt from an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so
 * the two must always be edited together. A nested FPSTransactionBundleModel travels inside the
 * same parcel through its own writer and CREATOR. All properties are mutable vars.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keeps the class from being stripped or renamed when the app is minified.
 */
@Keep
data class FPSSummaryBundleModel(
    var transactionAmount: Double?,
    var transactionDebitAmount: Double?,
    var merchantName: String?,
    var transactionId: String?,
    var recipientDetails: String?,
    var transferDate: String?,
    var transactionFXRate: Double?,
    var sourceCurrency: String?,
    var destinationCurrency: String?,
    var sourceAccountName: String?,
    var sourceAccountDisplayAccountNumber: String?,
    var paymentTransactionStatus: String?,
    var isFxInvolved: Boolean,
    var transactionBundleModel: FPSTransactionBundleModel? = null,
    var isFromTransactionInquirySuccess: Boolean? = false,
    var pot: String? = null,
    var message: String? = null,
    var billRefNumber: String? = null,
    var fpsPaymentType: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FPSSummaryBundleModel> {
            // Reads must follow writeToParcel field for field; one missing or extra read shifts
            // every later value and yields wrong data or a parcel read failure.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val transactionAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
                val debitAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
                val mName = parcel.readString()
                val tId = parcel.readString()
                val rDetails = parcel.readString()
                val tDate = parcel.readString()
                val txnFxRate = if (parcel.readInt() == 0) null else parcel.readDouble()
                val sourceCurrency = parcel.readString()
                val destCurrency = parcel.readString()
                val sourceAccountName = parcel.readString()
                val sourceAccDispAccNum = parcel.readString()
                val paymentTransactionStatus = parcel.readString()
                // The non-null Boolean has no presence flag, so it takes exactly one int, and any
                // non-zero value reads as true.
                val isFxInvolved = parcel.readInt() != 0
                // The nested model is read inline from the same parcel, so its CREATOR must
                // consume exactly the bytes its writeToParcel produced before pot is read.
                val transactionBundleModel = if (parcel.readInt() == 0) null else FPSTransactionBundleModel.CREATOR.createFromParcel(parcel)
                // A nullable Boolean uses two ints: for example, false is written as 1 then 0 and
                // read back as false, while null is written as a single 0.
                val isSuccessful = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val pot = parcel.readString()
                val message = parcel.readString()
                val billRefNumber = parcel.readString()
                val fpsPaymentType = parcel.readString()
                FPSSummaryBundleModel(
                    transactionAmount,
                    debitAmount,
                    mName,
                    tId,
                    rDetails,
                    tDate,
                    txnFxRate,
                    sourceCurrency,
                    destCurrency,
                    sourceAccountName,
                    sourceAccDispAccNum,
                    paymentTransactionStatus,
                    isFxInvolved,
                    transactionBundleModel,
                    isSuccessful,
                    pot, message, billRefNumber, fpsPaymentType)
            }

            // Returns an array of nulls of the requested size for the Parcelable framework to
            // fill.
            override fun newArray(size: Int): Array<FPSSummaryBundleModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (transactionAmount == null) writeInt(0) else {
            writeInt(1)
            // The !! is needed because a mutable property is not smart-cast after its null check.
            writeDouble(transactionAmount!!)
        }
        if (transactionDebitAmount == null) writeInt(0) else {
            writeInt(1)
            writeDouble(transactionDebitAmount!!)
        }
        writeString(merchantName)
        writeString(transactionId)
        writeString(recipientDetails)
        writeString(transferDate)
        if (transactionFXRate == null) writeInt(0) else {
            writeInt(1)
            writeDouble(transactionFXRate!!)
        }
        writeString(sourceCurrency)
        writeString(destinationCurrency)
        writeString(sourceAccountName)
        writeString(sourceAccountDisplayAccountNumber)
        writeString(paymentTransactionStatus)
        writeInt(if (isFxInvolved) 1 else 0)
        if (transactionBundleModel == null) writeInt(0) else {
            writeInt(1)
            // The nested model writes into the same dest with the caller's flags, placing its
            // fields between isFxInvolved and the inquiry flag.
            transactionBundleModel!!.writeToParcel(dest, flags)
        }
        if (isFromTransactionInquirySuccess == null) writeInt(0) else {
            writeInt(1)
            // The stored Boolean becomes 1 or 0 after the presence flag, matching the double
            // readInt in createFromParcel.
            writeInt(if (isFromTransactionInquirySuccess!!) 1 else 0)
        }
        writeString(pot)
        writeString(message)
        writeString(billRefNumber)
        // This is the last field written and must stay last, matching the final readString in
        // createFromParcel.
        writeString(fpsPaymentType)
    }
}

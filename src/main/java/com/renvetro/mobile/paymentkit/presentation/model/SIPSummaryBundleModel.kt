/*
 * Carries a payment summary between Android components by flattening its fields into a Parcel and
 * rebuilding them in the same order. writeToParcel writes the fields in constructor order, and the
 * nested creator reads them back by position into the constructor, so both lists must stay aligned
 * field for field. Nullable doubles, the nested model and the nullable Boolean each get an int
 * presence flag (0 absent, 1 present), while strings are written without one.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SIPSummaryBundleModel(
    var transactionAmount: Double?,
    var transactionDebitAmount: Double?,
    var accountName: String?,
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
    var transactionBundleModel: SIPTransactionBundleModel? = null,
    var isFromTransactionInquirySuccess: Boolean? = false,
    var pot : String? = null,
    var message : String ? = null,
    var billRefNumber : String ? = null,
    var sipPaymentType : String ? = null,
    val bankName: String? = null,
    val accountNumber: String? = null,
    val accountID:String? = null


) : Parcelable {
    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Presence flag scheme: a transactionAmount of 12.5 writes 1 then 12.5, while null
            // writes only 0, so the reader skips readDouble and yields null.
            transactionAmount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeDouble(it)
                }
            }
            transactionDebitAmount.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeDouble(it)
                }
            }
            // writeString keeps null on its own, so string fields need no presence flag.
            writeString(accountName)
            writeString(transactionId)
            writeString(recipientDetails)
            writeString(transferDate)
            transactionFXRate.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeDouble(it)
                }
            }
            writeString(sourceCurrency)
            writeString(destinationCurrency)
            writeString(sourceAccountName)
            writeString(sourceAccountDisplayAccountNumber)
            writeString(paymentTransactionStatus)
            // The non-null Boolean is stored as a single int and read back as readInt() != 0.
            writeInt(if (isFxInvolved) 1 else 0)
            // After flag 1 the nested model writes its fields inline into the same parcel. The
            // reader passes that parcel to SIPTransactionBundleModel.CREATOR, so that model's
            // writer and creator must consume exactly the same values.
            transactionBundleModel.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    transactionBundleModel?.writeToParcel(dest, flags)
                }
            }
            // The nullable Boolean takes up to two ints: null writes 0, false writes 1 then 0, and
            // true writes 1 then 1.
            isFromTransactionInquirySuccess.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (isFromTransactionInquirySuccess == true) 1 else 0)
                }
            }
            writeString(pot)
            writeString(message)
            writeString(billRefNumber)
            writeString(sipPaymentType)
            writeString(bankName)
            writeString(accountNumber)
            writeString(accountID)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SIPSummaryBundleModel> = SIPSummaryBundleModelCreator()
    }

    class SIPSummaryBundleModelCreator : Parcelable.Creator<SIPSummaryBundleModel> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read takes the next value
         * in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): SIPSummaryBundleModel {
            return SIPSummaryBundleModel(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SIPTransactionBundleModel.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SIPSummaryBundleModel?> {
            return arrayOfNulls(size)
        }

    }
}

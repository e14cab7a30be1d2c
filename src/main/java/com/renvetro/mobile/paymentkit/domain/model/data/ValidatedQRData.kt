/*
 * Carries the details of a validated payment QR code, such as merchant, bank, amount, bill
 * references and note limits, and moves them between Android components as a Parcelable.
 * writeToParcel writes every field in constructor order, and CREATOR.createFromParcel reads them
 * back in that same order, passing each value by position to the constructor. Both sides must
 * change together, or later fields will be read from the wrong bytes. Nullable Booleans, the
 * Double and the notes list are written as a presence int followed by the value. Only name and
 * isAmountToEdit carry Gson annotations, which map them to the JSON keys "MerchantName" and
 * "AllowAmountToEdit".
 */
package com.renvetro.mobile.paymentkit.domain.model.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep tells code shrinking not to remove or rename this class, so reflection-based Gson mapping
 * and the CREATOR lookup still find it.
 */
@Keep
data class ValidatedQRData(

    var rawQRData: String? = null,
    var qrValueEncoded: String? = null,
    var proxyAccountIDType: String? = null,
    var proxyAccountID: String? = null,
    var bankCode: String? = null,
    var expiryDate: String? = null,
    var allowAmountToEdit: Boolean? = false,
    var transactionAmount: Double? = 0.00,
    var productType: String? = null,
    var merchantCategoryCode: String? = null,
    var merchantName: String? = null,
    var acquirerCountryCode: String? = null,
    var merchantCity: String? = null,
    var payeeCurrencyCode: String? = null,
    var billReferenceNumber: String? = null,
    var billReferenceId: String? = null,
    var qrId: String? = null,
    var billAccountNumberValidationFlag: Boolean? = false,
    var bankName: String? = null,
    var allowBillerInfoEdit: Boolean? = false,
    var acquirerId: String? = null,
    var merchantId: String? = null,
    var acquirerTerminalId: String? = null,
    var invoiceNumber: String? = null,
    var transactionInfo: String? = null,
    var merchantType: String? = null,
    var maxNotePerTxn: String? = null,
    var maxAmtPerTxn: String? = null,
    var minAmtPerTxn: String? = null,

    @Expose
    @SerializedName("MerchantName")
    var name: String? = null,

    @Expose
    @SerializedName("AllowAmountToEdit")
    var isAmountToEdit: Boolean? = false,

    var availableNotes: ArrayList<QRNotes>? = arrayListOf()

) : Parcelable {

    /**
     * Returning 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(rawQRData)
            writeString(qrValueEncoded)
            writeString(proxyAccountIDType)
            writeString(proxyAccountID)
            writeString(bankCode)
            writeString(expiryDate)
            // A nullable Boolean takes one or two ints. For example, false is written as 1 then 0,
            // while null is written as a single 0. The reader uses the first int to decide whether
            // to read a second one.
            writeInt(if (allowAmountToEdit == null) 0 else 1)
            if (allowAmountToEdit != null)
                writeInt(if (allowAmountToEdit!!) 1 else 0)
            // The default 0.00 is not null, so it is written as 1 followed by the double 0.0. Only
            // an explicit null writes the single 0.
            writeInt(if (transactionAmount == null) 0 else 1)
            if (transactionAmount != null)
                writeDouble(transactionAmount!!)
            writeString(productType)
            writeString(merchantCategoryCode)
            writeString(merchantName)
            writeString(acquirerCountryCode)
            writeString(merchantCity)
            writeString(payeeCurrencyCode)
            writeString(billReferenceNumber)
            writeString(billReferenceId)
            writeString(qrId)
            writeInt(if (billAccountNumberValidationFlag == null) 0 else 1)
            if (billAccountNumberValidationFlag != null)
                writeInt(if (billAccountNumberValidationFlag!!) 1 else 0)
            writeString(bankName)
            writeInt(if (allowBillerInfoEdit == null) 0 else 1)
            if (allowBillerInfoEdit != null)
                writeInt(if (allowBillerInfoEdit!!) 1 else 0)
            writeString(acquirerId)
            writeString(merchantId)
            writeString(acquirerTerminalId)
            writeString(invoiceNumber)
            writeString(transactionInfo)
            writeString(merchantType)
            writeString(maxNotePerTxn)
            writeString(maxAmtPerTxn)
            writeString(minAmtPerTxn)
            writeString(name)
            writeInt(if (isAmountToEdit == null) 0 else 1)
            if (isAmountToEdit != null)
                writeInt(if (isAmountToEdit!!) 1 else 0)
            // A null list writes only 0. An empty list writes 1 and then a size of 0, so it reads
            // back as an empty list rather than null.
            writeInt(if (availableNotes == null) 0 else 1)
            if (availableNotes != null) {
                writeInt(availableNotes!!.size)
                // Notes are written back to back without per-item null markers
                for (notes in availableNotes!!) {
                    // Each QRNotes writes itself into the same parcel, so QRNotes.CREATOR must
                    // consume exactly what its writeToParcel produced for the next item to line
                    // up.
                    notes.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android's Parcel finds the
         * creator for this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ValidatedQRData> = object : Parcelable.Creator<ValidatedQRData> {
            // Arguments are positional, so this list must match both the constructor's parameter
            // order and the write order above.
            override fun createFromParcel(source: Parcel): ValidatedQRData = ValidatedQRData(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readInt().let { if (it == 0) null else source.readDouble() },
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readString(),
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                source.readInt().let {
                    if (it == 0) null else {
                        // The size written before the items tells the loop how many QRNotes to
                        // read. It is also used as the list's initial capacity.
                        val size = source.readInt()
                        val list = ArrayList<QRNotes>(size)
                        for (index in 0 until size) {
                            list.add(QRNotes.CREATOR.createFromParcel(source))
                        }
                        list
                    }
                }
            )

            // Returns an array of nulls of the requested length, as used when an array of this
            // type is unparcelled.
            override fun newArray(size: Int): Array<ValidatedQRData?> = arrayOfNulls(size)
        }
    }
}

/*
 * Turns a scanned push-payment QR string into a ValidatedQRData for the JETCO product. parse hands
 * the text to PushPaymentParser and keeps a Base64 copy of its UTF-8 bytes. It then checks a fixed
 * sequence of templates and tags: 34 gives the acquirer id and name, 32 gives fixed-width merchant
 * and invoice columns, 52 and 58 are plain values, and 33 gives transaction limits and four note
 * groups. A missing template, a wrong identifier or a failed length check throws
 * QRParserException("QR_NOT_VALID"), so a caller receives a result only after every check has
 * passed. Parser library exceptions are turned into QRParserException codes by one catch chain.
 */
package app.qr.parser2

import android.text.TextUtils
import com.renvetro.mobile.paymentkit.common.error.customexception.QRParserException
import com.renvetro.mobile.paymentkit.domain.model.data.QRNotes
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.sylatix.mpqr.pushpayment.enums.PPTag
import com.sylatix.mpqr.pushpayment.enums.TemplateTag
import com.sylatix.mpqr.pushpayment.exception.FormatException
import com.sylatix.mpqr.pushpayment.exception.InvalidTagValueException
import com.sylatix.mpqr.pushpayment.exception.UnknownTagException
import com.sylatix.mpqr.pushpayment.model.AbstractDataModel
import parser.PushPaymentParser
import java.util.Base64
import javax.inject.Inject

class JetcoQrParser @Inject constructor() {
    /**
     * Strips leading zeros but keeps the last character, because the lookahead stops a match that
     * would reach the end of the string. So "000500" becomes "500" and "000000" becomes "0" rather
     * than empty, and an empty string is left unchanged.
     */
    private val leadingZeroRegex = "^0+(?!$)".toRegex()
    /**
     * These are the expected tag 00 identifiers of templates 32, 33 and 34. Each is compared with
     * TextUtils.equals, so an absent identifier never matches.
     */
    private val guidTag32 = "hk.com.jetco.1"
    private val guidTag33 = "hk.com.jetco.2"
    private val guidTag34 = "hk.com.jetco.3"

    /**
     * scannedData is the QR text exactly as scanned; parse uses it both for parsing and for the
     * Base64 copy.
     */
    data class Params(
        val scannedData: String,
    )

    /**
     * Fields are filled in the order their tags are checked, and validatedQRData is returned only
     * if every mandatory check passes; otherwise a QRParserException is thrown.
     */
    fun parse(params: Params): ValidatedQRData {
        try {

            // Tag validation is skipped here, so the presence and length checks below are what
            // decide whether the QR is accepted.
            val pp = PushPaymentParser.parseWithoutTagValidation(params.scannedData)
            val rawDataBytes = params.scannedData.toByteArray(Charsets.UTF_8)
            // rawQRData keeps the exact scanned text as Base64 of its UTF-8 bytes; for example,
            // "AB" becomes "QUI=".
            val encodedString = Base64.getEncoder().encodeToString(rawDataBytes)

            val validatedQRData = ValidatedQRData(rawQRData = encodedString)

            val displayNameInfo: AbstractDataModel? =
                pp.t(PPTag.TAG_34_MERCHANT_IDENTIFIER.tag)
            // Template 34 is mandatory and must carry guidTag34, and both of its sub-tags 01 and
            // 02 are required.
            if (displayNameInfo != null
                && displayNameInfo.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER) &&
                TextUtils.equals(
                    guidTag34,
                    displayNameInfo.d(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER),
                )
            ) {
                if (displayNameInfo.j(PPTag.TAG_01_POINT_INITIATION_METHOD.tag)) {
                    // Both values are trimmed, so any padding inside the template does not reach
                    // acquirerId or name.
                    validatedQRData.acquirerId =
                        displayNameInfo.getStringValue(
                            PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                        ).trim()
                } else {
                    throw QRParserException("QR_NOT_VALID")
                }

                if (displayNameInfo.j(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.tag)) {
                    validatedQRData.name =
                        displayNameInfo.getStringValue(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.tag)
                            .trim()
                } else {
                    throw QRParserException("QR_NOT_VALID")
                }
            } else {
                throw QRParserException("QR_NOT_VALID")
            }

            // Tag32
            val merchantIdInfo: AbstractDataModel? = pp.t(PPTag.TAG_32_MERCHANT_IDENTIFIER.tag)
            // Template 32 is mandatory, must carry guidTag32 and must have sub-tag 01.
            if (merchantIdInfo != null
                && merchantIdInfo.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER) &&
                TextUtils.equals(
                    guidTag32,
                    merchantIdInfo.d(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER),
                )
            ) {
                if (merchantIdInfo.j(PPTag.TAG_01_POINT_INITIATION_METHOD.tag)) {
                    // The tag 32 sub-tag 01 value is read as fixed-width columns: merchantId is
                    // 0-19, invoiceNumber 19-37, transactionInfo 41-60 and acquirerTerminalId
                    // 60-68. Characters 37-41 are never read. The value must be at least 68
                    // characters long, otherwise QR_NOT_VALID is thrown.
                    if (merchantIdInfo.getStringValue(
                            PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                        ).length < 68
                    ) {
                        throw QRParserException("QR_NOT_VALID")
                    }
                    // For a 68-character value, merchantId takes characters 0 to 18 and
                    // acquirerTerminalId takes 60 to 67. Each is trimmed, so space padding inside
                    // a column is dropped.
                    validatedQRData.merchantId =
                        merchantIdInfo.getStringValue(
                            PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                        ).substring(
                            0,
                            19,
                        ).trim()
                    validatedQRData.acquirerTerminalId =
                        merchantIdInfo.getStringValue(
                            PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                        ).substring(
                            60,
                            68,
                        ).trim()
                    validatedQRData.invoiceNumber =
                        merchantIdInfo.getStringValue(
                            PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                        ).substring(
                            19,
                            37,
                        ).trim()
                    validatedQRData.transactionInfo =
                        merchantIdInfo.getStringValue(
                            PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                        ).substring(
                            41,
                            60,
                        ).trim()
                } else {
                    throw QRParserException("QR_NOT_VALID")
                }
            } else {
                throw QRParserException("QR_NOT_VALID")
            }

            // The merchant category code is copied without trimming, and a missing tag 52 rejects
            // the QR.
            if (pp.i(PPTag.TAG_52_MERCHANT_CATEGORY_CODE)) {
                validatedQRData.merchantType = pp.getStringValue(PPTag.TAG_52_MERCHANT_CATEGORY_CODE.tag)
            } else {
                throw QRParserException("QR_NOT_VALID")
            }

            if (pp.i(PPTag.TAG_58_COUNTRY_CODE)) {
                // The country code is stored without trimming or zero stripping.
                validatedQRData.acquirerCountryCode =
                    pp.d(
                        PPTag.TAG_58_COUNTRY_CODE,
                    )
            } else {
                throw QRParserException("QR_NOT_VALID")
            }

            //Tag 33
            val tag33MerchantIdInfo: AbstractDataModel? =
                pp.t(PPTag.TAG_33_MERCHANT_IDENTIFIER.tag)
            // Template 33 must carry guidTag33, and its sub-tag 01 must be at least 63 characters
            // long. The layout is 3 characters for maxNotePerTxn, 6 each for the max and min
            // amounts, then four 12-character note groups starting at 15, 27, 39 and 51 (15 + 4 ×
            // 12 = 63). Characters after index 62 are ignored.
            if (tag33MerchantIdInfo != null
                && tag33MerchantIdInfo.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER) &&
                TextUtils.equals(
                    guidTag33,
                    tag33MerchantIdInfo.d(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER),
                )
            ) {
                if (!tag33MerchantIdInfo.j(PPTag.TAG_01_POINT_INITIATION_METHOD.tag) ||
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).length < 63
                ) {
                    throw QRParserException("QR_NOT_VALID")
                }
                // The limits are trimmed and then zero-stripped. For example, a prefix
                // "005000100000010" gives maxNotePerTxn "5", maxAmtPerTxn "100" and minAmtPerTxn
                // "10".
                validatedQRData.maxNotePerTxn =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        0,
                        3,
                    ).trim().replaceFirst(leadingZeroRegex, "")
                validatedQRData.maxAmtPerTxn =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        3,
                        9,
                    ).trim().replaceFirst(leadingZeroRegex, "")

                validatedQRData.minAmtPerTxn =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        9,
                        15,
                    ).trim().replaceFirst(leadingZeroRegex, "")

                // note 1
                val notes1 = QRNotes()
                // Each note group is a 3-character currency code, a 6-character value that is
                // zero-stripped, and a 3-character maxNotesDispense that is only trimmed, so "002"
                // stays "002".
                notes1.currencyCode =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        15,
                        18,
                    ).trim()
                // currencyValue is reused for notes 2 to 4, and each group assigns it again before
                // copying it into its own QRNotes.
                var currencyValue: String =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        18,
                        24,
                    ).trim().replaceFirst(leadingZeroRegex, "")
                notes1.currencyValue = currencyValue
                notes1.maxNotesDispense =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        24,
                        27,
                    )
                        .trim()
                // Because of the safe call, if availableNotes is null the note is dropped without
                // error and parsing continues.
                validatedQRData.availableNotes?.add(notes1)

                // note 2
                val notes2 = QRNotes()
                notes2.currencyCode =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        27,
                        30,
                    ).trim()
                currencyValue =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        30,
                        36,
                    )
                        .trim().replaceFirst(leadingZeroRegex, "")
                notes2.currencyValue = currencyValue
                notes2.maxNotesDispense =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        36,
                        39,
                    )
                        .trim()
                validatedQRData.availableNotes?.add(notes2)

                // note 3
                val notes3 = QRNotes()
                notes3.currencyCode =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        39,
                        42,
                    )
                        .trim()
                currencyValue =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        42,
                        48,
                    )
                        .trim().replaceFirst(leadingZeroRegex, "")
                notes3.currencyValue = currencyValue
                notes3.maxNotesDispense =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        48,
                        51,
                    )
                        .trim()
                validatedQRData.availableNotes?.add(notes3)

                // note 4
                val notes4 = QRNotes()
                // The fourth group ends at index 62, the last character guaranteed by the length
                // check of 63.
                notes4.currencyCode =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        51,
                        54,
                    ).trim()
                currencyValue =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        54,
                        60,
                    ).trim().replaceFirst(leadingZeroRegex, "")
                notes4.currencyValue = currencyValue
                notes4.maxNotesDispense =
                    tag33MerchantIdInfo.getStringValue(
                        PPTag.TAG_01_POINT_INITIATION_METHOD.tag,
                    ).substring(
                        60,
                        63,
                    ).trim()
                validatedQRData.availableNotes?.add(notes4)
            } else {
                throw QRParserException("QR_NOT_VALID")
            }

            // productType is set only after every mandatory template has passed.
            validatedQRData.productType = "JETCO"

            return validatedQRData
        } catch (ex: InvalidTagValueException) {
            // InvalidTagValueException is reported under its own code, QR_INVALID_CRC, separate
            // from the structural QR_NOT_VALID.
            throw QRParserException("QR_INVALID_CRC")
        } catch (ex: UnknownTagException) {
            // Unknown tags and malformed structure both map to QR_NOT_VALID, the same code the
            // content checks use, so a caller cannot tell these cases apart.
            throw QRParserException("QR_NOT_VALID")
        } catch (ex: FormatException) {
            throw QRParserException("QR_NOT_VALID")
        }
    }
}

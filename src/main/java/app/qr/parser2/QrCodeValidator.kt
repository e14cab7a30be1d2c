/*
 * Checks a scanned payment QR string and either returns a filled ValidatedQRData or throws
 * QRParserException with a code string. validate parses the text with
 * PushPaymentParser.parseWithoutTagValidation, then runs its checks in a fixed order and writes
 * fields into the result as each one passes, so the first failing check decides which code the
 * caller sees. validate calls resolveProxy once to pick the proxy type and id from the tag 26
 * template. The catch blocks at the end turn any other exception into a QRParserException code.
 * The instance holds only fixed strings and keeps no state between calls.
 */
package app.qr.parser2

import android.text.TextUtils
import com.renvetro.mobile.paymentkit.common.error.customexception.QRParserException
import com.renvetro.mobile.paymentkit.common.extensions.findCurrency
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.sylatix.mpqr.pushpayment.enums.PPTag
import com.sylatix.mpqr.pushpayment.enums.TemplateTag
import com.sylatix.mpqr.pushpayment.exception.InvalidTagValueException
import com.sylatix.mpqr.pushpayment.exception.UnknownTagException
import com.sylatix.mpqr.pushpayment.model.AdditionalData
import com.sylatix.mpqr.pushpayment.model.MAIData
import parser.PushPaymentParser
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject

class QrCodeValidator @Inject constructor() {
    /**
     * Compared with TextUtils.equals against the template tag 00 value, so only an exact,
     * case-sensitive match passes; anything else gives QR_MISSING_FPS.
     */
    private val globallyUniqueId = "hk.com.hkicl"
    /**
     * Two-digit year with a time part, e.g. "251231235959" parses to 2025-12-31; the hours,
     * minutes and seconds are read but dropped by LocalDate.parse.
     */
    private val dateFormatPattern = "yyMMddHHmmss"
    /**
     * The value from x() must equal this string exactly, so "1" fails with QR_PFI_INVALID.
     */
    private val payloadFormatValue = "01"
    private val zeroValue = "0000"
    private val notAvailable = "NA"

    /**
     * A null supportedCurrencies turns off the currency check entirely and also leaves
     * payeeCurrencyCode unset.
     */
    data class Params(
        val scannedData: String,
        val supportedCurrencies: List<String?>?,
    )

    /**
     * Returns Pair containing Proxy Account ID Type value stored at position P.first
     * and Proxy Account ID value stored at position P.second
     */
    @Throws(UnknownTagException::class)
    private fun resolveProxy(merchantAdditionalInfo: MAIData): Pair<String, String>? {
        /**
         * The first true branch wins, so if several of tags 02, 03 and 04 are set, 02 is chosen
         * over 03 and 03 over 04; null here becomes QR_MISSING_PROXY in validate.
         */
        return when {
            merchantAdditionalInfo.j(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.tag) ->
                Pair(
                    ProxyType.PROXY_TYPE_FPS.code,
                    merchantAdditionalInfo.g(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.tag).toString()
                )

            merchantAdditionalInfo.j(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.tag) ->
                Pair(
                    ProxyType.PROXY_TYPE_MOBILE.code,
                    merchantAdditionalInfo.g(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.tag).toString()
                )

            merchantAdditionalInfo.j(PPTag.TAG_04_MERCHANT_IDENTIFIER_MASTERCARD.tag) ->
                Pair(
                    ProxyType.PROXY_TYPE_EMAIL.code,
                    merchantAdditionalInfo.g(PPTag.TAG_04_MERCHANT_IDENTIFIER_MASTERCARD.tag)
                        .toString()
                )
            else -> null
        }
    }

    @Throws(QRParserException::class)
    fun validate(params: Params): ValidatedQRData {
        return try {
            // This parse skips tag validation, so the tag rules are enforced by the checks below;
            // anything the parser throws is handled by the catch blocks.
            val pushPaymentData = PushPaymentParser.parseWithoutTagValidation(params.scannedData)
            // Fields are filled as the checks pass, but the object only reaches the caller if
            // every check passes.
            val validatedQRData = ValidatedQRData()

            // Without tag 26 the whole code is rejected before any field is read.
            if (!pushPaymentData.j(PPTag.TAG_26_MERCHANT_IDENTIFIER.tag)) {
                throw QRParserException("QR_NOT_VALID")
            }

            val merchantAdditionalInfo =
                pushPaymentData.t(PPTag.TAG_26_MERCHANT_IDENTIFIER.tag)
            // ---------- Validate merchantAdditionalInfo ---------------------------------------

            if (merchantAdditionalInfo == null) throw QRParserException("QR_MISSING_FPS")

            // Both a false i(...) and a mismatched identifier give the same code as a null
            // template.
            if (!(merchantAdditionalInfo.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER) &&
                        TextUtils.equals(
                            globallyUniqueId,
                            merchantAdditionalInfo
                                .f(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER)
                                .toString()
                        )
                        )
            ) {
                throw QRParserException("QR_MISSING_FPS")
            }

            // The pair is unpacked into type and id; a null result aborts with QR_MISSING_PROXY.
            val (proxyIdType, proxyId) = resolveProxy(
                merchantAdditionalInfo
            ) ?: throw QRParserException("QR_MISSING_PROXY")

            validatedQRData.proxyAccountIDType = proxyIdType
            validatedQRData.proxyAccountID = proxyId
            // Validate the bankCode set for mobile/email type
            if (merchantAdditionalInfo.j(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.tag) ||
                merchantAdditionalInfo.j(PPTag.TAG_04_MERCHANT_IDENTIFIER_MASTERCARD.tag)
            ) {
                // This test does not depend on which proxy resolveProxy chose: with both tag 02
                // and tag 04 set, the proxy type is FPS but bankCode is still copied when tag 01
                // is set.
                if (merchantAdditionalInfo.j(PPTag.TAG_01_POINT_INITIATION_METHOD.tag)) {
                    validatedQRData.bankCode = merchantAdditionalInfo.e(PPTag.TAG_01_POINT_INITIATION_METHOD.tag)
                }
            }
            // ---------- Validate Transaction amount & tag 06 ------------------
            if (pushPaymentData.i(PPTag.TAG_54_TRANSACTION_AMOUNT) &&
                pushPaymentData.z() > 0
            ) {
                // A positive amount is fixed by default; tag 06 can only re-enable editing here.
                validatedQRData.transactionAmount = pushPaymentData.z()
                validatedQRData.allowAmountToEdit = false
                if (merchantAdditionalInfo.j(PPTag.TAG_06_MERCHANT_IDENTIFIER_NPCI.tag)) {
                    // toIntOrNull accepts "1" and "01" alike, both giving 1; "2", "abc" or an
                    // empty value leave editing disabled.
                    val intValue=merchantAdditionalInfo.g(PPTag.TAG_06_MERCHANT_IDENTIFIER_NPCI.tag).toString().toIntOrNull()
                    if (
                        intValue ==1
                    ) {
                        validatedQRData.allowAmountToEdit = true
                    }
                }
            }else {
                // Reached when the amount tag check fails or z() is zero or negative; the amount
                // is still copied, and such a code must not carry tag 06.
                validatedQRData.transactionAmount = pushPaymentData.z();
                // Tag 06 should not present in the QR if transaction amount is zero or null
                if (merchantAdditionalInfo.j(PPTag.TAG_06_MERCHANT_IDENTIFIER_NPCI.tag)) {
                    throw QRParserException("QR_INVALID_AMOUNT_EDIT_TAG");
                }
                validatedQRData.allowAmountToEdit = true;
            }

            // ---------- Validate TAG 53 Currency  ------------------
            if (!pushPaymentData.i(PPTag.TAG_53_TRANSACTION_CURRENCY_CODE)) {
                throw QRParserException("QR_MISSING_CURRENCY")
            }

            // A currency code that findCurrency cannot resolve is rejected even when no supported
            // list was given.
            val currency = pushPaymentData.findCurrency()
                ?: throw QRParserException("QR_NOT_SUPPORTED_CURRENCY")

            val currencyCode = currency.a()
            // The code is stored before the support check, but a failing check throws, so the
            // stored value is never returned.
            params.supportedCurrencies?.let {
                val isSupported = it.contains(currencyCode)
                validatedQRData.payeeCurrencyCode = currencyCode
                if (!isSupported) {
                    throw QRParserException("QR_NOT_SUPPORTED_CURRENCY")
                }
            } // if currencies to check is not set, we don't check it


            // ---------- Validate TAG 62 Additional Data   ------------------
            if (pushPaymentData.i(PPTag.TAG_62_ADDITIONAL_DATA_FIELD)) {
                // The presence of tag 62 alone decides the product type: P2M with it, P2P without
                // it.
                validatedQRData.productType = "P2M";

                val additionalData: AdditionalData = pushPaymentData.r()

                // These two checks require exactly one of the two sub-tags: both set gives
                // QR_BILL_NUMBER_INVALID, neither set gives QR_BILL_NUMBER_MISSING.
                if (additionalData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.tag) &&
                    additionalData.j(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.tag)
                ) {
                    throw QRParserException("QR_BILL_NUMBER_INVALID");
                }

                if (!additionalData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.tag) &&
                    !additionalData.j(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.tag)
                ) {
                    throw QRParserException("QR_BILL_NUMBER_MISSING");
                }


                if (additionalData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.tag)) {
                    validatedQRData.billReferenceNumber = additionalData.p()
                    // billReferenceId records the tag string that the reference number came from,
                    // so the caller can tell p() from q() values apart.
                    validatedQRData.billReferenceId = PPTag.TAG_01_POINT_INITIATION_METHOD.tag
                } else if (additionalData.j(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.tag)) {
                    validatedQRData.billReferenceId = PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.tag;
                    validatedQRData.billReferenceNumber = additionalData.q()
                }
            } else {
                validatedQRData.productType = "P2P";
            }

            // ---------- Validate Payload format indicator   ------------------
            if (!pushPaymentData.i(PPTag.TAG_00_PAYLOAD_FORMAT_INDICATOR)) {
                // The PFI checks run after the amount, currency and bill checks, so a code with
                // several faults reports the earlier one.
                throw QRParserException("QR_PFI_NA")
            }


            if (pushPaymentData.i(PPTag.TAG_00_PAYLOAD_FORMAT_INDICATOR) &&
                !TextUtils.equals(
                    pushPaymentData.x(),
                    payloadFormatValue
                )
            ) {
                throw QRParserException("QR_PFI_INVALID")
            }

            // ---------- Validate expiry date   ------------------
            if (merchantAdditionalInfo.j(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.tag)) {
                // The expiry check runs only when merchant tag 05 is set; without it expiryDate
                // stays unset.
                val dtf = DateTimeFormatter.ofPattern(dateFormatPattern)
                val dateValue =
                    merchantAdditionalInfo.e(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.tag)

                if (dateValue == null || dateValue.isEmpty()) {

                    throw QRParserException("QR_INVALID_DATE_FORMAT");
                }
                val validDate: LocalDate? = try {
                    // A value that does not fit the pattern, e.g. month 13 in "251301000000",
                    // throws DateTimeParseException and is reported as QR_INVALID_DATE_FORMAT.
                    LocalDate.parse(dateValue, dtf)
                } catch (e: DateTimeParseException) {
                    throw QRParserException("QR_INVALID_DATE_FORMAT");
                }
                if (validDate != null) {
                    // Only the date is compared with the device's current date, so a code expiring
                    // today is still accepted; the raw tag string, not the parsed date, is stored.
                    if (validDate.equals(LocalDate.now()) || validDate.isAfter(LocalDate.now())) {

                        validatedQRData.expiryDate = merchantAdditionalInfo.e(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.tag);
                    } else {
                        throw QRParserException("QR_EXPIRED");
                    }
                } else {
                    throw QRParserException("QR_INVALID_DATE_FORMAT");
                }
            }

            // ---------- Validate mandatory fields Merchant category Code ----------------//

            if (!pushPaymentData.i(PPTag.TAG_52_MERCHANT_CATEGORY_CODE)) {
                // The category code is checked before the merchant name, so a code missing both
                // reports the category.
                throw QRParserException("QR_MISSING_MERCHANT_CATEGORY_CODE");
            } else if (!pushPaymentData.i(PPTag.TAG_59_MERCHANT_NAME)) {
                throw QRParserException("QR_MISSING_MERCHANT_NAME");
            }

            validatedQRData.merchantCategoryCode = pushPaymentData.u();
            validatedQRData.merchantName = pushPaymentData.w();

            if (!pushPaymentData.i(PPTag.TAG_58_COUNTRY_CODE)) {
                throw QRParserException("QR_MISSING_COUNTRY_CODE");
            }

            validatedQRData.acquirerCountryCode = pushPaymentData.s();

            if (!pushPaymentData.i(PPTag.TAG_60_MERCHANT_CITY)) {
                throw QRParserException("QR_MISSING_CITY");
            }
            validatedQRData.merchantCity = pushPaymentData.v();

            if (!pushPaymentData.i(PPTag.TAG_63_CRC)) {
                throw QRParserException("QR_MISSING_CRC");

            }
            // The filled object is the value of the try expression and so the method's result.
            validatedQRData;
        } catch (e: QRParserException) {
            // This catch comes first so that the specific codes thrown above pass through and are
            // not replaced by the generic QR_NOT_VALID below.
            throw e
        } catch (e: InvalidTagValueException) {
            // An InvalidTagValueException raised anywhere in the block, during parsing or later,
            // is reported as QR_INVALID_CRC.
            throw QRParserException("QR_INVALID_CRC")
        }catch (e:Exception){
            // Any other exception, e.g. one thrown while parsing or reading a tag, is reported as
            // QR_NOT_VALID.
            throw QRParserException("QR_NOT_VALID")
        }

    }

}

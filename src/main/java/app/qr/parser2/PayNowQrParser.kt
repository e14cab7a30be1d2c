/*
 * Validates a scanned QR that carries PayNow data in one of the merchant account templates 26 to
 * 51, and maps its proxy, amount, expiry, merchant, bill reference and currency onto a fresh
 * ValidatedQRData. parse runs every step from top to bottom; it calls findPayNowData to locate the
 * template, resolveProxy to classify it and parseDate to read the expiry. Later steps can
 * overwrite earlier ones: a real merchant name turns a proxy-derived product type into P2M, and
 * the amount step recomputes allowAmountToEdit. The CRC presence check runs last, so a QR without
 * it is rejected only after passing every earlier check.
 */
package app.qr.parser2

import android.text.TextUtils
import com.renvetro.mobile.paymentkit.common.error.customexception.QRParserException
import com.renvetro.mobile.paymentkit.common.extensions.findCurrency
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.sylatix.mpqr.pushpayment.enums.PPTag
import com.sylatix.mpqr.pushpayment.enums.TemplateTag
import com.sylatix.mpqr.pushpayment.exception.FormatException
import com.sylatix.mpqr.pushpayment.exception.InvalidTagValueException
import com.sylatix.mpqr.pushpayment.exception.UnknownTagException
import com.sylatix.mpqr.pushpayment.model.MAIData
import com.sylatix.mpqr.pushpayment.model.PushPaymentData
import parser.PushPaymentParser
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject

class PayNowQrParser @Inject constructor() {
  // GUIDs
  private val payNowIdentifier = "SG.PAYNOW"

  // 01 - Point of Initiation Method
  private val p2pInitiationCode = "0"
  /**
   * resolveProxy maps these tag 01 values to a product and proxy type; any other value leaves
   * those fields unset and does not fail the parse.
   */
  private val uenInitiationCode = "2"
  private val vpaInitiationCode = "3"

  // 59 - Business Name
  private val noMerchantName = "NA"

  // Masked bill reference value
  private val maskedValue = "***"

  // MAI 03 - Amount editable
  private val editableAmountCode = "1"

  /**
   * supportedCurrencies is a single String, so String.contains makes the currency check a
   * substring test: with "SGD,USD", a code of "USD" passes. serverTime must be supplied whenever
   * the PayNow template has tag 04.
   */
  data class Params(
    val scannedData: String,
    val supportedCurrencies: String?,
    val supportedDateFormats: List<String>?,
    val serverTime: LocalDate?,
  )

  private fun parseDate(
    dateString: String,
    supportedDateFormats: List<String>?,
  ): LocalDate? {
    /**
     * Tries each pattern in list order and returns the first successful parse. A null or empty
     * list, or no matching pattern, gives null. For example, with ["yyyyMMdd", "dd/MM/yyyy"],
     * "20301231" parses on the first pattern.
     */
    supportedDateFormats?.forEach {
      val formatter = DateTimeFormatter.ofPattern(it)
      try {
        return LocalDate.parse(dateString, formatter)
      } catch (_: DateTimeParseException) {
      }
    }
    return null
  }

  private fun findPayNowData(qrCodeData: PushPaymentData): MAIData? {
    // Loop through MAI fields to find paynow data
    for (i in 26..51) {
      // Tags are looked up by their decimal string, from 26 upward, and the first template whose
      // tag 00 equals payNowIdentifier is returned.
      val mai = PPTag.a(i.toString())
      if (qrCodeData.i(mai)) {
        val rootMerchantAdditionalData: MAIData? = qrCodeData.t(mai.tag)
        if (rootMerchantAdditionalData != null &&
          rootMerchantAdditionalData.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER) &&
          TextUtils.equals(
            payNowIdentifier,
            rootMerchantAdditionalData.d(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER),
          )
        ) {
          return rootMerchantAdditionalData
        }
      }
    }
    return null
  }

  /**
   * All three branches read tag 02 as the proxy value. The Triple holds the product type, the
   * proxy type code and the proxy value.
   */
  private fun resolveProxy(merchantAdditionalData: MAIData): Triple<String, String, String>? =
    when {
      merchantAdditionalData.e(PPTag.TAG_01_POINT_INITIATION_METHOD.tag) == p2pInitiationCode -> {
        Triple(
          "P2P",
          ProxyType.PROXY_TYPE_MOBILE.code,
          merchantAdditionalData.e(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.tag),
        )
      }
      merchantAdditionalData.e(PPTag.TAG_01_POINT_INITIATION_METHOD.tag) == uenInitiationCode -> {
        Triple(
          "UEN",
          ProxyType.PROXY_TYPE_UEN.code,
          merchantAdditionalData.e(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.tag),
        )
      }
      merchantAdditionalData.e(PPTag.TAG_01_POINT_INITIATION_METHOD.tag) == vpaInitiationCode -> {
        Triple(
          "VPA",
          ProxyType.PROXY_TYPE_VPA.code,
          merchantAdditionalData.e(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.tag),
        )
      }
      else -> {
        null
      }
    }

  @Throws(QRParserException::class)
  fun parse(params: Params): ValidatedQRData {
    try {
      val qrCodeData: PushPaymentData = PushPaymentParser.parseWithoutTagValidation(params.scannedData)
      val qrData = ValidatedQRData()

      // Locate paynow data
      val paynowData = (findPayNowData(qrCodeData) ?: throw QRParserException("QR_MISSING_PAYNOW"))

      // Validate point of initiation method + proxy type + proxy value
      if (!paynowData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.tag)) {
        throw QRParserException("QR_MISSING_PROXY_TYPE")
      }

      if (!paynowData.j(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.tag)) {
        throw QRParserException("QR_MISSING_PROXY_VALUE")
      }

      if (paynowData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.tag) &&
        paynowData.j(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.tag)
      ) {
        // Determine product and proxy type
        resolveProxy(paynowData)?.let { (product, proxyType, proxyValue) ->
          qrData.productType = product
          qrData.proxyAccountIDType = proxyType
          qrData.proxyAccountID = proxyValue
        }
      } else {
        if (!qrCodeData.j(PPTag.TAG_59_MERCHANT_NAME.tag)) throw QRParserException("QR_MISSING_PROXY_TYPE")

        qrData.productType = "P2M"
      }

      // Check whether amount editable
      if (paynowData.j(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.tag)) {
        // This value is later overwritten in the amount step, which keeps tag 03's editability
        // only when a positive amount exists.
        qrData.allowAmountToEdit =
          paynowData.e(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.tag).equals(editableAmountCode)
      }

      // Validate expiry date
      if (paynowData.j(PPTag.TAG_04_MERCHANT_IDENTIFIER_MASTERCARD.tag)) {
        val expiryDateValue = paynowData.e(PPTag.TAG_04_MERCHANT_IDENTIFIER_MASTERCARD.tag)
        if (expiryDateValue.isNullOrEmpty()) {
          throw QRParserException("QR_INVALID_DATE_FORMAT")
        }

        // A null format list is treated as a caller error and reported with its own code before
        // any parsing is attempted.
        if (params.supportedDateFormats == null) {
          throw QRParserException("SUPPORTED_DATE_FORMAT_EMPTY")
        }

        val parsedExpiryDate = (parseDate(expiryDateValue, params.supportedDateFormats) ?: throw QRParserException("QR_INVALID_DATE_FORMAT"))

        // An expiry of today still passes, and the expiry must also not fall before serverTime.
        // Both the device date and the supplied server date therefore gate expiry: for example, an
        // expiry of today passes the device check but fails if serverTime is tomorrow.
        val today = LocalDate.now()

        if (parsedExpiryDate != today && !parsedExpiryDate.isAfter(today)) {
          throw QRParserException("QR_EXPIRED")
        }

        if (parsedExpiryDate < params.serverTime!!) {
          throw QRParserException("QR_EXPIRED")
        }

        // The raw tag text is stored, not the parsed LocalDate.
        qrData.expiryDate = expiryDateValue
      }

      // Retrieve Merchant Name field and determine merchant qr
      if (qrCodeData.j(PPTag.TAG_59_MERCHANT_NAME.tag)) {
        // A name equal to noMerchantName keeps the proxy-derived product type; any other name
        // forces P2M and is copied to merchantName.
        if (!TextUtils.equals(noMerchantName, qrCodeData.e(PPTag.TAG_59_MERCHANT_NAME.tag))) {
          qrData.productType = "P2M"
          qrData.merchantName = qrCodeData.e(PPTag.TAG_59_MERCHANT_NAME.tag)
        }
      }

      /**
       * Check Bill Reference Number
       * If the additional data has tag 01 and an unmasked value, map that value
       * Otherwise map tag 05 of the paynow data if present
       * If neither is present, enable the field
       */

      if (qrCodeData.r() != null &&
        (qrCodeData.r().j(PPTag.TAG_01_POINT_INITIATION_METHOD.tag)) &&
        qrCodeData.r().p() != null && !TextUtils.equals(maskedValue, qrCodeData.r().p())
      ) {
        qrData.billReferenceNumber = qrCodeData.r()?.p()
        qrData.allowBillerInfoEdit = false
      } else {
        if (paynowData.j(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.tag)) {
          qrData.billReferenceNumber = (
            paynowData.e(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.tag)
          )
          qrData.allowBillerInfoEdit = false
        } else {
          qrData.allowBillerInfoEdit = true
        }
      }

      // Validate payee currency(s)
      if (qrCodeData.j(PPTag.TAG_53_TRANSACTION_CURRENCY_CODE.tag)) {
        // Tag 53 is optional here, so without it no currency is set and nothing is thrown. A code
        // that findCurrency cannot map still fails.
        val currencyType = qrCodeData.findCurrency() ?: throw QRParserException("QR_NOT_SUPPORTED_CURRENCY")
        params.supportedCurrencies?.let {
          val doesCurrencyExist = it.contains(currencyType.a())
          qrData.payeeCurrencyCode = currencyType.a()
          if (!doesCurrencyExist) {
            throw QRParserException("QR_NOT_SUPPORTED_CURRENCY")
          }
        }
      }

      // Set Transaction AMount
      if (qrCodeData.z() != null && qrCodeData.z() > 0.0) {
        // Editability again depends on tag 03 equalling editableAmountCode: for example, an amount
        // of 10.5 with tag 03 "1" stays editable, but with tag 03 absent it is locked. A z() that
        // is zero or below resets transactionAmount to 0.00 and unlocks the amount.
        qrData.transactionAmount = qrCodeData.z()
        qrData.allowAmountToEdit = paynowData.j(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.tag) &&
          paynowData.e(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.tag).equals(editableAmountCode)
      } else {
        // Always set allowAmountToEdit = true when no transaction amount
        qrData.transactionAmount = 0.00
        qrData.allowAmountToEdit = true
      }

      // check if CRC is present
      if (!qrCodeData.i(PPTag.TAG_63_CRC)) {
        // Only the presence of tag 63 is checked here.
        throw QRParserException("QR_MISSING_CRC")
      }

      return qrData
    } catch (e: InvalidTagValueException) {
      // InvalidTagValueException is thrown on wrong checksum
      throw QRParserException("QR_INVALID_CRC")
    } catch (e: UnknownTagException) {
      // Unknown tags and format errors share the generic code. QRParserException thrown inside the
      // try body are not caught by these clauses and reach the caller unchanged.
      throw QRParserException("QR_NOT_VALID")
    } catch (e: FormatException) {
      throw QRParserException("QR_NOT_VALID")
    }
  }
}

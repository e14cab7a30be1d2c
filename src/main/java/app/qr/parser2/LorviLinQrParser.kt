/*
 * Parses a scanned push-payment QR string and accepts it only when the tag-30 template's tag 00
 * matches applicationId. It then fills a ValidatedQRData seeded with the raw string, in a fixed
 * order: amount and editability, currency against the caller's list, product type from tag 62,
 * then merchant fields. The three library exceptions caught at the end are turned into
 * QRParserException codes.
 */
package app.qr.parser2

import android.text.TextUtils
import com.renvetro.mobile.paymentkit.common.error.customexception.QRParserException
import com.renvetro.mobile.paymentkit.common.extensions.findCurrency
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.sylatix.mpqr.pushpayment.enums.PPTag
import com.sylatix.mpqr.pushpayment.enums.TemplateTag
import com.sylatix.mpqr.pushpayment.exception.FormatException
import com.sylatix.mpqr.pushpayment.exception.InvalidTagValueException
import com.sylatix.mpqr.pushpayment.exception.UnknownTagException
import com.sylatix.mpqr.pushpayment.model.AbstractDataModel
import com.sylatix.mpqr.pushpayment.model.PushPaymentData
import parser.PushPaymentParser
import javax.inject.Inject

/**
 * Checks a scanned LorviLin QR and copies its fields onto ValidatedQRData. Every rejection is a
 * QRParserException code.
 */
class LorviLinQrParser @Inject constructor() {

  /**
   * Compared by exact text equality with tag 00 of the tag-30 template; any other value, or a
   * missing tag 00, rejects the QR.
   */
  private val applicationId = "A000000677010112"

  /**
   * A null supportedCurrencies skips the allow-list check entirely, and payeeCurrencyCode is then
   * left unset.
   */
  data class Params(
    val scannedData: String,
    val supportedCurrencies: List<String>?,
  )

  @Throws(QRParserException::class)
  fun parse(params: Params): ValidatedQRData {
    try {
      val qrCodeData: PushPaymentData = PushPaymentParser.parseWithoutTagValidation(params.scannedData)
      val qrDetails = ValidatedQRData(params.scannedData)

      // Validate 30 field for application id
      if (qrCodeData.j(PPTag.TAG_30_MERCHANT_IDENTIFIER.tag)) {
        val mai: AbstractDataModel? = qrCodeData.t(PPTag.TAG_30_MERCHANT_IDENTIFIER.tag)
        if (mai != null &&
          mai.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER) &&
          TextUtils.equals(
            applicationId,
            mai.f(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER)
              .toString(),
          )
        ) {
          // 54 field Validation
          if (qrCodeData.i(PPTag.TAG_54_TRANSACTION_AMOUNT) && !(qrCodeData.z() <= 0.0)) {
            // The amount is taken only when tag 54 exists and z() is above zero; for example, a
            // value of 0.0 falls to the else branch, which leaves transactionAmount untouched and
            // the amount editable.
            qrDetails.transactionAmount = qrCodeData.z()
            qrDetails.allowAmountToEdit = false
          } else {
            qrDetails.allowAmountToEdit = true
          }

          // 53 Field Validation
          if (qrCodeData.i(PPTag.TAG_53_TRANSACTION_CURRENCY_CODE)) {
            // A tag-53 code that findCurrency cannot map is rejected even when the caller gave no
            // allow-list.
            val currencyType = qrCodeData.findCurrency() ?: throw QRParserException("QR_NOT_SUPPORTED_CURRENCY")
            params.supportedCurrencies?.let {
              // List.contains needs an exact match, so entries in supportedCurrencies must equal
              // currencyType.a() character for character.
              val doesCurrencyExist = it.contains(currencyType.a())
              qrDetails.payeeCurrencyCode = currencyType.a()
              if (!doesCurrencyExist) {
                throw QRParserException("QR_NOT_SUPPORTED_CURRENCY")
              }
            }
          } else {
            throw QRParserException("QR_MISSING_CURRENCY")
          }

          // 62 Field Validation
          qrDetails.productType = if (qrCodeData.i(PPTag.TAG_62_ADDITIONAL_DATA_FIELD)) {
            "P2M"
          } else {
            "P2P"
          }

          // set merchant details
          qrDetails.merchantCategoryCode = qrCodeData.u()
          qrDetails.merchantName = qrCodeData.w()
          qrDetails.merchantCity = qrCodeData.v()

          return qrDetails
        } else {
          throw QRParserException("QR_MISSING_PROMPT_PAY")
        }
      } else {
        throw QRParserException("QR_NOT_VALID")
      }
    } catch (e: InvalidTagValueException) {
      // InvalidTagValueException is thrown on wrong checksum
      throw QRParserException("QR_INVALID_CRC")
    } catch (e: UnknownTagException) {
      // Unknown tags and malformed structure map to the same generic code as a QR without a tag-30
      // template.
      throw QRParserException("QR_NOT_VALID")
    } catch (e: FormatException) {
      throw QRParserException("QR_NOT_VALID")
    }
  }
}

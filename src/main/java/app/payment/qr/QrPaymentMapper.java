/*
 * Turns scanned payment QR content into QrPaymentData objects, with one static entry point per
 * source: a custom verification response, tag-parsed PushPaymentData checked against the
 * hk.com.hkicl or hk.com.jetco identifiers, a generic payload keyed by a caller-supplied template
 * tag, a pre-decoded QrCodeData request, and a raw string searched for an SG.PAYNOW template. Each
 * entry point builds a fresh QrPaymentData, and the class holds no fields, so calls can run in any
 * order. Every rejection path calls setTransientValue with a code and returns at once, and any
 * fields already filled stay on the object. Small helpers flatten lists, pad fixed-width merchant
 * fields, parse amounts and try fallback date formats.
 */
package app.payment.qr;

import paybills.model.CurrencyNote;
import paybills.model.QrPaymentData;

import codec.TextCodec;
import app.logging2.Logger2;
import qrdecode.PushPaymentParser;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.pay.paybills.data.request.CompactQrData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantAddress;
import com.renvetro.mobile.payment.pay.paybills.data.request.QRPaymentCustomParserVerificationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.QrCodeData;
import com.sylatix.mpqr.pushpayment.enums.CurrencyEnum;
import com.sylatix.mpqr.pushpayment.enums.PPTag;
import com.sylatix.mpqr.pushpayment.enums.TemplateTag;
import com.sylatix.mpqr.pushpayment.exception.FormatException;
import com.sylatix.mpqr.pushpayment.exception.UnknownTagException;
import com.sylatix.mpqr.pushpayment.model.AdditionalData;
import com.sylatix.mpqr.pushpayment.model.MAIData;
import com.sylatix.mpqr.pushpayment.model.PushPaymentData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and no fields; each mapping method works on its own new QrPaymentData
 * and its arguments alone.
 */
public class QrPaymentMapper {
    /**
     * Tries each pattern in list order, strictly, against the same tag-04 value of mai and returns
     * the first Date that parses, or null when the list is empty or no pattern fits. Each
     * SimpleDateFormat uses the default locale. Any exception, including one from the g call, is
     * logged and the next pattern is tried, so a failing pattern never stops the loop.
     */
    private static Date parseDateWithFormats(MAIData mai, List<String> formats) {
        Date date = null;

        for (String fmt : formats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(fmt);
                sdf.setLenient(false);

                // This is the template field that parsePayNowPayload, the only caller shown, has
                // already failed to parse with its own two built-in patterns.
                String dateStr = mai.g(PPTag.TAG_04_MERCHANT_IDENTIFIER_MASTERCARD.getTag()).toString();
                date = sdf.parse(dateStr);
                break; // stop at the first format that parses
            } catch (Exception e) {
                // A success breaks out right after the assignment, so date is still null whenever
                // this catch runs.
                Logger2.error("Exception While Formatting Date With Another Date Format", e.getMessage());
            }
        }

        return date; // null if none matched
    }

    /**
     * Fills a QrPaymentData purely from the already-verified response and the compact QR record;
     * nothing is parsed or checked and no transient value is set. String fields the response does
     * not carry are first set to "", so they hold empty strings rather than whatever QrPaymentData
     * starts with. The QR ID from compactQrData is written through three setters: setQRID, setQrID
     * and setProxyFPSAccountID.
     */
    public static QrPaymentData fromVerificationResponse(CompactQrData compactQrData, QRPaymentCustomParserVerificationResponse qrPaymentCustomSPVParserVerificationResponse) {
        QrPaymentData qrPaymentData = new QrPaymentData();
        qrPaymentData.setmTransactionAmount("");
        qrPaymentData.setQRID(compactQrData.getQrID());
        qrPaymentData.setAcquirerID("");
        qrPaymentData.setPayeeCurrencyCode("");
        qrPaymentData.setmBillOrganizationName("");
        qrPaymentData.setmBillReferenceNumber("");
        qrPaymentData.setmExpiryDate("");
        qrPaymentData.setmPayerName("");
        qrPaymentData.setmPayerMobileNumber("");
        qrPaymentData.setmAllowAmountToEdit("");
        qrPaymentData.setProductType("");
        qrPaymentData.setSum("");
        qrPaymentData.setQrID(compactQrData.getQrID());
        qrPaymentData.setBank(compactQrData.getBank());
        // The proxy type is fixed to "QR", which pairs with the QR ID being used as the proxy
        // account on the next line.
        qrPaymentData.setProxyAccoutIDType("QR");
        qrPaymentData.setProxyFPSAccountID(compactQrData.getQrID());
        qrPaymentData.setPayeeName(qrPaymentCustomSPVParserVerificationResponse.getPayeeName());
        qrPaymentData.setQrCategoryCode(qrPaymentCustomSPVParserVerificationResponse.getQrCategoryCode());
        qrPaymentData.setAmountToBePaid(qrPaymentCustomSPVParserVerificationResponse.getAmountToBePaid());
        qrPaymentData.setAmountCurrency(qrPaymentCustomSPVParserVerificationResponse.getCurrencyCode());
        // Address and remarks arrive as lists; joinValues flattens each to one space-separated
        // string, or "" for a null or empty list.
        qrPaymentData.setMerchantAddress(joinValues(qrPaymentCustomSPVParserVerificationResponse.getMerchantAddress()));
        qrPaymentData.setMerchantRemarks(joinValues(qrPaymentCustomSPVParserVerificationResponse.getMerchantRemarks()));
        qrPaymentData.setMerchantBrandName(qrPaymentCustomSPVParserVerificationResponse.getMerchantBrandName());
        return qrPaymentData;
    }

    /**
     * Concatenates list entries with single spaces: String entries are used as is, MerchantAddress
     * entries give their address line, and anything else counts as empty. Empty values are
     * skipped, but the separator depends on list index, so a space follows every kept value except
     * one at the last index. Example: ["A", "", "B"] gives "A " then "B", i.e. "A B"; ["A", "B",
     * ""] gives "A B " with a trailing space. A null or empty list returns "".
     */
    static String joinValues(List values) {
        String address;
        if (values != null && 0 < values.size()) {
            StringBuffer addressBuff = new StringBuffer();

            for (int i = 0; i < values.size(); i++) {
                Object obj = values.get(i);
                String value;
                if (obj instanceof String) {
                    value = (String) obj;
                } else if (obj instanceof MerchantAddress) {
                    MerchantAddress merchantAddress = (MerchantAddress) obj;
                    value = merchantAddress.getAddressLine();
                } else {
                    value = "";
                }

                // TextUtils.isEmpty is true for null too, so a MerchantAddress with a null address
                // line is dropped just like an empty string.
                if (!TextUtils.isEmpty(value)) {
                    if (i != values.size() - 1) {
                        value = value + " ";
                    }

                    addressBuff.append(value);
                }
            }

            address = addressBuff.toString();
        } else {
            address = "";
        }

        return address;
    }

    /**
     * Builds a new list on each call with the 26 tags TAG_26 through TAG_51 in ascending order;
     * parsePayNowPayload walks it in this order, so the first SG.PAYNOW template found decides the
     * result.
     */
    public static ArrayList<PPTag> getMerchantIdentifierTags() {
        ArrayList<PPTag> merchantIdentifierTags = new ArrayList<>();
        merchantIdentifierTags.add(PPTag.TAG_26_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_27_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_28_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_29_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_30_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_31_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_32_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_33_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_34_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_35_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_36_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_37_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_38_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_39_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_40_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_41_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_42_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_43_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_44_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_45_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_46_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_47_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_48_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_49_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_50_MERCHANT_IDENTIFIER);
        merchantIdentifierTags.add(PPTag.TAG_51_MERCHANT_IDENTIFIER);
        return merchantIdentifierTags;
    }

    /**
     * Validates and maps a payload whose tag-26 template carries "hk.com.hkicl". Checks run in a
     * fixed order, and each can stop with a code: identifier (002), bill reference tags in the
     * additional data (010) or P2P permission when there is none (002), proxy type (002), expiry
     * (002), amount rules (002) and, for P2M under an fps rule with currency checks on, a CNY/HKD
     * check (013). A success returns with no transient value set. An unparsable expiry throws
     * ParseException and a non-numeric amount throws NumberFormatException to the caller.
     */
    public static QrPaymentData parseHkIclPayload(PushPaymentData merchantPresentedQRData, PaymentsRuleConfig.ScanQRConfig scanQrRule, boolean shouldValidateFpsAndCurrency) throws UnknownTagException, ParseException {
        QrPaymentData qrData = new QrPaymentData();
        MAIData aiData = merchantPresentedQRData.t(PPTag.TAG_26_MERCHANT_IDENTIFIER.getTag());
        // The checks short-circuit left to right, so a null template from t ends in the final else
        // with 002 before any of its members is called.
        if (aiData != null && aiData.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER) && "hk.com.hkicl".equals(aiData.f(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER).toString())) {
            if (merchantPresentedQRData.i(PPTag.TAG_62_ADDITIONAL_DATA_FIELD)) {
                AdditionalData additionalData = merchantPresentedQRData.r();
                // exactly one of the two bill reference tags must be present
                if ((!additionalData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()) || !additionalData.j(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag())) && (additionalData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()) || additionalData.j(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag()))) {
                    // Tag 01 fills the merchant name and the bill reference number, while tag 05
                    // fills the merchant name and the bill reference label; both store the tag
                    // string itself as the bill reference ID and set product type P2M.
                    if (additionalData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag())) {
                        qrData.setProductType("P2M");
                        qrData.setMerchantName(additionalData.g(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).toString());
                        qrData.setmBillReferenceId(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag());
                        qrData.setmBillReferenceNumber(additionalData.g(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).toString());
                    } else if (additionalData.j(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag())) {
                        qrData.setProductType("P2M");
                        qrData.setMerchantName(additionalData.g(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag()).toString());
                        qrData.setmBillReferenceId(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag());
                        qrData.setmBillReferenceLabel(additionalData.g(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag()).toString());
                    } else if (scanQrRule != null && !scanQrRule.isP2pEnabled()) {
                        qrData.setTransientValue("002");
                        return qrData;
                    }
                } else {
                    // Reached when the j check is true for both tag 01 and tag 05, or for neither
                    // of them.
                    qrData.setTransientValue("010");
                    return qrData;
                }
            } else if (scanQrRule == null || !scanQrRule.isP2pEnabled()) {
                // Without an additional data field the QR is treated as P2P, which needs a
                // non-null rule with P2P enabled; a null scanQrRule is rejected here with 002.
                qrData.setTransientValue("002");
                return qrData;
            } else {
                qrData.setProductType("P2P");
            }

            // Proxy tags are checked in the order 02, 03, 04, so a template holding several takes
            // the first; the type becomes "fps", "Mobile" or "Email" and the same tag's value
            // becomes the proxy account ID. None of the three gives 002.
            if (aiData.j(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag())) {
                qrData.setProxyAccountIDType("fps");
                qrData.setProxyFPSAccountID(aiData.g(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag()).toString());
            } else if (aiData.j(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.getTag())) {
                qrData.setProxyAccountIDType("Mobile");
                qrData.setProxyFPSAccountID(aiData.g(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.getTag()).toString());
            } else if (!aiData.j(PPTag.TAG_04_MERCHANT_IDENTIFIER_MASTERCARD.getTag())) {
                qrData.setTransientValue("002");
                return qrData;
            } else {
                qrData.setProxyAccountIDType("Email");
                qrData.setProxyFPSAccountID(aiData.g(PPTag.TAG_04_MERCHANT_IDENTIFIER_MASTERCARD.getTag()).toString());
            }

            // Tag 05 of the template is an expiry in yyMMddHHmmss, parsed strictly with the
            // default locale; a value that does not fit throws ParseException out of this method.
            // The QR is rejected only when the instant is in the past and not on the current day,
            // so an expiry earlier today still passes. The raw string, not the parsed Date, is
            // stored as the expiry.
            if (aiData.j(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag())) {
                SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
                df.setLenient(false);
                Date date = df.parse(aiData.g(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag()).toString());
                if (!DateUtils.isToday(date.getTime()) && date.getTime() <= Calendar.getInstance().getTimeInMillis()) {
                    qrData.setTransientValue("002");
                    return qrData;
                }

                qrData.setExpiryDate(aiData.g(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag()).toString());
            }

            // Tag 01 of the template, when present, becomes the bank code; it is optional and its
            // absence rejects nothing.
            if (aiData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag())) {
                qrData.setBankCode(aiData.g(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).toString());
            }

            // Only a tag-54 amount above zero fixes the amount; "0" or "0.00" fall through to the
            // else branches. Double.parseDouble throws an unchecked NumberFormatException for a
            // non-numeric amount, and it is not caught here.
            if (merchantPresentedQRData.i(PPTag.TAG_54_TRANSACTION_AMOUNT) && Double.parseDouble(merchantPresentedQRData.f(PPTag.TAG_54_TRANSACTION_AMOUNT).toString()) > 0.0D) {
                qrData.setTransactionAmount(merchantPresentedQRData.f(PPTag.TAG_54_TRANSACTION_AMOUNT).toString());
                qrData.setAllowAmountToEdit(false);
                // With a fixed amount, editing stays locked unless tag 06 holds exactly "1".
                if (aiData.j(PPTag.TAG_06_MERCHANT_IDENTIFIER_NPCI.getTag()) && TextUtils.equals(aiData.g(PPTag.TAG_06_MERCHANT_IDENTIFIER_NPCI.getTag()).toString(), "1")) {
                    qrData.setAllowAmountToEdit(true);
                }
            } else if (!aiData.j(PPTag.TAG_06_MERCHANT_IDENTIFIER_NPCI.getTag())) {
                // No positive amount: editing is allowed when tag 06 is absent, but a present tag
                // 06 with no usable amount gives 002 in the else below.
                qrData.setAllowAmountToEdit(true);
            } else {
                qrData.setTransientValue("002");
                return qrData;
            }

            // The first CurrencyEnum whose b() equals the tag-53 string supplies a() as the payee
            // currency code; with no match, the code is left as QrPaymentData set it.
            if (merchantPresentedQRData.i(PPTag.TAG_53_TRANSACTION_CURRENCY_CODE)) {
                CurrencyEnum[] currencyEnums = CurrencyEnum.values();
                int currencyCount = currencyEnums.length;

                for (int index = 0; index < currencyCount; ++index) {
                    CurrencyEnum currencyEnum = currencyEnums[index];
                    if (currencyEnum.b().equals(merchantPresentedQRData.f(PPTag.TAG_53_TRANSACTION_CURRENCY_CODE).toString())) {
                        qrData.setPayeeCurrencyCode(currencyEnum.a());
                        break;
                    }
                }

                // All conditions must hold for 013: validation requested, a non-null rule whose
                // scanning logic is "fps" ignoring case, currency checks on, product type P2M, and
                // a payee currency other than CNY and HKD. It sits inside the tag-53 branch, so a
                // payload with no currency tag is never rejected here.
                if (shouldValidateFpsAndCurrency && scanQrRule != null && scanQrRule.getScanningLogic().equalsIgnoreCase("fps") && scanQrRule.isCurrencyCheckEnabled() && qrData.getProductType().equalsIgnoreCase("P2M") && !TextUtils.equals(qrData.getPayeeCurrencyCode(), "CNY") && !TextUtils.equals(qrData.getPayeeCurrencyCode(), "HKD")) {
                    qrData.setTransientValue("013");
                    return qrData;
                }
            }

            return qrData;
        } else {
            qrData.setTransientValue("002");
            return qrData;
        }
    }

    /**
     * Maps a payload without rejecting it: no transient value is set and every field is optional.
     * HK_BOC_PPAY_INDICATOR names the template tag to read; when it is empty or the j check fails,
     * the template block is skipped. Top-level tags then fill QR type, amount, category code,
     * biller description, merchant name and location, tip and fee, currency and postal code, and
     * two constants are set. An account number shorter than 8 characters, or a non-numeric fee,
     * throws an unchecked exception.
     */
    public static QrPaymentData parseQrPayload(PushPaymentData merchantPresentedQRData, String merchantPresentedQRCode, String HK_BOC_PPAY_INDICATOR) throws UnknownTagException {
        QrPaymentData qrData = new QrPaymentData();
        qrData.setmBeneficiaryId("");
        qrData.setQrCode(merchantPresentedQRCode);
        if (!TextUtils.isEmpty(HK_BOC_PPAY_INDICATOR) && merchantPresentedQRData.j(HK_BOC_PPAY_INDICATOR)) {
            MAIData aiData = merchantPresentedQRData.t(HK_BOC_PPAY_INDICATOR);
            if (aiData != null) {
                if (aiData.j(PPTag.TAG_00_PAYLOAD_FORMAT_INDICATOR.getTag())) {
                    qrData.setmGloballyUniqueIdentifier(aiData.g(PPTag.TAG_00_PAYLOAD_FORMAT_INDICATOR.getTag()).toString());
                }

                if (aiData.j(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag())) {
                    qrData.setMerchantId(aiData.g(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag()).toString());
                }

                // When the indicator is the TAG_51 tag itself, the account number, bank code and
                // criteria are not read; only the GUI and merchant ID come from that template.
                if (!TextUtils.equals(PPTag.TAG_51_MERCHANT_IDENTIFIER.getTag(), HK_BOC_PPAY_INDICATOR)) {
                    if (aiData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag())) {
                        qrData.setmMerchantPrimaryAccountNumber(aiData.g(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).toString());
                        // The beneficiary bank code is the first 8 characters of the account
                        // number; a shorter value throws StringIndexOutOfBoundsException.
                        qrData.setmBeneficiaryBankCode(qrData.getmMerchantPrimaryAccountNumber().substring(0, 8));
                    }

                    if (aiData.j(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.getTag())) {
                        qrData.setmMerchantCriteria(aiData.g(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.getTag()).toString());
                    }
                }
            }
        }

        // An empty tag-01 value leaves the QR type unset rather than storing "".
        if (merchantPresentedQRData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag())) {
            String qrIdentificationMethod = merchantPresentedQRData.f(PPTag.TAG_01_POINT_INITIATION_METHOD).toString();
            if (!TextUtils.isEmpty(qrIdentificationMethod)) {
                qrData.setQrType(qrIdentificationMethod);
            }
        }

        if (merchantPresentedQRData.j(PPTag.TAG_54_TRANSACTION_AMOUNT.getTag())) {
            qrData.setmTransactionAmount(merchantPresentedQRData.f(PPTag.TAG_54_TRANSACTION_AMOUNT).toString());
        }

        if (merchantPresentedQRData.j(PPTag.TAG_52_MERCHANT_CATEGORY_CODE.getTag())) {
            qrData.setmMerchantCategoryCode(merchantPresentedQRData.f(PPTag.TAG_52_MERCHANT_CATEGORY_CODE).toString());
        }

        // The entry mode is the fixed string "012" for every result of this method.
        qrData.setmEntryMode("012");
        if (merchantPresentedQRData.j(PPTag.TAG_62_ADDITIONAL_DATA_FIELD.getTag())) {
            AdditionalData additionalDataFields = merchantPresentedQRData.r();
            // Because a non-empty tag is passed, the spare-tag range 7..7 is never scanned; the
            // label is the tag-07 value, or "" when it is absent.
            String terminalLabel = getAdditionalDataValue(additionalDataFields, PPTag.TAG_07_MERCHANT_IDENTIFIER_NPCI.getTag(), 7, 7);
            qrData.setmErminalLabel(terminalLabel);
            String billerDescriptionTemplate;
            if (additionalDataFields != null) {
                // Rebuilds a tag-length-value string: c() followed by the length of the additional
                // data's string form as at least two digits, then that string. Example: a
                // 9-character body gives c() + "09" + body, while a body of 100 or more characters
                // gives three length digits. A null additionalDataFields falls back to the
                // terminal label, which is "" in that case.
                billerDescriptionTemplate = additionalDataFields.c() + String.format(Locale.getDefault(), "%02d", additionalDataFields.toString().length()) + additionalDataFields.toString();
            } else {
                billerDescriptionTemplate = terminalLabel;
            }

            qrData.setmBillerDescription(billerDescriptionTemplate);
        }

        // Name, city and country are read only when all three tags exist; each is cut or
        // space-padded to 25, 13 and 2 characters, and the three are joined into a 40-character
        // name-location string. Example: name "Cafe" becomes "Cafe" plus 21 spaces. padOrTruncate
        // leaves an empty value as it is, so the joined string can be shorter than 40.
        if (merchantPresentedQRData.j(PPTag.TAG_59_MERCHANT_NAME.getTag()) && merchantPresentedQRData.j(PPTag.TAG_60_MERCHANT_CITY.getTag()) && merchantPresentedQRData.j(PPTag.TAG_58_COUNTRY_CODE.getTag())) {
            String formattedMerchantName = padOrTruncate(merchantPresentedQRData.f(PPTag.TAG_59_MERCHANT_NAME).toString(), 25);
            String merchantCity = padOrTruncate(merchantPresentedQRData.f(PPTag.TAG_60_MERCHANT_CITY).toString(), 13);
            String countryCode = padOrTruncate(merchantPresentedQRData.f(PPTag.TAG_58_COUNTRY_CODE).toString(), 2);
            qrData.setmMerchantNameLocation(formattedMerchantName + merchantCity + countryCode);
            qrData.setMerchantName(formattedMerchantName);
            qrData.setMerchantCity(merchantCity);
            qrData.setmCountryCode(countryCode);
        }

        // The tip indicator is compared with the tag strings of TAG_02 and TAG_03: the first pairs
        // with the fixed fee in tag 56, the second with the percentage in tag 57. Both go through
        // parseAmount into the same fee amount field, and a non-numeric value throws
        // NumberFormatException.
        if (merchantPresentedQRData.j(PPTag.TAG_55_TIP_INDICATOR.getTag())) {
            String tipIndicator = merchantPresentedQRData.f(PPTag.TAG_55_TIP_INDICATOR).toString();
            if (!TextUtils.isEmpty(tipIndicator)) {
                qrData.setmTipsIndicator(tipIndicator);
                if (TextUtils.equals(tipIndicator, PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag()) && merchantPresentedQRData.j(PPTag.TAG_56_CONVENIENCE_FEE_FIXED.getTag())) {
                    qrData.setmFeeAmount(parseAmount(merchantPresentedQRData.f(PPTag.TAG_56_CONVENIENCE_FEE_FIXED).toString()));
                } else if (TextUtils.equals(tipIndicator, PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.getTag()) && merchantPresentedQRData.j(PPTag.TAG_57_CONVENIENCE_FEE_PERCENTAGE.getTag())) {
                    qrData.setmFeeAmount(parseAmount(merchantPresentedQRData.f(PPTag.TAG_57_CONVENIENCE_FEE_PERCENTAGE).toString()));
                }
            }
        }

        // The customer primary account number is the fixed string "1" here, set before the
        // optional currency lookup.
        qrData.setmCustomerPrimaryAccountNumber("1");
        // This is the same lookup as in parseHkIclPayload: the first CurrencyEnum whose b() equals
        // tag 53 sets a() as the payee currency code, and no match sets nothing.
        if (merchantPresentedQRData.i(PPTag.TAG_53_TRANSACTION_CURRENCY_CODE)) {
            CurrencyEnum[] currencyEnums = CurrencyEnum.values();
            int currencyCount = currencyEnums.length;

            for (int index = 0; index < currencyCount; ++index) {
                CurrencyEnum currencyEnum = currencyEnums[index];
                if (currencyEnum.b().equals(merchantPresentedQRData.f(PPTag.TAG_53_TRANSACTION_CURRENCY_CODE).toString())) {
                    qrData.setPayeeCurrencyCode(currencyEnum.a());
                    break;
                }
            }
        }

        if (merchantPresentedQRData.j(PPTag.TAG_61_POSTAL_CODE.getTag())) {
            qrData.setmPostalCode(merchantPresentedQRData.f(PPTag.TAG_61_POSTAL_CODE).toString());
        }

        return qrData;
    }

    /**
     * Accepts a payload only when three templates all pass: tag 34 with "hk.com.jetco.3", tag 32
     * with "hk.com.jetco.1" and tag 33 with "hk.com.jetco.2". They are checked in that order,
     * together with their inner tags and top-level tags 52 and 58. Every failure sets 006 and
     * returns immediately, keeping whatever fields were filled before it. The only success exit
     * comes after the four currency notes are added.
     */
    public static QrPaymentData parseJetcoPayload(PushPaymentData merchantPresentedQRData, String merchantPresentedQRCode) throws UnknownTagException {
        QrPaymentData qrData = new QrPaymentData();
        qrData.setProductType("JETCO");
        // The whole raw QR string is encoded before any check, so even a rejected result carries
        // qrValueEncoded. getBytes() and new String here both use the platform default charset.
        byte[] QRCode = TextCodec.encode(merchantPresentedQRCode.getBytes());
        String qrValueEncoded = new String(QRCode);
        qrData.setQrValueEncoded(qrValueEncoded);
        MAIData aiData1 = merchantPresentedQRData.t(PPTag.TAG_34_MERCHANT_IDENTIFIER.getTag());
        // A null template short-circuits to 006 before any member of it is called.
        if (aiData1 == null || !aiData1.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER) || !"hk.com.jetco.3".equals(aiData1.f(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER).toString())) {
            qrData.setTransientValue("006");
            return qrData;
        }

        if (aiData1.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag())) {
            // The acquirer ID and merchant name come from tags 01 and 02 of the tag-34 template,
            // each trimmed.
            qrData.setAcquirerId(aiData1.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).trim());
            if (aiData1.j(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag())) {
                qrData.setMerchantName(aiData1.e(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag()).trim());
                MAIData aiData2 = merchantPresentedQRData.t(PPTag.TAG_32_MERCHANT_IDENTIFIER.getTag());
                if (aiData2 == null || !aiData2.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER) || !"hk.com.jetco.1".equals(aiData2.f(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER).toString())) {
                    qrData.setTransientValue("006");
                    return qrData;
                }

                // tag 01 of this template is a fixed-width record
                if (aiData2.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag())
                        && aiData2.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).length() >= 68) {
                    // Tag 01 of template 32 is read by fixed positions: merchant ID from 0 to 19,
                    // reference from 19 to 37, transaction info from 41 to 60 and terminal ID from
                    // 60 to 68. Characters 37 to 41 are not read. A shorter value gives 006.
                    qrData.setMerchantId(aiData2.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(0, 19).trim());
                    qrData.setAcquirerTerminalId(aiData2.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(60, 68).trim());
                    qrData.setReferenceNumber(aiData2.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(19, 37).trim());
                    qrData.setTransactionInfo(aiData2.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(41, 60).trim());
                    if (merchantPresentedQRData.j(PPTag.TAG_52_MERCHANT_CATEGORY_CODE.getTag())) {
                        // The merchant category code is required here; without tag 52 the result
                        // is 006, even though the fixed-width fields above were already set.
                        qrData.setMerchantType(merchantPresentedQRData.e(PPTag.TAG_52_MERCHANT_CATEGORY_CODE.getTag()).trim());
                    } else {
                        qrData.setTransientValue("006");
                        return qrData;
                    }

                    if (merchantPresentedQRData.i(PPTag.TAG_58_COUNTRY_CODE)) {
                        // Tag 58 is required as well and is stored trimmed as the acquirer country
                        // code.
                        qrData.setAcquirerCountryCode(merchantPresentedQRData.d(PPTag.TAG_58_COUNTRY_CODE).trim());
                    } else {
                        qrData.setTransientValue("006");
                        return qrData;
                    }

                    // From here on, a template other than one carrying "hk.com.jetco.2" ends in
                    // the outer else with 006, as does a tag 01 shorter than 63 characters.
                    MAIData aiData3 = merchantPresentedQRData.t(PPTag.TAG_33_MERCHANT_IDENTIFIER.getTag().trim());
                    if (aiData3 != null && aiData3.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER) && "hk.com.jetco.2".equals(aiData3.f(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER).toString())) {
                        if (aiData3.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag())
                                && aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).length() >= 63) {
                            // Layout of tag 01 in template 33: a 3-character max note count, a
                            // 6-character max amount and a 6-character min amount. Then come four
                            // 12-character note slots starting at 15, 27, 39 and 51, each holding
                            // a 3-character currency, a 6-character denomination and a 3-character
                            // quantity. A value under 63 characters gives 006. The pattern
                            // "^0+(?!$)" strips leading zeros but keeps one "0" for an all-zero
                            // field: "000500" becomes "500" and "000000" becomes "0". Quantities
                            // keep their zeros.
                            qrData.setMaxNotePerTxn(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(0, 3).trim().replaceFirst("^0+(?!$)", ""));
                            qrData.setMaxAmtPerTxn(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(3, 9).trim().replaceFirst("^0+(?!$)", ""));
                            qrData.setMinAmtPerTxn(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(9, 15).trim().replaceFirst("^0+(?!$)", ""));
                            CurrencyNote currencyNote1 = new CurrencyNote();
                            currencyNote1.setCurrencyCode(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(15, 18).trim());
                            currencyNote1.setCurrencyValue(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(18, 24).trim().replaceFirst("^0+(?!$)", ""));
                            currencyNote1.setMaxNotesDispense(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(24, 27).trim());
                            // Four notes are always added in slot order, even for blank slots: a
                            // slot of spaces trims to "" in each field, and the zero-stripping
                            // pattern leaves "" unchanged because it needs at least one zero to
                            // match.
                            qrData.getAvailableCurrencyNotes().add(currencyNote1);
                            CurrencyNote currencyNote2 = new CurrencyNote();
                            currencyNote2.setCurrencyCode(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(27, 30).trim());
                            currencyNote2.setCurrencyValue(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(30, 36).trim().replaceFirst("^0+(?!$)", ""));
                            currencyNote2.setMaxNotesDispense(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(36, 39).trim());
                            qrData.getAvailableCurrencyNotes().add(currencyNote2);
                            CurrencyNote currencyNote3 = new CurrencyNote();
                            currencyNote3.setCurrencyCode(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(39, 42).trim());
                            currencyNote3.setCurrencyValue(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(42, 48).trim().replaceFirst("^0+(?!$)", ""));
                            currencyNote3.setMaxNotesDispense(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(48, 51).trim());
                            qrData.getAvailableCurrencyNotes().add(currencyNote3);
                            CurrencyNote currencyNote4 = new CurrencyNote();
                            currencyNote4.setCurrencyCode(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(51, 54).trim());
                            currencyNote4.setCurrencyValue(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(54, 60).trim().replaceFirst("^0+(?!$)", ""));
                            currencyNote4.setMaxNotesDispense(aiData3.e(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).substring(60, 63).trim());
                            qrData.getAvailableCurrencyNotes().add(currencyNote4);
                            return qrData;
                        } else {
                            qrData.setTransientValue("006");
                            return qrData;
                        }
                    } else {
                        qrData.setTransientValue("006");
                        return qrData;
                    }
                } else {
                    qrData.setTransientValue("006");
                    return qrData;
                }
            } else {
                qrData.setTransientValue("006");
                return qrData;
            }
        } else {
            qrData.setTransientValue("006");
            return qrData;
        }
    }

    /**
     * Maps an already-decoded QrCodeData instead of parsing tags. The account identification code
     * picks the payment type: "589170" gives P2P, "898989" gives Jompay and needs reference 1, any
     * other non-empty code gives POS, and an empty code leaves payment type and acquirer ID unset.
     * Merchant category code, currency code, country code, merchant name and city are then
     * required in that order. Each failure sets the transient value to qrCodeData's own error
     * code, not a fixed code, and returns at once.
     */
    public static QrPaymentData fromPaymentRequest(QrCodeData qrCodeData, String qrCode) {
        QrPaymentData qrData = new QrPaymentData();
        // An empty or null qrCode leaves the QR code field untouched rather than storing it.
        if (!TextUtils.isEmpty(qrCode)) {
            qrData.setQrCode(qrCode);
        }

        if (!TextUtils.isEmpty(qrCodeData.getCustomerAccountNumber())) {
            qrData.setmCustomerPrimaryAccountNumber(qrCodeData.getCustomerAccountNumber());
        }

        if (!TextUtils.isEmpty(qrCodeData.getQrId())) {
            qrData.setQrID(qrCodeData.getQrId());
        }

        if (!TextUtils.isEmpty(qrCodeData.getAccountIdentificationCode())) {
            String accIdentificationCode = qrCodeData.getAccountIdentificationCode();
            qrData.setAcquirerId(accIdentificationCode);
            if ("589170".equals(accIdentificationCode)) {
                qrData.setPaymentType("P2P");
            } else if ("898989".equals(accIdentificationCode)) {
                // The 898989 branch needs reference 1; reference 2 is copied as it is, with no
                // check.
                if (TextUtils.isEmpty(qrCodeData.getReference1())) {
                    qrData.setTransientValue(qrCodeData.getErrorCode());
                    return qrData;
                }

                qrData.setPaymentType("Jompay");
                qrData.setBillReferenceNumber(qrCodeData.getReference1());
                qrData.setReferenceNumber2(qrCodeData.getReference2());
            } else {
                qrData.setPaymentType("POS");
            }
        }

        if (!TextUtils.isEmpty(qrCodeData.getMerchantCategoryCode())) {
            qrData.setMerchantType(qrCodeData.getMerchantCategoryCode());
            // A null or non-positive amount is stored as "0" with editing allowed; a positive one
            // is stored through String.valueOf and locked.
            if (qrCodeData.getTransactionAmount() != null && Double.valueOf(qrCodeData.getTransactionAmount()) > 0.0D) {
                qrData.setTransactionAmount(String.valueOf(qrCodeData.getTransactionAmount()));
                qrData.setAllowAmountToEdit(false);
            } else {
                qrData.setTransactionAmount("0");
                qrData.setAllowAmountToEdit(true);
            }

            if (!TextUtils.isEmpty(qrCodeData.getTransactionCurrencyCode())) {
                CurrencyEnum[] currencyEnums = CurrencyEnum.values();
                int currencyCount = currencyEnums.length;

                // A code with no CurrencyEnum match still continues, because only an empty
                // currency code returns the error code.
                for (int index = 0; index < currencyCount; ++index) {
                    CurrencyEnum currencyEnum = currencyEnums[index];
                    if (currencyEnum.b().equals(qrCodeData.getTransactionCurrencyCode())) {
                        qrData.setPayeeCurrencyCode(currencyEnum.a());
                        break;
                    }
                }
            } else {
                qrData.setTransientValue(qrCodeData.getErrorCode());
                return qrData;
            }

            if (!TextUtils.isEmpty(qrCodeData.getCountryCode())) {
                qrData.setAcquirerCountryCode(qrCodeData.getCountryCode());
            } else {
                qrData.setTransientValue(qrCodeData.getErrorCode());
                return qrData;
            }

            if (!TextUtils.isEmpty(qrCodeData.getMerchantName())) {
                qrData.setMerchantName(qrCodeData.getMerchantName());
            } else {
                qrData.setTransientValue(qrCodeData.getErrorCode());
                return qrData;
            }

            // The dynamic-QR flag is copied only on this success path, after all required fields
            // have passed.
            if (!TextUtils.isEmpty(qrCodeData.getMerchantCity())) {
                qrData.setMerchantCity(qrCodeData.getMerchantCity());
                qrData.setIsDynamicQR(qrCodeData.isDynamicQR());
                return qrData;
            } else {
                qrData.setTransientValue(qrCodeData.getErrorCode());
                return qrData;
            }
        } else {
            qrData.setTransientValue(qrCodeData.getErrorCode());
            return qrData;
        }
    }

    /**
     * Parses the raw string with PushPaymentParser, which may throw FormatException, then handles
     * only the first template among tags 26 to 51 whose identifier is "SG.PAYNOW"; with none, the
     * result is QR_MISSING_PAYNOW. Inside that template, tags 01 and 02 pick the proxy, additional
     * data tag 01 or template tag 05 the bill reference, and tag 04 the expiry, which is checked
     * against brandingDateSeconds. Amount, currency and merchant name come from top-level tags 54,
     * 53 and 59. Each rejection sets a QR_ code and returns at once.
     */
    public static QrPaymentData parsePayNowPayload(
            String payNowPayload,
            long brandingDateSeconds,
            boolean allowVpaBilling,
            List<String> supportedDateFormats
    ) throws FormatException, ParseException {
        QrPaymentData qrPaymentData = new QrPaymentData();
        PushPaymentData merchantPresentedQRData = PushPaymentParser.parse(payNowPayload);

        // Parse PayNow from push payment data
        for (PPTag tag : getMerchantIdentifierTags()) {
            if (merchantPresentedQRData.i(tag)) {
                MAIData maiData = merchantPresentedQRData.t(tag.getTag());
                if (maiData != null && maiData.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER)) {
                    String uniqueIdentifier = maiData.f(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER).toString();
                    if ("SG.PAYNOW".equals(uniqueIdentifier)) {
                        // Missing tag 01 is reported before missing tag 02, so a template lacking
                        // both gives QR_MISSING_PROXYTYPE.
                        if (!maiData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag())) {
                            qrPaymentData.setTransientValue("QR_MISSING_PROXYTYPE");
                            return qrPaymentData;
                        } else if (!maiData.j(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag())) {
                            qrPaymentData.setTransientValue("QR_MISSING_PROXYVALUE");
                            return qrPaymentData;
                        } else {
                            if (maiData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()) && maiData.j(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag())) {
                                Object proxyType = maiData.g(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag());
                                String proxyValue = maiData.g(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag()).toString();
                                // proxyType stays an Object and is compared with String literals,
                                // so it matches only a value equal to that String. "0" maps to P2P
                                // with a mobile number, "2" to UEN, and "3" to VPA only when
                                // allowVpaBilling is true. Any other value leaves the product type
                                // empty, and that is rejected later at the empty-product-type
                                // check.
                                if (proxyType.equals("0")) {
                                    qrPaymentData.setProductType("P2P");
                                    qrPaymentData.setProxyAccountIDType("Mobile");
                                    qrPaymentData.setPayerMobileNumber(proxyValue);
                                } else if (proxyType.equals("2")) {
                                    qrPaymentData.setProxyAccountIDType("UEN");
                                    qrPaymentData.setProductType("UEN");
                                    qrPaymentData.setUen(proxyValue);
                                    qrPaymentData.setProxyAccountID(proxyValue);
                                } else if (allowVpaBilling && proxyType.equals("3")) {
                                    qrPaymentData.setProxyAccountIDType("VPA");
                                    qrPaymentData.setProductType("VPA");
                                    qrPaymentData.setVpa(proxyValue);
                                    qrPaymentData.setProxyAccountID(proxyValue);
                                }
                            } else {
                                boolean merchantNameNA = (merchantPresentedQRData.f(PPTag.TAG_59_MERCHANT_NAME).equals("NA"));
                                if (merchantNameNA) {
                                    qrPaymentData.setTransientValue("QR_MISSING_PROXYTYPE");
                                    return qrPaymentData;
                                } else {
                                    qrPaymentData.setProductType("P2M");
                                }
                            }

                            // Handle AllowAmountToEdit flag
                            if (maiData.j(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.getTag())) {
                                String allowEdit = maiData.g(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.getTag()).toString();
                                qrPaymentData.setAllowAmountToEdit(allowEdit.equals("1"));
                            }

                            // Handle Bill Reference Number
                            qrPaymentData.setBillReferenceNumber("");
                            // The reference starts blank and editable and changes only when one is
                            // found below. When tag 62 exists, its tag 01 alone decides, and
                            // template tag 05 is not consulted even if the additional data has no
                            // usable reference.
                            qrPaymentData.setBillReferenceNumberEditable(true);
                            if (merchantPresentedQRData.i(PPTag.TAG_62_ADDITIONAL_DATA_FIELD)) {
                                AdditionalData additionalData = merchantPresentedQRData.r();
                                // A p() value of "***" is handled like a missing one: the
                                // reference stays blank and editable.
                                if (additionalData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()) && null != additionalData.p() && !"***".equals(additionalData.p())) {
                                    qrPaymentData.setBillReferenceNumber(additionalData.p());
                                    qrPaymentData.setBillReferenceNumberEditable(false);
                                }
                            } else if (maiData.j(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag())) {
                                qrPaymentData.setBillReferenceNumber(maiData.g(PPTag.TAG_05_MERCHANT_IDENTIFIER_MASTERCARD.getTag()).toString());
                                qrPaymentData.setBillReferenceNumberEditable(false);
                            } else {
                                qrPaymentData.setBillReferenceNumber("");
                                qrPaymentData.setBillReferenceNumberEditable(true);
                            }

                            // Handle Expiry Date
                            if (maiData.j(PPTag.TAG_04_MERCHANT_IDENTIFIER_MASTERCARD.getTag())) {
                                // The length picks the pattern: more than 8 characters means
                                // yyyyMMddHHmmss, otherwise yyyyMMdd. Both are strict and use the
                                // default locale, and a parse failure is logged and falls through
                                // to the caller's extra formats.
                                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                                SimpleDateFormat df1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

                                df.setLenient(false);
                                df1.setLenient(false);

                                Date date = null;

                                String dateStr =
                                        maiData.g(PPTag.TAG_04_MERCHANT_IDENTIFIER_MASTERCARD.getTag()).toString();

                                try {
                                    if (dateStr.length() > 8) {
                                        date = df.parse(dateStr);
                                    } else {
                                        date = df1.parse(dateStr);
                                    }

                                } catch (ParseException e) {
                                    Logger2.error(e.getClass().getSimpleName(), e.getMessage());
                                }
                                // The fallback formats are tried only after the built-in pattern
                                // fails, and only when a list was given.
                                if (date == null && supportedDateFormats != null) {
                                    date = parseDateWithFormats(maiData, supportedDateFormats);
                                }
                                if (date == null) {
                                    qrPaymentData.setTransientValue("QR_INVALID_DATE_FORMAT");
                                    return qrPaymentData;
                                } else {
                                    // the QR stays valid until 23:59:59 of its expiry day
                                    date.setTime(date.getTime() + 86399000L);
                                    // brandingDateSeconds is a long in seconds, so multiplying by
                                    // 1000 gives epoch milliseconds in long arithmetic. The QR
                                    // counts as expired only when the shifted expiry is strictly
                                    // earlier; an equal instant passes.
                                    Date brandingDate = new Date(brandingDateSeconds * 1000);
                                    if (date.compareTo(brandingDate) < 0) {
                                        qrPaymentData.setTransientValue("QR_EXPIRED_DATE");
                                        return qrPaymentData;
                                    }
                                    // Written fully qualified because
                                    // android.text.format.DateUtils is already imported under the
                                    // same simple name; the stored expiry is the shifted date
                                    // formatted as "dd MMM yy" in the default locale.
                                    com.ralvirio.mobile.domain_common.common.utils.DateUtils dateUtils = new com.ralvirio.mobile.domain_common.common.utils.DateUtils();
                                    qrPaymentData.setExpiryDate(dateUtils.getFormattedDate("dd MMM yy", Locale.getDefault(), date));
                                }
                            }

                            // The product type is still empty when the proxy type was not "0", "2"
                            // or an allowed "3". This check comes after the expiry checks, so such
                            // a QR with a bad or past expiry reports the date code instead.
                            if (TextUtils.isEmpty(qrPaymentData.getProductType())) {
                                qrPaymentData.setTransientValue("QR_MISSING_PROXYTYPE");
                                return qrPaymentData;
                            }

                            // Handle Payee Currency Code
                            if (merchantPresentedQRData.i(PPTag.TAG_53_TRANSACTION_CURRENCY_CODE)) {
                                // As in the other mappers, a tag-53 code with no CurrencyEnum
                                // match sets no payee currency.
                                for (CurrencyEnum currencyEnum : CurrencyEnum.values()) {
                                    if (currencyEnum.b().equals(merchantPresentedQRData.f(PPTag.TAG_53_TRANSACTION_CURRENCY_CODE).toString())) {
                                        qrPaymentData.setPayeeCurrencyCode(currencyEnum.a());
                                        break;
                                    }
                                }
                            }

                            // Handle Transaction Amount
                            if (getTransactionAmount(merchantPresentedQRData) > 0) {
                                // getTransactionAmount gives 0 for a missing or non-numeric tag
                                // 54, so only a parsable amount above zero is stored and locked;
                                // otherwise "0" is stored and editing is allowed.
                                qrPaymentData.setTransactionAmount(merchantPresentedQRData.f(PPTag.TAG_54_TRANSACTION_AMOUNT).toString());
                                qrPaymentData.setAllowAmountToEdit(false);
                            } else {
                                qrPaymentData.setTransactionAmount("0");
                                qrPaymentData.setAllowAmountToEdit(true);
                            }

                            // Handle Payee Name
                            if (!merchantPresentedQRData.f(PPTag.TAG_59_MERCHANT_NAME).equals("NA")) {
                                // A merchant name equal to "NA" is not copied; any other value
                                // fills both the merchant name and the bill organization name.
                                qrPaymentData.setMerchantName(merchantPresentedQRData.f(PPTag.TAG_59_MERCHANT_NAME).toString());
                                qrPaymentData.setBillOrganizationName(merchantPresentedQRData.f(PPTag.TAG_59_MERCHANT_NAME).toString());
                            }

                            return qrPaymentData;
                        }
                    }
                }
            }
        }

        // Reached when no tag from 26 to 51 yields a template whose identifier equals "SG.PAYNOW".
        qrPaymentData.setTransientValue("QR_MISSING_PAYNOW");
        return qrPaymentData;
    }

    /**
     * Returns the tag-54 amount as a double, or 0 when the tag is absent or not numeric, and logs
     * the parse failure. A negative amount comes back unchanged, and the caller treats it like
     * zero.
     */
    private static double getTransactionAmount(PushPaymentData merchantPresentedQRData) {
        if (merchantPresentedQRData.i(PPTag.TAG_54_TRANSACTION_AMOUNT)) {
            String amount = merchantPresentedQRData.f(PPTag.TAG_54_TRANSACTION_AMOUNT).toString();
            try {
                return Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                Logger2.error("NumberFormatException occured");
            }
        }
        return 0;
    }

    /**
     * Returns the value for tag when tag is non-empty, or "" when that tag is absent. With an
     * empty or null tag it scans String.valueOf(i) for i from startSpareTagNumber to
     * endSpareTagNumber inclusive and returns the first hit; the generated tags have no leading
     * zero, so 7 gives "7", not "07". A null additionalDataFields returns "".
     */
    private static String getAdditionalDataValue(AdditionalData additionalDataFields, String tag, int startSpareTagNumber, int endSpareTagNumber) throws UnknownTagException {
        if (additionalDataFields != null) {
            if (!TextUtils.isEmpty(tag)) {
                if (additionalDataFields.j(tag)) {
                    return additionalDataFields.g(tag).toString();
                }
            } else {
                for (int i = startSpareTagNumber; i <= endSpareTagNumber; i++) {
                    String spareTag = String.valueOf(i);
                    if (additionalDataFields.j(spareTag)) {
                        return additionalDataFields.g(spareTag).toString();
                    }
                }
            }
        }
        return "";
    }

    // Cuts the value to the given length or pads it with trailing spaces up to it.
    private static String padOrTruncate(String str, int length) {
        String paddedString = str;
        // Null or empty input is returned unchanged, so null stays null. With length 2, "Hong
        // Kong" becomes "Ho" and "HK" stays "HK"; with length 5, "Ab" becomes "Ab" plus three
        // spaces.
        if (!TextUtils.isEmpty(str)) {
            if (str.length() > length) {
                paddedString = str.substring(0, length);
            } else if (str.length() < length) {
                paddedString = str;
                // Appends one space per missing character; the bound length - str.length() stays
                // fixed, because str itself is never reassigned.
                for (int i = 0; i < length - str.length(); i++) {
                    paddedString = paddedString + " ";
                }
            } else {
                paddedString = str;
            }
        }
        return paddedString;
    }

    /**
     * Returns 0 for null or empty input; any other value goes straight to Double.parseDouble, and
     * its NumberFormatException is not caught here, unlike in getTransactionAmount.
     */
    public static double parseAmount(String payload) {
        if (!TextUtils.isEmpty(payload)) {
            return Double.parseDouble(payload);
        }
        return 0;
    }
}

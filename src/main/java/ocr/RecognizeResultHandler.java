/*
 * Receives the engine's outcome for one recognised image. On success it parses the JSON item list
 * with Gson into a card-specific object: EepInfo for EEP, CnGen2Info for CNID, and CardInfo with
 * its card type set for the other types. It then passes that object to the callback shared through
 * CardRecognizer. On error it reports the numeric code. Both paths then delete the source image
 * and the fixed crop image, and success also clears the external cache while storage is mounted.
 */
package ocr;

import card.parcel.PersonInfoBase;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.IRecogStatusListener;
import com.pelrofen.vpumorecardpic.RecognizeData;
import com.telletro.card.CardType;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.CnGen2Info;
import com.telletro.card.model.EepInfo;
import com.telletro.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class RecognizeResultHandler implements IRecogStatusListener {

    /**
     * These fields are captured per recognize call, so the handler knows which image to delete and
     * which mapping to apply.
     */
    public final CardType cardType;
    public final String filePath;
    public final CardRecognizer recognizer;

    /**
     * An OCR date as the card info keeps it: dots become dashes, as for the EEP and CN dates.
     */
    static String convertDate(String value) {
        // For example, "1990.01.02" becomes "1990-01-02", and null stays null.
        return value == null ? null : value.replace(".", "-");
    }

    public RecognizeResultHandler(CardRecognizer recognizer, String filePath, CardType cardType){
        this.filePath = filePath;
        this.cardType = cardType;
        this.recognizer = recognizer;
    }

    /**
     * The error code is logged both raw and as the engine's message, passed on, and then the image
     * files are deleted. The external cache is not cleared on this path.
     */
    @Override
    public void onRecognizeError(int error) {
        Logger.debug(CardRecognizer.class, "Recognize OCR failed - error code: " + error);

        String errorMessage = ICCardUtil.commentMsgRecg(error);
        Logger.debug(CardRecognizer.class, "Recognize OCR failed - error code: " + errorMessage);
        CardRecognizer.callback.onRecognizeError(error);
        CardRecognizer.deleteImageFiles(recognizer, filePath);

    }

    @Override
    public void onRecognizeSuccess(String resultJson) {
        Logger.debug(CardRecognizer.class, "Recognize OCR success");

        PersonInfoBase personInfo;
        RecognizeData recognizeData;
        RecognizeData.ItemListBean item;
        // The card type fixed at construction, not anything in the JSON, chooses the parser and
        // the result type.
        if (cardType == CardType.EEP) {
            recognizeData = new Gson().fromJson(resultJson, RecognizeData.class);
            EepInfo eepInfo = new EepInfo();
            // Unknown keys are ignored, empty values are skipped so an earlier value stays, and
            // for a repeated key the last non-empty value wins.
            for (int i = 0; i < recognizeData.getItem_list().size(); i++) {
                item = recognizeData.getItem_list().get(i);
                switch (item.getKey()) {
                    case "card_number":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            eepInfo.setPermitNo(item.getValue());
                        }
                        break;
                    case "MRZ_code":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            eepInfo.setMrz(item.getValue());
                        }
                        break;
                    case "name":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            eepInfo.setChineseName(item.getValue());
                        }
                        break;
                    case "name_pinyin":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            eepInfo.setCardHolderName(item.getValue());
                        }
                        break;
                    case "card_valid_period":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            eepInfo.setExpirationPeriod(item.getValue());
                            // A period such as "2015.01.02-2025.01.01" gives an issue date of
                            // 2015-01-02 and an expiry of 2025-01-01. Any other number of
                            // dash-separated parts keeps only the whole period.
                            if (item.getValue().split("-").length == 2) {
                                eepInfo.setIssueDate(item.getValue().split("-")[0].replace(".", "-"));
                                eepInfo.setExpirationDate(item.getValue().split("-")[1].replace(".", "-"));
                            }
                        }
                        break;
                    case "issue_agency":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            eepInfo.setIssuingAuthority(item.getValue());
                        }
                        break;
                    case "birth_date":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            eepInfo.setDateOfBirth(item.getValue().replace(".", "-"));
                        }
                        break;
                    case "issue_place":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            eepInfo.setIssuePlace(item.getValue());
                        }
                        break;
                    case "gender":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            String value = item.getValue();
                            // Text containing 男 becomes "M", otherwise text containing 女 becomes
                            // "F", and anything else is kept as read. Text with both marks becomes
                            // "M" because 男 is checked first.
                            if (value.contains("男") || value.contains("女")) {
                                if (value.contains("男")) {
                                    value = "M";
                                } else if (value.contains("女")) {
                                    value = "F";
                                }
                            }
                            eepInfo.setSex(value);
                        }
                        break;
                }
            }
            personInfo = eepInfo;
            CardRecognizer.callback.onRecognizeSuccess(personInfo);
        } else if (cardType == CardType.CNID) {
            Logger.debug(RecognizeResultHandler.class, "resultJson::: " + resultJson);

            recognizeData = new Gson().fromJson(resultJson, RecognizeData.class);
            CnGen2Info cnIdInfo = new CnGen2Info();

            // The same rules apply as for EEP: unknown keys are ignored, empty values are skipped,
            // and the last non-empty value for a key wins.
            for (int i = 0; i < recognizeData.getItem_list().size(); i++) {
                item = recognizeData.getItem_list().get(i);
                switch (item.getKey()) {
                    case "id_number":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            cnIdInfo.setCnNumber(item.getValue());
                        }
                        break;
                    case "name":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            cnIdInfo.setChineseName(item.getValue());
                        }
                        break;
                    case "sex":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            String value = item.getValue();
                            if (value.contains("男") || value.contains("女")) {
                                if (value.contains("男")) {
                                    value = "M";
                                } else if (value.contains("女")) {
                                    value = "F";
                                }
                            }
                            cnIdInfo.setSex(value);
                        }
                        break;
                    case "birth":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            String dateString = item.getValue();
                            Logger.debug(RecognizeResultHandler.class, "Dob input value:::" + dateString);

                            // SimpleDateFormat parses numeric fields regardless of letter count,
                            // so "1990年1月2日" and "1990年01月02日" both end up as 1990-01-02 after
                            // reformatting.
                            SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy年M月dd日");

                            Date date1;
                            String date2;
                            try {
                                date1 = fmt1.parse(dateString);

                                SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd");
                                String out = fmt2.format(date1);
                                date2 = out;
                            } catch (ParseException e) {
                                Logger.debug(RecognizeResultHandler.class, e.getMessage());
                                // An unparseable date still reaches the setter, so the date of
                                // birth is cleared to null rather than left unset.
                                date2 = null;
                            }

                            cnIdInfo.setDateOfBirth(date2);
                        }
                        break;
                    case "nationality":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            cnIdInfo.setEthnicity(item.getValue());
                        }
                        break;
                    case "address":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            cnIdInfo.setAddress(item.getValue());
                        }
                        break;
                    case "validate_date":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            cnIdInfo.setExpirationPeriod(item.getValue());
                            // As on the EEP path, exactly two dash-separated parts also fill the
                            // issue and expiry dates, with dots turned into dashes.
                            if (item.getValue().split("-").length == 2) {
                                cnIdInfo.setIssueDate(item.getValue().split("-")[0].replace(".", "-"));
                                cnIdInfo.setExpirationDate(item.getValue().split("-")[1].replace(".", "-"));
                            }
                        }
                        break;
                    case "issue_authority":
                        if (!TextUtils.isEmpty(item.getValue())) {
                            cnIdInfo.setIssuingAuthority(item.getValue());
                        }
                        break;
                }
            }
            personInfo = cnIdInfo;
            CardRecognizer.callback.onRecognizeSuccess(personInfo);
        } else {
            Logger.debug(RecognizeResultHandler.class, resultJson);
            recognizeData = new Gson().fromJson(resultJson, RecognizeData.class);
            CardInfo cardInfo = new CardInfo();
            cardInfo.setCardType(cardType);
            for (int i = 0; i < recognizeData.getItem_list().size(); i++) {
                item = recognizeData.getItem_list().get(i);
                switch (item.getKey()) {
                    case "id_number":
                        cardInfo.setHkidCardNumber(item.getValue());
                        break;
                    case "symbols":
                        cardInfo.setSymbol(item.getValue());
                        break;
                    case "first_issue_date":
                        cardInfo.setFirstRegDate(item.getValue());
                        break;
                    case "english_name":
                        cardInfo.setCardHolderName(item.getValue());
                        break;
                    case "name_code":
                        // Only the name_code item sets the code. Spaces are removed: "1234 5678" becomes
                        // "12345678".
                        cardInfo.setChineseCommercialCode(item.getValue().replaceAll(" ", ""));
                        break;
                    case "name":
                        cardInfo.setChineseName(item.getValue());
                        break;
                    case "sex":
                        // Only F or M letters survive, so "M 男" becomes "M" and "男" becomes an
                        // empty string.
                        cardInfo.setSex(item.getValue().replaceAll("[^FMfm]", ""));
                        break;
                    case "birth":
                        cardInfo.setDateOfBirth(convertDate(item.getValue()));
                        break;
                    case "issue_date":
                        cardInfo.setRegDate(convertDate(item.getValue()));
                        break;
                }
            }
            // The holder name is rebuilt as surname, comma and space, given names, with each part
            // trimmed. For example, "CHAN,TAI MAN" becomes "CHAN, TAI MAN". Names with no comma,
            // or with more than one, are kept as read.
            String cardHolderName = cardInfo.getCardHolderName();
            if (!TextUtils.isEmpty(cardHolderName)) {
                if (!TextUtils.isEmpty(cardHolderName)) {
                    String nameCodes[] = cardHolderName.split(",");
                    if (nameCodes.length == 2) {
                        String surnameLat = nameCodes[0];
                        String firstnameLat = nameCodes[1];
                        surnameLat = surnameLat.trim();
                        firstnameLat = firstnameLat.trim();
                        String name = firstnameLat.startsWith(" ") ? cardHolderName : surnameLat + ", " + firstnameLat;
                        cardHolderName = name;
                    }
                }
                cardInfo.setCardHolderName(cardHolderName);
            }
            // A symbol string containing "A", such as "***AZ", gives "Permanent", and any other
            // string gives "Non-permanent". With no symbols item, the field is left unset.
            if (null != cardInfo.getSymbol()) {
                cardInfo.setPermanentResident(cardInfo.getSymbol().contains("A") ? "Permanent" : "Non-permanent");
            }
            personInfo = cardInfo;
            CardRecognizer.callback.onRecognizeSuccess(personInfo);
        }

        // Cleanup runs after the callback, so the image file still exists while the callback
        // handles the result.
        CardRecognizer.deleteImageFiles(recognizer, filePath);
        // The external cache is cleared only when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            CardRecognizer.deleteCacheFiles(recognizer);
        }
    }
}

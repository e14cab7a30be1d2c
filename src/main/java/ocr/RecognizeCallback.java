/*
 * Callback pair for OCR engine initialisation and for each recognition result.
 */
package ocr;

import card.parcel.PersonInfoBase;

public interface RecognizeCallback {
    void onRecognizeSuccess(PersonInfoBase RecognizeSuccessData);
    void onRecognizeError(int errorCode);
    void onInitSuccess();
    void onInitError(int errorCode);
}

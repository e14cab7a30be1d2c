/*
 * Reads the "Signon_211" pair from the "prelogin" content on demand and packs its four labels into
 * a SignonErrorInfo, which it posts on signonErrors. Nothing loads at construction, so
 * loadSignonErrors must be called explicitly. Keys that are absent or hold JSON null become empty
 * strings, so a posted object never holds null labels.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;

import app.content.ContentApi;

import com.renvetro.mobile.framework.content.exception.CitiContentException;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class SignonErrorViewModel extends LoginBaseViewModel {

    /**
     * Receives one SignonErrorInfo per successful, non-null emission.
     */
    public LiveEvent<SignonErrorInfo> signonErrors = new LiveEvent<>();

    private ContentApi contentService;


    public SignonErrorViewModel(final ContentApi contentService) {

        this.contentService = contentService;
    }

    public void loadSignonErrors() {
        try {
            this.contentService.fetchPair("prelogin", "Signon_211")
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject content) {
                            if (content != null) {
                                try {
                                    // isNull is true for both a missing key and an explicit JSON
                                    // null. Either case gives "", so getString runs only on
                                    // present values.
                                    String error = content.isNull("Hdr_signon211_Error") ? "" : content.getString("Hdr_signon211_Error");
                                    String accountLocked = content.isNull("Hdr_signon211_AccountLocked") ? "" : content.getString("Hdr_signon211_AccountLocked");
                                    String errorDesc = content.isNull("Lbl_Signon211_Error_Desc") ? "" : content.getString("Lbl_Signon211_Error_Desc");
                                    String okayLabel = content.isNull("Lbl_Signon211_Okay") ? "" : content.getString("Lbl_Signon211_Okay");
                                    signonErrors.setValue(new SignonErrorInfo(error, accountLocked, errorDesc, okayLabel));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Disposal happens only inside the non-null branch. A null
                                // emission leaves the subscription active for any later item.
                                dispose();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing view model.
     * Its public fields hold the four labels as read, possibly empty.
     */
    public class SignonErrorInfo {
        public String error;
        public String accountLocked;
        public String errorDescription;
        public String okayLabel;

        public SignonErrorInfo(String error, String accountLocked, String errorDescription, String okayLabel) {
            this.error = error;
            this.accountLocked = accountLocked;
            this.errorDescription = errorDescription;
            this.okayLabel = okayLabel;
        }
    }
}

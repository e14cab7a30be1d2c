package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import app.content.ContentApi;

import app.api.ServiceApi;

import app.biometric.api.EnrollmentLoginApi;

import rules.RulesManager;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * <h1>SaveUserIdViewModel</h1>
 * <p>
 * This class controls the save user Id screen functionalities
 * </p>
 *
 */
public class SaveUserIdViewModel extends LoginBaseViewModel {

    private ContentApi contentApi;

    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    public LiveEvent<EditUserText> editUserText = new LiveEvent<>();

    private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();

    private LiveEvent<Boolean> alternateUserSignal = new LiveEvent<>();

    private LiveEvent<Boolean> editUserSignal = new LiveEvent<>();

    public LiveEvent<LearnMoreText> learnMoreText = new LiveEvent<>();

    public LiveEvent<AlternateUserText> alternateUserText = new LiveEvent<>();

    private LiveEvent<String> titleText = new LiveEvent<>();

    private LiveEvent<String> supportText = new LiveEvent<>();

    private IRoomKeyValueStore roomStore;

    private RulesManager rulesManager;

    private ServiceApi serviceApi;

    /**
     * Creates the view model and starts loading the screen content
     */
    public SaveUserIdViewModel(ContentApi contentApi, IKeyValueStore keyValueStore, EnrollmentLoginApi enrollmentLoginApi, RulesManager rulesManager, Gson gson, ServiceApi serviceApi) {
        this.contentApi = contentApi;
        this.rulesManager = rulesManager;
        this.serviceApi = serviceApi;
        loadSaveUserIdContent();
        setStores(keyValueStore, roomStore);
        setMfaEnrollment(enrollmentLoginApi);
        setRemoteConfig(rulesManager);
        setGson(gson);
    }

    /**
     * method to load the content for this screen
     */
    public void loadSaveUserIdContent() {
        try {
            // This stream is not added to the composite disposable. The observer disposes itself
            // after the first item, error or completion, so only one payload is ever applied.
            // Results are delivered on the main thread, where the LiveEvent values are set.
            contentApi.fetchJson("prelogin")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                // A payload wrapped in a top-level "content" object is unwrapped.
                                // Otherwise the whole object is used.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                                // contentLoaded is set before any of the label events below, and
                                // it fires even if a later lookup fails.
                                contentLoaded.setValue(true);
                                if (null != contentMap) {
                                    // The screen text comes from the "Saveduserid_200" and
                                    // "Saveduserid_210" sections. If a section is missing, get
                                    // returns null and the chained get throws. The catch below
                                    // then stops the remaining events from being published.
                                    String learnMoreStr = contentMap.get("Saveduserid_200").get("Txt_Signon_learnmore");
                                    String alternateStr = contentMap.get("Saveduserid_200").get("Txt_Saveduserid_200_alternateuser");
                                    learnMoreText.setValue(new LearnMoreText(learnMoreStr, alternateStr));

                                    String titleStr = contentMap.get("Saveduserid_200").get("Txt_Saveduserid_200_Title1");
                                    titleText.setValue(titleStr);

                                    String supportStr = contentMap.get("Saveduserid_200").get("Txt_Support");
                                    supportText.setValue(supportStr);

                                    String alternateUserStr = contentMap.get("Saveduserid_210").get("Txt_Saveduserid_210_Title1");
                                    String yesStr = contentMap.get("Saveduserid_210").get("Lbl_Saveduserid_210_yes");
                                    String noStr = contentMap.get("Saveduserid_210").get("Lbl_Saveduserid_210_no");
                                    alternateUserText.setValue(new AlternateUserText(alternateUserStr, yesStr, noStr));

                                    String editStr = contentMap.get("Saveduserid_200").get("Hdr_Saveduserid_200_edituser");
                                    String doneStr = contentMap.get("Saveduserid_200").get("Btn_Saveduserid_200_Done");
                                    String editTitleStr = contentMap.get("Saveduserid_200").get("Hdr_Saveduserid_200_edituser");
                                    // The constructor takes (title, done, subtitle). Title and
                                    // subtitle are both read from "Hdr_Saveduserid_200_edituser",
                                    // and done comes second.
                                    editUserText.setValue(new EditUserText(editTitleStr, doneStr, editStr));
                                }
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first item means later emissions from the same
                            // fetch are ignored.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable t) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /** Set when the customer allows (true) or is asked again about (false) the user-id migration. */
    private boolean migrationAllowed;

    public void setMigrationAllowed(boolean migrationAllowed) {
        this.migrationAllowed = migrationAllowed;
    }

    /** The saved user ids come from the stored migration list (fetchMigrationUserIds). */
    public void loadData() {
        fetchMigrationUserIds();
    }

    /** Tells the screens listening for language changes (bus event 129) that the language changed. */
    public void notifyLanguageChanged() {
        EventBus.getInstance().post(new BusEvent("language_changed", 129));
    }

    public LiveEvent<Boolean> getContentLoaded() {
        return contentLoaded;
    }

    /**
     * getter method for a LiveEvent<AlternateUserText> instance
     *
     * @return LiveEvent<AlternateUserText> instance
     */
    public LiveEvent<AlternateUserText> getAlternateUserText() {
        return alternateUserText;
    }

    /**
     * getter method for a editUserText instance
     *
     * @return editUserText instance
     */
    public LiveEvent<EditUserText> getEditUserText() {
        return editUserText;
    }

    /**
     * Method to fetch help content
     *
     * @return Observable instance with a JSONObject
     * @throws JSONException
     * @throws CitiContentException
     */
    public Observable<JSONObject> fetchHelpContent() throws JSONException, CitiContentException {
        // Each help payload is wrapped as a single-item source through toFallbackSource.
        return contentApi.fetchJson("help")
                .flatMap(jsonContent -> SaveUserIdViewModel.toFallbackSource(jsonContent));
    }

    private static ObservableSource<JSONObject> toFallbackSource(JSONObject jsonContent) throws Throwable {
        return Observable.just(jsonContent);
    }

    /**
     * getter method for a LiveEvent<String> instance
     *
     * @return LiveEvent<String> instance
     */
    public LiveEvent<String> getSupportText() {
        return supportText;
    }

    /**
     * getter method for a LiveEvent<Boolean> instance
     *
     * @return alternateUserSignal instance
     */
    public LiveEvent<Boolean> getAlternateUserSignal() {
        return alternateUserSignal;
    }

    /**
     * getter method for a LiveEvent<Boolean> instance
     *
     * @return editUserSignal instance
     */
    public LiveEvent<Boolean> getEditUserSignal() {
        return editUserSignal;
    }

    /**
     * getter method for a LiveEvent<LearnMoreText> instance
     *
     * @return LiveEvent<LearnMoreText> instance
     */
    public LiveEvent<LearnMoreText> getLearnMoreText() {
        return learnMoreText;
    }

    /**
     * getter method for a LiveEvent<String> instance
     *
     * @return LiveEvent<String> instance
     */
    public LiveEvent<String> getTitleText() {
        return titleText;
    }

    /**
     * method to send a signal for alternate user string
     */
    public void signalAlternateUser() {
        // Each call emits true again, so observers react to the event rather than to a change in
        // value.
        alternateUserSignal.setValue(true);
    }

    /**
     * method to send a signal for editing user string
     */
    public void signalEditUser() {
        editUserSignal.setValue(true);
    }

    /**
     * method for updating the ui text with the language selection
     *
     * @param countryCode - input parameter
     */
    public void changeLanguage(String countryCode) {
        // Order matters here. The language is set and the service session reset before content is
        // reloaded, so the reload fetches text for the new language.
        contentApi.setLanguage(countryCode);
        serviceApi.reset();
        loadSaveUserIdContent();

        try {
            // The help payload is only requested here. Its value is not used, and the observer
            // disposes on the first signal of any kind.
            fetchHelpContent().subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    dispose();
                }

                @Override
                public void onError(Throwable t) {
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

    /***
     * This method is used to create the clickable spannable text
     * based on the given text data
     * @param str receives the text which has to
     *                      be clicked
     * @return returns the clickable spannable text
     */
    public SpannableString createClickableText(String str, int color, int clickableStartingPosition, int clickableEndingPosition, boolean isAlternateClicked) {
        SpannableString spannableString = new SpannableString(str);
        if (null != str) {
            // Start and end are character offsets into str. For example, in "Not you? Switch",
            // start 9 and end 15 make "Switch" clickable. With SPAN_EXCLUSIVE_INCLUSIVE, text
            // inserted at the end joins the span but text inserted at the start does not.
            spannableString.setSpan(new ClickableSpan() {
                                        public void onClick(View view) {
                                            // The flag set when the text is built decides which
                                            // signal a tap sends.
                                            if (isAlternateClicked) {
                                                signalAlternateUser();
                                            }
                                            else {
                                                signalEditUser();
                                            }
                                        }

                                        public void updateDrawState(TextPaint ds) {
                                            // super runs first so the default link styling is
                                            // applied. The lines below then replace its underline,
                                            // colour and typeface.
                                            super.updateDrawState(ds);
                                            ds.setUnderlineText(false);
                                            ds.setColor(color);
                                            ds.setTypeface(Typeface.DEFAULT_BOLD);
                                        }
                                    }, clickableStartingPosition,// starting position
                    clickableEndingPosition,// ending position
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Resets the service session
     */
    public void resetSession() {
        // This is the same reset that changeLanguage performs before it reloads content.
        serviceApi.reset();
    }

    /**
     * <h1>LearnMoreText</h1>
     * <p>
     * This POJO class is used to store the learn more and alternate string for the learn more label
     * </p>
     *
     */
    public class LearnMoreText {
        public String learnMoreText;
        public String alternateUserText;

        public LearnMoreText(String learnmoreText, String alternateUserText) {
            this.learnMoreText = learnmoreText;
            this.alternateUserText = alternateUserText;
        }
    }

    /**
     * <h1>AlternateUserText</h1>
     * <p>
     * This POJO class is used to store the alternate string for the alternate label
     * </p>
     *
     */
    public class AlternateUserText {
        public String titleText;
        public String yesLabel;
        public String noLabel;

        public AlternateUserText(String title, String yes, String no) {
            this.titleText = title;
            this.yesLabel = yes;
            this.noLabel = no;
        }
    }

    /**
     * <h1>EditUserText</h1>
     * <p>
     * This POJO class is used to store the edit user string
     * </p>
     *
     */
    public class EditUserText {
        public String titleText;
        public String doneLabel;
        public String subtitleText;

        public EditUserText(String titleText, String doneText, String subtitleText) {
            this.titleText = titleText;
            this.doneLabel = doneText;
            this.subtitleText = subtitleText;
        }
    }
}

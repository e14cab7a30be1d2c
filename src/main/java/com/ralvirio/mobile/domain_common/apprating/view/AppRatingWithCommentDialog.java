/*
 * Shows a full-screen rating dialog that either collects the reasons and comment behind a low or
 * moderate score or, for a high score, submits at once and goes straight to a thank-you view. The
 * score arrives in the "rate" argument, and onCreateView picks NPS mode (0–10 check boxes) or star
 * mode (1–5 stars) from the view model, inflates the matching layout and wires the controls. Label
 * text arrives later through LiveData observed in onViewCreated: onPromptLoaded and
 * onRatingDataLoaded fill the prompt fields and labels and, when rating is enabled, a question
 * list whose answers go into selectedTags. Score taps, category buttons and the comment box keep
 * the submit button's enabled state in step with hasRequiredSelections. submitFeedback hands the
 * result to the view model, whose success or error LiveData then swaps the form for the thanks
 * layout.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracking.AnalyticsEvent;
import app.analytics2.AnalyticsTracker;
import app.apprating2.AppRatingViewModel2;
import events.BusEvent;
import events.EventBus;
import app.logging2.Logger2;
import app.model.ContentItem;
import app.model.LabelledTags;
import app.remote.Readiness;
import rules.RulesManager;

import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.buttons.CitiRoundedSelectionButton;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

/**
 * The class is its own CompoundButton.OnCheckedChangeListener so that each NPS check box wired in
 * setupRateBoxes can recolour its text when its checked state flips; star mode never registers it.
 */
public class AppRatingWithCommentDialog extends CommonBaseDialogFragment<AppRatingViewModel2> implements CompoundButton.OnCheckedChangeListener {
    @Inject
    AnalyticsTracker tracker;

    @Inject
    RulesManager rulesManager;

    /**
     * Taken from the inflated root view in onCreateView and used by onCheckedChanged to resolve
     * colours, so check box colour changes work only after the view exists.
     */
    Context context;
    View rootView;

    private RelativeLayout parentView;
    private LinearLayout thanksLayout;
    private ImageView closeButton;
    private ScrollView scrollView;
    /**
     * Holds the current score: 0–10 in NPS mode, 1–5 in star mode once a star is tapped. It starts
     * from the "rate" argument and is compared against 3/4 (stars) or 7/8/9 (NPS) thresholds all
     * through the class.
     */
    private int rating;

    /**
     * Label sets from the view model: comment labels go with high scores, category labels with low
     * and moderate ones, and currentLabels points at whichever set the current score calls for.
     */
    private String[] commentLabels;
    private String[] categoryLabels;
    private boolean userSelected;
    /**
     * The view tag of the last tapped category button, which buildDynamicButtons sets to the
     * button's index as a string, for example "2" for the third button; it is null until a
     * category is tapped.
     */
    private Object selectedTag;
    private String[] currentLabels;
    /**
     * Built by buildDynamicButtons with one entry per currentLabels item; dynamicButtonListener
     * indexes it by the tapped tag, so its length must match currentLabels while the buttons are
     * on screen.
     */
    private CitiRoundedSelectionButton[] dynamicButtons;
    private LinearLayout dynamicButtonLayout;
    private TextView tellUsText;
    /**
     * -1 means no custom window animation was supplied through setWindowStyleAnimation, and
     * onViewCreated then leaves the dialog's default animation in place.
     */
    private int windowAnimation = -1;

    private TextView rateUsText;

    private TextView reminderText;

    private TextView othersKnowText;
    private ImageButton starButton1;
    private ImageButton starButton2;
    private ImageButton starButton3;
    private ImageButton starButton4;
    private ImageButton starButton5;
    private CheckBox rateBox0;
    private CheckBox rateBox1;
    private CheckBox rateBox2;
    private CheckBox rateBox3;
    private CheckBox rateBox4;
    private CheckBox rateBox5;
    private CheckBox rateBox6;
    private CheckBox rateBox7;
    private CheckBox rateBox8;
    private CheckBox rateBox9;
    private CheckBox rateBox10;
    private TextView npsDisclaimerText;
    private TextView greetingText;
    /**
     * The star fields are still null when this array is created, so it holds five nulls until
     * setupStarButtons stores the found views into it; selectStarRating must not run before that.
     */
    private ImageButton[] starButtons = {starButton1, starButton2, starButton3, starButton4, starButton5};
    private CitiConfirmationView confirmationView;


    private CitiFloatingLabelEditText feedbackEdit;


    /**
     * Prompt JSON objects: prompt200 drives the rating form text, prompt700 the thank-you and
     * leave-app text, and prompt900 the error messages picked in showErrorMessage.
     */
    private JSONObject prompt200, prompt700, prompt900;

    /**
     * From the view model in onCreateView; when true, showThanksLayout can show the store card
     * even for a star rating of 3 or less.
     */
    private boolean commitToStore;
    /**
     * Texts for the leave-app bottom sheet, filled by applyLeaveAppText with English fallbacks
     * when the prompt leaves a key empty; showLeaveAppSheet reads them, so they stay null until
     * that method has run.
     */
    private String leaveAppTitle;
    private String leaveAppMessage;
    private String leaveAppYes;
    private String leaveAppNo;
    /**
     * Like starButtons, this array starts with eleven nulls and is filled only by setupRateBoxes,
     * which must run before selectCheckBoxRating touches it.
     */
    private CheckBox[] rateBoxes = {rateBox0, rateBox1, rateBox2, rateBox3, rateBox4, rateBox5, rateBox6, rateBox7, rateBox8, rateBox9, rateBox10};
    private String othersHint = "", othersHintOptional = "";
    private ColorDrawable backgroundDrawable;

    private CardView playstoreCard;

    /**
     * Read from the "APP_RATING_SUBAPPID" argument; it is sent with every submission and, when it
     * equals "LOGOUT", makes the header's right action post a logout event.
     */
    private String subAppId;
    private CitiButton submitButton;
    private CitiHeaderView headerView;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Assigned only in getViewModel; onCreateView and every other method read this field, so
     * getViewModel must have run before the view is created.
     */
    private AppRatingViewModel2 ratingViewModel;
    /**
     * Set inside the condition in onCreateView from the view model's NPS mode flag and then fixed
     * for the dialog's life; it picks the layout, the score scale and the thresholds.
     */
    private boolean isNps;
    private RecyclerView recyclerView;
    private NpsQuestionAdapter questionAdapter;
    private LinearLayout contentLayout;
    @Inject
    Gson gson;
    /**
     * Maps each question row's name to the tag chosen in that row; it is created fresh in
     * setupQuestionAdapter, and a row answered twice keeps only its latest choice because the name
     * is the key.
     */
    private Map<String, String> selectedTags;
    private List<LabelledTags> labelledTags;

    @Inject
    Readiness readiness;

    @Inject
    EventBus eventBus;


    /**
     * Posts the logout bus event only when readiness reports ready and the dialog was opened with
     * the "LOGOUT" sub-app id; otherwise closing through the header does nothing more than
     * dismiss.
     */
    private void postLogoutEvent() {
        //logout was clicked
        if (readiness.isReady()) {
            if (subAppId != null && subAppId.equals("LOGOUT")) {
                BusEvent event = new BusEvent("logout", 1311);
                eventBus.post(event);
            }
        }

    }

    /**
     * Success and error are observed with the activity as lifecycle owner, so these callbacks
     * follow the activity's lifecycle rather than the fragment's.
     */
    private void observeSubmitResults() {
        ratingViewModel.getSubmitErrorLiveData().observe(getActivity(), this::onSubmitError);
        ratingViewModel.getSubmitSuccessLiveData().observe(getActivity(), this::onSubmitSuccess);
    }

    /**
     * Builds the submission from whichever input mode is active and starts the loading state; the
     * result comes back through onSubmitSuccess or onSubmitError rather than from this call.
     */
    private void submitFeedback() {

        String comments = "";
        if (feedbackEdit != null)
            comments = feedbackEdit.getEditText().getText().toString();

        String tag = "";
        if (selectedTag != null) {
            // A category tag is sent only for low and moderate scores (NPS 8 or less, stars 3 or
            // less); for a higher score any earlier tag is dropped. Example: tag "1" with
            // categoryLabels {"Speed","Login","Other"} sends "Login".
            if ((selectedTag != null) && (isNps ? rating <= 8 : rating <= 3)) {
                tag = categoryLabels[Integer.parseInt("" + selectedTag)];
            } else
                tag = "";
        } else
            tag = "";

        tracker.trackLinkWithData("app_rating_thank_you_page", null);
        submitButton.setLoading(true);
        // With rating enabled, the comment is the question adapter's free-text answer masked by
        // the view model, sent together with the per-row tag map; otherwise the plain feedback box
        // text is sent with no tag map.
        if (ratingViewModel.isRatingEnabled()) {
            String dynamicComments = "";
            if (questionAdapter != null && !TextUtils.isEmpty(questionAdapter.getAnswerText()))
                dynamicComments = ratingViewModel.maskSensitiveText(questionAdapter.getAnswerText());
            ratingViewModel.submitRating(rating, subAppId, dynamicComments, tag, ratingViewModel.getAppRatingMode(), selectedTags);

        }
        else {
            ratingViewModel.submitRating(rating, subAppId, comments, tag, ratingViewModel.getAppRatingMode(),null);
        }

    }

    /**
     * Called when a new low or moderate score is chosen in rating-enabled mode: shows the question
     * list again and wipes every earlier answer. selectedTags must already exist, which
     * setupQuestionAdapter ensures.
     */
    private void resetNpsSelection() {
        recyclerView.setVisibility(View.VISIBLE);
        if (questionAdapter != null)
            questionAdapter.clearAnswer();
        selectedTags.clear();
        // Unchecks each button recorded by the answer listener; the buttons stay in
        // selectedButtons, so later resets uncheck them again.
        for (int i = 0; i < selectedButtons.size(); i++) {
            CitiRoundedSelectionButton button = selectedButtons.get(i);
            button.setAsCheckedButton(false);
        }
    }

    /**
     * Clears the question adapter's answer and error only in NPS mode; star mode leaves them
     * alone.
     */
    private void clearNpsAnswers() {
        if (isNps && questionAdapter != null) {
            questionAdapter.clearAnswer();
            questionAdapter.clearError();
        }
    }

    /**
     * Checks every box from 0 up to the chosen position so the scale fills like a bar, for example
     * position 6 checks boxes 0–6 and clears 7–10, and then updates the form for the score band.
     */
    private void selectCheckBoxRating(int position) {
        for (int i = 0; i < rateBoxes.length; i++) {
            CheckBox checkBox = rateBoxes[i];
            checkBox.setChecked(false);
        }
        for (int i = 0; i <= position; i++) {
            rateBoxes[i].setChecked(true);
        }
        clearNpsAnswers();
        // userSelected stays false for the initial call from setupRateBoxes, so only a user tap
        // changes text, tracking and submit state; prompt200 must also have loaded.
        if (userSelected && prompt200 != null) {
            // Scores 0–6 count as low and 7–8 as moderate; both disable submit until the reasons
            // are given, while 9–10 enable submit straight away.
            if (position < 7) {
                greetingText.setText(prompt200.optString("Lbl_AppRating200_NPS_Title_LowScore"));
                tracker.trackLinkWithData("app_rating_will_do_better", null);
                submitButton.setEnabled(false);
                if (ratingViewModel.isRatingEnabled()) {
                    // Storing position here keeps rating in step before the answers are reset; the
                    // click listener sets the same value right after.
                    this.rating = position;
                    resetNpsSelection();
                }
                else {
                    // Without rating enabled, the category buttons are rebuilt from scratch and
                    // the comment box is hidden and emptied until a category is picked.
                    currentLabels = categoryLabels;
                    dynamicButtonLayout.removeAllViews();
                    buildDynamicButtons();
                    feedbackEdit.setVisibility(View.GONE);
                    feedbackEdit.getEditText().setText("");
                    tellUsText.setVisibility(View.VISIBLE);
                    setDisclaimerVisible(true);

                }

            } else if (position >= 7 && position <= 8) {
                greetingText.setText(prompt200.optString("Lbl_AppRating200_NPS_Title_ModerateScore"));
                tracker.trackLinkWithData("app_rating_will_do_better", null);
                submitButton.setEnabled(false);
                if (ratingViewModel.isRatingEnabled()) {
                    this.rating = position;
                    resetNpsSelection();
                }
                else {
                    currentLabels = categoryLabels;
                    dynamicButtonLayout.removeAllViews();
                    buildDynamicButtons();
                    feedbackEdit.setVisibility(View.GONE);
                    feedbackEdit.getEditText().setText("");
                    tellUsText.setVisibility(View.VISIBLE);
                    setDisclaimerVisible(true);
                }
            } else {
                greetingText.setText(prompt200.optString("Lbl_AppRating200_NPS_ChangeOfStars"));
                tracker.trackLinkWithData("app_rating_you_made_our_day", null);
                submitButton.setEnabled(true);
                if (ratingViewModel.isRatingEnabled()) {
                    // High scores need no reasons, so the question list is hidden and any
                    // collected tags are dropped.
                    recyclerView.setVisibility(View.GONE);
                    clearSelectedTags();
                }
                else {
                    // For a high score the category buttons are removed without new ones being
                    // built, so no category can be picked and selectedTag keeps whatever an
                    // earlier tap left.
                    currentLabels = commentLabels;
                    dynamicButtonLayout.removeAllViews();
                    tellUsText.setVisibility(View.INVISIBLE);
                    feedbackEdit.setVisibility(View.GONE);
                    npsDisclaimerText.setVisibility(View.GONE);
                    setDisclaimerVisible(false);
                }
            }

        }
    }

    /**
     * Shows the disclaimer only when prompt200 has non-empty text for it; hiding uses INVISIBLE,
     * which keeps the text's space in the layout. Callers must pass true only once prompt200 is
     * non-null.
     */
    private void setDisclaimerVisible(boolean isVisible) {
        if (isVisible) {
            // optString returns an empty string for a missing key, so the isEmpty check is what
            // keeps an absent disclaimer hidden.
            if (prompt200.optString("Txt_AppRatings200_NPS_Disclm") != null && !prompt200.optString("Txt_AppRatings200_NPS_Disclm").isEmpty()) {
                npsDisclaimerText.setText(prompt200.optString("Txt_AppRatings200_NPS_Disclm"));
                npsDisclaimerText.setVisibility(View.VISIBLE);
            }
        } else
            npsDisclaimerText.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects stars 0 through position, for example position 2 lights the first three stars; as
     * with the check boxes, the form changes only after a user tap and once prompt200 has loaded.
     */
    private void selectStarRating(int position) {
        for (int i = 0; i < starButtons.length; i++) {
            ImageButton button = starButtons[i];
            button.setSelected(false);
        }
        for (int i = 0; i <= position; i++) {
            starButtons[i].setSelected(true);
        }
        if (userSelected && prompt200 != null) {
            // Positions 0–2 (one to three stars) are the low band and need reasons before submit
            // is enabled.
            if (position < 3) {
                greetingText.setText(prompt200.optString("Btn_AppRating200_Desc1"));
                tracker.trackLinkWithData("app_rating_will_do_better", null);
                submitButton.setEnabled(false);
                if (ratingViewModel.isRatingEnabled()) {
                    // The click listener calls this before its own assignment, so this stores the
                    // zero-based index briefly and the listener then overwrites it with the 1–5
                    // star count.
                    this.rating = position;
                    resetNpsSelection();
                }
                else {
                    currentLabels = categoryLabels;
                    dynamicButtonLayout.removeAllViews();
                    buildDynamicButtons();
                    feedbackEdit.setVisibility(View.GONE);
                    feedbackEdit.getEditText().setText("");
                    tellUsText.setVisibility(View.VISIBLE);
                    setDisclaimerVisible(true);
                }

            } else {
                greetingText.setText(prompt200.optString("Lbl_AppRating200_Title"));
                submitButton.setEnabled(true);
                tracker.trackLinkWithData("app_rating_you_made_our_day", null);
                if (ratingViewModel.isRatingEnabled()) {
                    recyclerView.setVisibility(View.GONE);
                    clearSelectedTags();
                }

                else {
                    currentLabels = commentLabels;
                    dynamicButtonLayout.removeAllViews();
                    tellUsText.setVisibility(View.INVISIBLE);
                    feedbackEdit.setVisibility(View.GONE);
                    setDisclaimerVisible(false);
                }
            }

        }
    }

    /**
     * Sets the form text from a prompt object for the starting score and chooses currentLabels; it
     * runs on each prompt load, so later loads overwrite earlier text.
     */
    private void applyPromptText(JSONObject jsonObject) {
        if (jsonObject != null) {
            submitButton.setText(jsonObject.optString("Btn_AppRating200_Submit"));
            othersHint = jsonObject.optString("Txt_AppRating200_OthersWM");
            othersHintOptional = jsonObject.optString("Txt_AppRating200_OthersWMoptional");
            if (isNps) {
                // NPS bands match selectCheckBoxRating: below 7 low, 7–8 moderate, 9 and up high,
                // the first two using the category labels.
                if (rating < 7) {
                    tellUsText.setText(jsonObject.optString("Lbl_AppRating200_NPS_Desc"));
                    greetingText.setText(jsonObject.optString("Lbl_AppRating200_NPS_Title_LowScore"));
                    currentLabels = categoryLabels;
                } else if (rating >= 7 && rating <=8) {
                    tellUsText.setText(jsonObject.optString("Lbl_AppRating200_NPS_Desc"));
                    greetingText.setText(jsonObject.optString("Lbl_AppRating200_NPS_Title_ModerateScore"));
                    currentLabels = categoryLabels;
                } else {
                    greetingText.setText(jsonObject.optString("Lbl_AppRating200_Title "));
                    currentLabels = commentLabels;
                }
                // In NPS mode the disclaimer is requested for every band; it still appears only if
                // prompt200 carries text for it.
                setDisclaimerVisible(true);

            } else {
                if (ratingViewModel.isRatingEnabled()) {
                    // Star bands here use rating below 4, which matches the 1–3 star low band
                    // because rating is the 1–5 star count at this point.
                    if (rating < 4) {
                        greetingText.setText(jsonObject.optString("Btn_AppRating200_Desc1"));
                        currentLabels = categoryLabels;
                    } else {
                        greetingText.setText(jsonObject.optString("Lbl_AppRating200_Title"));
                        currentLabels = commentLabels;
                    }

                }  else {
                    tellUsText.setText(jsonObject.optString("Lbl_AppRating200_Desc"));

                    if (rating < 4) {
                        greetingText.setText(jsonObject.optString("Btn_AppRating200_Desc1"));
                        currentLabels = categoryLabels;
                        setDisclaimerVisible(true);
                    } else {
                        greetingText.setText(jsonObject.optString("Lbl_AppRating200_Title"));
                        currentLabels = commentLabels;
                    }
                }

            }
        }
    }

    /**
     * Configures the free-text comment box: multi-line text without suggestions, capped at 2000
     * characters, and a watcher that ties submit to the text whenever hasRequiredSelections is
     * true.
     */
    private void setupFeedbackEdit() {
        feedbackEdit = rootView.findViewById(R.id.msgEdt);
        feedbackEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        feedbackEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        feedbackEdit.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                try {
                    // When a comment is required, submit tracks whether any text is present; when
                    // it is not required the watcher leaves the submit state alone. Any exception
                    // here is swallowed.
                    if (hasRequiredSelections())
                        submitButton.setEnabled(!TextUtils.isEmpty(arg0));
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {

                String rem = arg0.toString();
                if (hasRequiredSelections())
                    submitButton.setEnabled(!TextUtils.isEmpty(rem));
            }
        });
    }



    /**
     * Prompt data is observed with the activity as owner, while rating data, observed only when
     * rating is enabled, uses the fragment itself.
     */
    private void observePrompts() {
        ratingViewModel.getPromptLiveData().observe(getActivity(), this::onPromptLoaded);
        if (ratingViewModel.isRatingEnabled())
            ratingViewModel.getRatingDataLiveData().observe(this, this::onRatingDataLoaded);
    }

    /**
     * Reports whether the current selections make a comment required (legacy mode) or complete
     * (rating-enabled mode); callers use it to decide the submit button's state.
     */
    private boolean hasRequiredSelections() {
        if (ratingViewModel.isRatingEnabled()) {
            if (labelledTags == null)
                return false;
            // Rating-enabled mode is complete only when every question row has an answer. Example:
            // three rows with two answered gives false, and answering the third gives true; no
            // rows or no answers always gives false.
            return selectedTags != null && selectedTags.size() > 0 && selectedTags.size() == labelledTags.size();

        } else {
            Logger2.debug("Tag selected is " + selectedTag + " Rating is " + rating);
            Logger2.debug("Last item of mCommentsArray is at " + (commentLabels.length - 1) + " mCatagoryArray is at " + (categoryLabels.length - 1));

            // High scores need no category; otherwise the last category must be selected
            if (!isNps && rating > 3 || isNps && rating > 8) {
                return true;
            }
            // Tags are index strings, so with four categories only "3", the last button, counts.
            // Example: stars rating 2 and selectedTag "3" returns true, while selectedTag "1"
            // returns false.
            return selectedTag != null && selectedTag.equals("" + (categoryLabels.length - 1));
        }
    }

    private void clearSelectedTags() {
        if (selectedTags != null)
            selectedTags.clear();
    }

    /**
     * Finds the eleven NPS check boxes, attaches the click listener that sets the score and the
     * checked-change listener that recolours text, fills rateBoxes, then shows the starting score.
     */
    private void setupRateBoxes() {
        rateBox0 = rootView.findViewById(R.id.cb_rate0);
        rateBox0.setOnClickListener(rateBoxClickListener);
        rateBox0.setOnCheckedChangeListener(this);
        rateBox1 = rootView.findViewById(R.id.cb_rate1);
        rateBox1.setOnCheckedChangeListener(this);
        rateBox1.setOnClickListener(rateBoxClickListener);
        rateBox2 = rootView.findViewById(R.id.cb_rate2);
        rateBox2.setOnClickListener(rateBoxClickListener);
        rateBox2.setOnCheckedChangeListener(this);
        rateBox3 = rootView.findViewById(R.id.cb_rate3);
        rateBox3.setOnClickListener(rateBoxClickListener);
        rateBox3.setOnCheckedChangeListener(this);
        rateBox4 = rootView.findViewById(R.id.cb_rate4);
        rateBox4.setOnClickListener(rateBoxClickListener);
        rateBox4.setOnCheckedChangeListener(this);
        rateBox5 = rootView.findViewById(R.id.cb_rate5);
        rateBox5.setOnClickListener(rateBoxClickListener);
        rateBox5.setOnCheckedChangeListener(this);
        rateBox6 = rootView.findViewById(R.id.cb_rate6);
        rateBox6.setOnClickListener(rateBoxClickListener);
        rateBox6.setOnCheckedChangeListener(this);
        rateBox7 = rootView.findViewById(R.id.cb_rate7);
        rateBox7.setOnClickListener(rateBoxClickListener);
        rateBox7.setOnCheckedChangeListener(this);
        rateBox8 = rootView.findViewById(R.id.cb_rate8);
        rateBox8.setOnClickListener(rateBoxClickListener);
        rateBox8.setOnCheckedChangeListener(this);
        rateBox9 = rootView.findViewById(R.id.cb_rate9);
        rateBox9.setOnClickListener(rateBoxClickListener);
        rateBox9.setOnCheckedChangeListener(this);
        rateBox10 = rootView.findViewById(R.id.cb_rate10);
        rateBox10.setOnClickListener(rateBoxClickListener);
        rateBox10.setOnCheckedChangeListener(this);
        rateBoxes[0] = rateBox0;
        rateBoxes[1] = rateBox1;
        rateBoxes[2] = rateBox2;
        rateBoxes[3] = rateBox3;
        rateBoxes[4] = rateBox4;
        rateBoxes[5] = rateBox5;
        rateBoxes[6] = rateBox6;
        rateBoxes[7] = rateBox7;
        rateBoxes[8] = rateBox8;
        rateBoxes[9] = rateBox9;
        rateBoxes[10] = rateBox10;
        // Runs with userSelected still false, so only the boxes change and the form text waits for
        // the prompts.
        selectCheckBoxRating(rating);
        dynamicButtonLayout = rootView.findViewById(R.id.dynamicBtnLL);
    }

    /**
     * Treats a drop in the root view's height between layouts as the keyboard opening and hides
     * the submit button, and a rise as it closing and shows it again. Example: 1800 then 1100
     * hides it; back to 1800 shows it.
     */
    private void setupKeyboardListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int prevHeightDIff;

            @Override
            public void onGlobalLayout() {
                int heightDiff = rootView.getHeight();
                // The first layout pass only records a height, since there is nothing to compare
                // against yet.
                if (prevHeightDIff != 0) {
                    if (prevHeightDIff > heightDiff)
                    {
                        submitButton.setVisibility(View.GONE);
                        Log.i("keyboard was shown", "keyboard was shown");
                    } else if (prevHeightDIff < heightDiff) {
                        submitButton.setVisibility(View.VISIBLE);
                        Log.i("keyboard was not shown", "keyboard was not shown");
                    }
                }
                prevHeightDIff = heightDiff;
            }
        });
    }

    private void setupPlaystoreClick() {
        playstoreCard.setOnClickListener(this::onPlaystoreClicked);
    }

    /**
     * Fills the thank-you view and stores the leave-app sheet texts from prompt700; jsonObject
     * must be non-null because it is read without a check.
     */
    public void applyLeaveAppText(JSONObject jsonObject) {
        if (isNps) {
            // NPS scores below 9 and star ratings of 3 or less get the low or moderate title;
            // higher scores get the other one.
            if (rating < 9)
                confirmationView.setTitleText(jsonObject.optString("Txt_AppRating700_NPS_LowModerateScore"));
            else
                confirmationView.setTitleText(jsonObject.optString("Txt_AppRating700_NPS_HighScore"));
        } else {
            String title = rating > 3 ? "Txt_AppRating700_Desc1" : "Txt_AppRating700_Desc2";
            confirmationView.setTitleText(jsonObject.optString(title));
        }
        rateUsText.setText(jsonObject.optString("Txt_AppRating700_RateOnPlayStore"));
        othersKnowText.setText(jsonObject.optString("Txt_AppRating700_LetOthersKnow"));

        headerView.setHeaderRightActionText(jsonObject.optString("Btn_AppRating700_CrossButton"));
        // Each leave-app text falls back to a fixed English string when the prompt has no value
        // for its key, since optString gives an empty string for a missing key.
        leaveAppTitle = (jsonObject.optString("Hdr_AppRating700_leaveApp") != null && !jsonObject.optString("Hdr_AppRating700_leaveApp").isEmpty()) ? jsonObject.optString("Hdr_AppRating700_leaveApp") : "Leaving the app";
        leaveAppMessage = (jsonObject.optString("Txt_AppRating700_leaveAppDesc") != null && !jsonObject.optString("Txt_AppRating700_leaveAppDesc").isEmpty()) ? jsonObject.optString("Txt_AppRating700_leaveAppDesc") : "You will be taken out of the app to complete this task.";
        leaveAppYes = (jsonObject.optString("Btn_AppRating700_leaveAppYes") != null && !jsonObject.optString("Btn_AppRating700_leaveAppYes").isEmpty()) ? jsonObject.optString("Btn_AppRating700_leaveAppYes") : "Let's go";
        leaveAppNo = (jsonObject.optString("Btn_AppRating700_leaveAppNo") != null && !jsonObject.optString("Btn_AppRating700_leaveAppNo").isEmpty()) ? jsonObject.optString("Btn_AppRating700_leaveAppNo") : "No thanks";
    }

    /**
     * Submit starts disabled and is enabled later by the score, selection and text handlers.
     */
    private void setupSubmitButton() {
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap for a low or moderate score with no category picked when rating
                // is not enabled, and also skips submitting in NPS mode when a comment is
                // mandatory, the score is below 7 and the adapter's validateAnswer returns true.
                if (!((isNps ? rating <= 8 : rating <= 3) && selectedTag == null &&!ratingViewModel.isRatingEnabled())) {
                    if (!(isNps && ratingViewModel.isCommentMandatory() && isLowNpsScore() && questionAdapter != null && questionAdapter.validateAnswer()))
                        submitFeedback();
                }
            }
        });
    }

    /**
     * Opens the view model's rate URL with ACTION_VIEW only if some activity can handle it; the
     * sheet is dismissed either way.
     */
    private void onLeaveAppConfirmed(CitiBottomSheet sheet, View v) {
        trackLetsGoClicked();

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("" + ratingViewModel.getRateUrl()));
        if (i.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(i);
        }
        sheet.dismiss();
        Logger2.debug("Redirecting to playstore");

    }

    private void onLeaveAppCancelled(CitiBottomSheet sheet, View v) {
        trackNoThanksClicked();
        sheet.dismiss();
    }


    /**
     * A failed submit still ends on the thanks layout; the mapped error text is shown under it
     * only when the view model's NPS enhancement flag is on.
     */
    private void onSubmitError(String error) {
        submitButton.setLoading(false);
        Logger2.error("Ratings API error, displaying 700");
        showThanksLayout();
        if (ratingViewModel.isNpsEnhancementEnabled())
            showErrorMessage(error);
    }

    /**
     * Only a true result moves to the thanks layout; null or false just stops the loading spinner
     * and leaves the form as it is.
     */
    private void onSubmitSuccess(Boolean result) {
        submitButton.setLoading(false);
        if (result != null && result) {
            Logger2.debug("Ratings API success, displaying 700");
            showThanksLayout();
        }
    }

    /**
     * The store card is offered only in star mode, only when commitToStore is set or the rating is
     * above 3, and only while the "shouldDisableRatingBanner" rule is off.
     */
    private void showThanksLayout() {
        parentView.setVisibility(View.GONE);
        thanksLayout.setVisibility(View.VISIBLE);
        if (!isNps && (commitToStore || rating > 3) &&
                !(RuleUtils.isFeatureRuleEnable("shouldDisableRatingBanner", rulesManager)))
            playstoreCard.setVisibility(View.VISIBLE);
    }

    /**
     * Picks a label by checking whether the error text contains a status code, trying 400, 401,
     * 403, 404 and 500 in that order, so the first match wins: "code 404" gives the not-found
     * label. No match or no prompt900 hides the reminder text.
     */
    private void showErrorMessage(String errorMessage) {
        if (prompt900 != null) {
            String errorLabel = "";
            if (errorMessage.contains(String.valueOf(400))) {
                errorLabel = prompt900.optString("Txt_Events_400_invalidRequest");
            } else if (errorMessage.contains(String.valueOf(401))) {
                errorLabel = prompt900.optString("Txt_Events_401_unAuthorized");
            } else if (errorMessage.contains(String.valueOf(403))) {
                errorLabel = prompt900.optString("Txt_Events_403_accessNotConfigured");
            } else if (errorMessage.contains(String.valueOf(404))) {
                errorLabel = prompt900.optString("Txt_Events_404_resourceNotFound");
            } else if (errorMessage.contains(String.valueOf(500))) {
                errorLabel = prompt900.optString("Txt_Events_500_serverUnavailable");
            }

            if (!TextUtils.isEmpty(errorLabel)) {
                reminderText.setVisibility(View.VISIBLE);
                reminderText.setText(errorLabel);
            } else {
                reminderText.setVisibility(View.GONE);
            }

        } else
            reminderText.setVisibility(View.GONE);
    }

    /**
     * Finds the five star views, fills starButtons and shows the starting rating, with the 1–5
     * rating turned into a 0–4 index; the form text waits for the prompts because userSelected is
     * still false.
     */
    private void setupStarButtons() {
        starButton1 = rootView.findViewById(R.id.imageView1);
        starButton1.setOnClickListener(starClickListener);

        starButton2 = rootView.findViewById(R.id.imageView2);
        starButton2.setOnClickListener(starClickListener);

        starButton3 = rootView.findViewById(R.id.imageView3);
        starButton3.setOnClickListener(starClickListener);

        starButton4 = rootView.findViewById(R.id.imageView4);
        starButton4.setOnClickListener(starClickListener);

        starButton5 = rootView.findViewById(R.id.imageView5);
        starButton5.setOnClickListener(starClickListener);

        starButtons[0] = starButton1;
        starButtons[1] = starButton2;
        starButtons[2] = starButton3;
        starButtons[3] = starButton4;
        starButtons[4] = starButton5;

        selectStarRating(rating - 1);
        dynamicButtonLayout = rootView.findViewById(R.id.dynamicBtnLL);
    }

    /**
     * Adds one full-width selection button per current label, each tagged with its index as a
     * string and spaced 15dp apart; currentLabels must be set, and callers clear the layout first
     * so buttons do not pile up.
     */
    private void buildDynamicButtons() {
        dynamicButtons = new CitiRoundedSelectionButton[currentLabels.length];
        for (int i = 0; i < currentLabels.length; i++) {
            dynamicButtons[i] = new CitiRoundedSelectionButton(rootView.getContext());
            dynamicButtons[i].setText(currentLabels[i]);
            dynamicButtons[i].setTag("" + i);
            dynamicButtons[i].setOnClickListener(dynamicButtonListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, DisplayUtils.dpToPx(rootView.getContext(), 15.0F));
            dynamicButtons[i].setLayoutParams(params);
            dynamicButtonLayout.addView(dynamicButtons[i]);
        }
    }

    /**
     * Marks the tapped category as the only checked button and opens the comment box. When a
     * comment is required, submit waits for text and the keyboard is shown; otherwise submit is
     * enabled at once and the view scrolls down to the optional box.
     */
    View.OnClickListener dynamicButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            selectedTag = v.getTag();
            for (int i = 0; i < currentLabels.length; i++) {
                dynamicButtons[i].setAsCheckedButton(false);
            }
            // The tag is the button's index, so parsing it points back at that same button in
            // dynamicButtons.
            dynamicButtons[Integer.parseInt(selectedTag.toString())].setAsCheckedButton(true);
            Logger2.debug("Clicked " + selectedTag.toString());
            feedbackEdit.setVisibility(View.VISIBLE);
            if (hasRequiredSelections()) {
                if (feedbackEdit != null && feedbackEdit.getEditText() != null
                        && feedbackEdit.getEditText().getText() != null && !feedbackEdit.getEditText().getText().toString().isEmpty()) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
                feedbackEdit.setFloatingLabelText(othersHint);
                feedbackEdit.setHintText(othersHint);
                feedbackEdit.requestFocus();
                KeyboardListener.showKeyBoard(getActivity());

            } else {

                submitButton.setEnabled(true);
                feedbackEdit.setFloatingLabelText(othersHintOptional);
                feedbackEdit.setHintText(othersHintOptional);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posting to the scroll view defers the animation until after the pending
                        // layout, so the scroll uses the height with the comment box shown.
                        ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", new int[]{scrollView.getBottom()});
                        animator.setDuration(1500L);
                        animator.start();
                    }
                });

            }

        }
    };
    /**
     * selectStarRating runs before rating is assigned here, so it works from the tapped index and
     * this handler then stores the 1–5 count; the keyboard is closed for four and five stars,
     * which need no comment.
     */
    View.OnClickListener starClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            userSelected = true;
            if (viewId == R.id.imageView1) {
                selectStarRating(0);
                rating = 1;

            } else if (viewId == R.id.imageView2) {
                selectStarRating(1);
                rating = 2;

            } else if (viewId == R.id.imageView3) {
                selectStarRating(2);
                rating = 3;

            } else if (viewId == R.id.imageView4) {
                KeyboardListener.forceCloseKeyboard(v);
                selectStarRating(3);
                rating = 4;

            } else if (viewId == R.id.imageView5) {
                KeyboardListener.forceCloseKeyboard(v);
                selectStarRating(4);
                rating = 5;

            }
        }
    };

    /**
     * Below 7 is the low NPS band, matching the thresholds in selectCheckBoxRating.
     */
    private boolean isLowNpsScore() {
        return isNps && rating < 7;
    }

    /**
     * Builds the question list from the dynamic content for low and moderate scores (NPS below 9,
     * stars below 4) and hides it for high ones; selectedTags and labelledTags are set up either
     * way, which resetNpsSelection relies on.
     */
    private void setupQuestionAdapter(ContentItem contentItem, JSONObject prompt) {
        selectedTags = new HashMap<>();

        labelledTags = ratingViewModel.getCategories(contentItem);

        if (isNps ? rating < 9 : rating < 4) {
            recyclerView.setVisibility(View.VISIBLE);
            // Vertical scrolling is turned off on the list so the rows lay out in full and the
            // outer scroll view does all the scrolling.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    //Disable vertical scrolling
                    return false;
                }
            };
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);

            questionAdapter = new NpsQuestionAdapter(labelledTags, ratingViewModel.buildPromptContent(contentItem, prompt), getContext(), getBaseActivity());
            recyclerView.setAdapter(questionAdapter);

            questionAdapter.setAnswerListener(new NpsQuestionAdapter.NpsAnswerListener() {
                @Override
                public void onChoiceSelected(View v, int rowPosition, int index) {

                    // Each selection button is recorded once so resetNpsSelection can uncheck it
                    // later.
                    if (v instanceof CitiRoundedSelectionButton && !selectedButtons.contains(v)) {
                        selectedButtons.add((CitiRoundedSelectionButton) v);
                    }
                    // rowPosition picks the question row and index picks the tag within it, for
                    // example row 1 index 2 stores row 1's name mapped to its third tag.
                    selectedTags.put(labelledTags.get(rowPosition).getName(), labelledTags.get(rowPosition).getTags().get(index));
                    submitButton.setEnabled(hasRequiredSelections());
                    clearNpsAnswers();
                }

                @Override
                public void onFooterSubmitted(String title, String url, String okButtonText) {
                    if (getActivity() != null) {
                        Intent intent = null;
                        try {
                            // The viewer activity is looked up by class name; if that class cannot
                            // be found, the stack trace is printed and the footer tap does
                            // nothing.
                            intent = new Intent(getActivity(), Class.forName("com.renvetro.mobile.pt3.PDFViewActivity"));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (intent != null) {
                            intent.putExtra("isFromDrupal", true);
                            intent.putExtra("documentUrl", url);
                            intent.putExtra("title", title);
                            intent.putExtra("noteButtonOK", okButtonText);


                            getActivity().startActivity(intent);
                        }
                    }
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the layout to the question list: the category buttons, tell-us text and content
     * layout are hidden so only the list collects answers.
     */
    private void prepareRatingLayout() {
        if (dynamicButtonLayout == null)
            dynamicButtonLayout = rootView.findViewById(R.id.dynamicBtnLL);

        dynamicButtonLayout.setVisibility(View.GONE);
        tellUsText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    protected void trackNoThanksClicked() {
        tracker.trackStateWithData(null, AnalyticsEvent.of("No Thanks"));
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    protected AppRatingViewModel2 getViewModel() {
        // Creates or fetches the view model through the injected factory and keeps it in
        // ratingViewModel, the field every other method reads.
        ratingViewModel = ViewModelProviders.of(this, viewModelFactory).get(AppRatingViewModel2.class);
        return ratingViewModel;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked boxes get white text and unchecked ones blue, so the filled part of the scale
        // stays readable.
        if (b)
            compoundButton.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        else
            compoundButton.setTextColor(ContextCompat.getColor(context, R.color.color_blue));
    }


    /**
     * Stores the three prompt objects and both label sets, then applies the text;
     * applyLeaveAppText gets prompt700 without a null check here.
     */
    private void onPromptLoaded(JSONObject prompts) {
        prompt200 = prompts.optJSONObject("AppRatingPrompt_200");
        prompt700 = prompts.optJSONObject("AppRatingPrompt_700");
        prompt900 = prompts.optJSONObject("AppRatingPrompt_900");
        commentLabels = ratingViewModel.getCommentLabels();
        categoryLabels = ratingViewModel.getCategoryLabels();
        applyPromptText(prompt200);
        applyLeaveAppText(prompt700);
       // Category buttons are built only for low and moderate scores; in rating-enabled mode their
       // layout has already been hidden by prepareRatingLayout.
       if (isNps? rating<9:rating<4)
        buildDynamicButtons();
    }

    /**
     * Each prompt is replaced and applied only when it carries a nested "content" object, so a
     * partial response keeps the earlier values for the missing ones.
     */
    private void onRatingDataLoaded(JSONObject content) {
        JSONObject prompts = ratingViewModel.extractJsonContent(content);
        ContentItem dynamicContent;

        if (prompts != null) {
            if (prompts.optJSONObject("AppRatingPrompt_200") != null && prompts.optJSONObject("AppRatingPrompt_200").optJSONObject("content") != null) {
                prompt200 = prompts.optJSONObject("AppRatingPrompt_200").optJSONObject("content");
                applyPromptText(prompt200);
            }
            if (prompts.optJSONObject("AppRatingPrompt_700") != null && prompts.optJSONObject("AppRatingPrompt_700").optJSONObject("content") != null) {
                prompt700 = prompts.optJSONObject("AppRatingPrompt_700").optJSONObject("content");
                applyLeaveAppText(prompt700);
            }

            if (prompts.optJSONObject("AppRatingPrompt_900") != null && prompts.optJSONObject("AppRatingPrompt_900").optJSONObject("content") != null) {
                prompt900 = prompts.optJSONObject("AppRatingPrompt_900").optJSONObject("content");
            }
        }

        dynamicContent = ratingViewModel.parseDynamicContent(content, gson);

        // The question list is built only when both the prompts and the parsed dynamic content are
        // present.
        if (prompts != null && dynamicContent != null)
            setupQuestionAdapter(dynamicContent, prompts);
    }

    private void onPlaystoreClicked(View v) {
        showLeaveAppSheet();
    }

    /**
     * Shows the leave-app confirmation with the texts stored by applyLeaveAppText; the primary
     * button opens the store link and the secondary one only dismisses.
     */
    private void showLeaveAppSheet() {
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getContext());
        citiBottomSheet.createBottomSheet("ALERT", leaveAppTitle, leaveAppMessage, -1, leaveAppYes, leaveAppNo);
        citiBottomSheet.show();
        citiBottomSheet.setPrimaryButtonClickListener(v -> onLeaveAppConfirmed(citiBottomSheet, v));
        citiBottomSheet.setSecondaryButtonClickListener(v -> onLeaveAppCancelled(citiBottomSheet, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; a missing "rate" key gives 0, which is the lowest
        // NPS score or below every star.
        rating = getArguments().getInt("rate");
        subAppId = getArguments().getString("APP_RATING_SUBAPPID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The assignment inside the condition fixes isNps for the dialog's life and chooses the
        // NPS or star layout.
        if (isNps = ratingViewModel.isNpsMode())
            rootView = inflater.inflate(R.layout.nps_app_rating_comments_layout, null);
        else
            rootView = inflater.inflate(R.layout.rating_comments_layout, null);
        context = rootView.getContext();
        parentView = rootView.findViewById(R.id.parentView);
        thanksLayout = rootView.findViewById(R.id.thanks_layout);
        closeButton = rootView.findViewById(R.id.closeBtn);
        tellUsText = rootView.findViewById(R.id.tellusTxt);
        rateUsText = rootView.findViewById(R.id.rateustv);
        reminderText = rootView.findViewById(R.id.reminder);
        othersKnowText = rootView.findViewById(R.id.otherknowtv);
        greetingText = rootView.findViewById(R.id.greetingTxt);
        submitButton = rootView.findViewById(R.id.ToolTipBtn);
        confirmationView = rootView.findViewById(R.id.CFView);
        playstoreCard = rootView.findViewById(R.id.playstoreView);
        scrollView = rootView.findViewById(R.id.ratingScrollview);
        npsDisclaimerText = rootView.findViewById(R.id.nps_disclaimer_text);
        recyclerView = rootView.findViewById(R.id.recycle_multiple_question);
        contentLayout = rootView.findViewById(R.id.contentLayout);
        // The title bar and window background are removed so the inflated layout fills the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        commitToStore = ratingViewModel.shouldCommitToStore();
        // Low and moderate scores (NPS below 9, stars 3 or less) get the full form; higher scores
        // skip it.
        if ((isNps ? rating < 9 : rating <= 3))
         { tracker.trackLinkWithData("app_rating_will_do_better", null);
            if (isNps)
                setupRateBoxes();
            else
                setupStarButtons();
            setupSubmitButton();
            // Rating-enabled mode uses the question list instead of the free-text box, so
            // setupFeedbackEdit is not run and feedbackEdit stays null.
            if (ratingViewModel.isRatingEnabled()) {
                prepareRatingLayout();
            }
            else
                setupFeedbackEdit();
            setupKeyboardListener();

        } else {
            tracker.trackLinkWithData("app_rating_you_made_our_day", null);
            // A high starting score submits at once and hides the form; the thanks layout then
            // appears when the submit result arrives.
            submitFeedback();
            parentView.setVisibility(View.INVISIBLE);

        }

        setupPlaystoreClick();

        headerView = rootView.findViewById(R.id.header);
        // The header's right action closes the dialog first and then posts the logout event when
        // the dialog was opened for logout.
        headerView.setRightTextOnClickListener(v -> {
            dismiss();
            postLogoutEvent();
        });

        closeButton.setOnClickListener(this::onCloseClicked);
        // Touching the scroll view hides the keyboard
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the scroll view still handle the touch after the keyboard
                // is closed.
                KeyboardListener.forceCloseKeyboard(view);
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Stretches the dialog window to full size and applies the background set through
        // setBackgroudColor, which stays null if that setter was never called.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);
        if (windowAnimation != -1)
            getDialog().getWindow().getAttributes().windowAnimations = windowAnimation;

        //LiveData observers
        observePrompts();
        observeSubmitResults();
    }

    /**
     * Must be called before the view is created to take effect, because onViewCreated reads the
     * drawable once.
     */
    public void setBackgroudColor(ColorDrawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    /**
     * Like the background, this is applied in onViewCreated, so it must be set before the dialog
     * shows.
     */
    public void setWindowStyleAnimation(int animation) {
        this.windowAnimation = animation;
    }

    protected void trackLetsGoClicked() {
        tracker.trackStateWithData(null, AnalyticsEvent.of("Let's Go"));

    }

    /**
     * Collects every question button the user has tapped so resetNpsSelection can uncheck them
     * all.
     */
    private final List<CitiRoundedSelectionButton> selectedButtons = new ArrayList<>();
    /**
     * Maps each check box id to its score 0–10 and applies it; boxes 9 and 10 also close the
     * keyboard because high scores need no comment.
     */
    View.OnClickListener rateBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            userSelected = true;
            if (id == R.id.cb_rate0) {
                selectCheckBoxRating(0);
                rating = 0;

            } else if (id == R.id.cb_rate1) {
                selectCheckBoxRating(1);
                rating = 1;

            } else if (id == R.id.cb_rate2) {
                selectCheckBoxRating(2);
                rating = 2;

            } else if (id == R.id.cb_rate3) {
                selectCheckBoxRating(3);
                rating = 3;

            } else if (id == R.id.cb_rate4) {

                selectCheckBoxRating(4);
                rating = 4;

            } else if (id == R.id.cb_rate5) {

                selectCheckBoxRating(5);
                rating = 5;

            } else if (id == R.id.cb_rate6) {

                selectCheckBoxRating(6);
                rating = 6;

            } else if (id == R.id.cb_rate7) {
                selectCheckBoxRating(7);
                rating = 7;

            } else if (id == R.id.cb_rate8) {
                selectCheckBoxRating(8);
                rating = 8;
            } else if (id == R.id.cb_rate9) {
                KeyboardListener.forceCloseKeyboard(v);
                selectCheckBoxRating(9);
                rating = 9;

            } else if (id == R.id.cb_rate10) {
                KeyboardListener.forceCloseKeyboard(v);
                selectCheckBoxRating(10);
                rating = 10;

            }
        }
    };

}

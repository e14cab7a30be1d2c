/*
 * Shows a rating dialog for either a one-to-five star app rating or a zero-to-ten NPS score, and
 * sends the result through AppRatingNpsViewModel. High scores (4 or 5 stars, NPS 9 or 10) are
 * submitted straight from onCreateView. Lower scores open a question list in a RecyclerView, whose
 * DynamicQuestionsAdapter reports star, score, choice and comment changes back to the callbacks
 * here. Those callbacks keep the submit button locked until enough has been entered. Prompt texts
 * arrive through view-model LiveData observed in onViewCreated, and the submit outcome arrives
 * through two more LiveData streams that switch to a thank-you layout, which may offer a store
 * link confirmed by a bottom sheet. The viewModel field is assigned only in getViewModel, so that
 * must run before onCreateView.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.apprating2.AppRatingNpsViewModel;
import logging.Logger;
import app.analytics2.AnalyticsTracker;
import app.model.AppRatingPrompt;
import app.model.ContentItem;
import app.model.LabelledTags;
import app.remote.Readiness;
import tracking.AnalyticsEvent;
import rules.RulesManager;
import constants.AppRatingKeys;
import events.BusEvent;
import events.EventBus;
import ui.rating.ScaleRatingViewHolder;
import ui.rating.StarRatingViewHolder;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.PrimaryButton;
import com.renvetro.mobile.framework.ui.views.buttons.CitiRoundedSelectionButton;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.apprating.view.QuestionsAdapter.DynamicQuestionsAdapter;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

/**
 * Implements the three adapter callback interfaces, and onCreateView also wires these same methods
 * into the adapter through method references, so the adapter can reach them either way.
 */
public class AppRatingWithCommentEnhancedDialog extends CommonBaseDialogFragment<AppRatingNpsViewModel> implements ScaleRatingViewHolder.ScaleRatingListener, StarRatingViewHolder.StarRatingListener,
        DynamicQuestionsAdapter.ItemSelectedListener
{

    View rootView;
    private ColorDrawable backgroundColor;
    private LinearLayout parentLayout;
    private CitiButton doneButton;
    private View separator;
    private LinearLayout thanksLayout;
    private ImageView closeButton;
    private RecyclerView ratingRecycler;
    private ImageButton ratingButton0;
    private ImageButton ratingButton1;
    private ImageButton ratingButton2;
    private ImageButton ratingButton3;
    private ImageButton ratingButton4;
    private ImageButton[] ratingButtons;
    private CheckBox optionBox0;
    private CheckBox optionBox1;
    private CheckBox optionBox2;
    private CheckBox optionBox3;
    private CheckBox optionBox4;
    private CheckBox optionBox5;
    private CheckBox optionBox6;
    private CheckBox optionBox7;
    private CheckBox optionBox8;
    private CheckBox optionBox9;
    private CheckBox optionBox10;
    private CheckBox[] optionBoxes;
    private final List<CitiRoundedSelectionButton> selectionButtons;
    private PrimaryButton submitButton;
    private DynamicQuestionsAdapter questionsAdapter;
    /**
     * npsItem and npsJson are assigned only in applyNpsContent and are then handed to
     * showNpsDocumentOrList by the rating callbacks; they stay null until that content is
     * delivered.
     */
    ContentItem npsItem;
    JSONObject npsJson;
    private int windowAnimation = -1; // Default it to -1 which is not set
    @Inject
    Gson gson;
    String npsDescription;
    /**
     * comment is updated in afterTextChanged and is the text submitRating sends; commentText,
     * below, is updated in onTextChanged and is what the submit click checks for the
     * mandatory-comment error.
     */
    String comment = "";
    private String commentText = "";
    /**
     * Both prompts are filled from the content passed to applyRatingContent; onItemSelected picks
     * the required one when isSubmissionReady holds and the optional one otherwise, so until
     * content arrives the adapter is given empty strings.
     */
    private String othersPrompt = "";
    private String othersOptionalPrompt = "";
    private TextView npsDocumentText;
    private TextView rateUsText;
    private TextView disclaimerText;
    private TextView errorText;
    /**
     * ratingItems and categories come from the view model's static labels in
     * applyAppRatingContent; in the rating-enabled path showNpsDocumentOrList replaces categories
     * with getSelectedCategoryOptions. They are wrapped with Arrays.asList when tag groups are
     * built, so they must be set before a low rating is handled.
     */
    private String[] ratingItems;
    private String[] categories;
    private String[] selectedItems;
    /**
     * Holds a star count from 1 to 5 when isNps is false, or an NPS score from 0 to 10 when it is
     * true; every threshold in the class is read against one of these scales depending on isNps.
     */
    private int rating;
    private CitiConfirmationView confirmationView;
    private CardView playStoreCard;
    /**
     * Set first from the arguments in onCreate, then overwritten by viewModel.isNpsMode() in
     * onCreateView, so the view model's value governs everything after the view is created.
     */
    private boolean isNps;
    private boolean isNpsFromArguments;
    private boolean hasRated;
    /**
     * content200 drives the form texts, prompts and disclaimer; content700 drives the thank-you
     * and leave-app texts; content900 supplies the error texts; content100 supplies the NPS scale
     * labels. Each stays null if its section is missing from the delivered content.
     */
    private JSONObject content100;
    private JSONObject content200;
    private JSONObject content700;
    private JSONObject content900;
    /**
     * Read once in onCreateView; when true, showThankYou offers the store card even for star
     * ratings of 3 or less.
     */
    private boolean shouldCommitToStore;
    private AppRatingNpsViewModel viewModel;
    private String subAppId;
    private String leaveAppTitle;
    private String leaveAppDescription;
    private String leaveAppYesText;
    private String leaveAppNoText;
    @Inject
    EventBus eventBus;
    @Inject
    Readiness loginState;
    @Inject
    RulesManager featureRules;
    Context context;


    // The analytics manager
    @Inject
    AnalyticsTracker analytics;
    private TextView otherKnowText;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    private List<String> answerList = new ArrayList<>();
    List<LabelledTags> emptyQuestions = new ArrayList<>();
    /**
     * Refreshed from viewModel.getCategories; in the rating-enabled path isSubmissionReady
     * compares its size with commentAnswers.
     */
    private List<LabelledTags>  npsQuestions;

    private Map<String, String> answerMap= new HashMap<>();
    /**
     * Created afresh in submitRating for low scores only, and maps each question name to its
     * selected choice; it stays null until the first such submission.
     */
    private Map<String, String> commentAnswers;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them, which is
     * why all inputs come through the arguments bundle instead.
     */
    public AppRatingWithCommentEnhancedDialog() {
        ratingButtons = new ImageButton[]{
                ratingButton0, ratingButton1, ratingButton2, ratingButton3, ratingButton4
        };
        optionBoxes = new CheckBox[]{
                optionBox0, optionBox1, optionBox2, optionBox3, optionBox4, optionBox5,
                optionBox6, optionBox7, optionBox8, optionBox9, optionBox10
        };
        selectionButtons = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * The viewModel field is set only here, and onCreateView, the observers and every rating
     * callback read it, so this must run before the view is created.
     */
    @Override
    protected AppRatingNpsViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AppRatingNpsViewModel.class);
        return  viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. A missing "rate" key reads as 0, which is below
        // every threshold in onCreateView, so it leads to the question form and not to immediate
        // submission.
        rating = getArguments().getInt("rate");
        isNpsFromArguments = isNps = getArguments().getBoolean(AppRatingKeys.IS_NPS);
        subAppId = getArguments().getString("APP_RATING_SUBAPPID");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view model's mode replaces the argument read in onCreate; the rest of this method
        // and all later thresholds use this value.
        isNps = viewModel.isNpsMode();


        // Inflated without a parent, so the root's XML layout parameters are not applied; the
        // window is sized to match its parent later in onViewCreated.
        rootView = inflater.inflate(R.layout.nps_enhanced_layout, null);

        context = rootView.getContext();

        parentLayout = rootView.findViewById(R.id.parentView);
        thanksLayout = rootView.findViewById(R.id.thanks_layout);
        closeButton = rootView.findViewById(R.id.closeBtn);
        rateUsText = rootView.findViewById(R.id.rateustv);
        errorText = rootView.findViewById(R.id.reminder);
        otherKnowText = rootView.findViewById(R.id.otherknowtv);
        submitButton = rootView.findViewById(R.id.ToolTipBtn);
        confirmationView = rootView.findViewById(R.id.CFView);
        playStoreCard = rootView.findViewById(R.id.playstoreView);
        disclaimerText = rootView.findViewById(R.id.nps_disclaimer_text);
        ratingRecycler = rootView.findViewById(R.id.ratingRecycler);
        doneButton = rootView.findViewById(R.id.doneBtn);
        separator = rootView.findViewById(R.id.separator);

        // Removes the dialog title and makes the window background transparent while the view is
        // built; onViewCreated later replaces the background with backgroundColor.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Apply NPS tick background to the confirmation view
        confirmationView.getTickOverlayView().setBackgroundResource(R.drawable.confirmation_tick_selector_nps);
        confirmationView.getTickLayout().setBackgroundResource(R.drawable.confirmation_tick_selector_nps);

        // Apply touch listener to the parent layout
        setupTouchListener();

        shouldCommitToStore = viewModel.shouldCommitToStore();

        // Scores that need no follow-up are submitted at once. For example, 4 stars gives !isNps
        // && 4 > 3 and submits, NPS 9 submits, while NPS 8 or 3 stars fall to the form below.
        if ((!isNps && rating > 3) || (isNps && rating >= 9)) {
            analytics.trackLinkWithData("app_rating_you_made_our_day", null);
            // questionsAdapter is still null on this path, but submitRating only reads it under
            // the opposite condition (at most 3 stars or NPS at most 8), so the adapter is never
            // touched here.
            submitRating();
            // INVISIBLE keeps the layout's space while the request runs; showThankYou sets it GONE
            // once a result arrives.
            parentLayout.setVisibility(View.INVISIBLE);
        } else {
            analytics.trackLinkWithData("app_rating_will_do_better", null);
            // Initializing the adapter based on isNps and setting it to the recycler
            DynamicQuestionsAdapter.SelectRatingType type = isNps ? DynamicQuestionsAdapter.SelectRatingType.NPS_CHECKBOX : DynamicQuestionsAdapter.SelectRatingType.APP_RATING_STAR;
            questionsAdapter = new DynamicQuestionsAdapter(type, rating, true, true, null);
            ratingRecycler.setAdapter(questionsAdapter);

            // The submit button is set up only in the form branch. On the auto-submit path it
            // keeps its layout defaults and only its loading state is driven.
            setupSubmitButton();
            // Applying text watcher to the adapter
            questionsAdapter.setTextWatcher(createCommentWatcher());
            // The adapter forwards NPS score taps to onRatingChanged2, star taps to
            // onRatingChanged and choice selections to onItemSelected; comment edits reach the
            // watcher created above.
            questionsAdapter.setCheckBoxSelectListener(this::onRatingChanged2);
            questionsAdapter.setStarSelectListener(this::onRatingChanged);
            questionsAdapter.setItemSelectedListener(this::onItemSelected);

            // The height listener that hides the submit button is attached only when the form is
            // shown.
            setupKeyboardListener();
        }
        setupPlayStoreClick();
        // Done dismisses the dialog first and then may post a logout event, depending on the
        // sub-app id passed in.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                logout();

            }
        });

        closeButton.setOnClickListener(v -> dismiss());

        return rootView;
    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Content and submit-result observers start here, after onCreateView has found every view and
     * built the adapter, because their handlers write to those views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeContent();
        observeAppRatingState();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        Objects.requireNonNull(activity);
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Sizes the dialog window to fill the screen in both directions; the display metrics read
        // above do not affect this size.
        Objects.requireNonNull(getDialog().getWindow()).setLayout(width, height);
        // Replaces the transparent background from onCreateView with the drawable given to
        // setBackgroudColor; that setter therefore has to be called before the view is created to
        // take effect.
        getDialog().getWindow().setBackgroundDrawable(backgroundColor);
        // -1 means no animation style was supplied, so the window keeps its theme's animation.
        if (windowAnimation != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = windowAnimation;
        }
    }

    /**
     * Only stored here; onViewCreated reads it once, so calls made after the view exists have no
     * effect on the current window.
     */
    public void setBackgroudColor(ColorDrawable colorDrawable) {
        backgroundColor = colorDrawable;
    }

    /**
     * Stored for onViewCreated; a value of -1 leaves the window animation unchanged.
     */
    public void setWindowStyleAnimation(int animation) {
        this.windowAnimation = animation;
    }

    /**
     * Uses the leave-app texts prepared by applyLeaveAppTexts, which falls back to fixed English
     * texts when keys are empty. The primary button leads to openPlayStore and the secondary one
     * to onLeaveAppCancelled; both dismiss the sheet.
     */
    private void showLeaveAppSheet() {
        CitiBottomSheet citiBottomSheet = new CitiBottomSheet(getContext());
        citiBottomSheet.createBottomSheet("ALERT", leaveAppTitle, leaveAppDescription, -1, leaveAppYesText, leaveAppNoText);
        citiBottomSheet.show();
        citiBottomSheet.setPrimaryButtonClickListener(view -> openPlayStore(citiBottomSheet, view));
        citiBottomSheet.setSecondaryButtonClickListener(view -> onLeaveAppCancelled(citiBottomSheet, view));
    }

    /**
     * Hides the form and shows the thank-you layout; both submit-result handlers end here.
     */
    private void showThankYou() {
        parentLayout.setVisibility(View.GONE);
        thanksLayout.setVisibility(View.VISIBLE);

        // The store card appears only for star ratings. For example, 5 stars shows it, and 2 stars
        // shows it only when shouldCommitToStore is true. In both cases the feature rule
        // "shouldDisableRatingBanner" must be off.
        if (!isNps && (shouldCommitToStore || rating > 3) && !RuleUtils.isFeatureRuleEnable("shouldDisableRatingBanner", featureRules)) {
            playStoreCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps an error string to a localized text from content900 by looking for an HTTP status code
     * inside it. The checks run in the order 400, 401, 403, 404, 500, and the first match wins;
     * the match is by substring, so "HTTP 404 Not Found" selects the resource-not-found text. The
     * message must be non-null whenever content900 is set.
     */
    private void showErrorMessage(String errorMessage) {
        if (content900 != null) {
            String errorContent = "";
            if (errorMessage.contains(String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST))) {
                errorContent = content900.optString("Txt_Events_400_invalidRequest");
            } else if (errorMessage.contains(String.valueOf(HttpURLConnection.HTTP_UNAUTHORIZED))) {
                errorContent = content900.optString("Txt_Events_401_unAuthorized");
            } else if (errorMessage.contains(String.valueOf(HttpURLConnection.HTTP_FORBIDDEN))) {
                errorContent = content900.optString("Txt_Events_403_accessNotConfigured");
            } else if (errorMessage.contains(String.valueOf(HttpURLConnection.HTTP_NOT_FOUND))) {
                errorContent = content900.optString("Txt_Events_404_resourceNotFound");
            } else if (errorMessage.contains(String.valueOf(HttpURLConnection.HTTP_INTERNAL_ERROR))) {
                errorContent = content900.optString("Txt_Events_500_serverUnavailable");
            }

            // An unmatched code, or a key whose text is empty, hides the error view, so no blank
            // error is shown.
            if (!TextUtils.isEmpty(errorContent)) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(errorContent);
            } else {
                errorText.setVisibility(View.GONE);
            }
        } else {
            errorText.setVisibility(View.GONE);
        }
    }

    /**
     * A choice made in any question unlocks submit and clears both the validation error and the
     * typed comment, so each new choice starts with an empty comment.
     */
    @Override
    public void onItemSelected(boolean res){
        submitButton.setEnabled(true);
        submitButton.setLocked(false);
        if (questionsAdapter != null) {
            questionsAdapter.hideError();
            questionsAdapter.clearTextArea();
            // With rating enabled, isSubmissionReady counts entries in commentAnswers, which only
            // submitRating fills. Before any submission this therefore yields the optional prompt.
            if (isSubmissionReady()) {
                questionsAdapter.setFloatingLabelText(othersPrompt);
            } else {
                questionsAdapter.setFloatingLabelText(othersOptionalPrompt);
            }
        }
    }
    /**
     * The returned watcher keeps commentText and comment in step with the adapter's text area and,
     * once isSubmissionReady holds, ties the submit button to whether any text is present.
     */
    private TextWatcher createCommentWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The scroll is posted so it runs after the current layout pass, once the grown
                // text area has been measured.
                ratingRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        ratingRecycler.smoothScrollToPosition(ratingRecycler.getBottom());
                    }
                });
                // commentText is set before the error and button updates, so the submit click sees
                // the latest text even if a later step in this block throws.
                try {
                    commentText = s.toString();
                    if (s != null && !TextUtils.isEmpty(s) && questionsAdapter.isShowingError()) {
                        questionsAdapter.hideError();
                    }
                    // When the score or answers already allow submission, clearing the comment
                    // locks and disables submit again, and typing re-enables it. For example, with
                    // 4 stars, text "ok" enables the button and deleting it back to "" disables
                    // it.
                    if (isSubmissionReady()) {
                        submitButton.setLocked(TextUtils.isEmpty(s));
                        submitButton.setEnabled(!TextUtils.isEmpty(s));
                    }
                } catch (Exception e) {
                    // Errors while updating the comment state are ignored
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the lock and enable update after the edit settles, so the final text
                // decides the button state.
                comment = s.toString();

                // Combined logic for lock and enable state
                if (isSubmissionReady()) {
                    submitButton.setLocked(TextUtils.isEmpty(s));
                    submitButton.setEnabled(!TextUtils.isEmpty(s));
                }
            }
        };
    }

    /**
     * toggleSoftInput flips the soft keyboard's visibility instead of forcing it open, so each
     * call switches it from shown to hidden or from hidden to shown.
     */
    public static void showKeyboard(Context context)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * value is StarRatingViewHolder's 0-based star index, so rating (a star count, as in "rate")
     * is set to value + 1 and submission and the thank-you texts use the chosen stars. Indexes 0
     * to 2 (1 to 3 stars) take the low branch, as in onCreateView.
     */
    @Override
    public void onRatingChanged(int value) {
        rating = value + 1;
        hasRated = true;
        // Submit is unlocked first; each low-rating branch below locks it again so that a low
        // rating waits for further input.
        submitButton.setEnabled(true);
        submitButton.setLocked(false);

        // All three branches do the same screen work; they differ only in whether npsQuestions is
        // refreshed first (rating enabled) and in where the adapter null check sits. Nothing
        // changes on screen until content200 has been delivered.
        if (viewModel.isRatingEnabled()) {
            npsQuestions = viewModel.getCategories(npsItem);
            if (viewModel.isEnhancedRatingEnabled()) {
                if (hasRated && content200 != null) {
                    if (questionsAdapter != null) {
                        // Low stars show the improvement greeting and the comment area, and they
                        // rebuild a single question group titled npsDescription from the
                        // categories array, which therefore must be non-null.
                        if (value < 3) {
                            questionsAdapter.setGreetingText(content200.optString("Btn_AppRating200_Desc1"));
                            analytics.trackLinkWithData("app_rating_will_do_better", null);
                            submitButton.setLocked(true);
                            submitButton.setEnabled(false);
                            separator.setVisibility(View.VISIBLE);
                            questionsAdapter.setTextAreaVisible(true);
                            selectedItems = categories;
                            List<LabelledTags> tags = new ArrayList<>();
                            tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
                            showNpsDocumentOrList(npsItem, npsJson, tags);
                            setDisclaimerVisible(true);
                        } else {
                            questionsAdapter.setGreetingText(content200.optString("Lbl_AppRating200_Title"));
                            submitButton.setEnabled(true);
                            submitButton.setLocked(false);
                            separator.setVisibility(View.GONE);
                            analytics.trackLinkWithData("app_rating_you_made_our_day", null);
                            selectedItems = ratingItems;
                            questionsAdapter.setTextAreaVisible(false);
                            questionsAdapter.setQuestions(Collections.emptyList());
                        }
                    }
                }
            } else {
                // Same steps as the enhanced branch above; npsQuestions has already been refreshed
                // at the start of this branch for both cases.
                if (hasRated && content200 != null) {
                    if (questionsAdapter != null) {
                        if (value < 3) {
                            questionsAdapter.setGreetingText(content200.optString("Btn_AppRating200_Desc1"));
                            analytics.trackLinkWithData("app_rating_will_do_better", null);
                            submitButton.setLocked(true);
                            submitButton.setEnabled(false);
                            questionsAdapter.setTextAreaVisible(true);
                            separator.setVisibility(View.VISIBLE);
                            selectedItems = categories;
                            List<LabelledTags> tags = new ArrayList<>();
                            tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
                            showNpsDocumentOrList(npsItem, npsJson, tags);
                            setDisclaimerVisible(true);
                        } else {
                            questionsAdapter.setGreetingText(content200.optString("Lbl_AppRating200_Title"));
                            submitButton.setEnabled(true);
                            submitButton.setLocked(false);
                            separator.setVisibility(View.GONE);
                            analytics.trackLinkWithData("app_rating_you_made_our_day", null);
                            selectedItems = ratingItems;
                            questionsAdapter.setTextAreaVisible(false);
                            questionsAdapter.setQuestions(Collections.emptyList());
                        }
                    }
                }
            }
        } else {
            // Without the rating feature npsQuestions is not refreshed, and showNpsDocumentOrList
            // uses the tag group built here and not the view model's questions.
            if (hasRated && content200 != null) {
                if (value < 3) {
                    if (questionsAdapter != null) {
                        questionsAdapter.setGreetingText(content200.optString("Btn_AppRating200_Desc1"));
                        analytics.trackLinkWithData("app_rating_will_do_better", null);
                        submitButton.setLocked(true);
                        submitButton.setEnabled(false);
                        questionsAdapter.setTextAreaVisible(true);
                        separator.setVisibility(View.VISIBLE);
                        selectedItems = categories;
                        List<LabelledTags> tags = new ArrayList<>();
                        tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
                        showNpsDocumentOrList(npsItem, npsJson, tags);
                        setDisclaimerVisible(true);
                    }
                } else {
                    if (questionsAdapter != null) {
                        questionsAdapter.setGreetingText(content200.optString("Lbl_AppRating200_Title"));
                        submitButton.setEnabled(true);
                        submitButton.setLocked(false);
                        separator.setVisibility(View.GONE);
                        analytics.trackLinkWithData("app_rating_you_made_our_day", null);
                        selectedItems = ratingItems;
                        questionsAdapter.setTextAreaVisible(false);
                        questionsAdapter.setQuestions(Collections.emptyList());
                    }
                }
            }
        }
    }

    // NPS score selection
    @Override
    public void onRatingChanged2(int i) {
        // Unlike onRatingChanged, the value is stored as given, as a score from 0 to 10.
        rating = i;
        hasRated = true;
        submitButton.setEnabled(true);
        submitButton.setLocked(false);
        // Any earlier error and comment are cleared on every score change, so the comment belongs
        // to the current score band.
        if(questionsAdapter != null){
            questionsAdapter.hideError();
            questionsAdapter.clearTextArea();
        }

        // With rating enabled but the enhanced mode off, nothing beyond the reset above happens,
        // and the greeting and question list stay as they were.
        if (viewModel.isRatingEnabled()) {
            if (viewModel.isEnhancedRatingEnabled()) {
                npsQuestions = viewModel.getCategories(npsItem);
                if (hasRated && content200 != null) {
                    // Three bands: scores 0 to 6 are low, 7 and 8 are moderate, and 9 and 10 are
                    // high. For example, 8 shows the moderate greeting and locks submit, while 9
                    // unlocks it and clears the questions.
                    if (i < 7) {
                        questionsAdapter.setGreetingText(content200.optString("Lbl_AppRating200_NPS_Title_LowScore"));
                        analytics.trackLinkWithData("app_rating_will_do_better", null);
                        submitButton.setEnabled(false);
                        submitButton.setLocked(true);
                        separator.setVisibility(View.VISIBLE);
                        questionsAdapter.setTextAreaVisible(true);
                        selectedItems = categories;
                        // emptyQuestions is passed because, with rating enabled,
                        // showNpsDocumentOrList loads its questions from the view model and
                        // ignores this list.
                        showNpsDocumentOrList(npsItem, npsJson, emptyQuestions);
                        setDisclaimerVisible(true);
                    } else if (i >= 7 && i <= 8) {
                        questionsAdapter.setGreetingText(content200.optString("Lbl_AppRating200_NPS_Title_ModerateScore"));
                        analytics.trackLinkWithData("app_rating_will_do_better", null);
                        submitButton.setEnabled(false);
                        submitButton.setLocked(true);
                        separator.setVisibility(View.VISIBLE);
                        questionsAdapter.setTextAreaVisible(true);
                        selectedItems = categories;
                        showNpsDocumentOrList(npsItem, npsJson, emptyQuestions);
                        setDisclaimerVisible(true);
                    } else {
                        questionsAdapter.setGreetingText(content200.optString("Lbl_AppRating200_NPS_ChangeOfStars"));
                        analytics.trackLinkWithData("app_rating_you_made_our_day", null);
                        submitButton.setEnabled(true);
                        submitButton.setLocked(false);
                        selectedItems = ratingItems;
                        separator.setVisibility(View.GONE);
                        questionsAdapter.setTextAreaVisible(false);
                        questionsAdapter.setQuestions(Collections.emptyList());
                    }
                }
            }
        } else {
            // Without the rating feature each non-high band builds one question group from
            // npsDescription and categories, since showNpsDocumentOrList then shows exactly the
            // list it is given.
            if (hasRated && content200 != null) {
                if (i < 7) {
                    questionsAdapter.setGreetingText(content200.optString("Lbl_AppRating200_NPS_Title_LowScore"));
                    analytics.trackLinkWithData("app_rating_will_do_better", null);
                    submitButton.setLocked(true);
                    submitButton.setEnabled(false);
                    questionsAdapter.setTextAreaVisible(true);
                    separator.setVisibility(View.VISIBLE);
                    selectedItems = categories;
                    List<LabelledTags> tags = new ArrayList<>();
                    tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
                    showNpsDocumentOrList(npsItem, npsJson, tags);
                    setDisclaimerVisible(true);
                } else if (i >= 7 && i <= 8) {
                    questionsAdapter.setGreetingText(content200.optString("Lbl_AppRating200_NPS_Title_ModerateScore"));
                    analytics.trackLinkWithData("app_rating_will_do_better", null);
                    submitButton.setLocked(true);
                    submitButton.setEnabled(false);
                    separator.setVisibility(View.VISIBLE);
                    questionsAdapter.setTextAreaVisible(true);
                    selectedItems = categories;
                    List<LabelledTags> tags = new ArrayList<>();
                    tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
                    showNpsDocumentOrList(npsItem, npsJson, tags);
                    setDisclaimerVisible(true);
                } else {
                    questionsAdapter.setGreetingText(content200.optString("Lbl_AppRating200_NPS_ChangeOfStars"));
                    analytics.trackLinkWithData("app_rating_you_made_our_day", null);
                    submitButton.setLocked(false);
                    submitButton.setEnabled(true);
                    separator.setVisibility(View.GONE);
                    selectedItems = ratingItems;
                    List<LabelledTags> tags = new ArrayList<>();
                    tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
                    questionsAdapter.setTextAreaVisible(false);
                    questionsAdapter.setQuestions(Collections.emptyList());
                }
            }
        }
    }

    /**
     * The store card click always asks for confirmation through the leave-app sheet before leaving
     * the app.
     */
    private void onPlayStoreClicked(View view) {
        showLeaveAppSheet();
    }

    /**
     * Records which leave-app choice was taken as a state event; both methods are protected so
     * subclasses can change the tracking.
     */
    protected void trackLetsGo() {
        analytics.trackStateWithData(null, AnalyticsEvent.create("Let's Go"));
    }

    protected void trackNoThanks() {
        analytics.trackStateWithData(null, AnalyticsEvent.create("No Thanks"));
    }

    /**
     * Opens the view model's rate URL with an ACTION_VIEW intent. resolveActivity guards against
     * devices with no handler, in which case nothing is launched; the sheet is dismissed either
     * way.
     */
    private void openPlayStore(CitiBottomSheet citiBottomSheet, View view) {
        trackLetsGo();
        Uri uri = Uri.parse("" + viewModel.getRateUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(intent);
        }
        citiBottomSheet.dismiss();
        Logger.debug("Redirecting to playstore");
    }

    private void onLeaveAppCancelled(CitiBottomSheet citiBottomSheet, View view) {
        trackNoThanks();
        citiBottomSheet.dismiss();
    }

    /**
     * Stops the loading state before switching screens. The specific error text is added only when
     * the view model's NPS enhancement flag is on; otherwise the thank-you layout shows no error.
     */
    private void onRatingError(String errorString) {
        submitButton.setLoading(false);
        // Always display 700 screen even if API fails
        Logger.error("Ratings API error, displaying 700");
        showThankYou();

        if(viewModel.isNpsEnhancementEnabled()){
            showErrorMessage(errorString);
        }
    }

    /**
     * A null or false result stops the loading state but leaves the form on screen, so the user
     * can press submit again.
     */
    private void onRatingSuccess(Boolean success) {
        submitButton.setLoading(false);
        if (success != null && success) {
            Logger.debug("Ratings API success, displaying 700");
            showThankYou();

        }
    }


    /**
     * Posts the bus event only when loginState reports ready and the sub-app id passed in the
     * arguments is exactly "LOGOUT"; the id check is null-safe.
     */
    private void logout(){
        // Only request logout when the app is ready for it
        if (loginState.isReady()) {
            if (subAppId!=null && subAppId.equals("LOGOUT")) {
                BusEvent busEvent = new BusEvent("logout",  1311);
                eventBus.post(busEvent);

            }
        }
    }

    /**
     * Both observers use the activity as the lifecycle owner, so they stay active for the
     * activity's lifetime and not just for this dialog's view.
     */
    private void observeAppRatingState() {
        viewModel.getSubmitErrorLiveData().observe(getActivity(), errorString -> {
            onRatingError(errorString);
        });

        viewModel.getSubmitSuccessLiveData().observe(getActivity(), success -> {
            onRatingSuccess(success);
        });
    }


    /**
     * True only in NPS mode for scores 0 to 6; star ratings never count as low here.
     */
    private boolean isLowNpsScore() {
        return isNps && rating < 7;
    }

    /**
     * Gathers the choices for low scores and hands everything to the view model; the loading state
     * set below is cleared by onRatingError or onRatingSuccess.
     */
    private void submitRating() {
        String selectedChoice = "";
        // The same low ranges as the form, at most 3 stars or NPS at most 8; higher scores send no
        // per-question answers.
        if ((!isNps && rating <= 3) || (isNps && rating <= 8)) {
            commentAnswers = new HashMap<>();
            List<LabelledTags> questions = questionsAdapter.getQuestions();
            if(questions != null){
                for (int i = 0; i < questions.size(); i++) {
                    String label = questions.get(i).getName();
                    // Assumes getChoiceAdapters() lines up with getQuestions() index for index.
                    // Empty choices are skipped, and selectedChoice ends up holding the last
                    // question's choice. For example, questions A and B with choices "x" and ""
                    // give commentAnswers {A: x} and selectedChoice "".
                    selectedChoice = ((DynamicQuestionsAdapter.ChoiceAdapter) questionsAdapter.getChoiceAdapters().get(i)).getSelectedChoice();
                    if (!selectedChoice.isEmpty()) {
                        commentAnswers.put(label, selectedChoice);
                    }
                }
            }
        }
        analytics.trackLinkWithData("app_rating_thank_you_page", null);
        submitButton.setLoading(true);


        if (viewModel.isRatingEnabled()) {
            // With the rating feature the per-question map is sent, and it is null for high scores
            // that skipped the loop above.
            viewModel.submitRating(rating, subAppId, comment, selectedChoice, viewModel.getAppRatingMode(), commentAnswers);
        } else {
            // Without the rating feature the map built above is not sent, and only the comment and
            // the last selected choice go out.
            viewModel.submitRating(rating, subAppId, comment, selectedChoice, viewModel.getAppRatingMode(), null);
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the layout's children and normal touch
     * handling still receive it; the keyboard is toggled on each touch event reported to this
     * listener.
     */
    private void setupTouchListener() {
        parentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboard(context);
                return false;
            }
        });
    }

    // Hides the submit button while the layout shrinks (keyboard shown) and shows it again when it grows
    private void setupKeyboardListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int previousHeight;

            @Override
            public void onGlobalLayout() {
                // heightDiff is the current root height, compared with the height from the
                // previous layout pass.
                int heightDiff = rootView.getHeight();
                // The first layout pass only records a height, because previousHeight starts at 0.
                // After that, a drop from 1800 to 1100 pixels hides submit, a rise back shows it,
                // and an unchanged height leaves it alone.
                if (previousHeight != 0) {
                    if (previousHeight > heightDiff) {
                        submitButton.setVisibility(View.GONE);
                        Log.i("keyboard was shown", "keyboard was shown");
                    } else if (previousHeight < heightDiff) {
                        submitButton.setVisibility(View.VISIBLE);
                        Log.i("keyboard was not shown", "keyboard was not shown");
                    }

                }
                previousHeight = heightDiff;
            }
        });
    }

    /**
     * The card is clickable on both paths, but showThankYou decides whether it is visible.
     */
    private void setupPlayStoreClick() {
        // Listen for a View click on the play store card item
        playStoreCard.setOnClickListener(v -> onPlayStoreClicked(v));
    }

    // Set the NPS scale labels
    private void applyNpsTexts(JSONObject content) {
        // Sets the two ends of the NPS scale from content100; both feature branches set the same
        // labels. Nothing happens when the adapter does not exist, as on the auto-submit path, but
        // with an adapter the content must be non-null.
        if (questionsAdapter != null) {
            if (viewModel.isRatingEnabled()) {
                questionsAdapter.setHeaderLabels(content.optString("Txt_NPS_Description_Notlikely"),
                        content.optString("Txt_NPS_Description_Extremelylikely"));
            }else {
                questionsAdapter.setHeaderLabels(content.optString("Txt_NPS_Description_Notlikely"),
                        content.optString("Txt_NPS_Description_Extremelylikely"));
            }
        }
    }

    // Set the take us to playstore texts based on rating
    private void applyLeaveAppTexts(JSONObject content) {
        // Picks the confirmation title by mode and score: NPS below 9 uses the low or moderate
        // text and 9 or 10 the high text; stars above 3 use Desc1 and 3 or fewer use Desc2. For
        // example, NPS 7 gives the low or moderate title.
        if (content != null) {
            if (isNps) {
                if (rating < 9) {
                    confirmationView.setTitleText(content.optString("Txt_AppRating700_NPS_LowModerateScore"));
                } else {
                    confirmationView.setTitleText(content.optString("Txt_AppRating700_NPS_HighScore"));
                }
            } else {
                String text = rating > 3 ? content.optString("Txt_AppRating700_Desc1") :
                        content.optString("Txt_AppRating700_Desc2");
                confirmationView.setTitleText(text);
            }
            rateUsText.setText(content.optString("Txt_AppRating700_RateOnPlayStore"));
            otherKnowText.setText(content.optString("Txt_AppRating700_LetOthersKnow"));
            doneButton.setText(content.optString("Btn_AppRating700_CrossButton"));
        // optString returns an empty string for a missing key, so the emptiness test is what
        // triggers the English fallback; these four fields are read later by showLeaveAppSheet.
        leaveAppTitle= content.optString("Hdr_AppRating700_leaveApp") != null && !content.optString("Hdr_AppRating700_leaveApp").isEmpty()
                ? content.optString("Hdr_AppRating700_leaveApp") : "Leaving the app";
        leaveAppDescription = content.optString("Txt_AppRating700_leaveAppDesc") != null && !content.optString("Txt_AppRating700_leaveAppDesc").isEmpty()
                ? content.optString("Txt_AppRating700_leaveAppDesc") : "You will be taken out of the app to complete this task.";
        leaveAppYesText = content.optString("Btn_AppRating700_leaveAppYes") != null && !content.optString("Btn_AppRating700_leaveAppYes").isEmpty()
                ? content.optString("Btn_AppRating700_leaveAppYes") : "Let's go";

        leaveAppNoText = content.optString("Btn_AppRating700_leaveAppNo") != null && !content.optString("Btn_AppRating700_leaveAppNo").isEmpty()
                ? content.optString("Btn_AppRating700_leaveAppNo") : "No thanks";
        }
    }

    /**
     * Submit starts disabled and locked; the rating callbacks, onItemSelected and the comment
     * watcher unlock it as input arrives.
     */
    private void setupSubmitButton() {
        submitButton.setEnabled(false);
        submitButton.setLocked(true);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reduces to NPS scores 0 to 6 with a mandatory comment and an empty commentText.
                // For example, NPS 5 with nothing typed shows the adapter's error and submits
                // nothing, while NPS 7 submits even without text.
                boolean shouldDisplayError = isNps && viewModel.isCommentMandatory() && isLowNpsScore() && rating <= 6 && commentText.isEmpty();

                if (shouldDisplayError) {
                    questionsAdapter.showError();
                } else {
                    submitRating();
                }
            }
        });
    }


    /**
     * Decides whether the current state allows submission, and with it whether an empty comment
     * should lock submit and which prompt to show.
     */
    private boolean isSubmissionReady() {
        boolean isMoreThanLastIndex;

        if (viewModel.isRatingEnabled()) {
            if (npsQuestions == null) {
                isMoreThanLastIndex = false;
            } else {
                // With the rating feature, every question must have a recorded answer. For
                // example, 3 questions and 3 entries in commentAnswers give true, 3 questions and
                // 2 entries give false, and an empty map is never enough.
                isMoreThanLastIndex = (commentAnswers != null) && commentAnswers.size() > 0 && commentAnswers.size() == npsQuestions.size();
            }
        } else {
            // This log line reads ratingItems and categories, so on this path both arrays must
            // already be set by applyAppRatingContent.
            Logger.debug("Last item of mCommentsArray is at " + (ratingItems.length - 1) + " mCatagoryArray is at " + (categories.length - 1));
            // Without the rating feature readiness depends only on the score: more than 3 stars,
            // or NPS above 8.
            boolean moreThanLastThree = !isNps && rating > 3;
            boolean moreThanLastNine = isNps && rating > 8;

            isMoreThanLastIndex = moreThanLastThree || moreThanLastNine;
        }

        return isMoreThanLastIndex;
    }

    /**
     * Handles the rating-enabled content. Each prompt section is used only when both the section
     * and its inner "content" object are present, so a partial response leaves the other content
     * fields as they were.
     */
    private void applyNpsContent(JSONObject content) {
        // Extract the prompt sections from the response
        JSONObject extractedContent = viewModel.extractJsonContent(content);

        if (extractedContent != null) {
            if (extractedContent.optJSONObject("AppRatingPrompt_200") != null) {
                if (extractedContent.optJSONObject("AppRatingPrompt_200").optJSONObject("content") != null) {
                    content200 = extractedContent.optJSONObject("AppRatingPrompt_200").optJSONObject("content");
                    // Runs before npsItem and npsJson are assigned below, so the
                    // showNpsDocumentOrList calls it makes on the first delivery still see those
                    // fields as null.
                    applyRatingContent(content200);
                }
            }

            if (extractedContent.optJSONObject("AppRatingPrompt_700") != null) {
                if (extractedContent.optJSONObject("AppRatingPrompt_700").optJSONObject("content") != null) {
                    content700 = extractedContent.optJSONObject("AppRatingPrompt_700").optJSONObject("content");
                    applyLeaveAppTexts(content700);
                }
            }

            if (extractedContent.optJSONObject("AppRatingPrompt_900") != null) {
                if (extractedContent.optJSONObject("AppRatingPrompt_900").optJSONObject("content") != null) {
                    content900 = extractedContent.optJSONObject("AppRatingPrompt_900").optJSONObject("content");
                }
            }


            if (extractedContent.optJSONObject("AppRatingPrompt_100") != null) {
                if (extractedContent.optJSONObject("AppRatingPrompt_100").optJSONObject("content") != null) {
                    content100 = extractedContent.optJSONObject("AppRatingPrompt_100").optJSONObject("content");
                    applyNpsTexts(content100);
                }
            }
        }

        // Store the ContentItem and JSONObject for later use with the category items
        npsItem = viewModel.parseDynamicContent(content, gson);
        npsJson = extractedContent;

        // Called last, once npsItem and npsJson hold this delivery's content, so the questions and
        // the document link reflect it.
        showNpsDocumentOrList(npsItem, extractedContent, emptyQuestions);
    }

    private void applyAppRatingContent(JSONObject content) {
        // In this path the prompt sections sit directly under "content", one level shallower than
        // in applyNpsContent; without that object the content fields keep their earlier values.
        if (content != null && content.optJSONObject("content") != null) {
            content200 = content.optJSONObject("content").optJSONObject("AppRatingPrompt_200");
            content700 = content.optJSONObject("content").optJSONObject("AppRatingPrompt_700");

            content900 = content.optJSONObject("content").optJSONObject("AppRatingPrompt_900");
            content100 = content.optJSONObject("content").optJSONObject("AppRatingPrompt_100");
        }




        // Get category and comment labels from the static rating data
        ratingItems = viewModel.getCommentLabels();
        // The labels are read before the texts are applied, because applyRatingContent builds
        // category groups from categories.
        categories = viewModel.getCategoryLabels();

        // applyRatingContent and applyLeaveAppTexts skip null content, but applyNpsTexts reads
        // content100 whenever an adapter exists.
        applyRatingContent(content200);
        applyLeaveAppTexts(content700);
        applyNpsTexts(content100);

        // Invoke this for lower app ratings to show categories instead of comments
        if (((!isNps && rating < 4) || (isNps && rating < 9)) && categories != null) {
            // Low scores (below 4 stars or below NPS 9) show the categories under npsDescription,
            // the heading set just before by applyRatingContent.
            List<LabelledTags> tags = new ArrayList<>();
            tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
            showNpsDocumentOrList(npsItem, npsJson, tags);
        }
    }


    /**
     * Showing needs content200 to be non-null and leaves the view unchanged when the disclaimer
     * text is empty; hiding uses INVISIBLE, so the view keeps its space.
     */
    private void setDisclaimerVisible(boolean isVisible) {
        if (isVisible) {
            if(content200.optString("Txt_AppRatings200_NPS_Disclm") != null && !content200.optString("Txt_AppRatings200_NPS_Disclm").isEmpty()){
                disclaimerText.setText(content200.optString("Txt_AppRatings200_NPS_Disclm"));
                disclaimerText.setVisibility(View.VISIBLE);
            }
        } else {
            disclaimerText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies content200 to the form. The submit label, terms text and both prompts are set for
     * every mode, and then the greeting and question list are chosen from four combinations of the
     * rating feature, NPS mode and enhanced mode.
     */
    private void applyRatingContent(JSONObject content) {
        if (content != null){
            submitButton.setButtonLabel(content.optString("Btn_AppRating200_Submit"));
            disclaimerText.setText(content.optString("Txt_AppRating200_TermsConditions"));
            othersPrompt = content.optString("Txt_AppRating200_OthersWM");
            othersOptionalPrompt = content.optString("Txt_AppRating200_OthersWMoptional");

            // With the rating feature, the inner isRatingEnabled check in the else branch below is
            // already known to be true, so star mode there picks only between the two greetings
            // (under 4 stars or 4 and up).
            if (viewModel.isRatingEnabled()) {
                if (isNps && viewModel.isEnhancedRatingEnabled()) {
                    if (questionsAdapter != null) {
                        questionsAdapter.setFloatingLabelText(othersOptionalPrompt);
                        if (rating < 7) {
                            questionsAdapter.setGreetingText(content.optString("Lbl_AppRating200_NPS_Title_LowScore"));
                            showNpsDocumentOrList(npsItem, npsJson,emptyQuestions);
                        } else if (rating >= 7 && rating <= 8) {
                            questionsAdapter.setGreetingText(content.optString("Lbl_AppRating200_NPS_Title_ModerateScore"));
                            showNpsDocumentOrList(npsItem, npsJson,emptyQuestions);

                        } else {
                            questionsAdapter.setGreetingText(content.optString("Lbl_AppRating200_Title "));
                        }
                    }
                  // The disclaimer is shown for every enhanced NPS score, including high ones.
                  setDisclaimerVisible(true);
                } else {
                    if (questionsAdapter != null) {
                        questionsAdapter.setFloatingLabelText(othersOptionalPrompt);
                        if (viewModel.isRatingEnabled()) {
                            if (rating < 4) {
                                questionsAdapter.setGreetingText(content.optString("Btn_AppRating200_Desc1"));
                            } else {
                                questionsAdapter.setGreetingText(content.optString("Lbl_AppRating200_Title"));
                            }
                        } else {
                            npsDescription = content.optString("Lbl_AppRating200_Desc");
                            List<LabelledTags> tags = new ArrayList<>();
                            tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
                            showNpsDocumentOrList(npsItem, npsJson, tags);
                            if (rating < 4) {
                                questionsAdapter.setGreetingText(content.optString("Btn_AppRating200_Desc1"));
                                selectedItems = categories;
                                setDisclaimerVisible(true);
                            } else {
                                questionsAdapter.setGreetingText(content.optString("Lbl_AppRating200_Title"));
                                selectedItems = ratingItems;
                            }
                        }
                    }
                }
            }else {
                // Without the rating feature, the NPS heading npsDescription comes from the
                // NPS-specific key and heads the category group for scores up to 8. For example,
                // NPS 4 shows the low greeting with that group.
                if (isNps && viewModel.isEnhancedRatingEnabled()) {
                    if (questionsAdapter != null) {
                        questionsAdapter.setFloatingLabelText(othersOptionalPrompt);
                        if (rating < 7) {
                            questionsAdapter.setGreetingText(content.optString("Lbl_AppRating200_NPS_Title_LowScore"));
                            npsDescription = content.optString("Lbl_AppRating200_NPS_Desc");
                            List<LabelledTags> tags = new ArrayList<>();
                            tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
                            selectedItems = categories;
                            showNpsDocumentOrList(npsItem, npsJson, tags);
                        } else if (rating >= 7 && rating <= 8) {
                            npsDescription = content.optString("Lbl_AppRating200_NPS_Desc");
                            questionsAdapter.setGreetingText(content.optString("Lbl_AppRating200_NPS_Title_ModerateScore"));
                            List<LabelledTags> tags = new ArrayList<>();
                            tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
                            selectedItems = categories;
                            showNpsDocumentOrList(npsItem, npsJson, tags);

                        } else {
                            questionsAdapter.setGreetingText(content.optString("Lbl_AppRating200_Title "));
                            selectedItems = ratingItems;
                        }
                    }
                    setDisclaimerVisible(true);
                } else {
                    // Without the rating feature, star mode reaches the else branch below, which
                    // sets npsDescription from the plain Desc key and always loads the category
                    // group; under 4 stars it also shows the disclaimer.
                    if (questionsAdapter != null) {
                        if (viewModel.isRatingEnabled()) {
                            if (rating < 4) {
                                questionsAdapter.setGreetingText(content.optString("Btn_AppRating200_Desc1"));
                            } else {
                                questionsAdapter.setGreetingText(content.optString("Lbl_AppRating200_Title"));
                            }
                        } else {
                            npsDescription = content.optString("Lbl_AppRating200_Desc");
                            List<LabelledTags> tags = new ArrayList<>();
                            tags.add(new LabelledTags(npsDescription, Arrays.asList(categories)));
                            showNpsDocumentOrList(npsItem, npsJson, tags);
                            if (rating < 4) {
                                questionsAdapter.setGreetingText(content.optString("Btn_AppRating200_Desc1"));
                                selectedItems = categories;
                                setDisclaimerVisible(true);
                            } else {
                                questionsAdapter.setGreetingText(content.optString("Lbl_AppRating200_Title"));
                                selectedItems = ratingItems;
                            }
                        }
                    }

                }
            }
        }


    }

    // Invoked when the comments array was updated or an NPS item was set
    private void showNpsDocumentOrList(ContentItem npsItem, JSONObject npsContentJson, List<LabelledTags> catagoryArray) {
        // With the rating feature the passed list is ignored: questions and category options are
        // reloaded from the view model for the given item, and the prompt model fills the text
        // area and replaces the disclaimer text.
        if(viewModel.isRatingEnabled()){
            // The document link view is looked up here and not in onCreateView, so it is only
            // bound on the rating-enabled path.
            npsDocumentText = rootView.findViewById(R.id.tv_nps_document);
            npsQuestions = viewModel.getCategories(npsItem);
            categories = viewModel.getSelectedCategoryOptions();

            AppRatingPrompt prompt = viewModel.buildPromptContent(npsItem, npsContentJson);
            if (prompt != null) {
                if (questionsAdapter != null) {
                    questionsAdapter.setTextAreaModel(prompt);

                }
                disclaimerText.setText(prompt.getDisclaimerText());
            }

            if(questionsAdapter != null){
                if(npsQuestions != null){
                    questionsAdapter.setQuestions(npsQuestions);
                }
            }
            // Without the enhanced rating, show the document link and open the PDF viewer
            if (!viewModel.isEnhancedRatingEnabled()) {
                npsDocumentText.setVisibility(View.VISIBLE);
                // Determine the content we need for the view state below
                final String documentUrl = viewModel.buildImageUrl(npsItem);
                // The URL, title and button label are captured when the content is applied, so a
                // later click opens the document from that content.
                final String title = viewModel.getSubtitle(npsItem);
                final String noteButtonText = prompt != null ? prompt.getButtonLabel() : null;

                // The activity is checked at click time, because the dialog may have been detached
                // since the listener was set.
                npsDocumentText.setOnClickListener(v -> {
                    if (getActivity() != null) {
                        Intent intent = null;
                        try {
                            // The viewer activity is resolved by class name at run time, so this
                            // module has no compile-time dependency on it; if the class is absent,
                            // the stack trace is printed and the click does nothing.
                            intent = new Intent(getActivity(),
                                    Class.forName("com.renvetro.mobile.pt3.PDFViewActivity"));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (intent != null) {
                            intent.putExtra("isFromDrupal", true);
                            intent.putExtra("documentUrl", documentUrl);
                            intent.putExtra("title", title);
                            intent.putExtra("noteButtonOK", noteButtonText);
                            getActivity().startActivity(intent);
                        }
                    }
                });
            } else {

                if(questionsAdapter != null){
                    if(npsQuestions != null){
                        questionsAdapter.setQuestions(npsQuestions);
                    }
                }
                // In enhanced mode the document link is hidden and only the question list is
                // shown.
                npsDocumentText.setVisibility(View.GONE);
            }
        }else {
            if(questionsAdapter != null){
                // An empty list leaves the adapter's current questions in place; both feature
                // branches set the same list.
                if(!catagoryArray.isEmpty()) {
                    if (viewModel.isEnhancedRatingEnabled()) {
                        questionsAdapter.setQuestions(catagoryArray);

                    } else {

                        questionsAdapter.setQuestions(catagoryArray);

                    }
                }
            }

        }

    }

    /**
     * Only one content stream is observed, chosen by the rating feature flag. The rating-data
     * stream is tied to this fragment and feeds applyNpsContent, while the prompt stream is tied
     * to the activity and feeds applyAppRatingContent.
     */
    private void observeContent() {
        if (viewModel.isRatingEnabled()) {
            viewModel.getRatingDataLiveData().observe(this, content -> applyNpsContent(content));
        } else {
            viewModel.getPromptLiveData().observe(getActivity(), content -> applyAppRatingContent(content));
        }
    }
}

/*
 * Shows a bottom-anchored rating dialog that offers either a five-star row or an eleven-box 0–10
 * scale, picked by the view model's NPS flag when the view is inflated. onCreateView inflates the
 * matching layout and wires only that layout's controls. onViewCreated then subscribes to
 * view-model results that fill the title and scale captions from JSON content, and it places the
 * window at the bottom. A tap on a star or box highlights everything up to it, submits the rating,
 * opens a follow-up comment dialog and dismisses this dialog one second later. Callers supply
 * arguments and a Context, and viewModel must be assigned through getViewModel before onCreateView
 * runs.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragment;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

import app.analytics2.AnalyticsTracker;
import app.apprating2.AppRatingViewModel;
import constants.Defaults;
import app.logging2.Logger2;
import app.model.ContentItem;
import app.remote.RemoteDataSource;

public class AppRatingEnhancedDialog extends CommonBaseDialogFragment<AppRatingViewModel> implements CompoundButton.OnCheckedChangeListener {
    private Typeface regularTypeface;
    private Typeface lightTypeface;
    private ColorDrawable backgroundDrawable;
    private ImageButton star1Button;
    private ImageButton star2Button;
    private ImageButton star3Button;
    private ImageButton star4Button;
    private ImageButton star5Button;
    /**
     * Filled by bindStarButtons so that index i holds star i+1, the order selectStarsUpTo relies
     * on.
     */
    private ImageButton[] starButtons = new ImageButton[5];
    private CheckBox rateCheckBox0;
    private CheckBox rateCheckBox1;
    private CheckBox rateCheckBox2;
    private CheckBox rateCheckBox3;
    private CheckBox rateCheckBox4;
    private CheckBox rateCheckBox5;
    private CheckBox rateCheckBox6;
    private CheckBox rateCheckBox7;
    private CheckBox rateCheckBox8;
    private CheckBox rateCheckBox9;
    private CheckBox rateCheckBox10;

    /**
     * Filled by bindRateCheckBoxes so that each index equals the score its box stands for, 0
     * through 10.
     */
    private CheckBox[] rateCheckBoxes = new CheckBox[11];
    /**
     * Set only by setContentView and read by onCheckedChanged for text colors, so it must be
     * assigned before any checkbox changes state.
     */
    Context context;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private FragmentManager fragmentManager;
    private TextView descriptionView;
    private AppRatingViewModel viewModel;

    private String headerText;
    private String subText;
    private ImageView closeImage;
    /**
     * Holds 1–5 on the star layout and 0–10 on the scale layout, and stays 0 until a control is
     * tapped.
     */
    private int selectedRating;
    /**
     * -1 means leave the window's own animation in place, and onViewCreated checks for this value.
     */
    private int windowAnimation = -1;
    private String subAppId;
    private int screenWidth;

    @Inject
    RemoteDataSource appConfig;
    @Inject
    Gson gson;
    private int maxRating = 20;
    View rootView;
    private boolean npsEnabled;
    private TextView ratingStringView1;
    private TextView ratingStringView2;

    @Inject
    AnalyticsTracker helper;

    /**
     * Maps each star id to a zero-based index and a one-based rating: tapping imageView3 selects
     * indices 0–2 and records 3.
     */
    View.OnClickListener starClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.imageView1) {
                selectStarsUpTo(0);
                selectedRating = 1;
            } else if (view.getId() == R.id.imageView2) {
                selectStarsUpTo(1);
                selectedRating = 2;
            } else if (view.getId() == R.id.imageView3) {
                selectStarsUpTo(2);
                selectedRating = 3;
            } else if (view.getId() == R.id.imageView4) {
                selectStarsUpTo(3);
                selectedRating = 4;
            } else if (view.getId() == R.id.imageView5) {
                selectStarsUpTo(4);
                selectedRating = 5;
            }

            // Runs even when no id matched, in which case it submits whatever selectedRating
            // already held.
            showCommentDialog();
        }
    };


    /**
     * Goes through showCommentDialog as well, so it submits the current selectedRating, which is 0
     * if nothing was picked.
     */
    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showCommentDialog();
        }
    };

    /**
     * dismissAllowingStateLoss lets the delayed call from showCommentDialog close the dialog even
     * after the activity has saved its state. The store is then opened only when the view model
     * reports neither eligibility nor a submitted rating.
     */
    private void dismissDialog() {
        dismissAllowingStateLoss();
        if (!viewModel.isAppRatingEligible() && !viewModel.isRatingSubmitted()) {
            viewModel.openAppStore();
        }
    }


    /**
     * On this scale the box index and the score are the same number: tapping cb_rate7 checks boxes
     * 0–7 and records 7.
     */
    View.OnClickListener rateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.cb_rate0) {
                checkBoxesUpTo(0);
                selectedRating = 0;
            } else if (view.getId() == R.id.cb_rate1) {
                checkBoxesUpTo(1);
                selectedRating = 1;
            } else if (view.getId() == R.id.cb_rate2) {
                checkBoxesUpTo(2);
                selectedRating = 2;
            } else if (view.getId() == R.id.cb_rate3) {
                checkBoxesUpTo(3);
                selectedRating = 3;
            } else if (view.getId() == R.id.cb_rate4) {
                checkBoxesUpTo(4);
                selectedRating = 4;
            } else if (view.getId() == R.id.cb_rate5) {
                checkBoxesUpTo(5);
                selectedRating = 5;
            } else if (view.getId() == R.id.cb_rate6) {
                checkBoxesUpTo(6);
                selectedRating = 6;
            } else if (view.getId() == R.id.cb_rate7) {
                checkBoxesUpTo(7);
                selectedRating = 7;
            } else if (view.getId() == R.id.cb_rate8) {
                checkBoxesUpTo(8);
                selectedRating = 8;
            } else if (view.getId() == R.id.cb_rate9) {
                checkBoxesUpTo(9);
                selectedRating = 9;
            } else if (view.getId() == R.id.cb_rate10) {
                checkBoxesUpTo(10);
                selectedRating = 10;
            }
            showCommentDialog();
        }
    };

    /**
     * Clears every box and then checks 0 through lit. Each setChecked call fires onCheckedChanged,
     * which recolors that box's text. lit must be between 0 and 10, and the array must already
     * have been filled by bindRateCheckBoxes.
     */
    private void checkBoxesUpTo(int lit) {

        for (int i = 0; i < rateCheckBoxes.length; i++) {
            rateCheckBoxes[i].setChecked(false);

        }

        for (int i = 0; i <= lit; i++) {
            rateCheckBoxes[i].setChecked(true);

        }
    }

    /**
     * Same clear-then-fill pattern as checkBoxesUpTo, but on the star array, so lit must be
     * between 0 and 4.
     */
    private void selectStarsUpTo(int lit) {

        for (int i = 0; i < starButtons.length; i++) {
            starButtons[i].setSelected(false);

        }

        for (int i = 0; i <= lit; i++) {
            starButtons[i].setSelected(true);

        }
    }

    /**
     * If remote config is enabled, the eligibility result goes to bindNpsConfig for logged-in
     * users and to bindRatingConfig otherwise. If it is disabled, the prompt result is observed
     * with the activity as owner, so that observer stays active for the activity's lifetime rather
     * than this fragment's.
     */
    private void observeViewModel() {
        if (appConfig.isEnabled()) {
            if (appConfig.isLoggedIn())
                viewModel.getEligibilityResult().observe(this, this::bindNpsConfig);
            else
                viewModel.getEligibilityResult().observe(this, this::bindRatingConfig);
        } else {
            viewModel.getAppRatingPromptResult().observe(getActivity(), this::applyNotificationTitle);
        }
    }

    /**
     * The rating is submitted before the comment dialog is built, so the score is recorded even if
     * that dialog is later cancelled.
     */
    private void showCommentDialog() {

        int rating = selectedRating;

        viewModel.submitAppRating(rating, subAppId);


        AppRatingWithCommentEnhancedDialog ratingWithCommentDialog = new AppRatingWithCommentEnhancedDialog();

        Bundle bundle = new Bundle();
        bundle.putString("APP_RATING_SUBAPPID", subAppId);
        bundle.putInt("rate", rating);
        bundle.putString("text", "Had a great");
        bundle.putString("sub_text", "Tap a star to rate");
        // These labels are passed under the key "btns" for the comment dialog to show as choices.
        bundle.putStringArray("btns", new String[]{"Summarize upcoming payments", "1-click transfer to frequent recipients", "Due payments reminder", "Others"});
        ratingWithCommentDialog.setArguments(bundle);
        ratingWithCommentDialog.setWindowStyleAnimation(R.style.AnimationShowUPCloseDOWN);
        ratingWithCommentDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        ratingWithCommentDialog.setCancelable(true);
        // Uses the activity's fragment manager rather than a child manager, so the comment dialog
        // is not removed when this fragment is dismissed.
        ratingWithCommentDialog.show(requireActivity().getSupportFragmentManager(), "");

        // Dismiss this dialog shortly after the comment dialog is shown
        Handler handler = new Handler();
        // The no-argument Handler posts to the current thread's looper, here the UI thread that
        // delivered the click. After 1000 ms the comment dialog is already showing when this one
        // goes away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, 1000);

    }


    /**
     * Runs the same app-store check as dismissDialog but does not dismiss anything itself, only
     * logging the close.
     */
    public void onDialogClosed() {
        Logger2.debug("AppRating dialog closed");
        if (!viewModel.isAppRatingEligible() && !viewModel.isRatingSubmitted()) {
            viewModel.openAppStore();
        }
    }

    @Override
    protected AppRatingViewModel getViewModel() {
        // Also stores the result in the viewModel field, which onCreateView, the observers and the
        // click paths all read.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AppRatingViewModel.class);
        return viewModel;
    }

    /**
     * Each box gets two listeners: the click listener records the score and the checked-change
     * listener (this dialog) recolors the label.
     */
    public void bindRateCheckBoxes() {
        rateCheckBox0 = rootView.findViewById(R.id.cb_rate0);
        rateCheckBox1 = rootView.findViewById(R.id.cb_rate1);
        rateCheckBox2 = rootView.findViewById(R.id.cb_rate2);
        rateCheckBox3 = rootView.findViewById(R.id.cb_rate3);
        rateCheckBox4 = rootView.findViewById(R.id.cb_rate4);
        rateCheckBox5 = rootView.findViewById(R.id.cb_rate5);
        rateCheckBox6 = rootView.findViewById(R.id.cb_rate6);
        rateCheckBox7 = rootView.findViewById(R.id.cb_rate7);
        rateCheckBox8 = rootView.findViewById(R.id.cb_rate8);
        rateCheckBox9 = rootView.findViewById(R.id.cb_rate9);
        rateCheckBox10 = rootView.findViewById(R.id.cb_rate10);

        rateCheckBox0.setOnClickListener(rateClickListener);
        rateCheckBox0.setOnCheckedChangeListener(this);

        rateCheckBox1.setOnClickListener(rateClickListener);
        rateCheckBox1.setOnCheckedChangeListener(this);

        rateCheckBox2.setOnClickListener(rateClickListener);
        rateCheckBox2.setOnCheckedChangeListener(this);

        rateCheckBox3.setOnClickListener(rateClickListener);
        rateCheckBox3.setOnCheckedChangeListener(this);

        rateCheckBox4.setOnClickListener(rateClickListener);
        rateCheckBox4.setOnCheckedChangeListener(this);

        rateCheckBox5.setOnClickListener(rateClickListener);
        rateCheckBox5.setOnCheckedChangeListener(this);

        rateCheckBox6.setOnClickListener(rateClickListener);
        rateCheckBox6.setOnCheckedChangeListener(this);

        rateCheckBox7.setOnClickListener(rateClickListener);
        rateCheckBox7.setOnCheckedChangeListener(this);

        rateCheckBox8.setOnClickListener(rateClickListener);
        rateCheckBox8.setOnCheckedChangeListener(this);

        rateCheckBox9.setOnClickListener(rateClickListener);
        rateCheckBox9.setOnCheckedChangeListener(this);

        rateCheckBox10.setOnClickListener(rateClickListener);
        rateCheckBox10.setOnCheckedChangeListener(this);

        // Indices must line up with the cb_rate ids so that checkBoxesUpTo(n) lights exactly the
        // boxes for scores 0..n.
        rateCheckBoxes[0] = rateCheckBox0;
        rateCheckBoxes[1] = rateCheckBox1;
        rateCheckBoxes[2] = rateCheckBox2;
        rateCheckBoxes[3] = rateCheckBox3;
        rateCheckBoxes[4] = rateCheckBox4;
        rateCheckBoxes[5] = rateCheckBox5;
        rateCheckBoxes[6] = rateCheckBox6;
        rateCheckBoxes[7] = rateCheckBox7;
        rateCheckBoxes[8] = rateCheckBox8;
        rateCheckBoxes[9] = rateCheckBox9;
        rateCheckBoxes[10] = rateCheckBox10;
    }

    /**
     * Looks up the five stars, attaches the shared star listener and stores them in index order
     * for selectStarsUpTo.
     */
    public void bindStarButtons() {

        star1Button = rootView.findViewById(R.id.imageView1);
        star1Button.setOnClickListener(starClickListener);

        star2Button = rootView.findViewById(R.id.imageView2);
        star2Button.setOnClickListener(starClickListener);

        star3Button = rootView.findViewById(R.id.imageView3);
        star3Button.setOnClickListener(starClickListener);

        star4Button = rootView.findViewById(R.id.imageView4);
        star4Button.setOnClickListener(starClickListener);

        star5Button = rootView.findViewById(R.id.imageView5);
        star5Button.setOnClickListener(starClickListener);

        starButtons[0] = star1Button;
        starButtons[1] = star2Button;
        starButtons[2] = star3Button;
        starButtons[3] = star4Button;
        starButtons[4] = star5Button;
    }

    @Override
    public View getView() {
        return super.getView();

    }


    /**
     * Checked boxes get white text and unchecked boxes the other color resource. Every call reads
     * the context field, so setContentView must have run first.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            compoundButton.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        } else {
            compoundButton.setTextColor(ContextCompat.getColor(context, R.color.citiBlueChipTextColor));
        }
    }

    /**
     * getArguments() must be non-null here. When the dialog is made through newInstance, only the
     * sub-app id is present and the two text values read as null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerText = getArguments().getString("text");
        subText = getArguments().getString("sub_text");
        subAppId = getArguments().getString("APP_RATING_SUBAPPID");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads viewModel, which is assigned only inside getViewModel, so that call has to happen
        // before the view is created.
        npsEnabled = viewModel.isNpsSupported();

        if (npsEnabled) {
            // Inflating with a null parent drops the root's layout params; the window size is set
            // later in onViewCreated instead.
            rootView = inflater.inflate(R.layout.bottom_sheet_nps_app_rating_enhanced, null);
            ratingStringView1 = rootView.findViewById(R.id.ratingstring1);
            ratingStringView2 = rootView.findViewById(R.id.ratingstring2);
            descriptionView = rootView.findViewById(R.id.descriptionTextView);
            // The close icon dismisses directly and does not submit a rating, unlike the star and
            // box taps.
            closeImage = rootView.findViewById(R.id.imageView);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
        } else {
            rootView = inflater.inflate(R.layout.bottom_sheet_rating_enhanced, null);
            descriptionView = rootView.findViewById(R.id.descriptionTextView);
            closeImage = rootView.findViewById(R.id.imageView);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
        }

        // Removes the title bar and makes the window background transparent; onViewCreated later
        // replaces that background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Uses the same flag as the layout choice, so only the array for the inflated layout is
        // filled and the other keeps its null entries.
        if (npsEnabled) {
            bindRateCheckBoxes();
        } else {
            bindStarButtons();
        }

        return rootView;
    }


    /**
     * Recomputes screenWidth from the default display on every resume, so it follows rotation.
     */
    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        screenWidth = size.x;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Subscribes before the base setup. The text views were already found in onCreateView, so
        // the callbacks can write to them right away.
        observeViewModel();

        super.onViewCreated(view, savedInstanceState);


        loadFonts();


        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Swaps the transparent background for the drawable passed to setBackgroudColor, or null
        // if that setter was never called.
        getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);
        // Applies the animation style only when setWindowStyleAnimation was given a real value.
        if (windowAnimation != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = windowAnimation;
        }
    }


    /**
     * Loads both typefaces from font resources; getContext() is non-null while the fragment is
     * attached.
     */
    private void loadFonts() {
        regularTypeface = ResourcesCompat.getFont(getContext(), R.font.interstateregular);
        lightTypeface = ResourcesCompat.getFont(getContext(), R.font.interstatelight);
    }

    /**
     * Fills the title from the parsed dynamic content and then the scale captions from the static
     * block AppRatingPrompt_100.content.
     */
    private void bindNpsConfig(JSONObject configJson) {

        // Dynamic Title
        ContentItem dynamicContentItem = viewModel.parseDynamicContent(configJson, gson);
        setTitleFromResponse(dynamicContentItem);

        // Static AppRating Content
        JSONObject appRatingContentJson = viewModel.extractJsonContent(configJson);

        // Both the block and its nested content object must exist; if either is missing, the
        // captions keep their layout defaults.
        if (appRatingContentJson.optJSONObject("AppRatingPrompt_100") != null && appRatingContentJson.optJSONObject("AppRatingPrompt_100").optJSONObject("content") != null) {
            applyNpsContent(appRatingContentJson.optJSONObject("AppRatingPrompt_100").optJSONObject("content"));
        }
    }

    /**
     * isNull treats a missing key and an explicit JSON null the same way, and either one becomes
     * empty text. On the star layout only the description line is written.
     */
    private void applyNpsContent(JSONObject jsonObject) {

        if (jsonObject != null) {
            if (npsEnabled) {
                ratingStringView1.setText(jsonObject.isNull("Txt_NPS_Description_Notlikely") ? "" : jsonObject.optString("Txt_NPS_Description_Notlikely"));
                ratingStringView2.setText(jsonObject.isNull("Txt_NPS_Description_Extremelylikely") ? "" : jsonObject.optString("Txt_NPS_Description_Extremelylikely"));
            } else
                descriptionView.setText(jsonObject.isNull("Txt_AppRating_NotificationTitle1") ? "" : jsonObject.optString("Txt_AppRating_NotificationTitle1"));
        }
    }

    /**
     * If the item or its attributes are null the title stays "" and the default rating title is
     * shown. If the attributes exist but return a null title, the text is left unchanged. A
     * non-empty title is shown as it is.
     */
    private void setTitleFromResponse(ContentItem contentItem) {
        String title = "";
        if (contentItem != null && contentItem.getAttributes() != null)
            title = contentItem.getAttributes().getTitle();

        if (title != null) {
            descriptionView.setText(TextUtils.isEmpty(title) ? Defaults.RATING_TITLE : title);
        }
    }

    /**
     * Follows the same steps as bindNpsConfig. applyNpsContent writes to the views that match
     * npsEnabled, so on the star layout it sets the description.
     */
    private void bindRatingConfig(JSONObject configJson) {

        // Dynamic Title
        ContentItem dynamicContentItem = viewModel.parseDynamicContent(configJson, gson);
        setTitleFromResponse(dynamicContentItem);

        // Static AppRating Content
        JSONObject appRatingContentJson = viewModel.extractJsonContent(configJson);

        if (appRatingContentJson.optJSONObject("AppRatingPrompt_100") != null && appRatingContentJson.optJSONObject("AppRatingPrompt_100").optJSONObject("content") != null) {
            applyNpsContent(appRatingContentJson.optJSONObject("AppRatingPrompt_100").optJSONObject("content"));
        }
    }


    /**
     * On the NPS layout the title key gets the sub-app id appended: with id "A" it reads
     * Txt_AppRating_NotificationTitle_NPS_A, and a null id appends the text "null".
     */
    private void applyNotificationTitle(JSONObject model) {

        if (model == null) return;

        if (npsEnabled) {
            String title = model.optString("Txt_AppRating_NotificationTitle_NPS_" + subAppId);
            descriptionView.setText(title);
            ratingStringView1.setText(model.optString("Txt_NPS_Description_Notlikely"));
            ratingStringView2.setText(model.optString("Txt_NPS_Description_Extremelylikely"));
        } else {
            // optString returns "" for a missing key, so the fallback goes in order: the sub-app
            // key, then the _SUBAPP key, then Txt_AppRating_NotificationTitle1.
            String title = model.optString("Txt_AppRating_NotificationTitle_" + subAppId);

            if (title == null || TextUtils.isEmpty(title)) {
                title = model.optString("Txt_AppRating_NotificationTitle_SUBAPP");
            }

            if (title != null && !TextUtils.isEmpty(title)) {
                descriptionView.setText(title);
            } else {
                descriptionView.setText(model.optString("Txt_AppRating_NotificationTitle1"));
            }
        }

    }

    /**
     * Stores only the sub-app id, so onCreate reads the header and sub text as null for dialogs
     * created this way.
     */
    public static AppRatingEnhancedDialog newInstance(String subAppId) {

        Bundle args = new Bundle();
        args.putString("APP_RATING_SUBAPPID", subAppId);

        AppRatingEnhancedDialog fragment = new AppRatingEnhancedDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Takes effect only if called before onViewCreated, which is where the drawable is applied to
     * the window.
     */
    public void setBackgroudColor(ColorDrawable backgroudColor) {
        this.backgroundDrawable = backgroudColor;
    }

    /**
     * Expects a style resource id and must be set before onViewCreated; -1 keeps the default
     * animation.
     */
    public void setWindowStyleAnimation(int windowAnimation) {
        this.windowAnimation = windowAnimation;
    }

    /**
     * The stored context supplies the checkbox text colors in onCheckedChanged.
     */
    public void setContentView(FragmentManager fragmentManager, Context context) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }


}

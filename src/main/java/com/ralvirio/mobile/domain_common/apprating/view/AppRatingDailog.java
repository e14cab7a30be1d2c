/*
 * A dialog fragment, anchored to the bottom of the screen, asks the user for a rating. The view
 * model's mode flag picks one of two forms in onCreateView: five stars, or eleven boxes scored 0
 * to 10. A tap fills every control up to the one tapped and stores selectedRating. Y1 then submits
 * the rating through the view model, opens the comment dialog and closes this dialog one second
 * later. The title and subtitle start from the fragment arguments and are replaced by content the
 * view model publishes through observed results. onCheckedChanged colours box text with the
 * context given to setContentView, so that call must come first.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.apprating2.AppRatingViewModel;
import app.logging2.Logger2;
import app.model.ContentItem;
import app.remote.RemoteDataSource;
import tracking.AnalyticsEvent;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragment;
import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

import constants.Defaults;

/**
 * Implements the checked-change listener so the dialog itself recolours each box's text when its
 * state changes.
 */
public class AppRatingDailog extends CommonBaseDialogFragment<AppRatingViewModel> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Used only by getViewModel, which builds the view model scoped to this fragment.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds the layout inflated in onCreateView. U1 and V1 look up their views through it, so they
     * can only run after inflation.
     */
    View rootView;
    Context context;
    private ImageView closeButton;
    private TextView titleText;
    private TextView subtitleText;
    /**
     * Default title text, read from the "text" argument in onCreate and passed to K1 as the first
     * piece of the title.
     */
    private String text;
    /**
     * Default subtitle, read from the "sub_text" argument. P1 or M1 may overwrite it once content
     * arrives.
     */
    private String subtitle;
    /**
     * Display width in pixels, recorded in onResume. The focus listener sizes the window to 95% of
     * it; for example, 1080 gives (int) 1026.0 = 1026.
     */
    private int windowWidth;
    private Typeface regularFont;
    private Typeface lightFont;
    private AppRatingViewModel viewModel;
    /**
     * Set once in onCreateView from viewModel.isAppRatingModeN(). It picks the layout, the set of
     * controls that gets bound, and the JSON keys that P1 and M1 read. npsLeftText and
     * npsRightText are bound only when it is true.
     */
    private boolean npsEnabled;
    private TextView npsLeftText;
    private TextView npsRightText;
    @Inject
    RemoteDataSource featureFlags;
    /**
     * -1 means no animation was set; onViewCreated applies the value only when it differs.
     */
    private int windowAnimation = -1;
    /**
     * Set through setBackgroudColor and applied in onViewCreated. That runs after onCreateView
     * sets a transparent background, so this drawable replaces it.
     */
    private ColorDrawable backgroundColor;
    private FragmentManager fragmentManager;
    //button
    private ImageButton starButton1, starButton2, starButton3, starButton4, starButton5;
    private CheckBox rateCheckBox0, rateCheckBox1, rateCheckBox2, rateCheckBox3, rateCheckBox4, rateCheckBox5, rateCheckBox6, rateCheckBox7, rateCheckBox8, rateCheckBox9, rateCheckBox10;
    private int viewWidth = 20;
    /**
     * Holds 1 to 5 in star mode and 0 to 10 in box mode; Y1 submits whatever value it holds.
     */
    private int selectedRating;
    private String subAppId;
    /**
     * Stars in screen order, filled by V1, so index i stands for rating i + 1. W1 walks this
     * array.
     */
    private ImageButton starButtons[] = new ImageButton[5];
    /**
     * Boxes in screen order, filled by U1, so index i stands for score i. T1 walks all eleven
     * slots.
     */
    private CheckBox rateCheckBoxes[] = new CheckBox[11];
    @Inject
    com.google.gson.Gson gson;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Maps each star's id to its rating and selects stars up to the index one below it. For
     * example, tapping imageView3 sets the rating to 3 and W1(2) selects indexes 0 to 2. The
     * single tap then submits right away through Y1.
     */
    View.OnClickListener starClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.imageView1) {
                selectedRating = 1;
                W1(0); // put 0 for one star selection
            } else if (v.getId() == R.id.imageView2) {
                selectedRating = 2;
                W1(1);
            } else if (v.getId() == R.id.imageView3) {
                selectedRating = 3;
                W1(2);
            } else if (v.getId() == R.id.imageView4) {
                selectedRating = 4;
                W1(3);
            } else if (v.getId() == R.id.imageView5) {
                selectedRating = 5;
                W1(4);
            }
            Y1();
        }
    };

    /**
     * Box index equals the score. For example, cb_rate7 calls T1(7), which checks boxes 0 to 7
     * (eight boxes) and sets the rating to 7. Whatever state the tap toggled the box to, T1
     * rewrites all eleven boxes before Y1 submits.
     */
    View.OnClickListener rateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.cb_rate0) {
                    T1(0);
                    selectedRating = 0;
                } else if (v.getId() == R.id.cb_rate1) {
                    T1(1);
                    selectedRating = 1;
                } else if (v.getId() == R.id.cb_rate2) {
                    T1(2);
                    selectedRating = 2;
                } else if (v.getId() == R.id.cb_rate3) {
                    T1(3);
                    selectedRating = 3;
                } else if (v.getId() == R.id.cb_rate4) {
                    T1(4);
                    selectedRating = 4;
                } else if (v.getId() == R.id.cb_rate5) {
                    T1(5);
                    selectedRating = 5;
                } else if (v.getId() == R.id.cb_rate6) {
                    T1(6);
                    selectedRating = 6;
                } else if (v.getId() == R.id.cb_rate7) {
                    T1(7);
                    selectedRating = 7;
                } else if (v.getId() == R.id.cb_rate8) {
                    T1(8);
                    selectedRating = 8;
                } else if (v.getId() == R.id.cb_rate9) {
                    T1(9);
                    selectedRating = 9;
                } else if (v.getId() == R.id.cb_rate10) {
                    T1(10);
                    selectedRating = 10;
                }
                Y1();
            }
        };

    public AppRatingDailog() {
    }

    /**
     * Builds the same arguments as newInstance. Only the sub-app id is stored, so the "text" and
     * "sub_text" reads in onCreate find no value unless the caller adds them.
     */
    public static AppRatingDailog R1(String subappID) {
        Bundle args = new Bundle();
        args.putString("APP_RATING_SUBAPPID", subappID);
        AppRatingDailog dialog = new AppRatingDailog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected AppRatingViewModel getViewModel() {
        // The viewModel field is assigned only here, and onCreateView and every handler read it,
        // so this must run before them.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AppRatingViewModel.class);
        return viewModel;
    }

    /**
     * Reports a "Cancel" event with no state data. The close button calls it just before J1.
     */
    protected void S1() {
        analytics.trackStateWithData(null, AnalyticsEvent.create("Cancel"));
    }

    /**
     * Rating 0-10
     */
    private void T1(int from) {
        // clear all check boxes
        for (int i = 0; i < rateCheckBoxes.length; i++)
            rateCheckBoxes[i].setChecked(false);
        // check every box up to the selected rating
        for (int i = 0; i <= from; i++)
            rateCheckBoxes[i].setChecked(true);
    }

    /**
     * Binds the eleven boxes. Each gets the click listener for scoring and this fragment for text
     * colour. The array is filled so that each index equals the box's score, which T1 relies on.
     */
    public void U1() {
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
     * Dismisses first, then reports a dismissal only when the view model counts the rating as
     * neither submitted nor deferred. The delayed call from Y1 goes through the same check.
     */
    private void J1() {
        dismiss();
        if (!viewModel.isRatingSubmitted() && !viewModel.isRatingDeferred())
            viewModel.onRatingDismissed();
    }

    /**
     * Joins three pieces into one title: the first and last in the light font, the middle in the
     * regular font. Both fonts come from the fields O1 fills. Any exception is printed and null is
     * returned, which setText shows as empty text.
     */
    private SpannableStringBuilder K1(String title, String app, String query) {

        try {
            SpannableStringBuilder str = new SpannableStringBuilder();

            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new CustomTypefaceSpan(lightFont), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(spannableString);

            SpannableString spannableString2 = new SpannableString(app);
            spannableString2.setSpan(new CustomTypefaceSpan(regularFont), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(spannableString2);

            SpannableString spannableString3 = new SpannableString(query);
            spannableString3.setSpan(new CustomTypefaceSpan(lightFont), 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(spannableString3);
            return str;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Applies the content block taken from the eligibility result. An explicit JSON null is mapped
     * to "" by the isNull checks instead of reaching optString. In box mode it fills both scale
     * labels; otherwise it fills only the subtitle. A null object changes nothing.
     */
    private void M1(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (npsEnabled) {
                npsLeftText.setText(jsonObject.isNull("Txt_NPS_Description_Notlikely") ? "" : jsonObject.optString("Txt_NPS_Description_Notlikely"));
                npsRightText.setText(jsonObject.isNull("Txt_NPS_Description_Extremelylikely") ? "" : jsonObject.optString("Txt_NPS_Description_Extremelylikely"));
            } else {
                subtitleText.setText(!jsonObject.isNull("Txt_AppRating_NotificationTitle1") ? jsonObject.optString("Txt_AppRating_NotificationTitle1") : "");
            }
        }
    }

    /**
     * Takes the title from the parsed item's attributes. It falls back to Defaults.RATING_TITLE
     * when the item, its attributes or the title is missing or empty.
     */
    private void N1(ContentItem contentItem) {

        String text;
        if (contentItem != null && contentItem.getAttributes() != null) {
            text = contentItem.getAttributes().getTitle();
        } else
            text = "";
        titleText.setText(TextUtils.isEmpty(text) ? Defaults.RATING_TITLE : text);
    }

    /**
     * Loads the two fonts K1 applies as spans.
     */
    private void O1() {
        regularFont = ResourcesCompat.getFont(getContext(), R.font.interstateregular);
        lightFont = ResourcesCompat.getFont(getContext(), R.font.interstatelight);
    }

    /**
     * Handles the prompt result. In box mode the key suffixed with subAppId sets the title even
     * when it is empty. In star mode the sub-app key is tried first, then the generic SUBAPP key,
     * and the title stays as it was if both are empty. For example, subAppId "PAY" reads
     * Txt_AppRating_NotificationTitle_PAY.
     */
    private void P1(JSONObject jsonObject) {
        if (jsonObject == null) return;
        if (npsEnabled) {
            String title = jsonObject.optString("Txt_AppRating_NotificationTitle_NPS_" + subAppId);
            titleText.setText(title);
            npsLeftText.setText(jsonObject.optString("Txt_NPS_Description_Notlikely"));
            npsRightText.setText(jsonObject.optString("Txt_NPS_Description_Extremelylikely"));
        } else {
            String title = jsonObject.optString("Txt_AppRating_NotificationTitle_" + subAppId);
            if (title == null || TextUtils.isEmpty(title)) {
                title = jsonObject.optString("Txt_AppRating_NotificationTitle_SUBAPP");
            }
            if (title != null && !TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            subtitleText.setText(jsonObject.optString("Txt_AppRating_NotificationTitle1"));
        }
    }


    /**
     * parseDynamicContent must see the original object. The reference is replaced by the extracted
     * content on the next line, so swapping the two calls would feed N1 the wrong JSON.
     */
    private void Q1(JSONObject jsonObject) {
        N1(viewModel.parseDynamicContent(jsonObject, gson));
        jsonObject = viewModel.extractJsonContent(jsonObject);
        // optJSONObject returns null for a missing or non-object value, so M1 runs only when
        // AppRatingPrompt_100 holds a "content" object.
        if (jsonObject.optJSONObject("AppRatingPrompt_100") != null && Objects.requireNonNull((jsonObject.optJSONObject("AppRatingPrompt_100"))).optJSONObject("content") != null)
            M1(jsonObject.optJSONObject("AppRatingPrompt_100").optJSONObject("content"));
    }


    /**
     * Binds the five stars and fills the array so that index equals rating minus one, the offset
     * starClickListener passes to W1.
     */
    public void V1() {
        starButton1 = (ImageButton) rootView.findViewById(R.id.imageView1);
        starButton1.setOnClickListener(starClickListener);

        starButton2 = (ImageButton) rootView.findViewById(R.id.imageView2);
        starButton2.setOnClickListener(starClickListener);

        starButton3 = (ImageButton) rootView.findViewById(R.id.imageView3);
        starButton3.setOnClickListener(starClickListener);

        starButton4 = (ImageButton) rootView.findViewById(R.id.imageView4);
        starButton4.setOnClickListener(starClickListener);

        starButton5 = (ImageButton) rootView.findViewById(R.id.imageView5);
        starButton5.setOnClickListener(starClickListener);

        starButtons[0] = starButton1;
        starButtons[1] = starButton2;
        starButtons[2] = starButton3;
        starButtons[3] = starButton4;
        starButtons[4] = starButton5;
    }

    /**
     * Observes prompt results with the activity as lifecycle owner, and eligibility results with
     * this fragment as owner, only when the remote flag is enabled. It is called from
     * onViewCreated before super.
     */
    private void X1() {

        viewModel.getAppRatingPromptResult().observe(getActivity(), this::P1);

        if (featureFlags.isEnabled()) {
            viewModel.getEligibilityResult().observe(AppRatingDailog.this, this::Q1);
        }

    }

    /**
     * Logs, then applies the same dismissal rule as J1 without dismissing the dialog itself.
     */
    public void I1() {
        Logger2.debug("AppRating dialog closed");
        if (!viewModel.isRatingSubmitted() && !viewModel.isRatingDeferred())
            viewModel.onRatingDismissed();
    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Fires both for taps and for T1's setChecked calls, so boxes up to the score show white text
     * and the rest blue. It uses the context stored by setContentView.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b)
            compoundButton.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        else
            compoundButton.setTextColor(ContextCompat.getColor(context, R.color.color_blue));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; R1 and newInstance always set a bundle, and Y1
        // sets one with these same keys for the comment dialog.
        text = getArguments().getString("text");
        subtitle = getArguments().getString("sub_text");
        subAppId = getArguments().getString("APP_RATING_SUBAPPID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        npsEnabled = viewModel.isAppRatingModeN();
        if (npsEnabled) {
            // Inflating with a null parent means the layout root's XML layout parameters are not
            // applied; the window size is set later in code instead.
            rootView = inflater.inflate(R.layout.bottom_sheet_nps_app_rating, null);
            npsLeftText = rootView.findViewById(R.id.tv_nps_bottom_left);
            npsRightText = rootView.findViewById(R.id.tv_nps_bottom_right);
        } else {
            rootView = inflater.inflate(R.layout.bottom_sheet_rating, null);
        }

        titleText = rootView.findViewById(R.id.textView2);
        // Placeholder title until P1 or N1 replaces it from observed content.
        titleText.setText(K1(text, " Payment ", "experience?"));//default text
        subtitleText = rootView.findViewById(R.id.textView3);
        subtitleText.setText(subtitle);//default text
        closeButton = rootView.findViewById(R.id.closeBtn);

        // Closing by the button first records the cancel event, then dismisses and reports a
        // dismissal if needed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                S1();
                J1();
            }
        });
        // Removes the title bar and makes the window background transparent so the layout's own
        // background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ViewTreeObserver onWidthCallback = rootView.getViewTreeObserver();
        // Runs on every focus change, gained or lost. It resizes the window to 95% of windowWidth
        // with wrapped height, keeps the soft keyboard hidden and offsets the window by y = 300.
        // Example: windowWidth 1081 gives (int) 1026.95 = 1026.
        onWidthCallback.addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                viewWidth = getView().getWidth();
                getDialog().getWindow().setLayout((int) (windowWidth * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
                layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
                layoutParams.y = 300;
                getDialog().getWindow().setAttributes(layoutParams);
            }
        });

        // Only the control set matching the inflated layout is bound; the other set's array keeps
        // empty slots, and its listener is never attached.
        if (npsEnabled) {
            U1();
        } else {
            V1();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // Feeds the focus listener's 95% width calculation.
        windowWidth = size.x;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        X1();
        // X1 registers observers before the base class's onViewCreated runs.
        super.onViewCreated(view, savedInstanceState);
        O1();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Pins the window to the bottom at full width. A later focus change narrows it to 95% of
        // the display.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(backgroundColor);

        // Applies the animation style only when setWindowStyleAnimation was called before the view
        // was created.
        if (windowAnimation != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = windowAnimation;
        }
    }

    /**
     * Rating stars 1-5
     */
    private void W1(int from) {
        // clear all stars
        for (int i = 0; i < starButtons.length; i++)
            starButtons[i].setSelected(false);
        // select every star up to the selected rating
        for (int i = 0; i <= from; i++)
            starButtons[i].setSelected(true);
    }

    /** The dialog for one sub-app; its id is read back in onCreate. */
    public static AppRatingDailog newInstance(String subAppId) {
        Bundle args = new Bundle();
        args.putString("APP_RATING_SUBAPPID", subAppId);
        AppRatingDailog fragment = new AppRatingDailog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read in onViewCreated, so it must be called before the dialog is shown, as Y1 does for the
     * comment dialog.
     */
    public void setBackgroudColor(ColorDrawable backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Stores the context onCheckedChanged uses for colours, together with a fragment manager.
     */
    public void setContentView(FragmentManager fragmentManager, Context context) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Expects a style resource id such as R.style.AnimationShowUPCloseDOWN, which Y1 passes.
     */
    public void setWindowStyleAnimation(int animation) {
        windowAnimation = animation;
    }

    /**
     * Submits the current rating with the sub-app id. It then opens the comment dialog with the
     * same id, the rating under "rate", fixed text and subtitle, and four preset button labels.
     * Each tap creates and shows a new comment dialog through the activity's fragment manager with
     * an empty tag.
     */
    private void Y1() {
        //submit rating
        viewModel.submitAppRating(selectedRating, subAppId);
        AppRatingWithCommentDialog appRatingWithCommentDialog = new AppRatingWithCommentDialog();


        Bundle bundle = new Bundle();
        bundle.putString("APP_RATING_SUBAPPID", subAppId);
        bundle.putInt("rate", selectedRating);
        String dialogTxt = "Had a great";
        bundle.putString("text", dialogTxt);
        bundle.putString("sub_text", "Tap a star to rate");
        bundle.putStringArray("btns", new String[]{"Summarize upcoming payments", "1-click transfer to frequent recipients", "Due payments reminder", "Others"});
        appRatingWithCommentDialog.setArguments(bundle);

        appRatingWithCommentDialog.setWindowStyleAnimation(R.style.AnimationShowUPCloseDOWN);
        appRatingWithCommentDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        appRatingWithCommentDialog.setCancelable(true);
        appRatingWithCommentDialog.show(requireActivity().getSupportFragmentManager(), "");

        // The handler posts to the current thread's looper, here the UI thread of the click. J1
        // runs after 1000 ms, so this dialog closes only after the comment dialog has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                J1();
            }
        }, 1000);
    }
}

/*
 * Shows a bottom sheet where the user picks a score from 0 to 10 and then hands that score to a
 * comment dialog. setupWithData stores the FeedbackDetails and listener, inflates bottom_sheet_nps
 * and shows each view only when its matching FeedbackDetails value is present; the eleven rating
 * checkboxes are bound only when isEnabled() is true. A checkbox click fills boxes 0 up to the
 * tapped one, records selectedRating, opens AppRatingWithCommentDialog through the stored
 * FragmentManager and closes this sheet a second later if it is still showing. When the sheet's
 * window detaches, the listener is told through onRatingDismissed, so setupWithData must run
 * before the sheet is shown.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import base.ResetPasswordOptionsScreen;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import events.BusEvent;
import events.EventBus;
import app.logging2.Logger2;
import app.model.FeedbackDetails;
import app.apprating2.AppRatingViewModel;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.ralvirio.mobile.domain_common.R;

/**
 * The sheet is also the OnCheckedChangeListener for every rating checkbox, so text colour follows
 * each box's checked state.
 */
public class NpsRatingBottomSheet extends ResetPasswordOptionsScreen<AppRatingViewModel> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Source of every label, image resource and flag read in bindViewData; it is null until
     * setupWithData assigns it, and bindViewData reads it without a null check.
     */
    private FeedbackDetails feedbackDetails;
    private TextView secondRatingText;
    LinearLayout npsCheckboxLayout;
    private TextView descriptionText;
    private TextView titleText;
    private ImageView imageView;
    private TextView firstRatingText;
    private View bodyView;
    private FragmentManager fragmentManager;
    private AppRatingListener listener;

    private CitiButton primaryButton;
    private CitiButton secondaryButton;

    private CheckBox rateCheckBox0, rateCheckBox1, rateCheckBox2, rateCheckBox3, rateCheckBox4;
    private CheckBox rateCheckBox5, rateCheckBox6, rateCheckBox7, rateCheckBox8, rateCheckBox9, rateCheckBox10;
    /**
     * Java evaluates this initialiser while the eleven fields are still null, so every slot starts
     * null. bindViewData later stores the found checkboxes at indexes 0 to 10, and the index
     * equals the score that box stands for.
     */
    private CheckBox[] rateCheckBoxes = {rateCheckBox0, rateCheckBox1, rateCheckBox2, rateCheckBox3, rateCheckBox4, rateCheckBox5, rateCheckBox6, rateCheckBox7, rateCheckBox8, rateCheckBox9, rateCheckBox10};
    /**
     * Last score picked, from 0 to 10. It stays 0 until a rating box is clicked and is what
     * showCommentDialog sends under "rate".
     */
    private int selectedRating;

    public NpsRatingBottomSheet(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each block shows a view only when its value is non-null and non-empty, or, for the image,
     * not -1; views that are skipped keep the visibility set in the layout. summary labels the
     * primary button, status labels the secondary button, description fills the title, category
     * and label fill the two rating captions, code fills the description text and count supplies
     * the image.
     */
    private void bindViewData(View itemView) {
        if (itemView != null) {
            /** Bind primary button **/
            if (feedbackDetails.getSummary() !=null && !feedbackDetails.getSummary().isEmpty()) {
                primaryButton = itemView.findViewById(R.id.primaryButton);
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText(feedbackDetails.getSummary());
                // The primary button only closes the sheet.
                primaryButton.setOnClickListener(closeClickListener);
            }

            /** Bind secondary button**/
            if (feedbackDetails.getStatus() !=null && !feedbackDetails.getStatus().isEmpty()) {
                secondaryButton = itemView.findViewById(R.id.secondaryButton);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(feedbackDetails.getStatus());
                // The secondary button posts a logout event on the bus and leaves the sheet open.
                secondaryButton.setOnClickListener(logoutClickListener);
            }

            /** Bind title**/
            if(feedbackDetails.getDescription()!=null && !feedbackDetails.getDescription().isEmpty()){
                titleText = itemView.findViewById(R.id.titleTextView);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(feedbackDetails.getDescription());
            }

            /** Bind NPS reating view holder**/
            if (feedbackDetails.isEnabled()){
                npsCheckboxLayout = itemView.findViewById(R.id.nps_checkbox);
                npsCheckboxLayout.setVisibility(View.VISIBLE);
                rateCheckBox0 = itemView.findViewById(R.id.cb_rate0);
                rateCheckBox1 = itemView.findViewById(R.id.cb_rate1);
                rateCheckBox2 = itemView.findViewById(R.id.cb_rate2);
                rateCheckBox3 = itemView.findViewById(R.id.cb_rate3);
                rateCheckBox4 = itemView.findViewById(R.id.cb_rate4);
                rateCheckBox5 = itemView.findViewById(R.id.cb_rate5);
                rateCheckBox6 = itemView.findViewById(R.id.cb_rate6);
                rateCheckBox7 = itemView.findViewById(R.id.cb_rate7);
                rateCheckBox8 = itemView.findViewById(R.id.cb_rate8);
                rateCheckBox9 = itemView.findViewById(R.id.cb_rate9);
                rateCheckBox10 = itemView.findViewById(R.id.cb_rate10);
                // Each box gets two listeners: the click listener drives the fill-up-to selection,
                // while onCheckedChanged only recolours the text, and it also fires for the
                // setChecked calls made in updateCheckedBoxes.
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
                // Filling the array here is what updateCheckedBoxes needs, and each index must
                // match the score the click listener passes for that box.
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

            /** Bind NPS rating string1 **/
            if(feedbackDetails.isEnabled() && feedbackDetails.getCategory()!=null && !feedbackDetails.getCategory().isEmpty()){
                // The rating captions appear only together with the checkbox row, because both
                // conditions also require isEnabled().
                firstRatingText= itemView.findViewById(R.id.ratingstring1);
                firstRatingText.setVisibility(View.VISIBLE);
                firstRatingText.setText(feedbackDetails.getCategory());
            }

            /** Bind NPS string2 **/
            if(feedbackDetails.isEnabled() && feedbackDetails.getLabel()!=null && !feedbackDetails.getLabel().isEmpty()){
                secondRatingText= itemView.findViewById(R.id.ratingstring2);
                secondRatingText.setVisibility(View.VISIBLE);
                secondRatingText.setText(feedbackDetails.getLabel());
            }

            /** Bind description**/
            if(feedbackDetails.getCode()!=null && !feedbackDetails.getCode().isEmpty()){
                descriptionText = (TextView) itemView.findViewById(R.id.descriptionTextView);
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(feedbackDetails.getCode());
            }

            /** Bind image view**/
            if(feedbackDetails.getCount()!= -1){
                imageView =  itemView.findViewById(R.id.imageView);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(feedbackDetails.getCount());
                imageView.setOnClickListener(imageCloseListener);
            }

            /** Bind body**/
            if (bodyView!=null){
                LinearLayout bodyViewHolder = itemView.findViewById(R.id.bodyView);
                bodyViewHolder.setVisibility(View.VISIBLE);
                bodyViewHolder.addView(bodyView);
            }

        }
    }

    View.OnClickListener imageCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Posts a BusEvent tagged "logout" on the default EventBus; whichever subscriber
            // receives it carries out the action.
            EventBus.getDefault().post(new BusEvent("logout", 1311));
        }
    };

    /**
     * A CheckBox toggles itself before its click listener runs, so tapping an already checked box
     * briefly unchecks it; updateCheckedBoxes then resets every box, so the tapped one always ends
     * up checked. For example, tapping cb_rate7 checks boxes 0 to 7, unchecks 8 to 10 and sets
     * selectedRating to 7. An id matching no branch keeps the previous rating but still opens the
     * dialog.
     */
    View.OnClickListener rateClickListener = view -> {
        int id = view.getId();
        if (id == R.id.cb_rate0) {
            updateCheckedBoxes(0);
            selectedRating = 0;
        } else if (id == R.id.cb_rate1) {
            updateCheckedBoxes(1);
            selectedRating = 1;

        } else if (id == R.id.cb_rate2) {
            updateCheckedBoxes(2);
            selectedRating = 2;

        } else if (id == R.id.cb_rate3) {
            updateCheckedBoxes(3);
            selectedRating = 3;

        } else if (id == R.id.cb_rate4) {
            updateCheckedBoxes(4);
            selectedRating = 4;

        } else if (id == R.id.cb_rate5) {
            updateCheckedBoxes(5);
            selectedRating = 5;

        } else if (id == R.id.cb_rate6) {
            updateCheckedBoxes(6);
            selectedRating = 6;

        } else if (id == R.id.cb_rate7) {
            updateCheckedBoxes(7);
            selectedRating = 7;

        } else if (id ==R.id.cb_rate8) {
            updateCheckedBoxes(8);
            selectedRating = 8;

        } else if (id == R.id.cb_rate9) {
            updateCheckedBoxes(9);
            selectedRating = 9;

        } else if (id == R.id.cb_rate10) {
            updateCheckedBoxes(10);
            selectedRating = 10;

        }
        // This runs after selectedRating is updated, so the bundle carries the newly picked score.
        showCommentDialog();
    };

    private void releaseListener(){
        // listener is null until setupWithData runs, and this call does not guard against that.
        listener.onRatingDismissed();
    }

    /**
     * First clears all eleven boxes, then checks 0 through position inclusive, so position must be
     * from 0 to 10. For position 2, boxes 0, 1 and 2 end up checked with white text and boxes 3 to
     * 10 unchecked with blue text. Every setChecked call also triggers onCheckedChanged.
     */
    private void updateCheckedBoxes(int position) {
        for (int i1 = 0; i1 < rateCheckBoxes.length; i1++) {
            rateCheckBoxes[i1].setChecked(false);
        }

        for (int i1 = 0; i1 <= position; i1++) {
            rateCheckBoxes[i1].setChecked(true);
        }
    }

    private void setContentView() {
        // Inflated with no parent and bound before it is handed to the dialog as its content.
        View itemView = getLayoutInflater().inflate(R.layout.bottom_sheet_nps, null);
        bindViewData(itemView);
        setContentView(itemView);
        // Outside-touch cancelling is turned off here and on in onCreate; whichever of the two
        // runs later decides.
        setCanceledOnTouchOutside(false);
    }

    /**
     * The fields must be assigned before setContentView, because binding reads feedbackDetails.
     * The NPSFragment passed in is kept as the AppRatingListener that is notified on detach.
     */
    public void setupWithData(@NonNull FeedbackDetails feedbackDetails, NPSFragment listener) {
        this.feedbackDetails = feedbackDetails;
        this.listener = listener;
        setContentView();
    }

    public void setFragmentManager(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    /**
     * The dialog gets the sub-app id from getName() under "APP_RATING_SUBAPPID" and the score
     * under "rate". fragmentManager must already be set through setFragmentManager, because show
     * needs it.
     */
    public void showCommentDialog() {
        AppRatingWithCommentDialog dialog = new AppRatingWithCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("APP_RATING_SUBAPPID", feedbackDetails.getName());
        bundle.putInt("rate",selectedRating);
        dialog.setArguments(bundle);
        dialog.setWindowStyleAnimation(R.style.AnimationShowUPCloseDOWN);
        dialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        dialog.setCancelable(true);
        dialog.show(fragmentManager, "");

        // A Handler created without a Looper uses the calling thread's looper, which here is the
        // UI thread running the click. After 1000 ms it closes this sheet only if it is still
        // showing, and leaves the comment dialog on screen.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 1000);
    }

    @Override public void onBackPressed() {
        Logger2.info("On panel onBackPressed---");
        super.onBackPressed();
    }

    @Override public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        Logger2.info("On panel setOnDismissListener---");
        super.setOnDismissListener(listener);
    }

    @Override public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
        Logger2.info("On panel closed---");
    }

    @Override public void onDetachedFromWindow() {
        Logger2.info("On panel onDetachedFromWindow---");

        // The listener is notified before super, so onRatingDismissed fires whenever the window
        // detaches, including after the timed dismiss in showCommentDialog.
        releaseListener();
        super.onDetachedFromWindow();
    }
    /**
     * Checked boxes get white text and unchecked boxes get the blue colour resource, which keeps
     * the filled range readable.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            buttonView.setTextColor(ContextCompat.getColor(getContext(), com.renvetro.mobile.framework.ui.R.color.citiWhite));
        else
            buttonView.setTextColor(ContextCompat.getColor(getContext(), com.renvetro.mobile.framework.ui.R.color.citiBlue));

    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        Logger2.info("On panel onStop---");
        super.onStop();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables outside-touch cancelling, which can override the false set in setContentView
        // depending on which call happens last.
        setCanceledOnTouchOutside(true);
    }
}

/*
 * Shows a bottom sheet that asks the user to confirm activating the kill switch, with its texts
 * taken from EvnoRenViewModel labels. The activate button stays off until the acknowledgement
 * checkbox is checked, and then it calls disableCustomerSecurity. setupDialog inflates the layout
 * and sizes the sheet to the screen height. It then binds the views, registers the response and
 * error observers, binds the labels and copies the error content, in that order. A non-null
 * response dismisses the sheet and adds the success fragment, while a null response or an error
 * resets the button and shows an alert. The down arrow, the "not now" button and the hidden state
 * all close through dismissFragment.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import com.renvetro.mobile.pt3.R;
import navigation.DashboardNavigator;

import app.logging2.Logger2;

import events.EventBus;

import navigation2.DashboardView;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.starter.common.ui.base.FlashBaseBottomSheetDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import evnoren.EvnoRenViewModel;

/**
 * bottom sheet dialog
 * ViewModel : EvnoRenViewModel
 */

public class EvnoRenBottomSheet extends FlashBaseBottomSheetDialogFragment<EvnoRenViewModel> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    @Inject
    PreLoginFlashErrorHandler mErrorHandler;

    @Inject
    ErrorHandler mGeneralErrorHandler;


    @Inject
    EventBus mRxEventBus;

    /**
     * -1 means no animation was supplied; onActivityCreated only overrides the window animation
     * when setWindowStyleAnimation stored some other value.
     */
    private int mAnimResId = -1;
    protected FragmentManager mFragmentManager;
    /**
     * Applied to the dialog window in onActivityCreated, so setBackgroundColor must be called
     * before the activity is created to have any effect.
     */
    private ColorDrawable mBgColorDrawable;
    /**
     * Assigned in setupDialog; setPeekHeight and the collapsed-state callback check it for null
     * because they can run before that.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    private EvnoRenViewModel mViewModel;
    /**
     * Copy of the activate button label, kept so errorHandling can put the text back on the button
     * after a failed request.
     */
    private String mActiveKillSwitch;
    private ConstraintLayout mContainerLayout, mContainerSecondNoteLayout;
    private ImageView mDownImageView;
    private TextView mTitle;
    private TextView mDescription,mNotes;

    private TextView mDisableTitle, mDisableDescription, mActiveTitle, mActiveDecription;
    private TextView mReadMoreBtn;
    private TextView mCheckBoxTnCText;
    private CUCiruclarProgressButton mNotNowButton, mActiveKillSwitchBtn;
    private CheckBox mCheckBoxTnC;
    /**
     * Set to "" when the labels have no URL, and null until labels arrive; the click handler's
     * TextUtils.isEmpty check treats both as "no link".
     */
    private String mReadMoreLink;


    public EvnoRenBottomSheet() {

    }

    /**
     * Takes no arguments; the background, animation and fragment manager are supplied afterwards
     * through the setters.
     */
    public static EvnoRenBottomSheet newInstance() {
        EvnoRenBottomSheet fragment = new EvnoRenBottomSheet();

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height keeps the window at full
        // screen width and anchored to the bottom edge.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        getDialog().getWindow().setBackgroundDrawable(mBgColorDrawable);
        if (mAnimResId != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = mAnimResId;
        }

    }

    @Override
    public void setBackgroundColor(ColorDrawable colorDrawable) {
        mBgColorDrawable = colorDrawable;
    }

    /**
     * Only stores the fragment manager; despite the name it does not touch the dialog's views.
     */
    public void setContentView(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.RoundCornerTheme);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Closes the keyboard and dismisses directly instead of using dismissFragment, so a cancel
        // sends no deep link; when detached the cancel is ignored.
        if (getActivity() != null) {
            forceCloseSoftKeyboard();
            dialog.dismiss();
        }
    }

    @Override
    public void setWindowStyleAnimation(int animResId) {
        mAnimResId = animResId;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // After setContentView the inflated view's parent is the bottom sheet container, whose
        // CoordinatorLayout params hold the BottomSheetBehavior used below.
        View contentView = View.inflate(getContext(), R.layout.content_sheet, null);
        dialog.setContentView(contentView);
        // Taps outside the sheet do not cancel it; it closes through the buttons, a swipe to
        // hidden, or onCancel.
        dialog.setCanceledOnTouchOutside(false);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) contentView.getParent();
        mBottomSheetBehavior = BottomSheetBehavior.from(parent);
        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
        View container = parent;
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) container.getLayoutParams();
        // The container is forced to the full screen height whatever the content needs.
        params.height = getScreenHeight();
        parent.setLayoutParams(params);

        // Views are bound first because the observers registered next write into these fields. All
        // of these steps read mViewModel.
        initiateView(contentView);
        initListener();
        initSecureSwitchContent();
        initNgaErrorContent();

    }

    /**
     * Only COLLAPSED and HIDDEN trigger any action; the other states are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_SETTLING:
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    // While isBottomSheetDragLocked() is true, a collapse is undone by putting the
                    // sheet back into getSavedState().
                    if (isBottomSheetDragLocked()) {
                        //Show the bottomsheetdialog if drag lock
                        if (mBottomSheetBehavior != null) {

                            mBottomSheetBehavior
                                    .setState(getSavedState());
                        }
                    }
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    // A sheet swiped to hidden takes the same path as the close buttons, including
                    // the dashboard deep link.
                    forceCloseSoftKeyboard();
                    dismissFragment();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };


    @Override
    protected EvnoRenViewModel getViewModel() {
        // The result is cached in mViewModel, which setupDialog and the observers read directly,
        // so it has to be assigned before the dialog is set up.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(EvnoRenViewModel.class);
        return mViewModel;
    }

    private void initiateView(View contentView) {
        View dividerTop = contentView.findViewById(R.id.divider_top);
        mContainerLayout = contentView.findViewById(R.id.constraint_layout);
        mContainerSecondNoteLayout = contentView.findViewById(R.id.constraint_layout_second_note);
        mDownImageView = contentView.findViewById(R.id.imgv_down);
        mTitle = contentView.findViewById(R.id.tv_sheet_title);
        mDescription = contentView.findViewById(R.id.tv_sheet_description);
        mNotes = contentView.findViewById(R.id.tv_notes);

        mDisableTitle = contentView.findViewById(R.id.tbs_disabled_title);
        mDisableDescription = contentView.findViewById(R.id.tbs_disabled_description);
        mActiveTitle = contentView.findViewById(R.id.tbs_active_title);
        mActiveDecription = contentView.findViewById(R.id.tbs_active_description);
        mReadMoreBtn = contentView.findViewById(R.id.tv_read_more);

        mCheckBoxTnC = contentView.findViewById(R.id.checkbox_terms_conditions);
        mCheckBoxTnCText = contentView.findViewById(R.id.checkbox_text_terms_and_conditions);

        mNotNowButton = contentView.findViewById(R.id.not_now_btn);
        mActiveKillSwitchBtn = contentView.findViewById(R.id.active_btn);
        // Disabled until the acknowledgement checkbox is checked; the listener below keeps the two
        // in step.
        mActiveKillSwitchBtn.setEnabled(false);

        // The second note and the top divider are hidden only when neither the all-customer nor
        // the staff kill switch is enabled; either flag on its own keeps them visible.
        if (!mViewModel.isAllCustomerKillSwitchEnabled() && !mViewModel.isStaffCustomerKillSwitchEnabled()) {
            mContainerSecondNoteLayout.setVisibility(View.GONE);
            dividerTop.setVisibility(View.GONE);
        }

        mDownImageView.setOnClickListener(v -> {
            dismissFragment();

        });

        mCheckBoxTnC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the box disables the button again, so the request can only be sent
                // while the acknowledgement is ticked.
                if (isChecked) {
                    mActiveKillSwitchBtn.setEnabled(true);
                } else {
                    mActiveKillSwitchBtn.setEnabled(false);
                }
            }
        });

        mReadMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The link opens only if it is non-empty, passes URLUtil.isValidUrl and fully
                    // matches Patterns.WEB_URL; otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(mReadMoreLink) && URLUtil.isValidUrl(mReadMoreLink) && Patterns.WEB_URL.matcher(mReadMoreLink).matches()) {
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(mReadMoreLink));
                        getActivity().startActivity(i);
                    }
                } catch (Exception e) {
                    // An exception from parsing or from startActivity, such as no app to handle
                    // the link, is logged and swallowed so the sheet stays open.
                    Logger2.error("Invalid URL");
                }

            }
        });

        mNotNowButton.setOnClickListener(v -> {
            dismissFragment();

        });

        mActiveKillSwitchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress starts before the request; it is stopped either in the success observer
                // or in errorHandling.
                mActiveKillSwitchBtn.startProgress();
                mViewModel.disableCustomerSecurity();

            }
        });

    }

    private void dismissFragment() {

        // Dismiss comes first. Only a dashboard host whose navigator is a DashboardNavigator is
        // then sent the "EvnoRenFragment" deep link. Other hosts just see the sheet close.
        dismiss();

        if (getActivity() instanceof DashboardTabbarActivity) {
            if(((DashboardTabbarActivity) getActivity()).getNavigationController() instanceof DashboardNavigator){
                ((DashboardView)((DashboardTabbarActivity) getActivity()).getNavigationController()).openDeepLink("EvnoRenFragment");
            }
        }

    }

    private void initListener() {
        // A non-null response resets the button and moves to the success screen. A null value is
        // handled like a failure with no error code, which shows the generic alert.
        mViewModel.getEvnoRenResponseLiveData().observe(this, success -> {
            Logger2.error("EvnoRen success: " + " response" + success);
            if (success != null) {
                mActiveKillSwitchBtn.stopProgress();
                mActiveKillSwitchBtn.resetState();
                navigateToSuccessFragment();
            } else {
                errorHandling(null);
            }
        });

        // The error value is passed on unchanged; a null error also falls through to the generic
        // alert in errorHandling.
        mViewModel.getEvnoRenErrorLiveData().observe(this, evnoRenError -> {
            errorHandling(evnoRenError);
        });
    }

    private void navigateToSuccessFragment() {

        // Dismisses first and then asks the base activity's navigation controller for the success
        // fragment; unlike dismissFragment, it sends no deep link.
        dismiss();

        if (getBaseActivity() != null) {
            getBaseActivity().getNavigationController().addSecureSwitchSuccessFragment();
        }

    }

    private void errorHandling(NGAErrorCode ngaError) {

        // Puts back the label saved in mActiveKillSwitch, then stops the progress and resets the
        // button so it can be pressed again.
        mActiveKillSwitchBtn.setText(mActiveKillSwitch);
        mActiveKillSwitchBtn.stopProgress();
        mActiveKillSwitchBtn.resetState();

        // A specific error code gets the transmit alert from PreLoginFlashErrorHandler; without
        // one, the generic alert is shown.
        if(ngaError != null ){
            showInvalidError(ngaError);
        }else{
            showGenericErrorAlert();

        }

    }
    private void showInvalidError(NGAErrorCode mNGAErrorCode) {
        // The completion callback is empty, so closing the alert leaves the sheet as it is.
        mErrorHandler.showTransmitErrorAlert(getContext(), mNGAErrorCode, () -> {
        });
    }


    private void initSecureSwitchContent() {

        mViewModel.getKillSwitchLiveData().observe(this, killSwitchLabels -> {
            // A null labels object leaves every view unchanged. Each missing or empty field
            // becomes "", which clears the view, except the notes, which fall back to a single
            // space.
            if (killSwitchLabels != null) {

                mTitle.setText(TextUtils.isEmpty(killSwitchLabels.title) ? "" : killSwitchLabels.title);
                mDescription.setText(TextUtils.isEmpty(killSwitchLabels.description) ? "" : killSwitchLabels.description);
                mNotes.setText(!TextUtils.isEmpty(killSwitchLabels.notes) ? killSwitchLabels.notes:" " );

                mDisableTitle.setText(TextUtils.isEmpty(killSwitchLabels.disableSubtitle) ? "" : killSwitchLabels.disableSubtitle);
                mDisableDescription.setText(TextUtils.isEmpty(killSwitchLabels.disableDescription) ? "" : killSwitchLabels.disableDescription);
                mActiveTitle.setText(TextUtils.isEmpty(killSwitchLabels.activeSubtitle) ? "" : killSwitchLabels.activeSubtitle);

                mActiveDecription.setText(TextUtils.isEmpty(killSwitchLabels.activeDescription) ? "" : killSwitchLabels.activeDescription);
                mReadMoreBtn.setText(TextUtils.isEmpty(killSwitchLabels.readMoreButton) ? "" : killSwitchLabels.readMoreButton);
                mCheckBoxTnCText.setText(TextUtils.isEmpty(killSwitchLabels.acknowledge) ? "" : killSwitchLabels.acknowledge);
                mNotNowButton.setText(TextUtils.isEmpty(killSwitchLabels.notNowButton) ? "" : killSwitchLabels.notNowButton);
                mActiveKillSwitchBtn.setText(TextUtils.isEmpty(killSwitchLabels.activateButton) ? "" : killSwitchLabels.activateButton);
                // Saved separately so errorHandling can restore this label after the button's
                // progress state.
                mActiveKillSwitch = TextUtils.isEmpty(killSwitchLabels.activateButton) ? "" : killSwitchLabels.activateButton;

                mReadMoreLink = TextUtils.isEmpty(killSwitchLabels.readMoreUrl) ? "" : killSwitchLabels.readMoreUrl;


            }
        });

    }

    private void initNgaErrorContent() {
        // Copied only when the general handler has content, so a null value never replaces what
        // mErrorHandler already holds for its alerts.
        if(mGeneralErrorHandler.getErrorContent() != null){
            mErrorHandler.setContent(mGeneralErrorHandler.getErrorContent());
        }
    }

    private int initDefaultPeekHeight() {
        final int defaultHeight;
        // Before binding the container this falls back to the screen height. Once the container is
        // laid out at, say, 900 px, the peek height becomes 900; before layout getHeight() returns
        // 0.
        if (mContainerLayout != null) {
            defaultHeight = mContainerLayout.getHeight();
        } else {
            defaultHeight = getScreenHeight();
        }

        return defaultHeight;
    }

    /**
     * Set the height of the BottomSheetDialog
     * @param peekHeight int
     */
    public void setPeekHeight(int peekHeight) {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setPeekHeight(peekHeight);
        }
    }

    /**
     * Use this to initialize bottom sheet height; the view can only be measured once it has been
     * laid out, hence post is used
     */
    public void initBottomSheet() {
        // The no-argument Handler uses the calling thread's Looper, so this must be called from a
        // thread that has one, such as the main thread.
        new Handler().post(() -> setPeekHeight(initDefaultPeekHeight()));
    }



}

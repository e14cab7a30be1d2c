/*
 * Shows a bottom-sheet dialog with up to four actions: register, activate card, a flash option and
 * return to login, with texts taken from the fragment arguments. onCreate sets the dialog style
 * and reads the arguments, which is before setupDialog runs in the DialogFragment lifecycle.
 * setupDialog inflates the layout, hooks the BottomSheetBehavior callback, sizes the sheet and
 * binds views and listeners. onActivityCreated places the window at the bottom with the
 * caller-supplied background and animation, and onResume posts a peek-height update. The register,
 * activate-card and return actions cast the parent fragment to LoginFragment and call it, while
 * the flash action goes through the injected navigation controller.
 */
package com.renvetro.mobile.pt3.odyssey.ultima.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import flash.FlashManager;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Inject;

public class OdysseyUltimaLoginBottomSheet extends BaseBottomSheetDialogFragment<LoginFragmentViewModel> {
    /**
     * -1 means no window animation was supplied; onActivityCreated applies the value only when it
     * differs from -1.
     */
    private int mAnimResId = -1;
    /**
     * Passed unchanged to the window background in onActivityCreated, so it has to be set through
     * setBackgroundColor before then to take effect.
     */
    private ColorDrawable mBgColorDrawable;
    private BottomSheetBehavior mBottomSheetBehavior;
    private ConstraintLayout mContainer;
    protected FragmentManager mFragmentManager;
    private ImageView mDownImageView;
    /**
     * Found by the same id as mTvReturnLogin, so both fields refer to one view.
     */
    TextView mReturnToLogin;

    private LoginFragmentViewModel mViewModel;
    private ConstraintLayout mRootLayoutCA, mRootLayoutUR, mRootReturnToLogin, mRootLayoutFlash;
    private TextView mTvTitle, mTvTitle1, mTvDesc1, mTvTitle2, mTvDesc2, mTvTitle3, mTvDesc3, mTvReturnLogin;
    private String mTitle, mTitle1, mDesc1, mTitle2, mDesc2, mTitle3, mDesc3, mReturnLogin;
    /**
     * Both stay false when there is no arguments bundle. When a bundle exists but lacks the key,
     * they default to true.
     */
    private boolean isRegisterLinkVisible, isActivateCardLinkVisible;
    @Inject
    FlashManager mFlashManager;
    @Inject
    LoginNavigationControllerImpl mNavigationController;

    /**
     * A collapse while the drag lock is on is undone by setting the state back to getSavedState().
     * Hiding the sheet closes the soft keyboard first, then dismisses, so the keyboard does not
     * outlive the dialog.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch(newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    // mBottomSheetBehavior is assigned only in setupDialog, so the null check
                    // covers callbacks that arrive before then.
                    if (isBottomSheetDragLocked() && mBottomSheetBehavior != null) {
                        mBottomSheetBehavior.setState(getSavedState());
                    }
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    forceCloseSoftKeyboard();
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected LoginFragmentViewModel getViewModel() {
        // Returns only what setViewModel stored; it stays null if the caller never sets one.
        return mViewModel;
    }

    /**
     * Each text falls back to missingContent when its key is absent. Without a bundle, every text
     * stays null and both flags stay false.
     */
    private void getParamFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString("Txt_Signon_300_Title", Constants.UiStringConstants.missingContent);
            mTitle1 = bundle.getString("Hdr_Signon_300_1", Constants.UiStringConstants.missingContent);
            mDesc1 = bundle.getString("Txt_Signon_300_Desc_1", Constants.UiStringConstants.missingContent);
            mTitle2 = bundle.getString("Hdr_Signon_300_2", Constants.UiStringConstants.missingContent);
            mDesc2 = bundle.getString("Txt_Signon_300_Desc_2", Constants.UiStringConstants.missingContent);
            mTitle3 = bundle.getString("Hdr_Signon_300_Desc_3", Constants.UiStringConstants.missingContent);
            mDesc3 = bundle.getString("Txt_Signon_300_Desc_3", Constants.UiStringConstants.missingContent);
            mReturnLogin = bundle.getString("Hdr_Signon_300_returnlogin", Constants.UiStringConstants.missingContent);
            isRegisterLinkVisible = bundle.getBoolean("IsRegisterLink", true);
            isActivateCardLinkVisible = bundle.getBoolean("IsActivateCard", true);
        }
    }

    /**
     * A missing container falls back to the full screen height; a container not yet laid out
     * reports height 0.
     */
    private int initDefaultPeekHeight() {
        return mContainer != null ? mContainer.getHeight() : getScreenHeight();
    }

    private void initiateView(View view) {
        mContainer = view.findViewById(R.id.cl_odyssey_ultima_sheet);
        mDownImageView = view.findViewById(R.id.iv_down);
        // CA is the activate-card link.
        mRootLayoutCA = view.findViewById(R.id.rl_active_card);
        mRootLayoutFlash = view.findViewById(R.id.rl_flash);
        // UR is the register link.
        mRootLayoutUR = view.findViewById(R.id.ryt_ur);
        mRootReturnToLogin = view.findViewById(R.id.rl_ultima_login);
        mReturnToLogin = view.findViewById(R.id.tv_ultima_login);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvTitle1 = view.findViewById(R.id.tv_title_one);
        mTvDesc1 = view.findViewById(R.id.tv_title_one_desc);
        mTvTitle2 = view.findViewById(R.id.tv_title_two);
        mTvDesc2 = view.findViewById(R.id.tv_title_two_desc);
        mTvTitle3 = view.findViewById(R.id.tv_title_three);
        mTvDesc3 = view.findViewById(R.id.tv_title_three_desc);
        mTvReturnLogin = view.findViewById(R.id.tv_ultima_login);

        // Rows are only ever switched to VISIBLE here, so whether they start hidden depends on the
        // layout file.
        if (isRegisterLinkVisible) {
            mRootLayoutUR.setVisibility(View.VISIBLE);
        }
        if (isActivateCardLinkVisible) {
            mRootLayoutCA.setVisibility(View.VISIBLE);
        }

        // The flash row appears only when a FlashManager was injected and reports enabled.
        if(mFlashManager != null && mFlashManager.isEnabled()) {
            mRootLayoutFlash.setVisibility(View.VISIBLE);
        }

        mTvTitle.setText(mTitle);
        mTvTitle1.setText(mTitle1);
        mTvDesc1.setText(mDesc1);
        mTvTitle2.setText(mTitle2);
        mTvDesc2.setText(mDesc2);
        mTvTitle3.setText(mTitle3);
        mTvDesc3.setText(mDesc3);
        mTvReturnLogin.setText(mReturnLogin);

        mDownImageView.setOnClickListener(v -> dismiss());

        mRootLayoutUR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no parent the click does nothing and the sheet stays open. A parent that is
                // not a LoginFragment makes the cast throw ClassCastException.
                if (getParentFragment() != null) {
                    ((LoginFragment) getParentFragment()).showCreateAccountFlow();
                    dismiss();
                }
            }
        });

        mRootLayoutCA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() != null) {
                    ((LoginFragment) getParentFragment()).onActivateCardClick();
                    dismiss();
                }
            }
        });

        mRootLayoutFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other three rows, this action does not depend on the parent fragment.
                mNavigationController.showNricSheetWithFlags(false, false, null);
                dismiss();
            }
        });

        mRootReturnToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() != null) {
                    ((LoginFragment) getParentFragment()).loginWithExistingAccount();
                    dismiss();
                }
            }
        });
    }

    public static OdysseyUltimaLoginBottomSheet newInstance() {
        return new OdysseyUltimaLoginBottomSheet();
    }

    public void initBottomSheet() {
        // Handler() with no arguments binds to the calling thread's looper; from onResume that is
        // the main thread, so the height is read on a later message, after onResume returns.
        new Handler().post(() -> setPeekHeight(initDefaultPeekHeight()));
    }

    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // getDialog() and getActivity() are used without null checks, so this relies on the dialog
        // already existing at this lifecycle step.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(mBgColorDrawable);
        // The animation is written into the window attributes only when a style was given through
        // setWindowStyleAnimation.
        if (mAnimResId != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = mAnimResId;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is in onCreate rather
        // than a later callback.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialogTheme);
        getParamFromBundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        initBottomSheet();
    }

    public void setBackgroundColor(ColorDrawable bgColorDrawable) {
        this.mBgColorDrawable = bgColorDrawable;
    }

    public void setContentView(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    /**
     * Does nothing before setupDialog has assigned the behavior, so an early call is dropped
     * rather than queued.
     */
    public void setPeekHeight(int peekHeight) {
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setPeekHeight(peekHeight);
        }
    }

    public void setViewModel(LoginFragmentViewModel loginViewModel) {
        this.mViewModel = loginViewModel;
    }

    public void setWindowStyleAnimation(int styleResId) {
        this.mAnimResId = styleResId;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View view = View.inflate(getContext(), R.layout.layout_ultima_signon, null);
        dialog.setContentView(view);
        // Touches outside the sheet do not cancel it; it closes through the down arrow, the row
        // actions or hiding.
        dialog.setCanceledOnTouchOutside(false);

        // The inflated view's parent must carry CoordinatorLayout.LayoutParams; otherwise this
        // cast throws ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View viewParent = (View) view.getParent();
        mBottomSheetBehavior = BottomSheetBehavior.from(viewParent);
        mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
        // The sheet's container is made as tall as the screen, while the visible part is set later
        // by the posted peek-height update.
        layoutParams.height = getScreenHeight();
        viewParent.setLayoutParams(layoutParams);
        // Views are bound last, after the content view is set and the behavior is captured,
        // because the argument texts read in onCreate are needed here.
        initiateView(view);
    }
}

/*
 * Shows a bottom sheet about the device having no screen lock, filling its text from the view
 * model's content map once the content-loaded LiveData reports true. Whether the sheet is
 * mandatory (nested under LoginFragment while the identity service reports screen lock enabled)
 * decides the heading, the description and which buttons stay visible. The close icon, Continue,
 * Close and a cancel all end in onDialogDismiss, which dismisses the sheet and passes
 * fromCreateAcc to the listener found in onCreate. Forgot password posts a bus event instead. show
 * commits at once and logs failures rather than throwing.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import events.BusEvent;
import events.EventBus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.identity.IdentityServiceApi;
import app.logging2.Logger2;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.BottomSheetNoScreenLockBinding;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PreLoginContentViewModel;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBottomSheetDialogFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import javax.inject.Inject;
import javax.inject.Named;

import validation.DobValidator;

public class NoScreenLockBottomSheet extends BaseBottomSheetDialogFragment<PreLoginContentViewModel> {

    /**
     * Used only by getViewModel to build the PreLoginContentViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;

    /**
     * Assigned only in getViewModel. initializeView and setContent read it, so getViewModel must
     * have run before the view is created.
     */
    protected PreLoginContentViewModel mViewModel;

    @Inject
    IdentityServiceApi mIdentityService;

    private BottomSheetNoScreenLockBinding mBinding;

    /**
     * Set in onCreate, from the parent fragment when it is a DobValidator and otherwise from the
     * host activity. Both dismiss paths call its setRequired with fromCreateAcc.
     */
    private DobValidator dismissListener;
    /**
     * Also stored in the arguments, so a sheet the system recreates reads it back in onCreate.
     */
    boolean fromCreateAcc = false;

    /**
     * All three close controls share onDialogDismiss. The observer is bound to the view lifecycle,
     * so it stops with the view. A null or false emission leaves the text as the layout set it.
     */
    private void initializeView() {
        mBinding.ivClose.setOnClickListener(view -> onDialogDismiss(view));

        mBinding.btnContinue.setOnClickListener(view -> onDialogDismiss(view));

        mBinding.btnClose.setOnClickListener(this::onDialogDismiss);

        mBinding.btnForgotPw.setOnClickListener(this::onForgotPasswordClicked);

        mViewModel.getContentLoaded().observe(getViewLifecycleOwner(), (isContentLoaded) -> {
            if (Boolean.TRUE.equals(isContentLoaded)) {
                setContent();
            }
        });
    }

    /**
     * Both conditions must hold. A sheet hosted directly by an activity is never mandatory.
     * setContent calls this up to three times, and each call reads the service again.
     */
    private boolean isScreenLockDrawerMandatory() {
        return getParentFragment() instanceof LoginFragment && mIdentityService.isScreenLockEnabled();
    }
    
    public static NoScreenLockBottomSheet newInstance(boolean isFromCreateAcc) {
        NoScreenLockBottomSheet openDrawerLaterDialog = new NoScreenLockBottomSheet();
        openDrawerLaterDialog.fromCreateAcc = isFromCreateAcc;
        Bundle args = new Bundle();
        // The key must match the one onCreate reads back.
        args.putBoolean("fromCreateAcc", isFromCreateAcc);
        openDrawerLaterDialog.setArguments(args);
        return openDrawerLaterDialog;
    }

    /**
     * Dismisses first, then notifies the listener. The dashboard check runs only when the host
     * activity is a DashboardTabbarActivity that is also a BaseActivity.
     */
    private void onDialogDismiss(View view) {
        dismiss();
        dismissListener.setRequired(fromCreateAcc);
        if (getActivity() instanceof BaseActivity && getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardTabbarActivity) getActivity()).checkAccessAndOpenDashboard();
        }
    }

    /**
     * Same dismiss and listener call as onDialogDismiss, but it posts the forgot-password bus
     * event in place of the dashboard check.
     */
    private void onForgotPasswordClicked(View view) {
        dismiss();
        dismissListener.setRequired(fromCreateAcc);
        EventBus.getInstance().post(new BusEvent("forgot_pwd_clicked", 812));
    }

    /**
     * If the map has no "TransmitNoScreenLock_100" entry, nothing is changed and the layout's own
     * text and visibility stay. The Continue label depends on fromCreateAcc: true gives the
     * Default label, false gives the Login label.
     */
    private void setContent() {

        ObservableMap<String, String> ms = mViewModel.dataMap.get("TransmitNoScreenLock_100");
        String errorMessage = null;
        String ctaMessage = null;
        String ctaMessageForFromEnrollment = null;
        String mandControllFlowDescription = null;
        if (ms != null) {
            errorMessage = mViewModel.getValueOrDefault(ms, isScreenLockDrawerMandatory() ? "Txt_NoScreenLock_Mandatory_Heading" : "Txt_NoScreenLock_Heading");
            mandControllFlowDescription = mViewModel.getValueOrDefault(ms, isScreenLockDrawerMandatory() ? "Txt_NoScreenLock_Mandatory_Description" : "Txt_NoScreenLock_Description");
            ctaMessage = mViewModel.getValueOrDefault(ms, "Txt_NoScreenLock_CTA_Label_Default");
            ctaMessageForFromEnrollment = mViewModel.getValueOrDefault(ms, "Txt_NoScreenLock_CTA_Label_Login");
            mBinding.tvHeader.setText(errorMessage);
            // The description is parsed as HTML in legacy mode, so markup in the content shows as
            // styled text.
            mBinding.tvDescription.setText(HtmlCompat.fromHtml(mandControllFlowDescription, HtmlCompat.FROM_HTML_MODE_LEGACY));
            if (fromCreateAcc) {
                mBinding.btnContinue.setText(ctaMessage);
            } else {
                mBinding.btnContinue.setText(ctaMessageForFromEnrollment);
            }
            // Mandatory case: Close is the only button left visible, so the user cannot continue
            // past the sheet. Otherwise the visibility stays as the layout defines it.
            if (isScreenLockDrawerMandatory()) {
                mBinding.btnClose.setText(mViewModel.getValueOrDefault(ms, "Txt_NoScreenLock_CTA_Label_Close"));
                mBinding.btnForgotPw.setText(mViewModel.getValueOrDefault(ms, "Txt_NoScreenLock_CTA_Label_FUIP"));
                mBinding.btnClose.setVisibility(View.VISIBLE);
                mBinding.btnForgotPw.setVisibility(View.GONE);
                mBinding.btnContinue.setVisibility(View.GONE);
            }

        }

    }

    /**
     * A back press or an outside tap takes the same path as the buttons, so the listener and the
     * dashboard check still run.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        onDialogDismiss(mBinding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        if (getArguments() != null) {
            // A value saved in the arguments overrides the field. If the key is absent, the
            // current field value is kept.
            fromCreateAcc = getArguments().getBoolean("fromCreateAcc", fromCreateAcc);
        }

        // The parent fragment is preferred, so a sheet nested in a DobValidator fragment reports
        // to it and not to the activity.
        Fragment parentFragment = getParentFragment();
        if(parentFragment instanceof DobValidator){
            dismissListener = (DobValidator) parentFragment;
        }else{
            dismissListener = (DobValidator) getActivity();
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent and without attaching. The dialog fragment adds the returned
        // root to its dialog.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_no_screen_lock, null, false);
        View view = mBinding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The window animation is applied only when both the dialog and its window exist.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        initializeView();
    }

    /**
     * The sheet is added and committed synchronously, allowing state loss, so it attaches even
     * after state was saved. Any exception is logged and swallowed, so the caller gets no sign of
     * failure.
     */
    @Override
    public void show( FragmentManager manager,  String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitNowAllowingStateLoss();

        } catch (IllegalStateException ise) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + ise.getMessage());
        } catch (Exception e) {
            Logger2.error("Exception during show in BaseBottomSheetDialogFragment " + e.getMessage());
        }
    }

    @Override
    protected PreLoginContentViewModel getViewModel() {
        // Calls the factory directly, so each call replaces mViewModel with whatever the factory
        // returns.
        mViewModel = mViewModelFactory.create(PreLoginContentViewModel.class);
        return mViewModel;
    }

}

/*
 * Runs the identity check sheet. onCreate reads the caller's flags and asks the view model to load
 * content; setupDialog inflates and sizes the sheet, wires its views, and only then subscribes to
 * the view model, whose LiveData fills in the texts and the list of identification types.
 * mPairedContent and mSelectedIdType are shared by the radio buttons, the field setup and the
 * validation in onContinue, so they must describe the same list. Continue checks the fields and
 * submits through proceedApiCallWithNGAInitCheck; the verified response becomes a bundle for the
 * next sheet.
 */
package com.renvetro.mobile.pt3.odyssey.view;

import com.renvetro.mobile.pt3.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.face.verification.VerificationFlow;
import app.identity.IdentityServiceApi;
import app.imageloader.BnplFeatureChecker;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import app.rallenor.OblavoCallback;

import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;
import com.renvetro.mobile.pt3.odyssey.viewmodel.OdysseyFlashNricViewModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashPairedContent;
import com.renvetro.mobile.pt3.starter.common.ui.base.FlashBaseBottomSheetDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Pre-login identity check of the flash (forgot user ID / password, first registration) flow.
 * The user picks one of the configured identification types, types the id number and the date
 * of birth, and continues. The id number is checked against the type's rule before the request
 * goes out; the verified response then opens the reset-password sheet (when the sheet was opened
 * from "forgot") or the create-user sheet, with the user name the back end returned.
 *
 * Arguments: "flashFromForget", "flashFromLogin", "addBnplFuipFlag" (booleans), "flashUserID".
 */
public class OdysseyPreLoginFlashBottomSheetNric
        extends FlashBaseBottomSheetDialogFragment<OdysseyFlashNricViewModel> {

    /**
     * The same keys are read in onCreate and written again in onVerified, so the next sheet finds
     * the user name and the flags under these names.
     */
    public static final String ARG_FROM_FORGET = "flashFromForget";
    public static final String ARG_FROM_LOGIN = "flashFromLogin";
    public static final String ARG_BNPL_FUIP = "addBnplFuipFlag";
    public static final String ARG_USER_ID = "flashUserID";

    /**
     * getViewModel builds the view model with this factory, and onCreate is its first caller, so
     * injection has to be done by then.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory mViewModelFactory;
    @Inject
    TextFieldMaskUtils mTextFieldMaskUtils;
    @Inject
    DateUtils mDateUtils;
    @Inject
    LoginNavigationControllerImpl mNavigationController;
    @Inject
    TextFieldValidationUtils mTextFieldValidationUtils;
    @Inject
    PreLoginFlashErrorHandler mPreLoginFlashErrorHandler;
    @Inject
    ErrorHandler mGeneralErrorHandler;
    @Inject
    AnalyticsTracker mQuaviTroManager;
    @Inject
    FingerprintAuthenticator mDeviceCapabilityManager;
    @Inject
    BnplFeatureChecker mBnplManager;
    @Inject
    VerificationFlow mCommonIproovService;
    @Inject
    OblavoCallback mORIdentityService;
    @Inject
    IdentityServiceApi mIdentityService;

    private OdysseyFlashNricViewModel mViewModel;

    private LinearLayout mContainerLayout;
    private ImageView mCloseImage;
    private TextView mTitleText;
    private TextView mIdTypeLabel;
    private RadioGroup mIdTypeGroup;
    private OdysseyTextInputEditText mIdNumberEdit;
    private OdysseyTextInputEditText mDobEdit;
    private TextView mErrorText;
    private CUCiruclarProgressButton mContinueButton;
    private CitiFullScreenLoader mLoadingLayout;
    /**
     * Stays null when the sheet's parent has no CoordinatorLayout params; onResume then skips
     * setting the peek height.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    private boolean mFromForget;
    private boolean mFromLogin;
    private boolean mIsBnplFromFuip;
    private String mUserId;

    /** Index of the chosen type in the configured list; 0 until the user picks another one. */
    private int mSelectedIdType = 0;
    /**
     * Local copy of the view model's list; each radio button's tag is an index into it.
     */
    private final List<FlashPairedContent> mPairedContent = new ArrayList<>();
    private String mInvalidDobText = "";

    public static OdysseyPreLoginFlashBottomSheetNric newInstance() {
        return new OdysseyPreLoginFlashBottomSheetNric();
    }

    /**
     * The arguments are read before the content is loaded, because the load flag depends on
     * ARG_BNPL_FUIP: with the feature on and the argument false, loadContent gets false, and a
     * null checker also gives false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mFromForget = args.getBoolean(ARG_FROM_FORGET, false);
            mFromLogin = args.getBoolean(ARG_FROM_LOGIN, false);
            mIsBnplFromFuip = args.getBoolean(ARG_BNPL_FUIP, false);
            mUserId = args.getString(ARG_USER_ID);
        }
        // BNPL content is used only when the feature is on and the caller asked for it.
        getViewModel().loadContent(mBnplManager != null && mBnplManager.isEnabled() && mIsBnplFromFuip);
    }

    /**
     * The sheet's parent gets the full screen height and the close-on-hide callback only when its
     * layout params are CoordinatorLayout params; any other parent keeps its size and gets no
     * callback.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_flash_nric, null);
        dialog.setContentView(contentView);
        // A stray tap outside the sheet therefore leaves the entered id and date in place.
        dialog.setCanceledOnTouchOutside(false);
        View parent = (View) contentView.getParent();
        if (parent != null && parent.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            mBottomSheetBehavior = BottomSheetBehavior.from(parent);
            mBottomSheetBehavior.addBottomSheetCallback(mBottomSheetCallback);
            layoutParams.height = getScreenHeight();
            parent.setLayoutParams(layoutParams);
        }
        initializeView(contentView);
        // Runs after initializeView because the observers write to the views that initializeView
        // looks up; in the other order those fields would still be null.
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBottomSheetBehavior != null && mContainerLayout != null) {
            // Posted so the container has been laid out before its height is used to compute the
            // peek height.
            mContainerLayout.post(() -> mBottomSheetBehavior.setPeekHeight(initDefaultPeekHeight(mContainerLayout)));
        }
        if (mIdNumberEdit != null) {
            setCredFocus(mIdNumberEdit);
        }
    }

    @Override
    protected OdysseyFlashNricViewModel getViewModel() {
        // Created on the first call and cached, so every caller in this fragment shares one view
        // model.
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(OdysseyFlashNricViewModel.class);
        }
        return mViewModel;
    }

    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the hidden state acts: the keyboard is closed first so it does not stay up
            // after the sheet is dismissed.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                forceCloseSoftKeyboard();
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    private void initializeView(View view) {
        mContainerLayout = view.findViewById(R.id.flash_nric_container);
        mCloseImage = view.findViewById(R.id.flash_nric_close);
        mTitleText = view.findViewById(R.id.flash_nric_title);
        mIdTypeLabel = view.findViewById(R.id.flash_nric_id_type_label);
        mIdTypeGroup = view.findViewById(R.id.flash_nric_id_types);
        mIdNumberEdit = view.findViewById(R.id.flash_nric_id_number);
        mDobEdit = view.findViewById(R.id.flash_nric_dob);
        mErrorText = view.findViewById(R.id.flash_nric_error);
        mContinueButton = view.findViewById(R.id.flash_nric_continue);
        mLoadingLayout = view.findViewById(R.id.flash_nric_loader);

        // Closing with the icon resets the view model's flash state; closing by hiding the sheet
        // does not.
        mCloseImage.setOnClickListener(v -> {
            hideKeypad(v);
            getViewModel().resetFlashUi();
            dismiss();
        });

        // The date of birth is typed on a numeric keyboard with the signed flag, and onContinue
        // passes the trimmed text on as typed.
        mDobEdit.getTextInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        // One watcher serves both fields: any edit clears every error shown and recomputes whether
        // Continue is enabled.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mIdNumberEdit.hideErrorMsg();
                mDobEdit.hideErrorMsg();
                mErrorText.setVisibility(View.GONE);
                updateContinueState();
            }
        };
        mIdNumberEdit.getTextInputEditText().addTextChangedListener(watcher);
        mDobEdit.getTextInputEditText().addTextChangedListener(watcher);

        mIdTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            // The tag set in buildIdTypeChoices is the list index; a checked view without an
            // Integer tag is ignored.
            if (checked != null && checked.getTag() instanceof Integer) {
                selectIdType((Integer) checked.getTag());
            }
        });

        mContinueButton.setEnabled(false);
        mContinueButton.setOnClickListener(v -> onContinue());

        initTransparentLoaderListener(mLoadingLayout);
    }

    private void observeViewModel() {
        OdysseyFlashNricViewModel vm = getViewModel();

        vm.getNricLinkContentData().observe(this, content -> {
            // Null content is skipped; null texts inside it become empty strings through nonNull.
            if (content == null) {
                return;
            }
            mTitleText.setText(nonNull(content.verifyTitle));
            mIdTypeLabel.setText(nonNull(content.verifyIdentificationType));
            mDobEdit.setFloatingLabelText(nonNull(content.verifyDob));
            mDobEdit.setFloatingLableHint(nonNull(content.verifyInputHintDob));
            mContinueButton.setText(nonNull(content.verifyContinue));
            mInvalidDobText = nonNull(content.verifyInvalidDob);
        });

        vm.getPairedContentLiveData().observe(this, list -> {
            // The list is replaced, not merged, and the radio buttons are rebuilt; a null list
            // leaves no types and an empty group.
            mPairedContent.clear();
            if (list != null) {
                mPairedContent.addAll(list);
            }
            buildIdTypeChoices();
        });

        vm.getErrorMessageData().observe(this, message -> {
            // Any error ends the loading state first so Continue can be pressed again; an empty
            // message falls back to the generic alert, and any other message is shown inline.
            mContinueButton.stopLoading();
            mContinueButton.resetState();
            if (TextUtils.isEmpty(message)) {
                showGenericErrorAlert();
            } else {
                mErrorText.setText(message);
                mErrorText.setVisibility(View.VISIBLE);
            }
            updateContinueState();
        });

        vm.getGeneralResponseData().observe(this, this::onVerified);

        vm.getMfaClosedData().observe(this, closed -> {
            if (Boolean.TRUE.equals(closed)) {
                Logger2.error("FlashJob---nric mfa closed ---");
                dismiss();
            }
        });
    }

    /** One radio button per configured identification type; the first one is chosen. */
    private void buildIdTypeChoices() {
        mIdTypeGroup.removeAllViews();
        for (int i = 0; i < mPairedContent.size(); i++) {
            FlashPairedContent item = mPairedContent.get(i);
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setText(nonNull(item.getContentValue()));
            mIdTypeGroup.addView(button);
        }
        // Example: with one type, the group and its label are hidden, yet that type is still
        // checked and selected below; with three types, both are shown.
        mIdTypeGroup.setVisibility(mPairedContent.size() > 1 ? View.VISIBLE : View.GONE);
        mIdTypeLabel.setVisibility(mPairedContent.size() > 1 ? View.VISIBLE : View.GONE);
        // With an empty list nothing is checked and mSelectedIdType keeps its last value;
        // onContinue checks the index against the list size.
        if (!mPairedContent.isEmpty()) {
            ((RadioButton) mIdTypeGroup.getChildAt(0)).setChecked(true);
            // Checking the button already fires the group listener, which calls selectIdType(0)
            // from the tag; this call repeats the same setup with the same result.
            selectIdType(0);
        }
    }

    private void selectIdType(int index) {
        // The index is stored before the range check, so an out-of-range index is kept but changes
        // none of the fields.
        mSelectedIdType = index;
        if (index < 0 || index >= mPairedContent.size()) {
            return;
        }
        FlashPairedContent item = mPairedContent.get(index);
        mIdNumberEdit.setFloatingLabelText(nonNull(item.getRadioValue()));
        mIdNumberEdit.setFloatingLableHint(nonNull(item.getRadioValueHint()));
        // Example: a max length of 11 replaces all filters on the field with an 11-character
        // LengthFilter; a value of 0 or less leaves the previous filters in place.
        if (item.getSupportMaxLength() > 0) {
            mIdNumberEdit.getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getSupportMaxLength())});
        }
        mIdNumberEdit.getTextInputEditText().setInputType(item.isNumberOnly()
                ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        mIdNumberEdit.hideErrorMsg();
        updateContinueState();
    }

    private void updateContinueState() {
        // Only checks that both trimmed texts are non-empty, so "   " counts as empty; the id
        // format is checked later in onContinue.
        mContinueButton.setEnabled(!TextUtils.isEmpty(getIdNumber()) && !TextUtils.isEmpty(getDob()));
    }

    private String getIdNumber() {
        CharSequence text = mIdNumberEdit.getTextInputEditText().getText();
        return text == null ? "" : text.toString().trim();
    }

    private String getDob() {
        CharSequence text = mDobEdit.getTextInputEditText().getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * The checks run in order and stop at the first failure: the id number against the selected
     * type's rule in the view model, then the date of birth, then the request.
     */
    private void onContinue() {
        String idNumber = getIdNumber();
        String dob = getDob();
        if (!getViewModel().isIdNumberValid(idNumber, mSelectedIdType)) {
            // When the index is outside the list, no error text is found and the field gets a
            // single space as its message.
            String error = mSelectedIdType < mPairedContent.size() ? mPairedContent.get(mSelectedIdType).getRadioError() : null;
            mIdNumberEdit.setErrorMsg(TextUtils.isEmpty(error) ? " " : error);
            setCredFocus(mIdNumberEdit);
            return;
        }
        if (TextUtils.isEmpty(dob)) {
            mDobEdit.setErrorMsg(TextUtils.isEmpty(mInvalidDobText) ? " " : mInvalidDobText);
            setCredFocus(mDobEdit);
            return;
        }
        mContinueButton.startLoading();
        KeyboardListener.forceCloseKeyboard(mIdNumberEdit);
        KeyboardListener.forceCloseKeyboard(mDobEdit);
        final boolean isFlashDob = mIsBnplFromFuip;
        // The first lambda submits the id, the date, the selected type and the flags; the second
        // shows the generic alert and closes the sheet.
        proceedApiCallWithNGAInitCheck(
                () -> getViewModel().submitNricVerification(isFlashDob, mFromForget, idNumber, dob,
                        mSelectedIdType, (AppCompatActivity) getActivity()),
                () -> {
                    showGenericErrorAlert();
                    dismiss();
                });
    }

    private void onVerified(FlashGeneralResponse response) {
        mContinueButton.stopLoading();
        // A null response shows the generic alert and keeps the sheet open.
        if (response == null) {
            showGenericErrorAlert();
            return;
        }
        // Example: an empty user name in the response falls back to the ARG_USER_ID argument,
        // which may itself be null.
        String userName = TextUtils.isEmpty(response.getUserName()) ? mUserId : response.getUserName();
        getViewModel().storePairedUserId(userName);
        // Copying the arguments keeps any other keys the caller passed, and leaves this fragment's
        // own arguments unchanged.
        Bundle bundle = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
        bundle.putString(ARG_USER_ID, userName);
        bundle.putBoolean(ARG_FROM_LOGIN, mFromLogin);
        bundle.putBoolean(ARG_BNPL_FUIP, mIsBnplFromFuip);
        // mFromForget alone decides which sheet comes next; mFromLogin and the BNPL flag are only
        // passed along in the bundle.
        if (mFromForget) {
            mNavigationController.showResetPasswordSheet(bundle);
        } else {
            mNavigationController.showCreateUserSheet(bundle);
        }
        dismiss();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}

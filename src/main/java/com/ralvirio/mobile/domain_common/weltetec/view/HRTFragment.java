/*
 * A bottom-anchored dialog asks the user to re-enter a password and sends it for verification. Its
 * presenter, from the injected factory, supplies minimum and maximum lengths, content JSON for the
 * texts, loading state and error messages, which onCreateView and onActivityCreated observe.
 * Typing enables Continue once the minimum length is reached; Continue submits the text, and an
 * error message shows under the field and disables Continue. Callers set the fragment manager,
 * background and window animation through setters before show().
 */
package com.ralvirio.mobile.domain_common.weltetec.view;

import app.mfa.otp.HrtFragmentPresenter;

import logging.Logger;

import events.EventBus;

import rules.RulesManager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragment;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

public class HRTFragment extends CommonBaseDialogFragment<HrtFragmentPresenter> implements View.OnClickListener {

    private TextView headerText;
    private CitiBorderEditText passwordField;
    private CitiButton continueButton;
    /**
     * fragmentManager and context are set by setContentView, and show() depends on
     * fragmentManager.
     */
    private FragmentManager fragmentManager;
    Context context;
    private ColorDrawable backgroundDrawable;
    /**
     * -1 means the theme's window animation is kept.
     */
    private int windowAnimation = -1;
    private String loginFailedMessage;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject EventBus rxBus;

    @Inject RulesManager featureRules;

    /**
     * getViewModel refreshes this field, and observeError reads it directly, so observeError must
     * run after a getViewModel call, as onCreateView arranges.
     */
    private HrtFragmentPresenter viewModel;

    private TextWatcher passwordWatcher = new TextWatcher() {
        private boolean skipChanges = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (skipChanges) return;
            // Example with a minimum of 8: seven characters keep Continue disabled and eight
            // enable it. Each edit also clears a shown error.
            if (s.length() >= getViewModel().getMinPasswordLength()) {
                continueButton.setEnabled(true);
            } else {
                continueButton.setEnabled(false);
            }
            passwordField.clearError();
        }
    };

    private void observeError() {
        // The activity is the lifecycle owner here, so this observer follows the activity rather
        // than the fragment.
        viewModel.getErrorMessage().observe(getActivity(), this::showError);
    }

    private void showError(String message) {
        passwordField.showError(message);
        // Continue stays disabled until the next edit reaches the minimum length again.
        continueButton.setEnabled(false);
    }

    private void showLoading(Boolean isLoading) {
        // A null value is ignored; while loading, the field is disabled and the button shows its
        // loading state.
        if (isLoading != null) {
            passwordField.getEditText().setEnabled(!isLoading);
            continueButton.setLoading(isLoading);
        }
    }

    private void onContainerClick(View view) {
        // Tapping the container calls the presenter's continueFlow, not verifyPassword.
        continueFlow();
    }

    private void onContentReceived(JSONObject content) {
        Logger.debug("HRT Content received......, ");
        if (content != null) {
            try {
                // A missing "MFA_content" or "PasswordReentry_200" object throws, which is logged
                // and leaves all texts unchanged. Missing inner keys become "".
                JSONObject hrt = content.getJSONObject("MFA_content").getJSONObject("PasswordReentry_200");
                headerText.setText(hrt.optString("Hdr_Passwordreentry_200", ""));
                continueButton.setText(hrt.optString("Lbl_continue", ""));
                // The same description string serves as both the hint and the floating label.
                passwordField.setHintText(hrt.optString("Txt_Passwordreentry_200_Desc1", ""));
                passwordField.setFloatingLabelText(hrt.optString("Txt_Passwordreentry_200_Desc1", ""));
                loginFailedMessage = hrt.optString("Txt_Passwordreentry_200_error", "");
            } catch (JSONException e) {
                Logger.error(e.getMessage());
            }
        }
    }

    public static HRTFragment newInstance() {
        Bundle args = new Bundle();
        HRTFragment fragment = new HRTFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void submitPassword(String password) {
        viewModel.verifyPassword(password);
    }

    public void continueFlow() {
        viewModel.continueFlow();
    }

    @Override protected HrtFragmentPresenter getViewModel() {
        // ViewModelProviders returns the same instance for this fragment on every call, so all
        // observers share one presenter.
        return viewModel = ViewModelProviders.of(this, viewModelFactory).get(HrtFragmentPresenter.class);
    }

    public void initPasswordField() {
        // The resource message is the default until content arrives.
        loginFailedMessage = getString(R.string.hrt_login_failed);
        // setFilters replaces any length filter the field set from its XML attribute, so the
        // presenter's maximum applies.
        passwordField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getViewModel().getMaxPasswordLength())});
        getViewModel().getContent().observe(this, this::onContentReceived);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The field setup runs here, after onCreateView has bound passwordField.
        initPasswordField();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The window sits at the bottom, at full width and wrapping its height; when no drawable
        // was set, backgroundDrawable is null.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);
        if (windowAnimation != -1)
            getDialog().getWindow().getAttributes().windowAnimations = windowAnimation;
    }

    @Override
    public void onClick(View view) {
        // The raw field text is submitted, and the keyboard visibility is toggled afterwards.
        submitPassword(passwordField.getEditText().getText().toString());
        KeyboardListener.toggleKeyboardVisibility(getActivity());
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overrides cancel to hide the soft keyboard before dismissal, skipped when the activity
        // or view is gone.
        return new Dialog(getActivity(), getTheme()) {
            @Override public void cancel() {
                if(getActivity() != null && getView() != null) {
                    InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(getView().getWindowToken(),0);
                }
                super.cancel();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mfa_hrt_layout, container, false);
        // Called here, before the returned view becomes the dialog's content, because window
        // features must be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = view.findViewById(R.id.hrt_content);
        headerText = view.findViewById(R.id.titleHeader);
        continueButton = view.findViewById(R.id.hrtContinueBtn);
        passwordField = view.findViewById(R.id.hrtPasswordField);
        // The text class with the password variation masks the typed characters.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.getEditText().addTextChangedListener(passwordWatcher);
        // This listener set on the inner edit text replaces the wrapper's focus handler, so
        // masking and border resets on focus are not applied here; it only closes the keyboard on
        // focus loss.
        passwordField.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardListener.forceCloseKeyboard(passwordField);
                }
            }
        });
        // Continue stays disabled until the watcher sees the minimum length.
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(this);
        passwordField.requestFocus();

        try{
            if(RuleUtils.isFeatureRuleEnable("enablePasteInPwdField",featureRules)){
                passwordField.setIsCopyPasteAllowed(true);

            }
            else{
                passwordField.setIsCopyPasteAllowed(false);
            }
        }catch (Exception e){
            // If the rule lookup throws, paste stays as the field set it at inflation, with
            // long-click off.
            e.printStackTrace();
        }

        getViewModel().getIsLoading().observe(this, this::showLoading);
        view.findViewById(R.id.hrt_container).setOnClickListener(this::onContainerClick);
        observeError();

        // The keyboard toggle uses the application context.
        KeyboardListener.toggleKeyboardVisibility(getActivity().getApplicationContext());

        return view;
    }

    public void setBackgroudColor(ColorDrawable colorDrawable) {
        backgroundDrawable = colorDrawable;
    }

    public void setContentView(FragmentManager fragmentManager, Context context) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void setWindowStyleAnimation(int windowAnimation) {
        this.windowAnimation = windowAnimation;
    }

    public void show() {
        // The fragment manager must have been set through setContentView first; the dialog is
        // shown with an empty tag.
        show(fragmentManager, "");
    }
}

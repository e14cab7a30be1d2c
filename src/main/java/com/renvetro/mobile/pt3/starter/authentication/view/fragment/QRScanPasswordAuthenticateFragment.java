/*
 * Shows a non-cancelable dialog that collects a password, plus a user id when no paired id is
 * stored, and passes them to the login fragment's view model to start a secure or password login.
 * onCreateView reads the remote password limit and then calls initView and initListener in that
 * order. Pressing continue locks the inputs, copies the credentials into the view model, and
 * either runs an init call first or starts login directly. Results come back through the
 * AuthMessageListener callbacks. Cancel, forgot-password and init failures are reported to the
 * target fragment through onActivityResult with request code 272 and a distinguishing extra. The
 * view model, host window and fragment manager all come from the LoginFragment given to
 * newInstance, so that reference must be set before any lifecycle method runs.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.analytics4.AuthMessageListener;
import app.analytics4.LoginFragmentView;
import app.api.ServiceApi;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import androidschedulers.MainThreadScheduler;
import schedulers.IoScheduler;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.DialogQrScanLoginBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import rules.RulesManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Observable;

/**
 * Implements AuthMessageListener so a target LoginFragmentView can push login outcomes back;
 * showResult, showMessage and showErrorMessage decide whether the dialog closes or resets for
 * another attempt.
 */
@SuppressLint("ValidFragment")
public class QRScanPasswordAuthenticateFragment extends BaseDialogFragment<LoginFragmentViewModel> implements AuthMessageListener {

    private DialogQrScanLoginBinding binding;

    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    ServiceApi initRepository;

    @Inject
    EventBus rxBus;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    RulesManager remoteConfig;

    @Inject
    IdentityServiceApi sessionStore;

    /**
     * Holds the paired id loaded in initView, or else the text typed in the user id field; the
     * continue button reads it when the paired-id label is hidden.
     */
    private String userId = "";
    /**
     * Set only by the continue click before callInit, so that a successful init response goes on
     * to start login.
     */
    private boolean initPending = false;

    /**
     * Mirrors the password field and is updated on every edit, so the user id watcher can check
     * both lengths without reading the view.
     */
    private String password = "";

    /**
     * Default limit, used when remote config has no SignOn passwordMaxLength value.
     */
    private int maxPasswordLength = 14;

    /**
     * Supplies the host activity window, the fragment manager used to remove this dialog, and the
     * shared view model.
     */
    private LoginFragment loginFragment;

    /**
     * Bus subscription made in initListener and disposed either when the OTP event arrives or in
     * onDestroy.
     */
    private Disposable eventDisposable;
    /**
     * Static, so it is shared by every instance; true from onCreate until onDestroy.
     */
    public static boolean active = false;

    /**
     * Must run before initView, which builds the password LengthFilter from maxPasswordLength; a
     * configured 20 gives a 20-character filter, and a missing value keeps 14.
     */
    private void applyPasswordMaxLength() {
        if (remoteConfig != null && remoteConfig.getInt("SignOn", "passwordMaxLength") != null) {
            maxPasswordLength = remoteConfig.getInt("SignOn", "passwordMaxLength");
        }
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the key event as handled, so the back key never reaches the dialog;
        // every other key returns false and is processed normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Indicate the DialogFragment style
        int style = DialogFragment.STYLE_NO_TITLE;
        // Applies the no-title style with the holo light dialog theme; setStyle must be called
        // before the dialog is created.
        setStyle(style, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        active = true;
    }

    /**
     * The login fragment is stored in a plain field, and onCreateView, onStart, dismissSelf and
     * getViewModel all dereference it, so instances must be built through this method.
     */
    public static QRScanPasswordAuthenticateFragment newInstance(LoginFragment fragment) {
        QRScanPasswordAuthenticateFragment scanFragment = new QRScanPasswordAuthenticateFragment();
        scanFragment.loginFragment = fragment;
        return scanFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stops the host window from resizing for the keyboard while the dialog is shown;
        // dismissSelf sets ADJUST_RESIZE again.
        loginFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_qr_scan_login, container, false);
        // The binding gets the login fragment's view model, so any state written to it here is
        // visible to the login flow.
        binding.setViewModel(getViewModel());
        applyPasswordMaxLength();
        initView();
        initListener();

        return binding.getRoot();
    }

    private void initListener() {
        // Registers for login results only when the target fragment is a LoginFragmentView;
        // otherwise none of the callbacks below are ever invoked.
        if (getTargetFragment() != null && getTargetFragment() instanceof LoginFragmentView) {
            ((LoginFragmentView) getTargetFragment()).setAuthMessageListener(this);
        }
        // The bus is observed on the main thread because the consumer removes this fragment.
        eventDisposable = rxBus.observe(BusEvent.class)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .filter(new Predicate<BusEvent>() {
                    @Override
                    public boolean test(BusEvent event) throws Exception {
                        // Only bus events of type 140 pass this filter.
                        if (event.getType() == 140) {
                            return true;
                        }
                        return false;
                    }
                }).subscribe(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        Logger2.debug("TestL getpasswordLogin  mfa event--");
                        Map<String, String> data = event.getData();
                        // Among those, an event whose data has purpose OPEN_OTP_BOTTOMSHEET,
                        // compared case-insensitively, closes this dialog and ends the
                        // subscription.
                        if (data != null && data.get("purpose").equalsIgnoreCase("OPEN_OTP_BOTTOMSHEET")) {
                            dismissSelf();
                            eventDisposable.dispose();
                        }

                    }
                });
        // Closes the keyboard first and waits 100 ms on a timer before reporting the cancel and
        // dismissing.
        binding.imageScanClose.setOnClickListener(view -> {
            KeyboardListener.forceCloseKeyboard(binding.editTextPassword);
            Observable.timer(100L, TimeUnit.MILLISECONDS)
                    .subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get())
                    .subscribe(this::onDelayedCancel);
        });
        binding.editTextUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Continue is enabled only when both the typed id and the current password pass
                // the view model's length checks, so changing either field can toggle it.
                userId = TextUtils.isEmpty(editable.toString()) ? "" : editable.toString();
                if (getViewModel().isUserIdLengthValid(userId) && getViewModel().isPasswordLengthValid(password)) {
                    binding.qrScanContinue.setEnabled(true);
                } else {
                    binding.qrScanContinue.setEnabled(false);
                }
            }
        });

        binding.editTextPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus shows the localized password hint and the normal bar colour; leaving an
                // empty field clears the hint and marks the bar with the error colour.
                if (hasFocus) {
                    binding.editTextPassword.setHint(getViewModel().getContent("QRLogin_200", "Lbl_Password"));
                    binding.bottomBarPassword.setBackgroundColor(Color.parseColor("#066DAE"));
                } else {
                    binding.editTextPassword.setHint("");
                    if (TextUtils.isEmpty(binding.editTextPassword.getText().toString())) {
                        binding.bottomBarPassword.setBackgroundColor(Color.parseColor("#D83D3B"));
                    }
                }
            }
        });
        binding.editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit resets the bar to the normal colour, clearing an earlier error colour.
                binding.bottomBarPassword.setBackgroundColor(Color.parseColor("#066DAE"));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides a previous error as soon as the text changes; an empty password always
                // disables continue, whatever the id holds.
                binding.textPasswordError.setVisibility(View.GONE);
                password = editable.toString();
                if (TextUtils.isEmpty(password)) {
                    binding.qrScanContinue.setEnabled(false);
                } else if (getViewModel().isUserIdLengthValid(userId) && getViewModel().isPasswordLengthValid(password)) {
                    binding.qrScanContinue.setEnabled(true);
                } else {
                    binding.qrScanContinue.setEnabled(false);
                }
            }
        });


        binding.qrScanContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks every input and shows loading; showMessage or showErrorMessage unlock them
                // again, and other outcomes dismiss the dialog.
                binding.qrScanContinue.setLoading(true);
                binding.editTextPassword.setEnabled(false);
                binding.editTextUserId.setEnabled(false);
                binding.textForgot.setEnabled(false);
                binding.imageScanClose.setEnabled(false);
                KeyboardListener.forceCloseKeyboard(binding.editTextPassword);

                final String logonPassword = binding.editTextPassword.getText().toString().trim();
                // With the paired-id label hidden, meaning no paired id was found, the typed id is
                // used; otherwise the label's trimmed text is.
                final String id = binding.tvScanUserid.getVisibility() == View.GONE ? userId : binding.tvScanUserid.getText().toString().trim();

                // Credentials go into the shared view model before login starts, because
                // startSecureLogin and startPasswordLogin take no arguments.
                getViewModel().username.set(id);
                getViewModel().password.set(logonPassword);


                // When the stored last update time is earlier than now, init runs first and login
                // continues in handleInitResponse through initPending; otherwise login starts
                // here.
                if (initRepository.getLastUpdateTime() < System.currentTimeMillis()) {//Need to do init Call
                    Logger2.debug("TestL--need call init.jws");
                    initPending = true;
                    callInit();
                } else {

                    // Secure login needs the device to be registered and MFA to be enabled; if
                    // either is false, password login is used.
                    if (sessionStore.isDeviceRegistered() && sessionStore.isMfaEnabled()) {
                        getViewModel().startSecureLogin();
                    } else {
                        getViewModel().startPasswordLogin();
                    }
                }

            }
        });

        binding.textForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without a target fragment; otherwise it dismisses first and then
                // reports with the "forgot" extra.
                if (getTargetFragment() != null) {
                    KeyboardListener.forceCloseKeyboard(binding.editTextPassword);
                    dismissSelf();
                    final Intent intent = new Intent();
                    intent.putExtra("forgot", "forgot");
                    getTargetFragment().onActivityResult(272, android.app.Activity.RESULT_OK, intent);
                }
            }
        });
    }


    /**
     * Toggles the soft keyboard through the password field's context; called from the onResume
     * timer.
     */
    private void showKeyboard(Long delay) throws Throwable {
        final InputMethodManager inputMethodManager = (InputMethodManager) binding.editTextPassword.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Removes the fragment through the host activity's support fragment manager and restores
     * ADJUST_RESIZE; if the login fragment or its activity is null, nothing happens.
     */
    private void dismissSelf() {
        if (loginFragment != null && loginFragment.getActivity() != null) {
            if (loginFragment.getActivity().getWindow() != null) {
                loginFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            loginFragment.getActivity().getSupportFragmentManager()
                    .beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A 500 ms delay lets the dialog window appear before the keyboard is toggled.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(IoScheduler.get()).observeOn(MainThreadScheduler.get())
                .subscribe(this::showKeyboard);
    }

    private void initView() {


        // The branch below reads userId right after this subscription, so it sees the paired id
        // only if retrieveString emits before returning; otherwise userId is still "".
        keyValueStore.retrieveString("PairedUserId", "").subscribe(this::onPairedUserIdLoaded, QRScanPasswordAuthenticateFragment::onPairedUserIdError);

        binding.qrScanContinue.setEnabled(false);
        // Applies the limit from applyPasswordMaxLength; the user id limit comes from the view
        // model.
        binding.editTextPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPasswordLength)});

        binding.editTextUserId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getViewModel().getUserIdMaxLength())});
        // With no paired id, the editable id field is shown and focused; with one, the id is shown
        // as a label and the password field gets focus.
        if (userId == null || TextUtils.isEmpty(userId)) {
            binding.tvScanId.setVisibility(View.GONE);
            binding.tvScanUserid.setVisibility(View.GONE);
            binding.linearUserId.setVisibility(View.VISIBLE);
            binding.bottomBarUserId.setVisibility(View.VISIBLE);
            binding.editTextPassword.setHint("");
            binding.editTextUserId.setFocusable(true);
            binding.editTextUserId.setFocusableInTouchMode(true);
            binding.editTextUserId.requestFocus();
            binding.editTextUserIdFloat.getEditText().setFocusable(true);
            binding.editTextUserIdFloat.getEditText().setFocusableInTouchMode(true);
            binding.editTextUserIdFloat.getEditText().requestFocus();
        } else {
            binding.tvScanUserid.setText("" + userId);
            binding.tvScanId.setVisibility(View.VISIBLE);
            binding.tvScanUserid.setVisibility(View.VISIBLE);
            binding.linearUserId.setVisibility(View.GONE);
            binding.bottomBarUserId.setVisibility(View.GONE);
            // Uses the QRLogin_200 Lbl_Password text from authContentMap, falling back to an empty
            // hint when the map or the entry is missing.
            binding.editTextPassword.setHint(getViewModel().authContentMap != null &&
                    getViewModel().authContentMap.get("QRLogin_200").get("Lbl_Password") != null
                    ? getViewModel().authContentMap.get("QRLogin_200").get("Lbl_Password") : "");
            binding.editTextPassword.setFocusable(true);
            binding.editTextPassword.setFocusableInTouchMode(true);
            binding.editTextPassword.requestFocus();
            binding.editTextInputLayout.getEditText().setFocusable(true);
            binding.editTextInputLayout.getEditText().setFocusableInTouchMode(true);
            binding.editTextInputLayout.getEditText().requestFocus();

        }

    }

    /**
     * Errors are ignored, so userId keeps its value and the manual id entry path is shown.
     */
    private static void onPairedUserIdError(Throwable throwable) throws Throwable {

    }

    /**
     * Reports the cancel with the extra cancelled=Y before removing the dialog, so the target
     * hears of it while this fragment still exists.
     */
    private void onDelayedCancel(Long delay) throws Throwable {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("cancelled", "Y");
            getTargetFragment().onActivityResult(272, android.app.Activity.RESULT_OK, intent);
        }
        dismissSelf();
    }

    /**
     * Runs init on the computation scheduler and handles the result on the main thread; the
     * disposable is added to the view model's composite disposable, not held by this fragment.
     */
    public void callInit() {
        Disposable disposable =
                initRepository.init().subscribeOn(SchedulerProvider.computation())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::handleInitResponse, this::handleInitError);
        getViewModel().getCompositeDisposable().add(disposable);
    }

    /**
     * Only stores the id; the choice of which views to show is made in initView.
     */
    private void onPairedUserIdLoaded(final String pairedUserId) throws Throwable {
        Logger2.debug("TestL fetch userId--" + pairedUserId);
        userId = pairedUserId;
    }

    /**
     * Success requires status "success" and error code "0000"; a null or different value in either
     * field means failure, so "success" with "1234" dismisses and reports initError.
     */
    private void handleInitResponse(InitResponse initResponse) throws Throwable {
        Logger2.debug("TestL-- callInit--");
        if (initResponse.getStatus() == null || !initResponse.getStatus().equals("success") || initResponse.getErrorCode() == null || !initResponse.getErrorCode().equals("0000")) {
            Logger2.debug("TestL-- callInitFromQRLogin()-- failed");
            dismissSelf();
            if (getTargetFragment() != null) {
                final Intent intent = new Intent();
                intent.putExtra("initError", "");
                getTargetFragment().onActivityResult(272, Activity.RESULT_OK, intent);
            }
        } else {
            Logger2.debug("TestL-- callInit-- success");
            // Cleared before login starts, so only an init started from the continue button
            // continues into login.
            if (initPending) {
                initPending = false;
                if (sessionStore.isDeviceRegistered() && sessionStore.isMfaEnabled()) {
                    getViewModel().startSecureLogin();
                } else {
                    getViewModel().startPasswordLogin();
                }
            }
        }
    }

    /**
     * Any thrown error takes the same path as a failed response: dismiss, then report initError to
     * the target.
     */
    private void handleInitError(Throwable camefrompage) throws Throwable {
        Logger2.debug("TestL-- callInitFromQRLogin()-- error");
        dismissSelf();
        if (getTargetFragment() != null) {
            final Intent intent = new Intent();
            intent.putExtra("initError", "");
            getTargetFragment().onActivityResult(272, Activity.RESULT_OK, intent);
        }
    }


    /**
     * Only a true status closes the dialog; false leaves it unchanged.
     */
    @Override
    public void showResult(Boolean status) {
        if (status) {
            dismissSelf();
        }
    }

    /**
     * Re-enables the inputs and clears the password, which through the watcher keeps continue
     * disabled until something is typed again, then shows the message.
     */
    @Override
    public void showMessage(String message) {
        binding.editTextPassword.setEnabled(true);
        binding.editTextUserId.setEnabled(true);
        binding.textForgot.setEnabled(true);
        binding.imageScanClose.setEnabled(true);
        binding.qrScanContinue.setLoading(false);
        binding.qrScanContinue.setEnabled(false);
        binding.editTextPassword.setText("");
        binding.textPasswordError.setVisibility(View.VISIBLE);
        binding.textPasswordError.setText(message);
        binding.bottomBarPassword.setBackgroundColor(getResources().getColor(R.color.color_error));
        binding.editTextPassword.clearFocus();
        com.renvetro.mobile.framework.ui.utils.KeyboardListener.toggleKeyboardVisibility(getContext());
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        Logger2.debug("TestL getpasswordLoginError--resultCode--" + errorMessage);
        // Only REC00_15508 keeps the dialog open for a retry; any other code, empty included,
        // dismisses it.
        if (!TextUtils.isEmpty(errorMessage) && errorMessage.equals("REC00_15508")) {
            binding.editTextPassword.setEnabled(true);
            binding.editTextUserId.setEnabled(true);
            binding.textForgot.setEnabled(true);
            binding.imageScanClose.setEnabled(true);
            binding.qrScanContinue.setLoading(false);
            binding.qrScanContinue.setEnabled(false);
            binding.editTextPassword.setText("");
            binding.textPasswordError.setVisibility(View.VISIBLE);
            // The displayed text comes from errorHandler, using the code without its prefix:
            // REC00_15508 becomes 15508.
            binding.textPasswordError.setText(errorHandler.getErrorMessage(extractErrorCode(errorMessage)));
            binding.bottomBarPassword.setBackgroundColor(Color.parseColor("#D83D3B"));
            binding.editTextPassword.clearFocus();
            com.renvetro.mobile.framework.ui.utils.KeyboardListener.toggleKeyboardVisibility(getContext());
        } else {
            dismissSelf();
        }

    }

    // Strips the prefix before the first underscore, except for "101"
    private String extractErrorCode(String errorCode) {
        if (!errorCode.equals("101")) {
            // A split limit of 2 keeps later underscores, so A_B_C becomes B_C; a code without an
            // underscore is returned unchanged.
            String[] parts = errorCode.split("_", 2);
            if (parts.length > 1) {
                errorCode = parts[1];
            }
        }
        return errorCode;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Calculate your DisplayMetrics
            DisplayMetrics metrics = new DisplayMetrics();
            // Metrics come from the host activity's display because the width is sized against the
            // full screen.
            loginFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 91.5% of the screen width
            int width = (int) (.915 * ((double) metrics.widthPixels));
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Together with the key listener, this leaves only close, forgot, continue or a bus
            // event able to remove the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(((dialogInterface, keyCode, keyEvent) -> isBackKey(dialogInterface, keyCode, keyEvent)));
        }
    }

    /**
     * Returns the login fragment's view model rather than one owned by this dialog, so credentials
     * and content are shared with it.
     */
    @Override
    protected LoginFragmentViewModel getViewModel() {
        return loginFragment.getViewModel();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("TestL", "Password fragment onDestroy()---");
        active = false;
        // The subscription may already have been disposed by the OTP event, hence the isDisposed
        // check.
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
    }
}

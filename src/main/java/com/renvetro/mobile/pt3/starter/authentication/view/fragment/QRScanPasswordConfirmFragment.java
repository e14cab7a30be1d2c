/*
 * Shows a password-confirmation dialog for a QR-scan login, borrowing its view model and fragment
 * manager from the LoginFragment passed to newInstance. onCreateView inflates the layout, prepares
 * focus and keyboard, fills the body text from the view model's content map, then wires listeners.
 * Next either runs an init request first and starts login once it succeeds, or starts secure or
 * password login directly. Results return through the AuthMessageListener callbacks showMessage,
 * showErrorMessage and showResult. Close, forgot-password and init failures pop the back stack and
 * report to the target fragment through onActivityResult with request code 272 and an extra naming
 * the reason.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.analytics4.AuthMessageListener;
import app.analytics4.LoginFragmentView;
import app.api.ServiceApi;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import schedulers.IoScheduler;

import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentScanPasswordBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import mainthread.MainThreadScheduler;

import io.reactivex.rxjava3.core.Observable;

@SuppressLint("ValidFragment")
public class QRScanPasswordConfirmFragment extends BaseDialogFragment<LoginFragmentViewModel> implements AuthMessageListener {
    /**
     * Filled in by the injector before the view is built; authRepository supplies init and the
     * last-update time, and userSettings chooses between secure and password login.
     */
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    ServiceApi authRepository;
    @Inject
    EventBus eventBus;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    IdentityServiceApi userSettings;
    private FragmentScanPasswordBinding binding;
    /**
     * Set only by newInstance, and getViewModel and most handlers dereference it, so an instance
     * built any other way has no view model.
     */
    private LoginFragment loginFragment;
    private Disposable mfaSubscription;
    private String pairedUserId = "";
    /**
     * Static, so it is shared by every instance: true from onCreate until onDestroy, letting other
     * code check whether a confirm dialog is alive.
     */
    public static boolean isActive;
    /**
     * Set when Next needs an init first; onInitResponse starts login only while this is true and
     * then clears it, so an init without a pending click starts no login.
     */
    private boolean initPending = false;
    /**
     * Holds the delayed steps posted by initViews; onDestroy removes them so they never touch a
     * destroyed view.
     */
    private Handler mHandler;

    /**
     * Drops everything up to the first underscore unless the code is "101": "REC00_15508" becomes
     * "15508", and a code with no underscore comes back unchanged.
     */
    private String extractErrorCode(String errorCode) {
        if (!errorCode.equals("101")) {
            String[] split = errorCode.split("_", 2);
            errorCode = split.length > 1 ? split[1] : errorCode;
        }
        return errorCode;
    }

    /**
     * Each label falls back to "" when the map, the "QRLogin_300" entry or the key is missing. If
     * the target is a LoginFragmentView with its password visible, its loading indicator is hidden
     * and the first-time text is shown. Otherwise, or with no target, the fingerprint text is
     * shown. A target of another type leaves the layout's text as it is.
     */
    private void updateScanBodyText() {
        String bodyFingerPrint = "";
        String bodyFirstTime = "";
        if (getViewModel().authContentMap != null && getViewModel().authContentMap.get("QRLogin_300") != null) {
            bodyFingerPrint = getViewModel().authContentMap.get("QRLogin_300").get("Lbl_Desc_Finger_Print") == null ? "" : getViewModel().authContentMap.get("QRLogin_300").get("Lbl_Desc_Finger_Print");
            bodyFirstTime = (getViewModel().authContentMap.get("QRLogin_300").get("Lbl_Desc_First_Time_QR") == null ? "" : getViewModel().authContentMap.get("QRLogin_300").get("Lbl_Desc_First_Time_QR"));
        }
        String bodyText = bodyFingerPrint;
        String bodyText2 = bodyFirstTime;
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof LoginFragmentView) {
                LoginFragmentView fragment = (LoginFragmentView) getTargetFragment();
                if (fragment.isPasswordVisible()) {
                    fragment.showLoading(false);
                    binding.textScanBody.setText(bodyText2);
                } else {
                    binding.textScanBody.setText(bodyText);
                }
            }
        } else {
            binding.textScanBody.setText(bodyText);
        }
    }

    private void setupListeners() {
        // Listens for bus events of type 140 on the main thread; when the data's purpose is
        // OPEN_OTP_BOTTOMSHEET it pops this dialog and disposes itself, so the pop happens only
        // once.
        mfaSubscription = eventBus.listen(BusEvent.class)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(SchedulerProvider.mainThread())
                .filter(new Predicate<BusEvent>() {
                    @Override
                    public boolean test(BusEvent busEvent) throws Exception {
                        // 140 is the MFA event type
                        return busEvent.getType() == 140;
                    }
                })
                .subscribe(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        Logger2.debug("TestL getpasswordLogin  mfa event--");
                        Map<String, String> mfaMap = busEvent.getData();
                        if (mfaMap != null && mfaMap.get("purpose").equalsIgnoreCase("OPEN_OTP_BOTTOMSHEET")) {
                            loginFragment.getActivity().getSupportFragmentManager().popBackStack();
                            mfaSubscription.dispose();
                        }
                    }
                });
        // Fills the user label from the stored "PairedUserId" (default ""); load errors are
        // swallowed, leaving the label as laid out.
        keyValueStore.retrieveString("PairedUserId", "").subscribe(this::showScanUser, QRScanPasswordConfirmFragment::ignoreError);

        // Closes the keyboard, then waits 80 ms on a timer before popping on the main thread and
        // telling the target "cancelled" = "Y".
        binding.imageScanPasswordClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardListener.forceCloseKeyboard(binding.editTextConfirmPassword);

                Observable.timer(80L, TimeUnit.MILLISECONDS)
                        .subscribeOn(IoScheduler.get())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long l) throws Exception {
                                loginFragment.getActivity().getSupportFragmentManager().popBackStack();
                                if(getTargetFragment() != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cancelled","Y");
                                    getTargetFragment().onActivityResult(272 ,Activity.RESULT_OK, intent);
                                }

                            }
                        });
            }
        });

        // Gaining focus clears any shown error and restores the normal underline colour.
        binding.editTextConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    binding.textPasswordError.setVisibility(View.GONE);
                    binding.lineUserPassword.setBackgroundColor(Color.parseColor("#066DAE"));
                }
            }
        });

        // Every edit clears the error state, and afterTextChanged enables Next only while the view
        // model accepts the password length.
        binding.editTextConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                binding.textPasswordError.setVisibility(View.GONE);
                binding.lineUserPassword.setBackgroundColor(Color.parseColor("#066DAE"));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String password = editable.toString();
                if (getViewModel().isPasswordLengthValid(password)) {
                    binding.scanNextBtn.setEnabled(true);
                } else {
                    binding.scanNextBtn.setEnabled(false);
                }

            }
        });
        // Inputs, forgot and close are disabled and progress is shown so a second submit can't
        // start while login runs; showMessage and showErrorMessage re-enable them. The user id
        // comes from the label and the password is trimmed before both go into the view model. A
        // last-update time earlier than now sends the flow through requestInit, and login starts
        // after init succeeds.
        binding.scanNextBtn.setNextButtonClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.editTextConfirmPassword.setEnabled(false);
                binding.textPasswordForgot.setEnabled(false);
                binding.imageScanPasswordClose.setEnabled(false);
                binding.scanNextBtn.setInProgress(true);
                KeyboardListener.forceCloseKeyboard(binding.editTextConfirmPassword);
                String userId = binding.tvScanUser.getText().toString();
                String password = binding.editTextConfirmPassword.getText().toString().trim();
                getViewModel().username.set(userId);
                getViewModel().password.set(password);
                if (authRepository.getLastUpdateTime() < System.currentTimeMillis()) {
                    initPending = true;
                    requestInit();
                } else if (userSettings.isSecureLoginEnabled() && userSettings.isSecureLoginAvailable()) {
                    getViewModel().startSecureLogin();
                } else {
                    getViewModel().startPasswordLogin();
                }
            }
        });

        // Registers as the target's auth message listener so login outcomes reach the callbacks
        // below.
        if (getTargetFragment() != null && getTargetFragment() instanceof LoginFragmentView) {

            ((LoginFragmentView) getTargetFragment()).setAuthMessageListener(this);
        }
        // Acts only when a target exists; after a 200 ms timer it pops the dialog and sends
        // "forgot" to the target.
        binding.textPasswordForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getTargetFragment() != null) {
                    KeyboardListener.forceCloseKeyboard(binding.editTextConfirmPassword);
                    Observable.timer(200, TimeUnit.MILLISECONDS)
                            .subscribeOn(IoScheduler.get())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long l) throws Exception {
                                    loginFragment.getActivity().getSupportFragmentManager().popBackStack();
                                    Intent intent = new Intent();
                                    intent.putExtra("forgot","forgot");
                                    getTargetFragment().onActivityResult(272 ,Activity.RESULT_OK, intent);

                                }
                            });

                }
            }
        });
    }

    /**
     * Both branches show the stored id; an empty or null id shows "".
     */
    private void showScanUser(String userName) throws Throwable {
        pairedUserId = userName;
        if(TextUtils.isEmpty(pairedUserId)){
            binding.tvScanUser.setText("");
        }else {
            binding.tvScanUser.setText(pairedUserId);
        }

    }

    /**
     * Swallows the key-value store's error so a failed read leaves the label alone.
     */
    private static void ignoreError(Throwable throwable) throws Throwable {
    }


    /**
     * Makes Next visible and animates it in; called 100 ms after initViews hid it.
     */
    private void showNextButton() {
        binding.scanNextBtn.setVisibility(View.VISIBLE);
        binding.scanNextBtn.slideFromBottom();
    }

    private void focusPasswordAndShowKeyboard() {
        if (!binding.editTextConfirmPassword.hasFocus()) {
            binding.editTextConfirmPassword.requestFocus();
        }
        KeyboardListener.toggleKeyboardVisibility(getActivity());
    }

    /**
     * The only place loginFragment is set, so use this instead of the constructor.
     */
    public static QRScanPasswordConfirmFragment newInstance(LoginFragment loginFragment) {

        QRScanPasswordConfirmFragment qrScanPasswordConfirmFragment = new QRScanPasswordConfirmFragment();
        qrScanPasswordConfirmFragment.loginFragment = loginFragment;
        return qrScanPasswordConfirmFragment;
    }

    /**
     * Reapplied on every resume so the window resizes for the keyboard while this dialog is shown.
     */
    private void setSoftInputModeResize() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Focuses the password and asks for the soft keyboard at once, hides and disables Next,
     * reveals Next after 100 ms and focuses again with a keyboard toggle after 1000 ms. The length
     * filter replaces any filters already set on the field.
     */
    private void initViews() {
        binding.editTextConfirmPassword.setFocusable(true);
        binding.editTextConfirmPassword.setFocusableInTouchMode(true);
        binding.editTextConfirmPassword.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
                .showSoftInput(binding.editTextConfirmPassword, 0);
        binding.editInputLayout.getEditText().setFocusable(true);
        binding.editInputLayout.getEditText().setFocusableInTouchMode(true);
        binding.editInputLayout.getEditText().requestFocus();

        binding.scanNextBtn.setVisibility(View.INVISIBLE);
        binding.scanNextBtn.setEnabled(false);
        mHandler = new Handler();
        mHandler.postDelayed(() -> {
            showNextButton();

        }, 100);
        mHandler.postDelayed(() -> {

            focusPasswordAndShowKeyboard();

        }, 1000);

        InputFilter[] fitlerArray = new InputFilter[1];
        fitlerArray[0] = new InputFilter.LengthFilter(getViewModel().getPasswordMaxLength());
        binding.editTextConfirmPassword.setFilters(fitlerArray);
    }

    /**
     * The subscription goes into the view model's composite disposable, so its lifetime follows
     * the shared view model, not this dialog.
     */
    public void requestInit(){
        Disposable subscription = authRepository.init()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> onInitResponse(response), error -> onInitError(error));

        getViewModel().getCompositeDisposable().add(subscription);
    }

    /**
     * Success needs both status "success" and error code "0000". Any other status or code takes
     * the same path as onInitError: pop the dialog and send "initError" to the target.
     */
    private void onInitResponse(InitResponse response) throws Throwable {
        Logger2.debug("TestL-- callInit--");
        if (response.getStatus() != null && response.getStatus().equals("success")) {
            if (response.getErrorCode() != null && response.getErrorCode().equals("0000")) {
                Logger2.debug("TestL-- callInit-- success");
                if (initPending){
                    initPending = false;
                    if (userSettings.isSecureLoginEnabled() && userSettings.isSecureLoginAvailable()) {
                        getViewModel().startSecureLogin();
                    } else {

                        getViewModel().startPasswordLogin();
                    }
                }

            } else {
                Logger2.debug("TestL-- callInitFromQRLogin()-- failed");
                loginFragment.getActivity().getSupportFragmentManager().popBackStack();
                if(getTargetFragment() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("initError","");
                    getTargetFragment().onActivityResult(272 ,Activity.RESULT_OK, intent);
                }
            }
        } else {
            Logger2.debug("TestL-- callInitFromQRLogin()-- failed");
            loginFragment.getActivity().getSupportFragmentManager().popBackStack();
            if(getTargetFragment() != null) {
                Intent intent = new Intent();
                intent.putExtra("initError","");
                getTargetFragment().onActivityResult(272 ,Activity.RESULT_OK, intent);
            }
        }
    }

    /**
     * Same outcome as a failed init response: pop the dialog and report "initError".
     */
    private void onInitError(Throwable error) throws Throwable {
        Logger2.debug("TestL-- callInitFromQRLogin()-- error");
        loginFragment.getActivity().getSupportFragmentManager().popBackStack();
        if(getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("initError","");
            getTargetFragment().onActivityResult(272 ,Activity.RESULT_OK, intent);
        }
    }

    /**
     * Order matters: binding must exist before initViews, updateScanBodyText and setupListeners
     * use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_scan_password, container, false
        );
        binding.setViewModel(getViewModel());
        initViews();
        updateScanBodyText();
        setupListeners();
        return binding.getRoot();
    }

    /**
     * Clears isActive, disposes the bus subscription if still live and drops the pending handler
     * steps.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        if(mfaSubscription != null && !mfaSubscription.isDisposed()) {
            mfaSubscription.dispose();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setSoftInputModeResize();
    }

    /**
     * Clearing the text fires the watcher, which hides the error, so the text is cleared before
     * the message is shown and made visible; reversing these would hide the message at once.
     */
    @Override
    public void showMessage(String message) {
        binding.scanNextBtn.setInProgress(false);
        binding.scanNextBtn.setEnabled(false);
        binding.editTextConfirmPassword.setEnabled(true);
        binding.textPasswordForgot.setEnabled(true);
        binding.imageScanPasswordClose.setEnabled(true);
        binding.editTextConfirmPassword.setText("");
        binding.textPasswordError.setText(message);
        binding.textPasswordError.setVisibility(View.VISIBLE);
        binding.lineUserPassword.setBackgroundColor(getResources().getColor(R.color.red));
        KeyboardListener.toggleKeyboardVisibility(loginFragment.getContext());
    }

    /**
     * Only "REC00_15508" keeps the dialog open for a retry, showing the message for "15508". Any
     * other code, including empty or null, pops the dialog.
     */
    @Override
    public void showErrorMessage(final String resultCode) {
        Logger2.debug("TestL getpasswordLoginError--resultCode--"+resultCode);
        if (!TextUtils.isEmpty(resultCode) && resultCode.equals("REC00_15508")) {

            binding.scanNextBtn.setInProgress(false);
            binding.scanNextBtn.setEnabled(false);
            binding.editTextConfirmPassword.setEnabled(true);
            binding.textPasswordForgot.setEnabled(true);
            binding.imageScanPasswordClose.setEnabled(true);
            binding.editTextConfirmPassword.setText("");
            binding.textPasswordError.setText(errorHandler.getErrorMessage(extractErrorCode(resultCode)));
            binding.textPasswordError.setVisibility(View.VISIBLE);
            binding.lineUserPassword.setBackgroundColor(Color.parseColor("#D83D3B"));
            KeyboardListener.toggleKeyboardVisibility(loginFragment.getContext());
        } else {
            loginFragment.getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    /**
     * true pops the dialog; false leaves it in place.
     */
    @Override
    public void showResult(Boolean error) {
        if (error) {
            loginFragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Delegates to loginFragment, so this dialog shares its username, password and content-map
     * state.
     */
    @Override
    protected LoginFragmentViewModel getViewModel() {
        return loginFragment.getViewModel();
    }
}

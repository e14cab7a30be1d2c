/*
 * Shows a non-cancelable dialog that collects a password, plus a user ID when no paired ID is
 * stored, and drives partner-authentication login through the view model owned by the
 * LoginFragment passed to newInstance. onCreateView wires the inputs in initView and then the
 * listeners in initListener. Continue writes the credentials into the view model and starts
 * password login, first running serviceApi.init when needed and resuming in onInitResponse.
 * Results come back through the target PartnerAuthFragment's error and success events and through
 * event-bus type 140. Init failure and "forgot" are reported to the target fragment's
 * onActivityResult with request code 272.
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
import androidx.databinding.ObservableMap;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import app.analytics2.AnalyticsTracker;
import app.analytics4.AAStocksAnalytics;
import app.api.ServiceApi;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.DialogPartnerAuthPasswordBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseDialogFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import io.reactivex.rxjava3.disposables.Disposable;

import schedulers.IoScheduler;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import uithread.MainThreadScheduler;

import io.reactivex.rxjava3.core.Observable;

@SuppressLint("ValidFragment")
public class PartnerAuthPasswordFragment extends BaseDialogFragment<LoginFragmentViewModel> {
  /**
   * Inflated in onCreateView; every listener and callback below reads views through it.
   */
  private DialogPartnerAuthPasswordBinding binding;
  /**
   * Filled either from the "PairedUserId" store entry or from the user-ID field's text watcher;
   * empty means the user-ID row is shown.
   */
  private String userId = "";
  /**
   * Set only through newInstance; it supplies the view model, the activity window and localized
   * error strings, so onCreateView needs it non-null.
   */
  private LoginFragment loginFragment;
  @Inject
  IKeyValueStore keyValueStore;
  @Inject
  ServiceApi serviceApi;
  /**
   * Holds the event-bus subscription made in initListener; it is disposed on the matching bus
   * event or in onDestroy.
   */
  private Disposable disposable;
  /**
   * Raised by the Continue click when init must run first, and cleared on init success so
   * startPasswordLogin runs once per pending request.
   */
  private boolean initPending = false;
  /**
   * Untrimmed mirror of the password field used for enabling Continue; the Continue click reads
   * and trims the field text itself.
   */
  private String password = "";
  /**
   * True on creation and again after onDestroy, so onResume schedules the keyboard toggle only
   * once per instance lifetime.
   */
  boolean resumePending = true;

  @Inject
  EventBus eventBus;
  @Inject
  ErrorHandler errorHandler;
  @Inject
  AnalyticsTracker analyticsTracker;

  private ObservableMap<String, String> localizedText;

  /**
   * Static, so it is shared by all instances: true from onCreate until onDestroy.
   */
  public static boolean isShowing = false;

  /**
   * Success needs status "success" and error code "0000" together. A null or different value for
   * either takes the failure path, which matches onInitError: dismiss, then send an empty
   * "initError" extra to the target.
   */
  private void onInitResponse(InitResponse initResponse) throws Throwable {
    Logger2.debug("TestL-- callInit--");
    if(initResponse.getStatus() != null && initResponse.getStatus().equals("success")
            && initResponse.getErrorCode() != null && initResponse
              .getErrorCode().equals("0000")) {
      Logger2.debug("TestL-- callInit-- success");
      if(initPending) {
        initPending = false;
        getViewModel().startPasswordLogin();
      }
    }else{
      Logger2.debug("TestL-- callInitFromQRLogin()-- failed");
      dismiss();
      if(getTargetFragment() != null){
        Intent intent = new Intent();
        intent.putExtra("initError", "");
        getTargetFragment().onActivityResult(272, Activity.RESULT_OK, intent);
      }
    }
  }

  /**
   * Runs on the main thread after the close button's 100 ms timer.
   */
  private void clearPasswordAndDismiss(Long aLong) throws Throwable {
    binding.editTextPassword.setText("");
    dismiss();
  }

  /**
   * Store callback; initView checks userId after subscribing, so it reflects the stored ID only if
   * this callback has already run by then.
   */
  private void onUserIdFetched(String str) throws Throwable {
    Logger2.debug("TestL fetch userId--"+str);
    userId  = str;
  }

  /**
   * Lookup failures are dropped, leaving userId as "" and the user-ID row visible.
   */
  private static void ignoreError(Throwable e) throws Throwable {
  }

  /**
   * toggleSoftInput flips the keyboard state rather than forcing it open, and it runs only when
   * one of the two fields' windows has focus.
   */
  private void toggleKeyboard(Long aLong) throws Throwable {
    if (binding.editTextPassword.hasWindowFocus() || binding.editTextUserId.hasWindowFocus()) {
      InputMethodManager imm = (InputMethodManager) binding.editTextPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
  private void onInitError(Throwable throwable) throws Throwable {
    Logger2.debug("TestL-- callInitFromQRLogin()-- error");
    dismiss();
    if(getTargetFragment() != null){
      Intent intent = new Intent();
      intent.putExtra("initError", "");
      getTargetFragment().onActivityResult(272, Activity.RESULT_OK, intent);
    }
  }

  /**
   * Returning true consumes the back key. Together with setCancelable(false), this keeps the
   * dialog open; other keys return false and get default handling.
   */
  private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if(keyCode == KeyEvent.KEYCODE_BACK){
      return true;
    }
    return false;
  }

  public static PartnerAuthPasswordFragment newInstance(LoginFragment loginFragment) {
    PartnerAuthPasswordFragment fragment = new PartnerAuthPasswordFragment();
    fragment.loginFragment = loginFragment;
    return fragment;
  }

  /**
   * Each key is optional; a missing entry leaves the layout's own text or hint in place.
   */
  private void applyTexts() {
    if(localizedText.get("Hdr_PartnerAuth_200") != null){
      binding.tvScanHeader.setText(localizedText.get("Hdr_PartnerAuth_200"));
    }

    if(localizedText.get("Lbl_PartnerAuth_200_Desc1") != null){
      binding.editTextUserIdFloat.setHint(localizedText.get("Lbl_PartnerAuth_200_Desc1"));
    }

    if(localizedText.get("Lbl_PartnerAuth_200_Desc2") != null){
      binding.editTextInputLayout.setHint(localizedText.get("Lbl_PartnerAuth_200_Desc2"));
    }

    if(localizedText.get("Link_PartnerAuth_200") != null){
      binding.textForgot.setText(localizedText.get("Link_PartnerAuth_200"));
    }

    if(localizedText.get("Btn_Continue") != null){
      binding.qrScanContinue.setText(localizedText.get("Btn_Continue"));
    }
  }

  private void initListener() {
    // The error and success observers are attached only when the target is a PartnerAuthFragment;
    // they are bound to this fragment's lifecycle.
    if(getTargetFragment() != null && getTargetFragment() instanceof PartnerAuthFragment){
      PartnerAuthFragment target = (PartnerAuthFragment) getTargetFragment();
      target.getErrorEvent().observe(this, new Observer<String>() {
        @Override
        public void onChanged(String resultCode) {
          Logger2.debug("TestL getpasswordLoginError--resultCode--"+resultCode);
          // Only these two result codes keep the dialog open. Inputs are re-enabled, the password
          // is cleared, and Continue stays disabled until a new password is typed. Any other code
          // dismisses the dialog.
          if("REC00_15508".equals(resultCode) || "EOS00_SOPW001".equals(resultCode)){
            binding.editTextPassword.setEnabled(true);
            binding.editTextUserId.setEnabled(true);
            binding.textForgot.setEnabled(true);
            binding.imageScanClose.setEnabled(true);
            binding.qrScanContinue.setLoading(false);
            binding.qrScanContinue.setEnabled(false);
            binding.editTextPassword.setText("");
            binding.textPasswordError.setVisibility(View.VISIBLE);

            //Show the message defined for this result code
            binding.textPasswordError.setText(loginFragment != null ? loginFragment.getLocalizedString(resultCode) : "");
            // Same color the password focus listener sets when the field loses focus while empty.
            binding.bottomBarPassword.setBackgroundColor(Color.parseColor("#D83D3B"));
            binding.editTextPassword.clearFocus();
            KeyboardListener.toggleKeyboardVisibility(getContext());
          }else{
            dismiss();
          }

        }
      });

      target.getSuccessEvent().observe(this, new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean success) {
          if (success) {
            dismiss();
          }
        }
      });
    }


    // Watches bus events of type 140 and dismisses only when the data's "purpose" matches
    // "OPEN_OTP_BOTTOMSHEET" ignoring case; the subscription then disposes itself.
    disposable = eventBus.observe(BusEvent.class)
            .subscribeOn(SchedulerProvider.busScheduler())
            .observeOn(SchedulerProvider.resultScheduler())
            .filter(new Predicate<BusEvent>() {
              @Override
              public boolean test(BusEvent busEvent) throws Exception {
                return busEvent.getEventType() == 140;
              }
            })
            .subscribe(new Consumer<BusEvent>() {
              @Override
              public void accept(BusEvent busEvent) throws Exception {
                Logger2.debug("TestL getpasswordLogin  mfa event--");
                Map<String, String> map = busEvent.getData();
                if(map != null && map.get("purpose").equalsIgnoreCase("OPEN_OTP_BOTTOMSHEET")){
                  dismiss();
                  disposable.dispose();
                }
              }
            });

    binding.imageScanClose.setOnClickListener(view -> {
      //Close the keyboard first, then clear the password and dismiss after a short delay.
      com.ralvirio.mobile.domain_common.common.utils.KeyboardListener.forceCloseKeyboard(binding.editTextPassword);
      // The delay lets the forced keyboard close finish before the field is cleared and the dialog
      // dismissed.
      Observable.timer(100L, TimeUnit.MILLISECONDS)
              .subscribeOn(IoScheduler.get())
              .observeOn(MainThreadScheduler.get())
              .subscribe(aLong -> clearPasswordAndDismiss(aLong));
    });

    binding.editTextUserId.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Continue needs both lengths to pass the view model's checks, e.g. a valid user ID with
        // an empty password leaves it disabled.
        userId = TextUtils.isEmpty(s.toString()) ? "" : s.toString();
        if(getViewModel().isUserIdLengthValid(userId) && getViewModel().isPasswordLengthValid(password)){
          binding.qrScanContinue.setEnabled(true);
        }else{
          binding.qrScanContinue.setEnabled(false);
        }
      }
    });

    binding.editTextPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Any edit resets the underline color, undoing the color set after a failed attempt or an
        // empty blur.
        binding.bottomBarPassword.setBackgroundColor(Color.parseColor("#066DAE"));
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Typing hides the error message left by a rejected attempt.
        binding.textPasswordError.setVisibility(View.GONE);
        password = s.toString();
        if(TextUtils.isEmpty(password)){
          binding.qrScanContinue.setEnabled(false);
        }else if(binding.linearUserId.getVisibility() == View.GONE){
          if(getViewModel().isPasswordLengthValid(password)){
            binding.qrScanContinue.setEnabled(true);
          }else{
            binding.qrScanContinue.setEnabled(false);
          }
        }else{
          if(getViewModel().isUserIdLengthValid(userId) && getViewModel().isPasswordLengthValid(password)){
            binding.qrScanContinue.setEnabled(true);
          }else{
            binding.qrScanContinue.setEnabled(false);
          }
        }
      }
    });

    binding.qrScanContinue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Locks every input and shows loading until the target's error event re-enables them or
        // the dialog is dismissed.
        binding.qrScanContinue.setLoading(true);
        binding.editTextPassword.setEnabled(false);
        binding.editTextUserId.setEnabled(false);
        binding.textForgot.setEnabled(false);
        binding.imageScanClose.setEnabled(false);
        com.ralvirio.mobile.domain_common.common.utils.KeyboardListener.forceCloseKeyboard(binding.editTextPassword);
        String passwordStr = binding.editTextPassword.getText().toString().trim();
        // The user ID is written only when its row is visible; with a paired ID the view model's
        // username is left untouched.
        if(binding.linearUserId.getVisibility() != View.GONE) {
          getViewModel().username.set(userId);
        }
        getViewModel().password.set(passwordStr);
        // When the service's last-update time is earlier than the current clock, init runs first
        // and onInitResponse starts the login; otherwise login starts at once.
        if(serviceApi.getLastUpdateTime() < System.currentTimeMillis()) {
          Logger2.debug("TestL--need call init.jws");
          initPending = true;
          callInit();
        }else {
          getViewModel().startPasswordLogin();
        }
      }
    });

    // Acts only when a target fragment exists. It removes this dialog through the login fragment's
    // activity and then reports a "forgot" extra with request code 272.
    binding.textForgot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getTargetFragment() != null) {
          com.ralvirio.mobile.domain_common.common.utils.KeyboardListener.forceCloseKeyboard(binding.editTextPassword);
          loginFragment.getActivity().getSupportFragmentManager().beginTransaction().remove(PartnerAuthPasswordFragment.this).commit();

          Intent intent = new Intent();
          intent.putExtra("forgot", "forgot");
          getTargetFragment().onActivityResult(272, Activity.RESULT_OK, intent);
        }
      }
    });
  }

  private void initView() {
    // The empty string is the default when no paired ID is stored.
    keyValueStore.retrieveString("PairedUserId", "").subscribe(s -> onUserIdFetched(s), e -> ignoreError(e));
    binding.qrScanContinue.setEnabled(false);
    // The user-ID hint is shown only while the field has focus and is cleared on blur.
    binding.editTextUserId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if(b){
          if(localizedText.get("Txt_PartnerAuth_200_Desc1") != null){
            binding.editTextUserId.setHint(localizedText.get("Txt_PartnerAuth_200_Desc1"));
          }
        }else{
          binding.editTextUserId.setHint("");
        }
      }
    });

    binding.editTextPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if(b){
          // This focus hint applies only when the user-ID row is visible; in the paired case the
          // fixed "Password" hint set below is kept until the first blur clears it.
          if(binding.linearUserId.getVisibility() != View.GONE && localizedText.get("Txt_PartnerAuth_200_Desc2") != null){
            binding.editTextPassword.setHint(localizedText.get("Txt_PartnerAuth_200_Desc2"));
          }
          binding.bottomBarPassword.setBackgroundColor(Color.parseColor("#066DAE"));
        }else{
          binding.editTextPassword.setHint("");

          // Losing focus with an empty password sets the same color used after a failed attempt.
          if(TextUtils.isEmpty(binding.editTextPassword.getText().toString())){
            binding.bottomBarPassword.setBackgroundColor(Color.parseColor("#D83D3B"));
          }
        }
      }
    });

    // Maximum lengths come from the view model, so typing can never exceed what the length checks
    // accept.
    binding.editTextPassword.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getViewModel().getPasswordMaxLength())});
    binding.editTextUserId.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getViewModel().getUserIdMaxLength())});

    // A non-empty userId hides the user-ID row and focuses the password field; an empty one shows
    // the row and focuses user-ID entry. Both branches set focusability on the field and on its
    // layout's inner edit text.
    if(!TextUtils.isEmpty(userId)){
      binding.linearUserId.setVisibility(View.GONE);
      binding.bottomBarUserId.setVisibility(View.GONE);
      binding.editTextPassword.setHint("Password");
      binding.editTextPassword.setFocusable(true);
      binding.editTextPassword.setFocusableInTouchMode(true);
      binding.editTextPassword.requestFocus();
      binding.editTextInputLayout.getEditText().setFocusable(true);
      binding.editTextInputLayout.getEditText().setFocusableInTouchMode(true);
      binding.editTextInputLayout.getEditText().requestFocus();
    }else if(TextUtils.isEmpty(userId)){
      binding.linearUserId.setVisibility(View.VISIBLE);
      binding.bottomBarUserId.setVisibility(View.VISIBLE);
      binding.editTextPassword.setHint("");
      binding.editTextUserId.setFocusable(true);
      binding.editTextUserId.setFocusableInTouchMode(true);
      binding.editTextUserId.requestFocus();
      binding.editTextUserIdFloat.getEditText().setFocusable(true);
      binding.editTextUserIdFloat.getEditText().setFocusableInTouchMode(true);
      binding.editTextUserIdFloat.getEditText().requestFocus();

    }

    // The texts apply only if setContentMap was called before the view was created.
    if (localizedText != null) {
      applyTexts();
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // isShowing is raised here and lowered in onDestroy.
    setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    isShowing = true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Keeps the activity from resizing under the soft keyboard while the dialog is up; onDestroy
    // restores the resize mode.
    loginFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_partner_auth_password, container, false);
    binding.setViewModel(getViewModel());
    initView();
    initListener();
    // The page view is tracked only while the static partner-auth flag of PartnerAuthFragment is
    // set.
    if(PartnerAuthFragment.isPartnerAuthActive) {
      analyticsTracker.trackLinkWithData(AAStocksAnalytics.authenticationPageName, AAStocksAnalytics.getInstance().buildAuthenticationPageMap("Password"));
    }
    return binding.getRoot();
  }

  @Override
  protected LoginFragmentViewModel getViewModel() {
    return loginFragment.getViewModel();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.i("TestL","Password fragment onDestroy()---");
    isShowing = false;
    resumePending = true;

    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    loginFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (resumePending) {
        // The half-second delay runs the keyboard toggle after the dialog has had time to take
        // window focus.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribe(aLong -> toggleKeyboard(aLong));

        resumePending = false;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // safety check
    Dialog dialog = getDialog();
    // Sizes the dialog to 91.5% of the activity's display width, e.g. 1080 px wide gives (int)
    // 988.2 = 988 px, with height wrapping its content.
    if (dialog != null) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      loginFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      double percent = 91.5 / 100;
        dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * percent), WindowManager.LayoutParams.WRAP_CONTENT);
      dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      // Together with the key listener, this means only the close button, Continue outcomes, or
      // "forgot" end the dialog.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setOnKeyListener((dialogInterface, keyCode, event) -> isBackKey(dialogInterface, keyCode, event));
    }
  }

  /**
   * The init subscription goes into the view model's composite disposable, so its lifetime follows
   * the shared view model rather than this dialog.
   */
  public void callInit() {
    Disposable disposable = serviceApi.init()
            .subscribeOn(SchedulerProvider.requestScheduler())
            .observeOn(SchedulerProvider.resultScheduler())
            .subscribe(initResponse -> onInitResponse(initResponse), throwable -> onInitError(throwable));
    getViewModel().getCompositeDisposable().add(disposable);
  }

  /**
   * Hides the keyboard tied to the password field's window; a missing input service is skipped.
   */
  public void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) binding.editTextPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if(imm!=null){
      imm.hideSoftInputFromWindow(binding.editTextPassword.getWindowToken(), 0);
    }
  }
  /**
   * Must be called before onCreateView for applyTexts to run at creation; the focus listeners also
   * read this map on every focus change.
   */
  public void setContentMap(ObservableMap<String, String> map) {
    localizedText = map;
  }

}

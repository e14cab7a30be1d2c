/*
 * Shows a blocking screen when the view model reports the device as rooted or tampered with, and
 * uses remote rules to decide which exit or continue actions the user gets. onCreateView inflates
 * the binding and obtains the view model. onActivityCreated then starts observing the
 * content-loaded flag, and only a true value fills the texts from viewModel.contentMap and calls
 * configureActions. The texts, URLs and views set inside that observer are shared state that the
 * button handlers and linkifyDescription read later, so those must not run before the observer has
 * fired. Continue stores a flag in settings and leaves this screen, while exit pops the back stack
 * and ends the process.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import rules.RulesManager;

import app.bridge.StorageSession;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentRootedBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.login3.LoginNavigationControllerImpl;

import app.payment.qr.PaymentUtils;

import navigation.DashboardNavigator;

import javax.inject.Inject;
import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

/**
 * Created through newInstance with a bundle whose "type", "internalError" and "reasonCode" strings
 * shape the sub-description. The injected fields must be filled before onCreateView, because
 * getViewModel reads viewModelFactory there.
 */
public class RootedFragment extends BaseBindingFragment<PreloginViewModel, FragmentRootedBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private PreloginViewModel viewModel;
    @Inject
    StorageSession preferenceManager;
    private FragmentRootedBinding binding;
    private String linkText, description;
    private TextView jailbrokenDescView;
    private String subDescription;
    private TextView subDescView;
    @Inject
    RulesManager ruleConfig;
    /**
     * Created when the field is initialised, so it posts to the looper of the thread that builds
     * the fragment. It is used only to defer the accessibility focus request.
     */
    private Handler handler = new Handler();
    private String pdfUrl, webLinkUrl;


    /**
     * Also caches the result in viewModel, which initView and the observer read. It first runs
     * from onCreateView, so the field is set before initView needs it.
     */
    @Override
    protected PreloginViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PreloginViewModel.class);
        return viewModel;
    }


    /**
     * Picks one of three button layouts. The external-browser rule takes precedence over
     * everything else. Otherwise continue plus exit appear only when both the rooted-continue rule
     * and the show-buttons rule equal "true", ignoring case. A null, empty or other value falls
     * through to a single primary exit button. Example: external "false", continue "TRUE", show
     * "true" gives the second layout.
     */
    public void configureActions() {
        String isContinueRooted = UIUtils.getEnviornmentRuleValue(ruleConfig, "isCanContinueInRootedDevice");
        String isShowContinueAndExitButton = ruleConfig.getRuleValue("isShowContinueAndExitCTA");//Rule to show continue and exit buttons
        String canContinueInExternalBrowser = ruleConfig.getRuleValue("isCanContinueInExternalBrowser");//Rule CTA , sign in in external web browser

        if (!StringUtils.isNullOrEmpty(canContinueInExternalBrowser) && canContinueInExternalBrowser.equalsIgnoreCase("true")) {
            /*
            sign in in external web browser
             */
            showExternalBrowserOptions();
        } else if (!StringUtils.isNullOrEmpty(isContinueRooted) && isContinueRooted.equalsIgnoreCase("true")
                && !StringUtils.isNullOrEmpty(isShowContinueAndExitButton) && isShowContinueAndExitButton.equalsIgnoreCase("true")) {
            /*
            show continue and exit buttons
             */
            binding.continueButton.setVisibility(View.VISIBLE);
            binding.continueButton.setOnClickListener(v -> {
                handleContinue();
            });
            binding.exitButton.setVisibility(View.VISIBLE);
            binding.exitButton.setOnClickListener(v -> {
                handleExit();
            });
            // Hidden so that this layout shows only one exit control.
            binding.exitButtonPrimary.setVisibility(View.GONE);
        } else {
            /*
            show exit button only
             */
            binding.continueButton.setVisibility(View.GONE);
            binding.exitButton.setVisibility(View.GONE);
            binding.exitButtonPrimary.setVisibility(View.VISIBLE);
            binding.exitButtonPrimary.setOnClickListener((View.OnClickListener) v -> {
                handleExit();
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so binding and viewModel are already assigned when initView
        // uses them.
        super.onActivityCreated(savedInstanceState);
        initView();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The false argument leaves attaching to the container to the fragment framework, which
        // adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rooted, container, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

    private void initView() {
        if (getActivity() != null && getActivity() instanceof LoginActivity) {
            //hide menu
            ((LoginActivity) getActivity()).hideMenu();
        }
        if (mAccessibilityManager.isEnabled()) {
            binding.ivCitiLogoBlue.setFocusable(true);
        }
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed. A
        // false value leaves the texts empty and the buttons unconfigured.
        viewModel.getContentLoaded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isJailbroken) {
                if (isJailbroken) {
                    jailbrokenDescView = binding.tvJailbrokenDesc;
                    subDescView = binding.tvJailbrokenSubDesc;
                    // Each text falls back to the default constant when its key is absent under
                    // the JailBroken_200 section of contentMap.
                    description = PaymentUtils.getMapValueOrDefault("JailBroken_200", "Txt_JailBroken_100_Desc1", viewModel.contentMap, Constants.DefaultValues.DEFAULT_VALUE);
                    subDescription = PaymentUtils.getMapValueOrDefault("JailBroken_200", "Txt_JailBroken_100_Desc2", viewModel.contentMap, Constants.DefaultValues.DEFAULT_VALUE);
                    pdfUrl = PaymentUtils.getMapValueOrDefault("JailBroken_200", "RootedDevicePDFURL", viewModel.contentMap, Constants.DefaultValues.DEFAULT_VALUE);
                    webLinkUrl = PaymentUtils.getMapValueOrDefault("JailBroken_200", "RootedDeviceWebLinkURL", viewModel.contentMap, Constants.DefaultValues.DEFAULT_VALUE);
                    linkText = PaymentUtils.getMapValueOrDefault("JailBroken_200", "Link_Jailbreak_click_here", viewModel.contentMap, Constants.DefaultValues.DEFAULT_VALUE);
                    jailbrokenDescView.setText(description);
                    // For the three recognised type values, appends a diagnostic code to the
                    // sub-description. For example, type "RootedDevice" with internalError "E1"
                    // and reasonCode "R2" turns "Sub" into "Sub - JRD_E1_R2". Missing extras
                    // become empty strings, giving "Sub - JRD__". Other type values leave the text
                    // unchanged.
                    if (getArguments() != null) {
                        if (getArguments().getString("type").equalsIgnoreCase("RootedDevice")) {
                            subDescription = getArguments() != null ? (subDescription + " - JRD_" + (getArguments().getString("internalError", "") + "_" + (getArguments().getString("reasonCode", "")))) : subDescription;
                        }
                        if (getArguments().getString("type").equalsIgnoreCase("MagiskManagerDetected")) {
                            subDescription = getArguments() != null ? (subDescription + " - MRD_") + getArguments().getString("internalError", "") + "_" + (getArguments().getString("reasonCode", "")) : subDescription;
                        }
                        if (getArguments().getString("type").equalsIgnoreCase("FridaDetected")) {
                            subDescription = getArguments() != null ? (subDescription + " - FD_") + getArguments().getString("internalError", "") + "_" + (getArguments().getString("reasonCode", "")) : subDescription;
                        }
                    }

                    subDescView.setText(subDescription);
                    if (mAccessibilityManager.isEnabled()) {
                        if (getActivity() != null) {
                            getActivity().setTitle(PaymentUtils.getMapValueOrDefault("JailBroken_200", "Txt_JailBrokenDeviceTitle", viewModel.contentMap, Constants.DefaultValues.DEFAULT_VALUE));
                        }
                        // Queued on the looper so it runs after onChanged returns and the new
                        // texts are in place, then moves accessibility focus to the logo.
                        handler.post(() -> {
                            binding.ivCitiLogoBlue.setContentDescription(PaymentUtils.getMapValueOrDefault("JailBroken_200", "Txt_CitiLogo", viewModel.contentMap, Constants.DefaultValues.DEFAULT_VALUE));
                            binding.ivCitiLogoBlue.requestFocus();
                        });

                    }
                    // Called last so that description, linkText and both URLs are set before the
                    // external-browser branch linkifies the text and wires its button.
                    configureActions();
                }
            }
        });
    }

    /**
     * Acts only for the two known host activities; any other host gets no navigation and no stored
     * flag. "isHardwareRooted" = "Y" is written after this screen is popped, and only the login
     * host is then told to carry on through onContinueWithRootedDevice.
     */
    private void handleContinue() {
        if (getActivity() != null && getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).popBackStack();
            preferenceManager.getSettings().put("isHardwareRooted", "Y");
        } else if (getActivity() != null && getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigationController()).popBackStack();
            preferenceManager.getSettings().put("isHardwareRooted", "Y");
            ((LoginActivity) getActivity()).onContinueWithRootedDevice();
        }
    }

    /**
     * Pops this screen from whichever known host shows it and asks the activity to finish.
     * System.exit(0) then terminates the whole process, so no code after it runs.
     */
    private void handleExit() {
        if (getActivity() != null && getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).popBackStack();
        } else if (getActivity() != null && getActivity() instanceof LoginActivity) {
            ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigationController()).popBackStack();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
        System.exit(0);
    }

    /**
     * Called only from the external-browser layout. It makes the first occurrence of linkText
     * inside description clickable, opening pdfUrl through an ACTION_VIEW intent. If linkText is
     * not found, the plain text set first stays. Example: description "Read more, click here" with
     * linkText "click here" spans indexes 11 to 21.
     */
    private void linkifyDescription() {
        if (!TextUtils.isEmpty(description)) {
            jailbrokenDescView.setText(description);
            Spannable text;
            if (TextUtils.isEmpty(description)) {
                text = null;
            } else {
                text = new SpannableString(description);
            }
            ClickableSpan clickableSpan = new ClickableSpan() {
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(pdfUrl + ""));
                    getActivity().startActivity(intent);
                }

                // Keeps the default link drawing but turns off the underline.
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            if (description.contains(linkText)) {
                int linkStartIndex = description.indexOf(linkText);
                int linkEndIndex = description.indexOf(linkText) + linkText.length();
                if (text != null) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span to exactly the matched characters.
                    text.setSpan(clickableSpan, linkStartIndex, linkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                jailbrokenDescView.setText(text);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                jailbrokenDescView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * The bundle becomes getArguments(), which the observer reads for "type", "internalError" and
     * "reasonCode".
     */
    public static RootedFragment newInstance(Bundle bundle) {
        RootedFragment fragment = new RootedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen name is set only when the login host shows this fragment.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setScreenName("Root_Jailbreak");
        }

    }

    /**
     * Replaces continue with a button that opens webLinkUrl through an ACTION_VIEW intent. It
     * keeps the secondary exit and hides the primary one, then linkifies the description, so the
     * texts and URLs must already be loaded.
     */
    private void showExternalBrowserOptions() {
        binding.continueButton.setVisibility(View.GONE);
        binding.signInExternalBrowserButton.setVisibility(View.VISIBLE);
        binding.signInExternalBrowserButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webLinkUrl + ""));
            getActivity().startActivity(intent);
        });
        binding.exitButton.setVisibility(View.VISIBLE);
        binding.exitButton.setOnClickListener(v -> {
            handleExit();
        });
        binding.exitButtonPrimary.setVisibility(View.GONE);
        linkifyDescription();
    }
}

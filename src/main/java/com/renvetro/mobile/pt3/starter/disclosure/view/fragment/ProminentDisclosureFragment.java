/*
 * Shows a pre-login disclosure screen whose title, texts and button labels come from the prelogin
 * view model's preloaded content map, with a fallback string for each missing key. onCreateView
 * creates the binding and the view model. initView, run from onActivityCreated, then observes the
 * content-loaded event and wires both buttons, and every load event binds the texts again. Agree
 * stores a shown flag, pops the screen and then posts a closed event on the bus. Exit pops the
 * screen, finishes the activity and ends the process.
 */
package com.renvetro.mobile.pt3.starter.disclosure.view.fragment;

import app.payment.qr.PaymentUtils;

import deeplink.DeepLinkParserContract;

import events.BusEvent;
import events.EventBus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.elvolor.ElvoLorTracker;
import app.login3.LoginNavigationControllerImpl;
import app.prelogin2.PreloginViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentProminentDisclosureBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import javax.inject.Inject;
import javax.inject.Named;

public class ProminentDisclosureFragment extends BaseBindingFragment<PreloginViewModel, FragmentProminentDisclosureBinding> {
    private FragmentProminentDisclosureBinding binding;
    private PreloginViewModel viewModel;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    DeepLinkParserContract appEventsBus;

    @Inject
    AppFlowPerfLogger perfLogger;

    /**
     * Makes sure ElvoLorTracker.recordInteractiveNow is posted only for the first bindContent
     * call, even when the content event fires more than once.
     */
    private boolean accessibilityAnnounced = false;

    /**
     * Logs nothing when the logger was not injected or when either name is null or empty. The
     * steps run in order: names, record, status (set only when non-empty), then push.
     */
    private void logPageEvent(String pageName, String moduleName, String status) {
        if (perfLogger == null || StringUtils.isNullOrEmpty(pageName) || StringUtils.isNullOrEmpty(moduleName)) {
            return;
        }
        perfLogger.setModuleName(moduleName);
        perfLogger.setPageName(pageName);
        perfLogger.recordTheLog();
        if (!TextUtils.isEmpty(status)) {
            perfLogger.setStatus(status);
        }
        perfLogger.pushLogsToServer(true);
    }

    private void onAgreed(Bundle bundle) {
        logPageEvent(
                "ProminentDisclosure",
                "PreLogin",
                "Agreed"
        );
        // The flag is stored as the string "true" under this key, not as a boolean.
        keyValueStore.storeItem("prominent_disclosure_is_shown", "true");
        navigator.popBackStack();
        // Queues the event on the main looper instead of sending it inline, so subscribers get it
        // on a later main-thread turn, after the pop call has returned.
        new Handler(Looper.getMainLooper()).post(ProminentDisclosureFragment::postDisclosureClosedEvent);
    }

    private void onExited() {
        navigator.popBackStack();
        if (getActivity() != null) {
            getActivity().finish();
        }
        // Ends the whole process after the activity finish has been requested, so no later code in
        // this path runs.
        System.exit(0);
    }

    /**
     * Being static, the queued method reference holds no reference to the fragment that was just
     * popped.
     */
    private static void postDisclosureClosedEvent() {
        EventBus.getInstance().post(new BusEvent("prominentDisclosureClosed", 9533));
    }

    /**
     * Ignores the Boolean payload and binds everything again from viewModel.contentPre. The title
     * and first description fall back to Constants.DefaultValues.DEFAULT_STRING, the second
     * description to a single space, and the buttons to "Agree" and "Exit". Once the exit button
     * is hidden because exit is disabled, nothing here shows it again.
     */
    private void bindContent(Boolean isLoaded) {
        if (viewModel.isProminentDisclosureExitDisabled()) {
            binding.exitButton.setVisibility(View.GONE);
        }
        String title = PaymentUtils.getMapValueOrDefault("ProminentDisclosure_100", "Hdr_ProminentDisclosure_100", viewModel.contentPre, Constants.DefaultValues.DEFAULT_STRING);
        String description = PaymentUtils.getMapValueOrDefault("ProminentDisclosure_100", "Txt_ProminentDisclosure_100_Desc1", viewModel.contentPre, Constants.DefaultValues.DEFAULT_STRING);
        String subDesc = PaymentUtils.getMapValueOrDefault("ProminentDisclosure_100", "Txt_ProminentDisclosure_100_Desc2", viewModel.contentPre, " ");
        String agreeTxt = PaymentUtils.getMapValueOrDefault("ProminentDisclosure_100", "Btn_agree", viewModel.contentPre, "Agree");
        String exitTxt = PaymentUtils.getMapValueOrDefault("ProminentDisclosure_100", "Btn_exit", viewModel.contentPre, "Exit");

        binding.tvTitle.setText(title);
        binding.tvDesc.setText(description);
        binding.tvSubDesc.setText(subDesc);
        binding.agreeButton.setText(agreeTxt);
        binding.exitButton.setText(exitTxt);

        // Screen-reader descriptions repeat the shown text, and the title gets the localised
        // heading word after a comma. For example, the title "Privacy" with heading "Heading" is
        // read as "Privacy,Heading". Both buttons also get the localised button role.
        if(mAccessibilityManager.isAccessibilityEnabled()){
            String headingText = PaymentUtils.getMapValueOrDefault("Signon_200", "Txt_Heading", viewModel.contentPre, "Heading");
            binding.tvTitle.setContentDescription(title+","+headingText);
            binding.tvDesc.setContentDescription(description);
            binding.tvSubDesc.setContentDescription(subDesc);
            binding.agreeButton.setContentDescription(agreeTxt);
            binding.exitButton.setContentDescription(exitTxt);
            String buttonText = PaymentUtils.getMapValueOrDefault("Signon_200", "Txt_Button", viewModel.contentPre, "Button");
            AccessibilityManager.addAccessInfoRoleDesc(binding.agreeButton, buttonText);
            AccessibilityManager.addAccessInfoRoleDesc(binding.exitButton, buttonText);
        }

        // Signal ElvoLorTracker once content is bound and rendered
        if (!accessibilityAnnounced) {
            accessibilityAnnounced = true;
            // Posting to the root view defers the mark until after this binding pass returns.
            binding.getRoot().post(ElvoLorTracker::recordInteractiveNow);
        }
    }

    private void handleAgreeClick(View v) {
        // Passes the fragment arguments, which are null if none were set, on to onAgreed.
        onAgreed(getArguments());
    }

    private void handleExitClick(View v) {
        onExited();
    }

    private void requestAccessibilityFocus() {
        // Moves screen-reader focus to the root view. setAccessibilityAction posts this call
        // instead of running it straight away.
        binding.getRoot().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * The bundle becomes the fragment's arguments, so the framework keeps it when it recreates the
     * fragment.
     */
    public static ProminentDisclosureFragment newInstance(Bundle bundle) {
        ProminentDisclosureFragment fragment = new ProminentDisclosureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Screen readers skip the logo and error icon but read the title, both text blocks and both
     * buttons.
     */
    private void setAccessibilityImportance() {
        binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.ivCitiLogoBlue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.imgErrorIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.tvTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.tvDesc.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.tvSubDesc.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.agreeButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.exitButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Must run after onCreateView, because it uses the binding and the viewModel field set there.
     * The content observer is tied to the view lifecycle, so it stops when the view is destroyed.
     */
    private void initView() {

        //Screen Views
        logPageEvent(
                "ProminentDisclosure",
                "PreLogin",
                "Initialise"
        );
        viewModel.contentPreLoadedLiveEvent.observe(getViewLifecycleOwner(), this::bindContent);
        binding.agreeButton.setOnClickListener(this::handleAgreeClick);
        binding.exitButton.setOnClickListener(this::handleExitClick);

    }

    /**
     * Creates a new view model from the injected factory on every call and overwrites the field
     * that bindContent and initView read.
     */
    @Override
    protected PreloginViewModel getViewModel() {
        viewModel = viewModelFactory.create(PreloginViewModel.class);
        return viewModel;
    }

    /**
     * When accessibility is on, hides the whole view tree, descendants included, from screen
     * readers. setAccessibilityAction makes the same views important again.
     */
    @Override
    protected void clearAccessibilityAction() {
        if(mAccessibilityManager.isAccessibilityEnabled()) {
            binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * The bottom inset and the top inset both use the same parent layout.
     */
    @Override
    public View getViewForBottomInset() {
        return binding.parentRl;
    }

    @Override
    public View getViewForTopInset() {
        return binding.parentRl;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Passes false so the binding's root is not attached to the container at inflation time; the
     * fragment manager adds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prominent_disclosure, container, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting defers the first-draw mark until the current pass of the view's message queue
        // has finished.
        view.post(ElvoLorTracker::recordFirstDrawNow);
    }

    @Override
    protected void setAccessibilityAction() {
        if(mAccessibilityManager.isAccessibilityEnabled()) {
            setAccessibilityImportance();
            binding.getRoot().post(this::requestAccessibilityFocus);
        }
    }
}

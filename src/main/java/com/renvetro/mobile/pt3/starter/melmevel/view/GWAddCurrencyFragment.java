/*
 * Runs the add-currency screen for a wallet card. It asks the view model for eligibility, then
 * shows one of three things: a tappable list of currencies that can be added, a bottom sheet of
 * existing accounts to enroll, or an empty-state panel. observeViewModel ties each view-model
 * LiveData stream to a handler, and each handler picks the next dialog or navigation step from
 * response flags and view-model switches. The handlers share cardId, the account group lists and
 * the loading/accountsLoaded/sourceAccountChecked flags, so observers are registered before the
 * first fetch, and an eligibility result must set cardId before any enrollment request is sent.
 */
package com.renvetro.mobile.pt3.starter.melmevel.view;

import navigation.DashboardNavigator;

import features.FeatureFlags;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaEnterAmountFragment;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentGwAddCurrencyBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.AccountDetail;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWAccountSelectionData;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEligibilityResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentWithCurrencyResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWMultiCurrencyAccountEligibilityResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.MultiCurrencyAccountEligibility;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelQuaviTroHelper;
import com.ralvirio.mobile.domain_common.common.utils.MelmeVelUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.dialog2.CurrencyHelper;
import app.melmevel.GWAddCurrencyViewModel;
import app.account.AccountListRequest;
import app.account.AccountCurrency;
import app.analytics2.AnalyticsTracker;
import ui.callback.OnRetryListener;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

public class GWAddCurrencyFragment  extends BaseBindingFragment<GWAddCurrencyViewModel, FragmentGwAddCurrencyBinding> implements OnRetryListener {

    /**
     * Factory handed to ViewModelProviders in getViewModel, so the view model is scoped to this
     * fragment.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned each time getViewModel runs. onCreateView calls getViewModel before anything else
     * reads this field.
     */
    private GWAddCurrencyViewModel viewModel;
    @Inject
    DashboardNavigator navigator;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    FeatureFlags odysseyFlags;
    /**
     * Builds every dialog this screen shows. It is created in onCreateView from the view model and
     * analytics, so it is null before that.
     */
    private CurrencyHelper currencyHelper;
    private FragmentGwAddCurrencyBinding binding;
    /**
     * Currency list adaptor from the latest eligibility result. onRetry2 re-attaches it to redraw
     * the list.
     */
    private CitiRecyclerAdaptor adaptor;
    /**
     * Row the user tapped last. Its progress indicator stays on while that row's enrollment runs,
     * until hideProgress clears it.
     */
    private CitiViewHolder holder;
    /**
     * Card id from the latest eligibility result. Both enrollment requests send it, and
     * startMultiCurrencyEnrollment does nothing while it is null.
     */
    private String cardId;
    /**
     * Existing accounts grouped by CurrencyHelper.groupAccounts. A group of one is enrolled
     * directly; a larger group needs the user to pick one account.
     */
    private List<List<AccountDetail>> accountGroups = new ArrayList<>();
    /**
     * Groups with more than one account still waiting for a user choice. openAccountSelection
     * takes them from the front, one at a time.
     */
    private LinkedList<List<AccountDetail>> pendingGroups = new LinkedList<>();
    /**
     * Accounts that go into the multi-account enrollment request: every group of one, plus each
     * account the user picked.
     */
    private List<AccountDetail> singleAccounts = new ArrayList<>();
    private CitiBottomSheet bottomSheet;
    private CitiButton continueButton;
    /**
     * loading blocks further row taps while an enrollment runs. accountsLoaded keeps the account
     * sheet from opening a second time. sourceAccountChecked records a non-null source-account
     * check result. proceedClicked records that the success dialog's proceed action was used.
     */
    private boolean loading = false, accountsLoaded = false, sourceAccountChecked = false, proceedClicked = false;
    /**
     * Currency code of the last tapped row. Only the success analytics event reads it.
     */
    private String selectedCurrencyCode;
    private final int layoutMode = 1;

    public static Fragment newInstance() {
        return new GWAddCurrencyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container. The root is returned at the end for the
        // framework to attach.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gw_add_currency, container, false);
        binding.setViewModel(getViewModel());
        // The helper takes the view model, so it can only be built after getViewModel has run;
        // initViews also needs the binding first.
        currencyHelper = new CurrencyHelper(getContext(), getResources(), getViewModel(), analytics);
        initViews();
        // The feature flag picks which analytics event marks the screen view. Only the flagged
        // event carries the profile account type.
        if (odysseyFlags.isOdysseyEnabled()) {
            analytics.trackLinkWithData("melmeVelSelectCurrencyOdyssey",
                MelmeVelQuaviTroHelper.getSelectCurrencyTrackState(viewModel.getProfileAccountType()));
        } else {
            analytics.trackLinkWithData("gwallet_currency_to_top_up",
                MelmeVelQuaviTroHelper.getCurrencyTopUp());
        }
        return binding.getRoot();
    }

    @Override
    protected GWAddCurrencyViewModel getViewModel() {
        // The provider keeps one instance per owner and class, so repeated calls hand back the
        // same view model.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(GWAddCurrencyViewModel.class);
        return viewModel;
    }

    private void initViews() {
        binding.addTopUpMainRecyclerView.setHasFixedSize(true);
        // Both header close actions pop the screen and disable navigation through
        // navigateBack(true).
        binding.addTopUpMainHeader.setRightIconOnClickListener(this::onCloseClicked);
        binding.addTopUpEmptyHeader.setRightTextOnClickListener(this::onEmptyCloseClicked);
    }

    /**
     * Runs on every loadEligibility call, so each reload installs a fresh layout manager.
     */
    private void setupRecyclerView() {
        LinearLayoutManager baseLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator animator = binding.addTopUpMainRecyclerView.getItemAnimator();
        // With change animations off, rows are not cross-faded when onRetry2 calls
        // notifyDataSetChanged.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.addTopUpMainRecyclerView.setLayoutManager(baseLayoutManager);
    }

    private void onCloseClicked(View view) {
        navigateBack(true);
    }

    private void onEmptyCloseClicked(View view) {
        navigateBack(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Observers go in before the first fetch so the eligibility result reaches its handler.
        super.onActivityCreated(savedInstanceState);
        observeViewModel();
        loadEligibility(true);
    }

    /**
     * showShimmer is true only for the first load. Retries after dialogs pass false, so the
     * current list stays visible until a new result replaces it.
     */
    private void loadEligibility(boolean showShimmer) {
        setupRecyclerView();
        if (showShimmer) {
            // Placeholder rows stay until an eligibility handler sets the real adaptor.
            binding.addTopUpMainRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 6, 1));
        }
        viewModel.fetchEligibility();
    }

    private void observeViewModel() {
        viewModel.getDashboardFailedLiveData().observe(this, this::bindTopUpContent);
        viewModel.getIsLoading().observe(this, this::onLoadingChanged);
        viewModel.getEligibilityLiveData().observe(this, this::onEligibilityLoaded);
        viewModel.getMultiCurrencyEligibilityLiveData().observe(this, this::onMultiCurrencyEligibility);
        viewModel.getEnrollmentLiveData().observe(this, this::onEnrollmentLoaded);
        viewModel.getEnrollmentWithCurrencyLiveData().observe(this, this::onEnrollmentWithCurrency);
        // Each of the three error streams reacts differently. An error value switches to the empty
        // panel, an enrollment error offers a list redraw, and a currency-enrollment error first
        // clears the row progress.
        viewModel.getEnrollmentErrorValue().observe(this, this::onEmptyStateError);
        viewModel.getEnrollmentErrorLiveData().observe(this, this::showRetryDialog);
        viewModel.getEnrollmentCurrencyErrorLiveData().observe(this, this::onEnrollmentError);
        viewModel.getNoPayeeFoundLiveData().observe(this, this::showCompleteDialog);
    }

    /**
     * Handles the result of enrolling one tapped currency. New and enrolled leads to success
     * handling; new but not enrolled offers an eligibility reload; not new and not enrolled offers
     * a list redraw. An existing account that is enrolled matches no branch, so no dialog is
     * shown.
     */
    private void onEnrollmentWithCurrency(GWEnrollmentWithCurrencyResponse response) {
        if (response == null || response.getAccountDetails() == null) {
            return;
        }
        // Every non-null result reloads the dashboards before any dialog appears.
        refreshDashboards();
        AccountDetail account = response.getAccountDetails();
        boolean isNew = account.isNewAccountOpenedFlag();
        boolean isEnrolled = account.isEnrollmentStatusFlag();
        if (isNew && isEnrolled) {
            // When top-up is suppressed, a success dialog is shown. Its buttons depend on the
            // supported navigation, and payment navigation is checked first.
            if (viewModel.isWalletTopUpSuppressed()) {
                hideProgress();
                if (viewModel.isPaymentNavigationSupported()) {
                    currencyHelper.showAddSuccess(this::onOdysseyContinue, this::onOdysseyClosed);
                } else if (viewModel.isEfxNavigationSupported()) {
                    currencyHelper.showAddSuccess(this::onOdysseyProceed, this::onOdysseyDismiss);
                } else {
                    // Only this third variant logs the success analytics event with the chosen
                    // currency.
                    analytics.trackLinkWithData("melmeVelAddCurrencySuccessOdyssey", MelmeVelQuaviTroHelper.getAddCurrencySuccessTrackState(selectedCurrencyCode));
                    currencyHelper.showAddSuccess(null, this::onSuccessDismissed);
                }
            } else {
                // Otherwise the source accounts that can fund the new account are looked up.
                // initPaymentAccountList must run before getPaymentAccountList is used.
                viewModel.initPaymentAccountList();
                viewModel.getPaymentAccountList().fetchSourceAccounts(null);
                // The new account is captured here so onSourceAccountChecked can open the amount
                // screen for its id.
                viewModel.getPaymentAccountList().getAccountCheckLiveData().observe(this, result -> onSourceAccountChecked(account, result));
                viewModel.getPaymentAccountList().getErrorLiveData().observe(this, this::showErrorDialog);
            }
        } else if (isNew) {
            currencyHelper.showLinkageFailed(this::onRetryEligibility, this::onNegativeAction);
        } else if (!isEnrolled) {
            currencyHelper.showAddFailed(this::onRetryAction, this::onCancelAction);
        }
    }

    private void onOdysseyContinue(View view) {
        navigator.openPnt();
    }

    private void onOdysseyClosed(DialogInterface dialog) {
        navigateBack(true);
    }

    /**
     * proceedClicked is set so onOdysseyDismiss, which handles the dialog closing, knows to wait
     * for a refresh event instead of popping at once.
     */
    private void onOdysseyProceed(View view) {
        navigator.showWidgetEfx();
        proceedClicked = true;
    }

    /**
     * With the flag on and proceed not used, the screen pops and navigation is disabled. With
     * proceed used, popping waits for a bus event (see onRefreshEvent). With the flag off,
     * navigateBack(!proceedClicked) runs; for example, after proceed it pops without disabling
     * navigation.
     */
    private void onOdysseyDismiss(DialogInterface dialog) {
        if (odysseyFlags.isOdysseyEnabled()) {
            if (!proceedClicked) {
                navigateBack(!proceedClicked);
            } else {
                viewModel.setNavigateBackDashboard(true);
                subscribeToEvents();
            }
        } else {
            navigateBack(!proceedClicked);
        }
    }

    private void onSuccessDismissed(DialogInterface dialog) {
        navigateBack(true);
    }

    /**
     * A non-null result sets sourceAccountChecked, so the next all-active eligibility result calls
     * setAllCurrencyActive instead of rebuilding the screen. Eligibility is reloaded without
     * shimmer either way.
     */
    private void onSourceAccountChecked(AccountDetail account, CMRsSourceAccountCheck result) {
        if (result != null) {
            sourceAccountChecked = true;
            openSourceAccountAmount(account.getAccountId());
        }
        loadEligibility(false);
    }

    private void openSourceAccountAmount(String accountId) {
        if (accountId == null) {
            return;
        }
        // A null or empty payee bundle means no navigation, and this screen stays.
        Bundle bundle = viewModel.buildPayeeBundle(accountId);
        if (bundle != null && !bundle.isEmpty()) {
            Fragment fragment = CMTboaEnterAmountFragment.newInstanceWithListener(this);
            // The cast assumes newInstanceWithListener returns the amount fragment. The mode flags
            // are set before the push so that screen starts in this mode.
            CMTboaEnterAmountFragment enterAmountFragment = (CMTboaEnterAmountFragment) fragment;
            enterAmountFragment.setMelmeVelMode(true);
            enterAmountFragment.setAddCurrencyMode(true);
            navigator.pushFragment(bundle, fragment, CMTboaEnterAmountFragment.class, "payTransfer");
        }
    }

    /**
     * Pops first. When the argument is true, navigation is then disabled. For example,
     * navigateBack(false) only pops.
     */
    private void navigateBack(boolean enrolled) {
        navigator.popBackStack();
        if (enrolled) {
            navigator.disableNavigation();
        }
    }

    private void showErrorDialog(ApplicationException error) {
        // The error's contents are ignored. The dialog's retry reloads eligibility without
        // shimmer.
        currencyHelper.showProceedError(getActivity(), this::onErrorRetry);
    }

    private void onErrorRetry(DialogInterface dialog) {
        loadEligibility(false);
    }

    private void onRetryEligibility(DialogInterface dialog) {
        loadEligibility(false);
    }

    private void onNegativeAction(DialogInterface dialog) {
        // Declining only clears the row progress and the loading guard; the screen stays as it is.
        hideProgress();
    }

    private void onRetryAction(DialogInterface dialog) {
        // onRetry2 sends no new request; it only redraws the current list.
        onRetry2();
    }

    private void onCancelAction(DialogInterface dialog) {
        hideProgress();
    }

    /**
     * Fills the texts of the main and empty panels from content keys. A null or false value does
     * nothing.
     */
    private void bindTopUpContent(Boolean shouldBind) {
        if (shouldBind == null || !shouldBind) {
            return;
        }
        binding.addTopUpMainTitle.setText(viewModel.getTopUp200Text("Txt_GWTopUp_Title"));
        binding.addTopUpMainDescription.setText(viewModel.getTopUp200Text("Txt_GWTopUp_JORMsg"));
        if (viewModel.isHyperLinkSupported()) {
            setHyperlinkText(binding.addTopUpMainHyperlinktxt, viewModel.getTopUp200Text("Txt_GWTopUp_Hyperlink"),
                viewModel.getTopUp200Text("Txt_GWTopUp_URL"), viewModel.getTopUp200Text("Txt_GWTopUp_Redirect_URL"));
        }
        binding.addTopUpEmptyHeader.setHeaderRightActionText(viewModel.getEnrollment210Text("Link_AODisabled_Close"));
        binding.addTopUpEmptyTitle.setText(viewModel.getEnrollment210Text("Txt_AODisabled_Title"));
        // Space available for the flag row: the fragment's width minus the empty panel's side
        // margins. If getView() is null, maxWidth stays 0, so no flag is counted and the row width
        // comes out 0.
        int maxWidth = 0;
        if (getView() != null) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) binding.addTopUpEmptyRelative.getLayoutParams();
            maxWidth = getView().getWidth() - relativeLayoutParams.leftMargin - relativeLayoutParams.rightMargin;
        }
        // current adds up the widths of flags that still fit below maxWidth, but every flag is
        // added to the row. Example: maxWidth 300 and flags 80 wide with margins; 80, 160 and 240
        // are counted, 320 is not, so the row width is 240.
        int current = 0;
        try {
            for (String currencyCode : viewModel.getMarketCurrencies()) {
                int margins = getResources().getDimensionPixelSize(R.dimen.marginSmall);
                ImageView flagView = new ImageView(getContext());
                flagView.setImageDrawable(getResources().getDrawable(UIUtils.getCardImage(currencyCode)));
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageParams.setMargins(margins, margins, margins, margins);
                flagView.setLayoutParams(imageParams);
                // Zero specs mean UNSPECIFIED, so the image reports its natural size before any
                // layout pass.
                flagView.measure(0, 0);
                int width = flagView.getMeasuredWidth() + imageParams.leftMargin + imageParams.rightMargin;
                if (current + width < maxWidth) {
                    current += width;
                }
                binding.addTopUpEmptyFlags.addView(flagView);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams flagsLayoutParams = (RelativeLayout.LayoutParams) binding.addTopUpEmptyFlags.getLayoutParams();
        flagsLayoutParams.width = maxWidth < current ? maxWidth : current;
        binding.addTopUpEmptyFlags.setLayoutParams(flagsLayoutParams);
        String description1 = viewModel.getEnrollment210Text("Txt_AODisabled_Text1");
        // Trimming first means text made only of whitespace also hides the view.
        if (!TextUtils.isEmpty(description1.trim())) {
            if (viewModel.isHyperLinkSupported()) {
                // With hyperlink support, the first text becomes link text pointing at the top-up
                // URLs. setHyperlinkText makes the view visible only when linkify returns a value.
                setHyperlinkText(binding.addTopUpEmptyDescriptionStart, description1,
                    viewModel.getTopUp200Text("Txt_GWTopUp_URL"), viewModel.getTopUp200Text("Txt_GWTopUp_Redirect_URL"));
            } else {
                binding.addTopUpEmptyDescriptionStart.setVisibility(View.VISIBLE);
                binding.addTopUpEmptyDescriptionStart.setText(description1);
            }
        } else {
            binding.addTopUpEmptyDescriptionStart.setVisibility(View.GONE);
        }
        String description2 = viewModel.getEnrollment210Text("Txt_AODisabled_Text2");
        if (!TextUtils.isEmpty(description2.trim())) {
            binding.addTopUpEmptyMarketingMessage.setVisibility(View.VISIBLE);
            binding.addTopUpEmptyMarketingMessage.setText(description2);
        } else {
            binding.addTopUpEmptyMarketingMessage.setVisibility(View.GONE);
        }
        // Built as text3, then, when all five content keys exist, a space, the learn-more link, a
        // space, the "or" text, a space and the apply-now link. Each link is a URLSpan over the
        // whole link text.
        SpannableStringBuilder builder = new SpannableStringBuilder(viewModel.getEnrollment210Text("Txt_AODisabled_Text3"));
        if (MelmeVelUtils.checkDataInContentJSON(viewModel.gwContent, "GWEnrollment_210", "Link_LearnMore", "Url_LearnMore", "Link_ApplyNow", "Url_ApplyNow", "Txt_AODisabled_Or")) {
            builder.append(" ");
            SpannableString learnMore = new SpannableString(viewModel.getEnrollment210Text("Link_LearnMore"));
            learnMore.setSpan(new URLSpan(viewModel.getEnrollment210Text("Url_LearnMore")), 0, learnMore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(learnMore);
            builder.append(" ");
            builder.append(viewModel.getEnrollment210Text("Txt_AODisabled_Or"));
            builder.append(" ");
            SpannableString applyNow = new SpannableString(viewModel.getEnrollment210Text("Link_ApplyNow"));
            applyNow.setSpan(new URLSpan(viewModel.getEnrollment210Text("Url_ApplyNow")), 0, applyNow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(applyNow);
        }
        if (!TextUtils.isEmpty(builder)) {
            // The placeholder is replaced by the number of market currencies; for example, five
            // currencies put "5" in the text. The movement method makes the spans clickable, and
            // the transparent highlight hides the press color.
            SpannableStringBuilder updated = MelmeVelUtils.replaceSpanBuild(builder, "[Currency Num]",
                String.valueOf(viewModel.getMarketCurrencies().size()));
            binding.addTopUpEmptyDescriptionEnd.setVisibility(View.VISIBLE);
            binding.addTopUpEmptyDescriptionEnd.setText(updated);
            binding.addTopUpEmptyDescriptionEnd.setMovementMethod(LinkMovementMethod.getInstance());
            binding.addTopUpEmptyDescriptionEnd.setHighlightColor(getResources().getColor(R.color.transparent));
        } else {
            binding.addTopUpEmptyDescriptionEnd.setVisibility(View.GONE);
        }
    }

    private void onLoadingChanged(Boolean value) {
        // A null value leaves the loader as it is.
        if (value != null) {
            showFullScreenLoader(value);
        }
    }

    public void showFullScreenLoader(boolean show) {
        if (show) {
            CitiFullScreenLoader loader = binding.getRoot().findViewById(R.id.addTopUpMainLoader);
            loader.showTransparentLoading();
        } else {
            CitiFullScreenLoader loader = binding.getRoot().findViewById(R.id.addTopUpMainLoader);
            loader.hideLoading();
        }
    }

    private void onRetryDismissed(DialogInterface dialog) {
        onRetry2();
    }

    /**
     * Runs when the sheet reappears while enrollment is in progress. It expands the sheet and
     * ignores taps outside it, so the sheet stays open until onEnrollmentLoaded dismisses it.
     */
    private void setupBottomSheet(DialogInterface dialog) {
        BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
        final View sheetView = sheetDialog.findViewById(R.id.accountBottomCurrencyContainer);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        sheetDialog.setCanceledOnTouchOutside(false);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet snaps it back to fully expanded.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        behavior.setPeekHeight(0);
    }

    private void showRetryDialog(ApplicationException error) {
        // Closing this dialog redraws the current list; no new request is made.
        currencyHelper.showProceedError(getActivity(), this::onRetryDismissed);
    }

    private void onEnrollmentErrorDismiss(DialogInterface dialog) {
        onRetry2();
    }

    private void onEnrollmentError(ApplicationException error) {
        // Progress is cleared before the dialog so the list accepts taps again afterwards.
        hideProgress();
        currencyHelper.showProceedError(getActivity(), this::onEnrollmentErrorDismiss);
    }

    private void onCompleteDismiss(DialogInterface dialog) {
        onRetry2();
    }

    @Override
    public void onFragmentResumed() {
        navigator.clearBackStack();
    }

    private void showCompleteDialog(Boolean show) {
        // Only an explicit true shows the dialog; null and false are ignored.
        if (show != null && show) {
            currencyHelper.showProceedError(getActivity(), this::onCompleteDismiss);
        }
    }

    /**
     * loading is cleared even when no row was tapped, which lets list taps through again.
     */
    private void hideProgress() {
        if (holder != null) {
            holder.hideProgress();
        }
        loading = false;
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.brand_purple), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiTertiaryStatusBarColor), true);
    }

    /**
     * Handles the multi-account enrollment result. The open sheet is dismissed first, even for a
     * null response. Accounts whose enrollment flag is false are listed in an unable-to-add
     * dialog; when there are none, a success dialog appears. Both dialogs redraw the list when
     * closed.
     */
    private void onEnrollmentLoaded(GWEnrollmentResponse response) {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        if (response == null || response.getAccountDetails() == null) {
            return;
        }
        refreshDashboards();
        List<AccountDetail> errorList = new ArrayList<>();
        for (AccountDetail account : response.getAccountDetails()) {
            if (!account.isEnrollmentStatusFlag()) {
                errorList.add(account);
            }
        }
        if (!errorList.isEmpty()) {
            currencyHelper.showUnableToAddAccounts(errorList, this::onAccountSelectionDismiss);
        } else {
            currencyHelper.showAddSuccess(null, this::onEnrollmentDismiss);
        }
    }

    private void onAccountSelectionDismiss(DialogInterface dialog) {
        onRetry2();
    }

    private void onEnrollmentDismiss(DialogInterface dialog) {
        onRetry2();
    }

    public void subscribeToEvents() {
        // The subscription lives in the view model's composite disposable. Only events with code
        // 7171 pass, and they are handled on the UI scheduler. Each call adds one more
        // subscription.
        viewModel.getCompositeDisposable().add(EventBus.getInstance().toObservable(BusEvent.class)
            .filter(GWAddCurrencyFragment::isCurrencyEvent)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.ui())
            .subscribe(this::onRefreshEvent));
    }

    // Tells both dashboards to reload their data.
    private void refreshDashboards() {
        // With the flag on, the view model also reloads account data. The two bus posts happen
        // either way.
        if (odysseyFlags.isOdysseyEnabled()) {
            viewModel.refreshAccountData();
        }
        EventBus.getInstance().post(new BusEvent("referesh_dashboard", 130));
        EventBus.getInstance().post(new BusEvent("referesh_l2_dashboard", 132));
    }

    /**
     * Acts only while navigateBackDashboard is set by onOdysseyDismiss. Resetting it first stops a
     * second event from popping again. proceedClicked is true on that path, so the pop leaves
     * navigation enabled.
     */
    private void onRefreshEvent(@Nullable BusEvent busModel) {
        if (busModel != null && viewModel.isNavigateBackDashboard()) {
            viewModel.setNavigateBackDashboard(false);
            navigateBack(!proceedClicked);
        }
    }

    private static boolean isCurrencyEvent(BusEvent busModel) {
        return busModel.getCode() == 7171;
    }

    /**
     * If linkify returns null or the view is null, nothing changes, including the view's
     * visibility.
     */
    private void setHyperlinkText(TextView textView, String hyperlinkTxt, String url, String redirectURL) {
        SpannableString spannableString = CurrencyHelper.linkify(hyperlinkTxt, url, redirectURL);
        if (textView != null && spannableString != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setLinkTextColor(getResources().getColor(R.color.defaultLinkTextColor));
            textView.setHighlightColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Two passes over the entries. The first handles every entry that is eligible to add a
     * currency with an enrolled card; the local name notwithstanding, one such entry is enough to
     * skip the second pass. The second pass handles enrolled, all-active entries that have at
     * least one account group. If neither pass matches, the empty panel is shown.
     */
    private void onMultiCurrencyEligibility(GWMultiCurrencyAccountEligibilityResponse response) {
        if (response == null) {
            return;
        }
        boolean hasEnrolledAccount = false, isAllCurrenciesEnrolled = false;
        for (MultiCurrencyAccountEligibility eligibility : response.getMultiCurrencyAccountEligibility()) {
            if ("ELIGIBLE_TO_ADD_NEW_CURRENCY".equals(eligibility.getEligibilityStatus())
                && "ENROLLED".equals(eligibility.getCardEnrollmentStatus())) {
                isAllCurrenciesEnrolled = true;
                handleJointEligibility(eligibility);
            }
        }
        if (!isAllCurrenciesEnrolled) {
            for (MultiCurrencyAccountEligibility eligibility : response.getMultiCurrencyAccountEligibility()) {
                if ("ALL_ELIGIBLE_CURRENCY_ACCOUNTS_ACTIVE".equals(eligibility.getEligibilityStatus())
                    && "ENROLLED".equals(eligibility.getCardEnrollmentStatus())
                    && eligibility.getAccountDetails() != null && !eligibility.getAccountDetails().isEmpty()
                    && !CurrencyHelper.groupAccounts(eligibility.getAccountDetails()).isEmpty()) {
                    hasEnrolledAccount = true;
                    handleJointEligibility(eligibility);
                }
            }
            if (!hasEnrolledAccount) {
                showEmptyTopUp();
            }
        }
    }

    /**
     * For a joint relationship type ("JOR", or any type containing "joint" in any case), the
     * description is shown and the primary-account suffix is appended. The contains check stops
     * repeat calls from appending it twice. The rest follows onEligibilityLoaded, so when several
     * entries are handled, the last one's cardId and adaptor win.
     */
    private void handleJointEligibility(MultiCurrencyAccountEligibility eligibility) {
        if (!TextUtils.isEmpty(eligibility.getRelationshipIdType())
            && ("JOR".equals(eligibility.getRelationshipIdType()) || eligibility.getRelationshipIdType().toLowerCase().contains("joint"))) {
            binding.addTopUpMainDescription.setVisibility(View.VISIBLE);
            String jointAllAccounts = CurrencyHelper.getPrimaryAccountSuffix(eligibility.getAccountDetails());
            if (!TextUtils.isEmpty(jointAllAccounts) && !TextUtils.isEmpty(binding.addTopUpMainDescription.getText().toString())
                && !binding.addTopUpMainDescription.getText().toString().contains(jointAllAccounts)) {
                binding.addTopUpMainDescription.append(jointAllAccounts);
            }
            if (viewModel.isHyperLinkSupported()) {
                setHyperlinkText(binding.addTopUpMainHyperlinktxt, viewModel.getTopUp200Text("Txt_GWTopUp_JOR_Hyperlink"),
                    viewModel.getTopUp200Text("Txt_GWTopUp_URL"), viewModel.getTopUp200Text("Txt_GWTopUp_Redirect_URL"));
            }
        }
        cardId = eligibility.getCardId();
        if ("ALL_ELIGIBLE_CURRENCY_ACCOUNTS_ACTIVE".equals(eligibility.getEligibilityStatus()) && (accountsLoaded || sourceAccountChecked)) {
            viewModel.setAllCurrencyActive();
            return;
        } else if (!viewModel.isWalletAccOpenSuppressed() && eligibility.getCurrencyDetails() != null
            && (!eligibility.getCurrencyDetails().isEmpty() || !"ALL_ELIGIBLE_CURRENCY_ACCOUNTS_ACTIVE".equals(eligibility.getEligibilityStatus()))) {
            adaptor = createAdaptor(getActivity(), eligibility);
            binding.addTopUpMainRecyclerView.setAdapter(adaptor);
            hideProgress();
        } else if (shouldShowEmpty(eligibility.getAccountDetails(), eligibility.getEligibilityStatus())) {
            showEmptyTopUp();
        }
        accountGroups.clear();
        // Because accountsLoaded is set, the account sheet opens at most once per fragment
        // instance.
        if (eligibility.getAccountDetails() != null && !eligibility.getAccountDetails().isEmpty() && !accountsLoaded) {
            accountGroups = CurrencyHelper.groupAccounts(eligibility.getAccountDetails());
            showAccountDialog();
            accountsLoaded = true;
        }
    }

    private void onEmptyStateError(ApplicationException error) {
        showEmptyTopUp();
    }

    private void showEmptyTopUp() {
        // The main panel is hidden and the empty panel shown. The analytics message joins the four
        // texts with no separators.
        binding.addTopUpMain.setVisibility(View.GONE);
        binding.addTopUpEmpty.setVisibility(View.VISIBLE);
        String errorMessage = String.format("%s%s%s%s", viewModel.getEnrollment210Text("Txt_AODisabled_Title"),
            viewModel.getEnrollment210Text("Txt_AODisabled_Text1"),
            viewModel.getEnrollment210Text("Txt_AODisabled_Text2"),
            viewModel.getEnrollment210Text("Txt_AODisabled_Text3"));
        analytics.trackLinkWithData(null, MelmeVelQuaviTroHelper.getErrorVisitNearerBranch(errorMessage));
    }

    /**
     * Three-way choice. If all currencies are already active and accounts were shown or a source
     * was checked, the view model is told and the method returns. Otherwise, if account opening is
     * allowed and currency details exist, the list is built; else the empty panel is shown when
     * shouldShowEmpty says so. Example: all-active status, no currencies, two groupable accounts,
     * first load; no list, no empty panel, and the account sheet opens.
     */
    private void onEligibilityLoaded(GWEligibilityResponse response) {
        if (response == null) {
            return;
        }
        this.cardId = response.getCardId();
        final String ALL_ELIGIBLE_CURRENCY_ACCOUNTS_ACTIVE = "ALL_ELIGIBLE_CURRENCY_ACCOUNTS_ACTIVE";
        if (ALL_ELIGIBLE_CURRENCY_ACCOUNTS_ACTIVE.equals(response.getEligibilityStatus()) && (accountsLoaded || sourceAccountChecked)) {
            viewModel.setAllCurrencyActive();
            return;
        } else if (!viewModel.isWalletAccOpenSuppressed() && response.getCurrencyDetails() != null
            && (!response.getCurrencyDetails().isEmpty() || !ALL_ELIGIBLE_CURRENCY_ACCOUNTS_ACTIVE.equals(response.getEligibilityStatus()))) {
            adaptor = createAdaptor(getActivity(), response);
            binding.addTopUpMainRecyclerView.setAdapter(adaptor);
            hideProgress();
        } else if (shouldShowEmpty(response.getAccountDetails(), response.getEligibilityStatus())) {
            showEmptyTopUp();
        }
        accountGroups.clear();
        // The sheet opens only on the first result that has accounts. Later results leave
        // accountGroups empty after the clear.
        if (response.getAccountDetails() != null && !response.getAccountDetails().isEmpty() && !accountsLoaded) {
            accountGroups = CurrencyHelper.groupAccounts(response.getAccountDetails());
            showAccountDialog();
            accountsLoaded = true;
        }
    }

    /**
     * False only when the status is all-active and the accounts form at least one group. Any other
     * status returns true whatever the accounts are.
     */
    private boolean shouldShowEmpty(List<AccountDetail> accounts, String status) {
        final String ALL_ELIGIBLE_CURRENCY_ACCOUNTS_ACTIVE = "ALL_ELIGIBLE_CURRENCY_ACCOUNTS_ACTIVE";
        return !ALL_ELIGIBLE_CURRENCY_ACCOUNTS_ACTIVE.equals(status) || accounts == null || accounts.isEmpty()
            || CurrencyHelper.groupAccounts(accounts).isEmpty();
    }

    private void showHolderProgress() {
        if (holder != null) {
            holder.showProgress();
        }
        loading = true;
    }

    private CitiRecyclerAdaptor createAdaptor(Context context, GWEligibilityResponse response) {
        // Row positions index the currency details directly. This works because buildRecyclerItems
        // makes one item per detail in the same order.
        return new CitiRecyclerAdaptor(context, buildRecyclerItems(response.getCurrencyDetails()), new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder vh, View v, int position, CitiRecyclerDataItem item) {
                // Taps are ignored while an enrollment is running, so only one request is in
                // flight at a time.
                if (loading) {
                    return;
                }
                holder = vh;
                showHolderProgress();
                // The API name gets the uppercased, trimmed version suffix, and the URL path gets
                // the version prefix; both depend on whether multiple debit cards are supported.
                AccountCurrency currency = new AccountCurrency("gwallet",
                    String.format("%s%s", "multiCurrencyAccountEnrollmentWithCurrency",
                        viewModel.getVersionPrefixOrEmpty(viewModel.isMultipleDebitCardSupported()).toUpperCase().trim()),
                    String.format("%s/%s%s", "/GMP/REST/globalMobile/api/uris.jws",
                        viewModel.getVersionPrefix(viewModel.isMultipleDebitCardSupported()), "/cards/{cardId}/multiCurrencyAccounts/enrollments/currency"));
                currency.setCurrencyCode(response.getCurrencyDetails().get(position).getCurrencyCode());
                selectedCurrencyCode = response.getCurrencyDetails().get(position).getCurrencyCode();
                // For umbrella account ids, the first account whose enrollment flag is set is
                // attached. If there is none, no account id is set.
                if (viewModel.isUmbrellaAccountId() && response.getAccountDetails() != null) {
                    for (AccountDetail account : response.getAccountDetails()) {
                        if (account.isEnrollmentStatusFlag()) {
                            currency.setAccountId(account.getAccountId());
                            break;
                        }
                    }
                }
                // cardId is read when the row is tapped, not when the adaptor is built, so a later
                // eligibility result changes which card is sent.
                viewModel.enrollAccountWithCurrency(currency, cardId);
            }
        });
    }

    private List<CitiRecyclerItem> buildRecyclerItems(List<GWEligibilityResponse.CurrencyDetail> details) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        // Each item shows the view model's description and the currency's flag. The other text
        // slots get a single space.
        for (GWEligibilityResponse.CurrencyDetail detail : details) {
            String description = viewModel.getAccountDescription(detail.getCurrencyCode(), detail.getCurrencyName());
            items.add(new CitiRecyclerDataItem(3,
                description, " ", " ", " ", " ", -1, UIUtils.getCardImage(detail.getCurrencyCode()), false, false));
        }
        return items;
    }

    private void showAccountDialog() {
        if (accountGroups.isEmpty()) {
            return;
        }
        // continueButton is looked up so onContinueClicked can disable it while the request runs.
        bottomSheet = currencyHelper.buildValidAccountSheet(accountGroups, this::onContinueClicked, this::onDialogCancel, this::onAccountDialogDismiss);
        continueButton = bottomSheet.findViewById(R.id.accountBottomContinueBtn);
        bottomSheet.show();
    }

    /**
     * Takes one pending group per pass. Choosing an account adds it to singleAccounts, and
     * cancelling skips the group; either way the next group follows, until an empty queue starts
     * enrollment. Example: groups [a], [b,c] and [d,e], pick c, cancel the last one, and the
     * request holds a and c.
     */
    private void openAccountSelection() {
        if (pendingGroups.isEmpty()) {
            startMultiCurrencyEnrollment();
            return;
        }
        // The sheet is hidden, not dismissed, so startMultiCurrencyEnrollment can show it again.
        bottomSheet.hide();
        GWAccountSelectionData selectionData = new GWAccountSelectionData(pendingGroups.pop());
        Bundle bundle = new Bundle();
        bundle.putParcelable("melmeVelSelectionAccountListData", selectionData);
        GWAccountSelectionFragment selectionFragment = GWAccountSelectionFragment.newInstance(this);
        navigator.replaceWithFragment(bundle, selectionFragment, GWAccountSelectionFragment.class, "melmeVelSelectAccount");
        // The listener is set after the push. The selection screen's callbacks run later, on user
        // action.
        selectionFragment.setListener(new GWAccountSelectionFragment.AccountSelectionListener() {
            @Override
            public void onCancel() {
                openAccountSelection();
            }

            @Override
            public void onAccountSelected(AccountDetail account) {
                singleAccounts.add(account);
                openAccountSelection();
            }
        });
    }

    /**
     * Does nothing while cardId is null. Otherwise the sheet's label shows the chosen accounts,
     * the sheet is reopened locked open, and one request entry is sent per chosen account. An
     * empty singleAccounts still sends a request with an empty list.
     */
    private void startMultiCurrencyEnrollment() {
        if (cardId == null) {
            return;
        }
        TextView label = bottomSheet.findViewById(R.id.accountBottomListText);
        if (label != null) {
            label.setText(currencyHelper.buildMessage(viewModel.getTopUp200Text("Txt_ValidAcctForGW_Text"),
                "", CurrencyHelper.groupAccounts(singleAccounts)));
            label.setVisibility(View.VISIBLE);
        }
        String apiName = String.format("%s%s", "multiCurrencyAccountEnrollment",
            viewModel.getVersionPrefixOrEmpty(viewModel.isMultipleDebitCardSupported()).toUpperCase().trim());
        String apiUrl = String.format("%s/%s%s", "/GMP/REST/globalMobile/api/uris.jws",
            viewModel.getVersionPrefix(viewModel.isMultipleDebitCardSupported()), "/cards/{cardId}/multiCurrencyAccounts/enrollments");
        AccountListRequest accountListRequest = new AccountListRequest("gwallet", apiName, apiUrl);
        List<AccountListRequest.AccountEntry> entries = new ArrayList<>();
        for (AccountDetail account : singleAccounts) {
            String id = account.getAccountId();
            entries.add(new AccountListRequest.AccountEntry(id));
        }
        accountListRequest.setAccount(entries);
        bottomSheet.setOnShowListener(this::setupBottomSheet);
        bottomSheet.show();
        viewModel.enrollAccounts(accountListRequest, cardId);
    }

    private void onContinueClicked(View view) {
        ((CitiButton) view).setLoading(true);
        if (continueButton != null) {
            continueButton.setEnabled(false);
        }
        // Both lists are cleared so a second press does not add accounts twice. Empty groups are
        // dropped by the size checks.
        singleAccounts.clear();
        pendingGroups.clear();
        for (List<AccountDetail> group : accountGroups) {
            if (group.size() == 1) {
                singleAccounts.add(group.get(0));
            } else if (group.size() > 1) {
                pendingGroups.add(group);
            }
        }
        if (pendingGroups.isEmpty()) {
            startMultiCurrencyEnrollment();
        } else {
            openAccountSelection();
        }
    }

    private void onDialogCancel(View view) {
        // Dismissing the sheet also fires the dismiss listener given to buildValidAccountSheet.
        bottomSheet.dismiss();
    }

    private void onAccountDialogDismiss(DialogInterface dialogInterface) {
        onRetry2();
    }

    /**
     * Redraws the existing list only; no request is sent. It does nothing when the fragment is
     * detached or no list has been built yet.
     */
    @Override
    public void onRetry2() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (adaptor != null) {
            adaptor.notifyDataSetChanged();
            binding.addTopUpMainRecyclerView.setAdapter(adaptor);
            binding.addTopUpMainRecyclerView.postInvalidate();
        }
    }
}

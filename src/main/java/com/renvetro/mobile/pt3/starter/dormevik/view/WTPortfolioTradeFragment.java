/*
 * Waits for the view model's load state, then offers two exits: a CitiBottomSheet when the
 * "is_ETI" argument is true, otherwise an ActionBottomSheetDialog. Either one opens the trade
 * screen or an Angular page built from the view model's linkout params, and every exit, close
 * buttons included, ends in navigateUp. A false load state skips the UI and pops at once.
 * onCreateView reads viewModel, which only getViewModel sets, so getViewModel must run first.
 */
package com.renvetro.mobile.pt3.starter.dormevik.view;

import wealth.dashboard.MutualFundPortfolioViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.FragmentPortfolioTradeBinding;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import bottomsheet.ActionBottomSheetDialog;
import glassbox.GlassboxManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class WTPortfolioTradeFragment extends WTBaseFragment<MutualFundPortfolioViewModel, FragmentPortfolioTradeBinding> {

    /**
     * Given to ViewModelProviders.of together with this fragment, so repeated getViewModel calls
     * return the same fragment-scoped instance.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Used only to mask the bottom sheet's root view; the dialog path never touches it.
     */
    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxLogger;

    /**
     * False, including when no arguments exist, selects the dialog path in showContent.
     */
    private boolean isEti = false;
    /**
     * Null until onCreate; both close buttons end up calling it.
     */
    private View.OnClickListener backClickListener;
    /**
     * showContent sets at most one of these two, and both stay null when the load state is false,
     * hence the null checks in navigateUp.
     */
    private CitiBottomSheet bottomSheet;
    private ActionBottomSheetDialog dialog;

    private MutualFundPortfolioViewModel viewModel;

    private void onBackClicked(View view) {
        navigateUp();
    }

    /**
     * The value is unboxed, so it must not be null. Example: true with isEti false opens the
     * dialog; false dismisses nothing and just pops the back stack.
     */
    private void handleViewState(Boolean isDialogReady) {
        if (isDialogReady)
            showContent();
        else
            navigateUp();
    }

    /**
     * Positions index the buildDiyCards list: 0 opens the trade screen and 1 the Angular page,
     * each followed by navigateUp; any other position is ignored and the sheet stays open.
     */
    private void onBottomSheetItemClicked(CitiViewHolder citiViewHolder, View view, int position, CitiRecyclerDataItem citiRecyclerDataItem) {
        if (position == 0) {
            navigator.openTradeScreen(null);
            navigateUp();
        } else if (position == 1) {
            navigator.openAngularPage("angular:m63Dashboard", viewModel.buildLinkoutParams());
            navigateUp();
        }
    }

    private void onCloseClicked(View view) {
        backClickListener.onClick(view);
    }

    /**
     * Dialog counterpart of sheet position 0; the secondary button below matches position 1.
     */
    private void onPrimaryButtonClicked(View v) {
        navigator.openTradeScreen(null);
        navigateUp();
    }

    private void onSecondaryButtonClicked(View v) {
        navigator.openAngularPage("angular:m63Dashboard", viewModel.buildLinkoutParams());
        navigateUp();
    }

    /**
     * Stored under "is_ETI", the key onCreate reads, so the flag comes back with the fragment's
     * arguments after recreation.
     */
    public static WTPortfolioTradeFragment newInstance(boolean isEti) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_ETI", isEti);
        WTPortfolioTradeFragment fragment = new WTPortfolioTradeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showContent() {
        if (isEti) {
            showBottomSheet();
        } else {
            showDialog();
        }
    }

    /**
     * Header comes from getEtiHeader and message from getTitle; since the sheet is non-cancelable,
     * it is left through its close button or the first two rows, each of which reaches navigateUp.
     */
    private void showBottomSheet() {
        List dataItems = viewModel.buildDiyCards();
        String header = viewModel.getEtiHeader();
        String msg = viewModel.getTitle();
        int theme = 2132018272;
        bottomSheet = new CitiBottomSheet(requireContext(), theme);
        bottomSheet.createBottomSheet("SELECT_ITEM",
                header,
                msg,
                dataItems,
                2131231480,
                (viewHolder, view, position, dataItem) -> onBottomSheetItemClicked(viewHolder, view, position, dataItem));
        bottomSheet.setCancelable(false);
        bottomSheet.setCloseButtonClickListerner(this::onCloseClicked);
        bottomSheet.show();

        // Mask the bottom sheet root view
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxLogger, bottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
    }

    /**
     * Shares the sheet's theme id, fills four view-model strings plus the explanation items, and
     * like the sheet is shown non-cancelable.
     */
    private void showDialog() {
        int theme = 2132018272;
        dialog = new ActionBottomSheetDialog(requireContext(), theme);
        dialog.setCloseButtonClickListener(backClickListener);
        String header = viewModel.getNtiHeader();
        String diyText = viewModel.getProceedDiyText();
        String emuText = viewModel.getProceedEmuText();
        String whyText = viewModel.getWhyPortfolioText();
        List<CitiRecyclerItem> list = viewModel.buildExplanationItems();
        dialog.setPrimaryButtonClickListener(this::onPrimaryButtonClicked);
        dialog.setSecondaryButtonClickListener(this::onSecondaryButtonClicked);
        dialog.configure(header, diyText, emuText, whyText, list);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Dismisses whichever of sheet or dialog exists, then pops the back stack in every case.
     */
    private void navigateUp() {
        if (bottomSheet != null)
            bottomSheet.dismiss();

        if (dialog != null)
            dialog.dismiss();

        navigator.popBackStack();
    }

    @NonNull
    @Override
    protected MutualFundPortfolioViewModel getViewModel() {
        // Also caches the result in viewModel for the click handlers and onCreateView.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MutualFundPortfolioViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
            isEti = arguments.getBoolean("is_ETI", false);
        backClickListener = this::onBackClicked;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPortfolioTradeBinding binding = FragmentPortfolioTradeBinding.inflate(inflater, container, false);
        // Bound to the view lifecycle, so the observer goes away with the view; each emitted value
        // goes to handleViewState.
        viewModel.getLoadState().observe(getViewLifecycleOwner(), this::handleViewState);
        return binding.getRoot();
    }
}

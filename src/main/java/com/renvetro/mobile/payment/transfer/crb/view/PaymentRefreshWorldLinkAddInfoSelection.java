/*
 * Shows a list of PaymentsRuleConfig.Values for the user to pick one, and reports either the pick
 * or a cancel through SelectionListener before popping itself off the router's back stack.
 * newInstance fills the listener, current selection, list type, values, title and view model
 * fields directly. Once the view model's moduleLoaded emits, initView styles the layout, builds
 * the adapter from values through buildItems, and wires the search box, which is visible only for
 * purpose-code lists. Typing filters the adapter, and focus changes toggle the header and an
 * overlay. The shared searching flag lets a drag on the list close the keyboard.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import navigation2.DashboardView;

import payment.ui.ObjectRecyclerDataItem;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.FragmentFeesPaidByBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import crb.viewmodel.CrbAdhocViewModel;

import constants.PaymentConstants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentRefreshWorldLinkAddInfoSelection extends CommonBaseBindingFragment<CrbAdhocViewModel, FragmentFeesPaidByBinding> {
    /**
     * buildItems clears and refills this same list and returns it, so every rebuild reuses one
     * instance.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();
    private CitiRecyclerAdaptor adapter;
    private SelectionListener listener;
    /**
     * Matched against each row by its getValue text in isSelected, so the row with the same text
     * is marked selected.
     */
    private PaymentsRuleConfig.Values selectedValue;
    private String title;
    private List<PaymentsRuleConfig.Values> values;
    /**
     * Only tested for containing "_PURPOSE_CODE", which decides whether the search box is shown.
     */
    private String listType;

    /**
     * True while the search box has focus, set by the focus listener and read by the list's touch
     * listener.
     */
    private boolean searching;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardView router;

    private FragmentFeesPaidByBinding binding;

    /**
     * Supplies contentMap for row labels and search texts; when it is null, buildItems falls back
     * to the raw values and marks no row selected.
     */
    private CrbAdhocViewModel viewModel;

    /**
     * The click handler acts only on ObjectRecyclerDataItem rows that wrap a Values object: it
     * ticks the row, passes the value to the listener, then pops this screen. Other row types are
     * ignored.
     */
    private void setupAdapter(Context context) {
        adapter = new CitiRecyclerAdaptor(context, buildItems(values), new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder citiViewHolder, View v, int adapterPosition, CitiRecyclerDataItem item) {
                if (item instanceof ObjectRecyclerDataItem && ((ObjectRecyclerDataItem) item).getObject() instanceof PaymentsRuleConfig.Values) {
                    PaymentsRuleConfig.Values values = (PaymentsRuleConfig.Values) ((ObjectRecyclerDataItem) item).getObject();
                    citiViewHolder.showTickeIcon();
                    listener.onValueSelected(values);
                    router.popBackStack();
                }
            }

        });
    }

    /**
     * Builds one row per value in list order. A row's label is looked up in contentMap under
     * "CRB_WorldlinkFields_250", using the value's code as key and its getValue text as the
     * fallback. When the check reports values as empty, the returned list is empty.
     */
    private List<CitiRecyclerItem> buildItems(List<PaymentsRuleConfig.Values> values) {
        items.clear();
        if (!com.google.android.gms.common.util.CollectionUtils.isEmpty(values)) {
            for (int i = 0; i < values.size(); i++) {
                String briefDescription = values.get(i).getValue();
                CitiRecyclerItem item = null;
                if (viewModel != null) {

                    item = new ObjectRecyclerDataItem(48, PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250", values.get(i).getCode(), viewModel.contentMap, briefDescription),
                            " ", " ", " ", " ", -1, -1, isSelected(values, i), false, values.get(i));
                }else {
                    item = new ObjectRecyclerDataItem(48, briefDescription,
                            " ", " ", " ", " ", -1, -1, false, false, values.get(i));
                }
                // Every row gets the same right icon type, regardless of selection.
                item.setRightIconType("Y");

                // The background depends on the row's position within the list size; -1 means no
                // resource, and the row keeps its default corners.
                int backgroundResId = PaymentUtils.getListItemBackground(i, values.size());
                if (backgroundResId != -1) {
                    item.setCornerRaduis(backgroundResId);
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Inputs are stored in fields rather than in an arguments Bundle, so they live only on this
     * instance. The passed view model is what buildItems uses for labels unless getViewModel later
     * replaces it.
     */
    public static Fragment newInstance(PaymentsRuleConfig.Values selectedValues, String listType, SelectionListener listener,
                                       List<PaymentsRuleConfig.Values> values, String title,
                                       CrbAdhocViewModel aViewModel) {
        PaymentRefreshWorldLinkAddInfoSelection paymentRefreshFeesPaidBySelectionView = new PaymentRefreshWorldLinkAddInfoSelection();
        paymentRefreshFeesPaidBySelectionView.listener = listener;
        paymentRefreshFeesPaidBySelectionView.selectedValue = selectedValues;
        paymentRefreshFeesPaidBySelectionView.listType = listType;
        paymentRefreshFeesPaidBySelectionView.values = values;
        paymentRefreshFeesPaidBySelectionView.title = title;
        paymentRefreshFeesPaidBySelectionView.viewModel = aViewModel;
        return paymentRefreshFeesPaidBySelectionView;
    }

    /**
     * Must run after setupAdapter, because it attaches the current adapter field to the list.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.feesPaidByRecyclerView.setHasFixedSize(true);
        binding.feesPaidByRecyclerView.setLayoutManager(layoutManager);

        // Change animations are turned off so that ticking or filtering rows does not cross-fade
        // the changed items.
        RecyclerView.ItemAnimator itemAnimator = binding.feesPaidByRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.feesPaidByHeader.setHeaderTitleText(title);
        binding.feesPaidByRecyclerView.setAdapter(adapter);
    }

    /**
     * Uses TextUtils.equals, so two null texts also count as equal. For example, a selection with
     * text "A" matches any row whose value text is "A", whatever its code.
     */
    private boolean isSelected(List<PaymentsRuleConfig.Values> values, int position) {
        if (selectedValue != null) {
            return TextUtils.equals(values.get(position).getValue(), selectedValue.getValue());
        }
        return false;
    }

    public interface SelectionListener {
        void onValueSelected(PaymentsRuleConfig.Values values);

        void onCancelled();
    }

    /**
     * Notifies the listener of the cancel only when one is set, but always pops the screen.
     */
    private void onBackClicked(View v) {
        if (listener != null) {
            listener.onCancelled();
        }
        router.popBackStack();
    }

    private void initView() {

        // n5dp holds the size10dp dimension and is used for every non-zero margin and for the
        // search padding; n0 is used for the zero sides.
        int n5dp = (int) (getResources().getDimension(AppResources.dimen.size10dp));
        int n0 = (int) (getResources().getDimension(AppResources.dimen.size0dp));
        int dimension = (int) (getResources().getDimension(AppResources.dimen.size45dp));
        binding.parentLayout.setBackgroundColor(getResources().getColor(AppResources.color.refresh_bg_color));
        binding.innerLayout.setBackgroundColor(getResources().getColor(AppResources.color.refresh_bg_color));

        PaymentUtils.styleHeaderView(getActivity(), binding.feesPaidByHeader);

        // Creates the adapter before setupRecyclerView and the text watcher, both of which use the
        // adapter field.
        setupAdapter(getActivity());

        //Header Margins
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) binding.feesPaidByHeader.getLayoutParams();
        layoutParams1.setMargins(n0, n5dp, n0, n0);
        binding.feesPaidByHeader.setLayoutParams(layoutParams1);
        binding.feesPaidByHeader.setLeftIconOnClickListener(this::onBackClicked);

        //Recycler View Margins
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.feesPaidByRecyclerView.getLayoutParams();
        layoutParams.setMargins(n5dp, n0, n5dp, n5dp);
        binding.feesPaidByRecyclerView.setLayoutParams(layoutParams);

        // The search view is configured below in every case, but it is visible only for
        // purpose-code list types.
        if (listType != null && listType.contains("_PURPOSE_CODE")) {
            binding.purposeCodeListSearchView.setVisibility(View.VISIBLE);
        } else {
            binding.purposeCodeListSearchView.setVisibility(View.GONE);
        }

        binding.purposeCodeListSearchView.setOverlayLayout(binding.overlayLayout);
        //Search View Margin
        LinearLayout.LayoutParams layoutParamsSearch = (LinearLayout.LayoutParams) binding.purposeCodeListSearchView.getLayoutParams();
        layoutParamsSearch.setMargins(n5dp, n5dp, n5dp, n0);
        binding.purposeCodeListSearchView.setLayoutParams(layoutParamsSearch);

        //Search View
        binding.purposeCodeListSearchView.getSearchBoxEditText().setHint(PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250", "Txt_CBWL250_SearchPurposeCode", viewModel.contentMap, PaymentConstants.DefaultStrings.FALLBACK));
        binding.purposeCodeListSearchView.getSearchViewRoot().setBackgroundResource(AppResources.drawable.search_rounded_corner);
        binding.purposeCodeListSearchView.getSearchToolBarLL().getLayoutParams().height = dimension;
        binding.purposeCodeListSearchView.setPadding(n0, n0, n0, n5dp);
        binding.purposeCodeListSearchView.setClipToPadding(false);

        setupRecyclerView();

        // Gaining focus hides the header and shows the overlay with a localized cancel label.
        // Losing focus restores the header, hides the overlay and blanks the cancel text.
        binding.purposeCodeListSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searching = true;
                    binding.purposeCodeListSearchView.getCancelTextView().setText(PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250", "Txt_CBWL250_Cancel", viewModel.contentMap, PaymentConstants.DefaultStrings.FALLBACK));
                    binding.feesPaidByHeader.setVisibility(View.GONE);
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    searching = false;
                    binding.feesPaidByHeader.setVisibility(View.VISIBLE);
                    binding.overlayLayout.setVisibility(View.GONE);
                    binding.purposeCodeListSearchView.getCancelTextView().setText(PaymentConstants.DefaultStrings.EMPTY);
                }
            }
        });
        // Clearing the text triggers the text watcher with an empty query, which resets the
        // filter. clearFocus then runs the focus listener's lost-focus branch.
        binding.purposeCodeListSearchView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.purposeCodeListSearchView.getSearchBoxEditText().setText(PaymentConstants.DefaultStrings.EMPTY);
                binding.feesPaidByHeader.setVisibility(View.VISIBLE);
                binding.purposeCodeListSearchView.getCancelTextView().setVisibility(View.GONE);
                binding.purposeCodeListSearchView.getSearchBoxEditText().clearFocus();
                binding.overlayLayout.setVisibility(View.GONE);
            }
        });

        binding.purposeCodeListSearchView.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters the adapter with the full current text.
                adapter.applySearch(s.toString(), new FilterSearchResultListener() {
                    @Override
                    public void onReceiveSearchResults(CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results) {
                        // The overlay stays visible only while the query is empty and the box
                        // still has focus, so it covers the list until the user types. Any
                        // non-empty query reveals the filtered list.
                        if (TextUtils.isEmpty(s.toString())
                                && binding.purposeCodeListSearchView.getSearchBoxEditText().isFocused()) {
                            binding.overlayLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.overlayLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Closes the keyboard when the list is dragged during a search, so the keyboard does not
        // hide the filtered rows.
        binding.feesPaidByRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 2 is MotionEvent.ACTION_MOVE. Returning false below lets the RecyclerView still
                // handle the scroll.
                if (event.getActionMasked() == 2) {
                    if (searching) {
                        if (binding.feesPaidByRecyclerView != null) {
                            KeyboardListener.forceCloseKeyboard(binding.feesPaidByRecyclerView);
                        }
                    }
                }
                return false;
            }

        });

    }

    /**
     * Called from the moduleLoaded observer with the field's own current value before initView
     * runs.
     */
    public void setViewModel(CrbAdhocViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Each call replaces the viewModel field with a new instance from the injected factory,
     * overwriting any view model that was passed to newInstance.
     */
    @Override
    protected CrbAdhocViewModel getViewModel() {
        viewModel = viewModelFactory.create(CrbAdhocViewModel.class);
        return viewModel;
    }

    /**
     * View setup waits until moduleLoaded emits. Each emission reruns initView, which builds a new
     * adapter and registers the listeners again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel.moduleLoaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                setViewModel(viewModel);
                initView();
            }
        });
    }

    /**
     * The binding created here is what initView later styles and wires, so the view must exist
     * before moduleLoaded delivers a value.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFeesPaidByBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}

/*
 * Lets the user pick a destination bank from a list passed in through newInstance. A search box
 * filters the list, and a dimmed overlay shows while the search field is focused and empty.
 * initView wires the header, search and cancel listeners, then waits for the view model's loaded
 * signal; on that signal setupViews builds the adapter from bankList through buildItems and
 * addItem. Tapping a row hands the bank to the SelectionListener and pops the screen, while back
 * and done report a cancel instead. When refreshLayout is set, both the page and each row get an
 * alternate style.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.payment.qr.PaymentUtils;

import app.payment.viewmodel.CrbCurrencyListViewModel;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.LayoutCurrencySelectionBinding;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbBankListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.ObjectDataItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import navigation2.DashboardView;

import constants.PaymentConstants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CCBankSelection extends CommonBaseBindingFragment<CrbCurrencyListViewModel, LayoutCurrencySelectionBinding> {
    @Inject
    DashboardView navigator;

    private LayoutCurrencySelectionBinding binding;

    protected CrbCurrencyListViewModel viewModel;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    private CitiRecyclerAdaptor adapter;

    /**
     * Reused by buildItems, which clears it first, so every adapter receives this same list
     * instance.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();

    /**
     * May be null, in which case buildItems returns an empty list.
     */
    protected List<CMCrbBankListResponse.BeneficiaryBankDetailsItem> bankList;

    /**
     * Optional. Each callback is skipped when it is null, but the screen is still popped.
     */
    protected SelectionListener listener;

    /**
     * Turns on the alternate page styling in initView and the per-row icon and corners in addItem.
     */
    protected boolean refreshLayout;


    public interface SelectionListener {
        void onBankSelected(CMCrbBankListResponse.BeneficiaryBankDetailsItem currencyItem);

        void onCancelled();
    }

    private TextWatcher searchWatcher = new TextWatcher() {

        private void updateOverlay(Editable s, CharSequence charSequence, CitiRecyclerAdaptor.CitiFilteredResults results) {
            // An empty query with the search box still focused shows the overlay. Typing, or an
            // empty box without focus, hides the overlay and sets the cancel label again.
            if (TextUtils.isEmpty(s.toString()) && binding.currencySelectionSearchView.getSearchBoxEditText().isFocused()) {
                binding.overlayLayout.setVisibility(View.VISIBLE);
            } else {
                binding.currencySelectionSearchView.setCancelText(getCancelLabel());
                binding.overlayLayout.setVisibility(View.GONE);
            }
            if (results.getCitiRecyclerItemList() != null && results.getCitiRecyclerItemList().size() == 0) {
                binding.noCountry.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Filtering is handed to the adapter, and the overlay is updated only in the adapter's
            // result callback.
            adapter.applySearch(s.toString(), (charSequence, results) -> updateOverlay(s, charSequence, results));
        }


    };

    @Override
    protected CrbCurrencyListViewModel getViewModel() {
        viewModel = viewModelFactory.create(CrbCurrencyListViewModel.class);
        return viewModel;
    }


    private List<CitiRecyclerItem> buildItems() {
        // Clearing first stops repeated builds, one per loaded emission, from appending duplicate
        // rows.
        items.clear();
        if (bankList == null) {
            return items;
        }
        for (int i = 0; i < bankList.size(); i++) {
            CMCrbBankListResponse.BeneficiaryBankDetailsItem bankDetailsItem = bankList.get(i);

            String text1 = bankDetailsItem.getBeneficiaryBankName();
            String bankAddress = bankDetailsItem.getBeneficiaryBankAddress().getAddressLine1();
            // The subtext joins the branch name and the first address line through a shared format
            // resource.
            String subText = String.format(getString(AppResources.string.tripleTwoStringNewLine), bankDetailsItem.getBankBranchName(), bankAddress);

            // The bank object itself is stored as the item's payload, so onBankItemSelected can
            // cast it back.
            ObjectDataItem item = new ObjectDataItem(46, text1, subText, " ", " ", " ", -1, -1, false, false, bankDetailsItem);

            // The index and the whole list are passed so that addItem can pick a background that
            // depends on the row's position.
            addItem(item, i, bankList);

        }

        return items;
    }

    private CitiRecyclerAdaptor createAdapter(Context context) {
        // The adapter gets a freshly built item list and routes row taps to onBankItemSelected.
        return new CitiRecyclerAdaptor(context, buildItems(), this::onBankItemSelected);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = LayoutCurrencySelectionBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * The listener, bank list and style flag are set directly on the new instance before it is
     * returned.
     */
    public static Fragment newInstance(List<CMCrbBankListResponse.BeneficiaryBankDetailsItem> beneficiaryBankDetailsItems, boolean refreshlayout, SelectionListener listener) {
        CCBankSelection crbCurrencySelection = new CCBankSelection();
        crbCurrencySelection.listener = listener;
        crbCurrencySelection.bankList = beneficiaryBankDetailsItems;
        crbCurrencySelection.refreshLayout = refreshlayout;
        return crbCurrencySelection;
    }


    private void onBankItemSelected(CitiViewHolder citiViewHolder, View view, int position, CitiRecyclerDataItem item) {
        if (item instanceof ObjectDataItem) {
            // Rows of any other item type are ignored. The cast relies on buildItems having stored
            // a BeneficiaryBankDetailsItem in every ObjectDataItem.
            CMCrbBankListResponse.BeneficiaryBankDetailsItem selectedItem = (CMCrbBankListResponse.BeneficiaryBankDetailsItem) ((ObjectDataItem) item).getObject();

            citiViewHolder.showTickeIcon();

            if (listener != null) {
                listener.onBankSelected(selectedItem);
            }

            // The listener is told about the choice before the back stack changes.
            navigator.popBackStack();
        }
    }

    private void onBackClicked(View view) {
        if (listener != null) {
            listener.onCancelled();
        }
        navigator.popBackStack();
    }

    /**
     * Done behaves exactly like back: it reports a cancel, not a selection, and then pops the
     * screen.
     */
    private void onDoneClicked(View view) {
        if (listener != null) {
            listener.onCancelled();
        }
        navigator.popBackStack();
    }

    private void onSearchBoxClicked(View view) {
        binding.currencySelectionSearchView.getSearchBoxEditText().requestFocus();
        binding.currencySelectionSearchView.setCancelText(getCancelLabel());
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        // Gaining focus hides the header and shows the overlay. Losing focus restores the header,
        // hides the overlay and blanks the cancel text.
        if (hasFocus) {
            binding.currencySelectionSearchView.getCancelTextView().setVisibility(View.VISIBLE);
            binding.currencySelectionSearchView.setCancelText(getCancelLabel());
            binding.currencySelectionHeader.setVisibility(View.GONE);
            binding.overlayLayout.setVisibility(View.VISIBLE);

        } else {
            binding.currencySelectionHeader.setVisibility(View.VISIBLE);
            binding.overlayLayout.setVisibility(View.GONE);
            binding.currencySelectionSearchView.setCancelText("");
        }
    }

    private void onCancelSearchClicked(View view) {
        // Clearing the text first lets the search watcher run with an empty query before focus is
        // dropped. clearFocus then fires onSearchFocusChanged, which also restores the header and
        // hides the overlay.
        binding.currencySelectionSearchView.getSearchBoxEditText().setText("");
        binding.currencySelectionHeader.setVisibility(View.VISIBLE);
        binding.currencySelectionSearchView.getCancelTextView().setVisibility(View.GONE);
        binding.currencySelectionSearchView.getSearchBoxEditText().clearFocus();
        binding.overlayLayout.setVisibility(View.GONE);
        KeyboardListener.forceCloseKeyboard(binding.currencySelectionSearchView.getSearchBoxEditText());
    }

    /**
     * Runs on every emission of the loaded signal, whatever its value, and rebuilds the adapter
     * from bankList each time.
     */
    private void setupViews(LinearLayoutManager layoutManager, Boolean isLoaded) {
        binding.currencySelectionHeader.setHeaderTitleText(getHeaderTitle());
        binding.currencySelectionHeader.setHeaderRightActionText(getCancelLabel());
        binding.currencySelectionSearchView.getSearchBoxEditText().setHint(getSearchHint());
        binding.currencySelectionSearchView.setCancelText(getCancelLabel());
        adapter = createAdapter(getActivity());

        binding.currencySelectionRecyclerView.setHasFixedSize(true);
        binding.currencySelectionRecyclerView.setLayoutManager(layoutManager);
        binding.currencySelectionRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        binding.currencySelectionHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        RecyclerView.ItemAnimator itemAnimator = binding.currencySelectionRecyclerView.getItemAnimator();
        if (itemAnimator instanceof g_2) {
            ((g_2) itemAnimator).S(false);
        }

        // Created once and captured by the observer, so each setupViews call reattaches this same
        // manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.currencySelectionSearchView.getSearchBoxEditText().addTextChangedListener(searchWatcher);

        binding.currencySelectionHeader.setRightTextOnClickListener(this::onDoneClicked);
        binding.currencySelectionSearchView.getSearchBoxEditText().setOnClickListener(this::onSearchBoxClicked);
        binding.currencySelectionSearchView.getSearchBoxEditText().setOnFocusChangeListener(this::onSearchFocusChanged);
        binding.currencySelectionSearchView.getCancelTextView().setOnClickListener(this::onCancelSearchClicked);

        // The list appears only after the view model signals loaded; until then the recycler has
        // no adapter.
        viewModel.getLoaded().observe(this, b -> setupViews(layoutManager, b));

        // Refresh mode restyles the page. Dimension resources are converted to pixels, backgrounds
        // are set, and the header, list and search margins are adjusted. It also adds a back
        // handler on the header's left icon and makes the search bar rounded and 45dp high.
        if (refreshLayout) {
            int spaceZeroDP = (int) getResources().getDimension(AppResources.dimen.size0dp);
            int spaceTenDP = (int) getResources().getDimension(AppResources.dimen.size10dp);
            int spacFifteenDP = (int) getResources().getDimension(AppResources.dimen.size15dp);
            int size45dp = (int) getResources().getDimension(AppResources.dimen.size45dp);

            binding.parentLayout.setBackgroundColor(getResources().getColor(AppResources.color.refresh_bg_color));
            binding.innerLayout.setBackgroundColor(getResources().getColor(AppResources.color.refresh_bg_color));

            PaymentUtils.styleHeaderView(getActivity(), binding.currencySelectionHeader);

            // These casts assume the header and search view sit in a LinearLayout and the recycler
            // in a RelativeLayout.
            LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) binding.currencySelectionHeader.getLayoutParams();
            headerLayoutParams.setMargins(spaceZeroDP, spaceTenDP, spaceZeroDP, spaceZeroDP);
            binding.currencySelectionHeader.setLayoutParams(headerLayoutParams);

            binding.currencySelectionHeader.setLeftIconOnClickListener(this::onBackClicked);

            RelativeLayout.LayoutParams recylerViewParams = (RelativeLayout.LayoutParams) binding.currencySelectionRecyclerView.getLayoutParams();
            recylerViewParams.setMargins(spaceTenDP, spaceZeroDP, spaceTenDP, spaceTenDP);
            binding.currencySelectionRecyclerView.setLayoutParams(recylerViewParams);

            LinearLayout.LayoutParams searchParams = (LinearLayout.LayoutParams) binding.currencySelectionSearchView.getLayoutParams();
            searchParams.setMargins(spaceTenDP, spacFifteenDP, spaceTenDP, spaceTenDP);
            binding.currencySelectionSearchView.setLayoutParams(searchParams);

            binding.currencySelectionSearchView.getSearchViewRoot().setBackgroundResource(AppResources.drawable.search_rounded_corner);
            binding.currencySelectionSearchView.getSearchToolBarLL().getLayoutParams().height = size45dp;
            binding.currencySelectionSearchView.setPadding(spaceZeroDP, spaceZeroDP, spaceZeroDP, spaceTenDP);
            // Turning off clipping to padding lets the search bar's content draw into its 10dp
            // bottom padding.
            binding.currencySelectionSearchView.setClipToPadding(false);

        }
    }

    /**
     * The three labels are looked up by key in the BANK_LIST content group through the view model
     * each time they are called.
     */
    protected String getCancelLabel() {
        return viewModel.localize(PaymentConstants.Content.BANK_LIST, "Txt_PT2_AdhocBankList360_Cancel");
    }

    protected String getHeaderTitle() {
        return viewModel.localize(PaymentConstants.Content.BANK_LIST, "Lbl_PT2_AdhocBankList360_DestinationBankHeader");
    }

    protected String getSearchHint() {
        return viewModel.localize(PaymentConstants.Content.BANK_LIST, "Txt_PT2_AdhocBankList360_Search");
    }

    protected void addItem(ObjectDataItem item, int i, List<CMCrbBankListResponse.BeneficiaryBankDetailsItem> beneficiaryCurrencies) {

        // Only refresh mode changes the row. It sets right icon type Y, and it sets a corner value
        // whenever getListItemBackground returns something other than -1 for this index and list
        // size; -1 leaves the corners unchanged.
        if (refreshLayout) {
            item.setRightIconType("Y");
            int listBackground = PaymentUtils.getListItemBackground(i, beneficiaryCurrencies.size());

            if (listBackground != -1) {
                item.setCornerRaduis(listBackground);
            }
        }

        // Rows are appended in bankList order, which is the order shown before any search.
        items.add(item);
    }
}

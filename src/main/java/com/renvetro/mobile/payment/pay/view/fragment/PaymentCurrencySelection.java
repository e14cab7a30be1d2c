/*
 * Shows a searchable list of payment currencies for the user to pick from, optionally with a block
 * of popular currencies above the full list. The factory methods put the listener, lists, selected
 * code and flags straight into fields. onViewCreated then runs initView, which wires the search
 * box, focus and cancel handlers and observes the view model's loaded state. Each time that state
 * fires, the header texts are set and a new adapter is built from buildItems, which fills the
 * shared items list through addCurrencyItems and addItem. Tapping a row records its code, shows a
 * tick and notifies the listener, while typing in the search box filters the adapter and toggles
 * the overlay and the no-results view.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.TaggedRecyclerDataItem;
import com.renvetro.mobile.payment.databinding.LayoutCurrencySelectionBinding;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import constants.PaymentConstants;
import navigation2.DashboardView;

public class PaymentCurrencySelection extends CommonBaseBindingFragment<CrbCurrencyListViewModel, LayoutCurrencySelectionBinding> {
    /**
     * Only popBackStack is called on this injected DashboardView in this class, by both close
     * handlers and by the row click handler.
     */
    @Inject
    DashboardView viewModelFactory;

    /**
     * Each row's code is compared with this one, ignoring case, to decide which row starts ticked.
     * A row tap overwrites it, so a rebuilt list ticks the last tapped currency.
     */
    protected String selectedCurrencyCode;
    /**
     * Chooses view type 47 over 3 and enables rounded row corners, the back icon handler, and the
     * extra colours and margins in initView.
     */
    protected boolean useStyledLayout;
    /**
     * getViewModel creates the view model from this factory and stores it in
     * currencySelectionViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory fragmentViewModelFactory;

    /**
     * Callback to the host. Every call site skips it when listener is null.
     */
    public interface SelectionListener {

        void onDismiss();

        void onCurrencySelected(PaymentsRuleConfig.CurrencyList selectedCountry);
    }

    /**
     * Replaced on every loaded event, and the search watcher filters whichever adapter is current
     * at that moment.
     */
    private CitiRecyclerAdaptor adapter;
    protected CrbCurrencyListViewModel currencySelectionViewModel;
    /**
     * The same list object is handed to the adapter; buildItems clears and refills it and addItem
     * appends to it.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();
    protected SelectionListener listener;
    protected List<PaymentsRuleConfig.CurrencyList> currencyList;
    /**
     * Empty by default, so a fragment made through newInstance shows one flat list and closes as
     * soon as a row is tapped.
     */
    private List<PaymentsRuleConfig.CurrencyList> popularCurrencies = new ArrayList<>();

    /**
     * When true, popular rows are listed without any section headers and a tap closes the screen
     * even if popular currencies exist.
     */
    private boolean hideSections = false;
    protected boolean showNoResultIcon = false;
    private LayoutCurrencySelectionBinding binding;

    public PaymentCurrencySelection() {
    }

    /**
     * Builds the plain instance first, then adds the popular list and the section flag. Like
     * newInstance, it keeps every value in a field rather than in a Bundle.
     */
    public static PaymentCurrencySelection newInstanceWithPopular(final boolean showNoResultIcon, final List<PaymentsRuleConfig.CurrencyList> currencyList, final List<PaymentsRuleConfig.CurrencyList> popularCurrencies,
                                                  boolean useStyledLayout, String selectedCurrencyCode, SelectionListener listener, boolean hideSections) {
        // The cast holds because newInstance always constructs a PaymentCurrencySelection.
        PaymentCurrencySelection PaymentCurrencySelection = (PaymentCurrencySelection) newInstance(showNoResultIcon, currencyList, useStyledLayout,
                selectedCurrencyCode, listener);
        PaymentCurrencySelection.popularCurrencies = popularCurrencies;
        PaymentCurrencySelection.hideSections = hideSections;
        if (hideSections) {
            PaymentCurrencySelection.selectedCurrencyCode = selectedCurrencyCode;
        }

        return PaymentCurrencySelection;
    }

    /**
     * Declared to return Fragment, so callers needing the concrete type must cast, as
     * newInstanceWithPopular does.
     */
    public static Fragment newInstance(final boolean showNoResultIcon, final List<PaymentsRuleConfig.CurrencyList> currencyList,
                                       boolean useStyledLayout, String selectedCurrencyCode, SelectionListener listener) {
        PaymentCurrencySelection PaymentCurrencySelection = new PaymentCurrencySelection();
        PaymentCurrencySelection.listener = listener;
        PaymentCurrencySelection.currencyList = currencyList;
        PaymentCurrencySelection.selectedCurrencyCode = selectedCurrencyCode;
        PaymentCurrencySelection.useStyledLayout = useStyledLayout;
        PaymentCurrencySelection.showNoResultIcon = showNoResultIcon;

        return PaymentCurrencySelection;
    }

    /*
     * When the user clicks the cancel button:
     * - Call onDismiss in our listener.
     * - Pop this fragment from the back stack.
     */
    private void onCancelClick(View view) {
        // The host is told of the dismissal before the back stack is popped.
        if (listener != null) {
            listener.onDismiss();
        }
        viewModelFactory.popBackStack();
    }

    /**
     * backbutton click listener
     */
    private void onBackClick(View view) {
        // Wired only when useStyledLayout is set, as the header's left icon handler, and behaves
        // exactly like cancel.
        if (listener != null) {
            listener.onDismiss();
        }
        viewModelFactory.popBackStack();
    }

    /**
     * The click handler captures fields rather than copies, so it sees the current listener,
     * popular list and section flag when a row is tapped.
     */
    private CitiRecyclerAdaptor buildAdapter(Context context) {
        return new CitiRecyclerAdaptor(context, buildItems(), (CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) -> {
            // Only tagged rows carry a currency; any other item that is clicked does nothing here.
            if (item instanceof TaggedRecyclerDataItem) {
                final Object data = ((TaggedRecyclerDataItem) item).getObject();

                // The tag is a CurrencyList because addCurrencyItems passes the currency itself as
                // the row's last constructor argument.
                PaymentsRuleConfig.CurrencyList currencyObject = (PaymentsRuleConfig.CurrencyList) data;
                selectedCurrencyCode = currencyObject.getCurrencyCode();
                holder.showTickeIcon();

                if (listener != null) {
                    listener.onCurrencySelected(currencyObject);
                }

                // For example, with no popular currencies the screen closes after the tap. With
                // two popular currencies and hideSections false it stays open, and closing is left
                // to the host.
                if (popularCurrencies.isEmpty() || hideSections) {
                    viewModelFactory.popBackStack();
                }
            }
        });
    }

    /**
     * With two popular and five other currencies and sections shown, the result is the description
     * header, the popular header, two rows, the all-currencies header and five rows: ten items in
     * all.
     */
    private List<CitiRecyclerItem> buildItems() {
        items.clear();

        List<CitiRecyclerItem> sectionHolderList = new ArrayList<>();

        if (!popularCurrencies.isEmpty()) {
            // Runs from the loaded observer after initView. When popular currencies exist, it
            // therefore zeroes the recycler margins that the styled layout set in initView.
            resetRecyclerMargins();
            if (!hideSections) {
                sectionHolderList.add(new CitiRecyclerSectionItem(9, getContent("Lbl_CRB230_Desc"), 22));
                sectionHolderList.add(new CitiRecyclerSectionItem(9, getContent("Lbl_CRB230_PopularCurrency"), 12));
                items.addAll(sectionHolderList);
            }
            addCurrencyItems(popularCurrencies);

            // The holder list is reused, and clearing it keeps the two headers already added from
            // being appended a second time.
            sectionHolderList.clear();
            if (!hideSections) {
                sectionHolderList.add(new CitiRecyclerSectionItem(9, getContent("Lbl_CRB230_AllCurrency"), 12));
                items.addAll(sectionHolderList);
            }
        }
        // Always added, even when the popular block is empty. A null currencyList adds no rows.
        addCurrencyItems(currencyList);

        return items;
    }

    /**
     * Each row is labelled with the code, a space, and the localized name, falling back to the
     * currency's default name when the content key has no text.
     */
    protected void addCurrencyItems(List<PaymentsRuleConfig.CurrencyList> data) {
        // A fragment recreated by the system has no list, since it is not kept in the arguments.
        if (data == null) {
            return;
        }
        String currencyTitle = "";
        for (int i = 0; i < data.size(); i++) {
            final PaymentsRuleConfig.CurrencyList cur = data.get(i);
            // With accessibility on, the row also gets a spoken label built by PaymentUtils from
            // the code, the name and the list label. Otherwise the constructor without that label
            // is used.
            if (mAccessibilityManager.isEnabled()) {
                currencyTitle = PaymentUtils.buildAccessibilityCurrencyLabel(getContext(), cur.getCurrencyCode(),
                        getContent(cur.getNameKey(), cur.getDefaultName()),
                        currencySelectionViewModel.getCurrencyListLabel());
                addItem(new TaggedRecyclerDataItem(currencyTitle, getCurrencyViewType(),
                        cur.getCurrencyCode() + " " + getContent(cur.getNameKey(), cur.getDefaultName()), " ",
                        " ", " ",
                        " ", -1, UIUtils.getCardImage(cur.getCurrencyCode()),
                        selectedCurrencyCode.equalsIgnoreCase(cur.getCurrencyCode()), false,
                        cur), i, data);
            } else {
                addItem(new TaggedRecyclerDataItem(getCurrencyViewType(),
                        cur.getCurrencyCode() + " " + getContent(cur.getNameKey(), cur.getDefaultName()),
                        " ", " ",
                        " ", " ",
                        -1, UIUtils.getCardImage(cur.getCurrencyCode()),
                        selectedCurrencyCode.equalsIgnoreCase(cur.getCurrencyCode()), false, cur),
                        i, data);
            }
        }
    }


    /**
     * Reads the content map directly with no fallback, unlike getContent.
     */
    protected String getCancelText() {
        return currencySelectionViewModel.content.get("CRB_DestinationCurrencyList_230").get("Link_Cancel");
    }

    /**
     * List item view type for currency rows; the styled layout uses its own type.
     */
    protected int getCurrencyViewType() {
        // Chosen per row in addCurrencyItems, so every currency row in one list shares the same
        // type.
        if (useStyledLayout) {
            return 47;
        }

        return 3;
    }

    /**
     * Without popular currencies the destination-currency title is read raw. With them, the
     * select-currency title goes through getContent and can fall back to the default text.
     */
    protected String getHeaderTitle() {
        return popularCurrencies.isEmpty() ? currencySelectionViewModel.content
                .get("CRB_DestinationCurrencyList_230").get("Hdr_CRB230_Destinationcurrency") : getContent("Hdr_CRB230_SelectCurrency");

    }

    protected String getNoResultsText() {
        return currencySelectionViewModel.content.get("CRB_DestinationCurrencyList_230").get("Lbl_CRB230_NoResultsFound");
    }

    protected String getSearchHint() {
        return currencySelectionViewModel.content.get("CRB_DestinationCurrencyList_230").get("Lbl_CRB230_Searchcurrency");
    }

    /**
     * Adds the no-currency drawable on top of the text only when showNoResultIcon was passed in.
     * Otherwise the view is left unchanged.
     */
    protected void setNoResultIcon(TextView emptyView) {
        if (showNoResultIcon) {
            emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_no_currency, 0, 0);
        }
    }

    /**
     * The index and the size of the source list decide the corner background, so the popular block
     * and the full list each get their own first and last corners. A value of -1 from PaymentUtils
     * leaves the corners unchanged.
     */
    protected void addItem(TaggedRecyclerDataItem item, int index, List<PaymentsRuleConfig.CurrencyList> data) {
        if (useStyledLayout) {
            item.setRightIconType("Y");
            // rounded corners depend on the item's position in the list
            int listBG = PaymentUtils.getListItemBackground(index, data.size());
            if (listBG != -1) {
                item.setCornerRaduis(listBG);
            }
        }

        items.add(item);
    }

    /**
     * Reads the binding, so it must not run before onCreateView has inflated it.
     */
    private void resetRecyclerMargins() {
        // reset recycle view margins
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) binding.currencySelectionRecyclerView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        binding.currencySelectionRecyclerView.setLayoutParams(layoutParams);
        binding.currencySelectionRecyclerView.requestLayout();
    }

    /**
     * Setup accessibility details for header and search components
     */
    private void setupHeaderAccessibility() {
        if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.currencySelectionHeader.getHeaderRightActionTextView(),
                    currencySelectionViewModel.getCurrencyListLabel());
            setupSearchAccessibility(binding.currencySelectionSearchView);
        }
    }

    /**
     * While search has no matching result then update the 'no results found' accessibility to be informative
     */
    private void setupNoCountryAccessibility() {
        // Moves accessibility focus onto the no-results text by making it focusable and the list
        // not focusable.
        if (mAccessibilityManager.isEnabled()) {
            binding.noCountry.setFocusable(true);
            binding.currencySelectionRecyclerView.setFocusable(false);
            AccessibilityManager.addAccessInfoRoleDesc(binding.noCountry, " ");
        }
    }

    /**
     * Overlay enabled while search panel focused
     */
    private void setupOverlayAccessibility(boolean isOpened) {
        // While the search panel is open, the overlay stops taking clicks and the list is hidden
        // from accessibility along with its rows. Closing the panel makes the overlay clickable
        // again and exposes the list once more.
        if (mAccessibilityManager.isEnabled()) {
            if (isOpened) {
                binding.overlayLayout.setClickable(false);
                binding.overlayLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                binding.currencySelectionRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            } else {
                binding.overlayLayout.setClickable(true);
                binding.currencySelectionRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * Initialize search filter textchange listener.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // Filtering is done by the adapter, and the UI is updated in the callback it passes back
        // with the results.
        @Override
        public void afterTextChanged(final Editable editable) {
            adapter.applySearch(editable.toString(),
                    (filter, res) -> applySearchResults(editable, filter, res));
        }

        private void applySearchResults(final Editable editable, final CharSequence filter, final CitiRecyclerAdaptor.CitiFilteredResults res) {
            // The overlay stays visible only while the box is focused and empty. Once text is
            // typed, or focus has left, it is hidden and the cancel text is restored.
            if (!TextUtils.isEmpty(editable.toString()) || !binding.currencySelectionSearchView.getSearchBoxEditText().isFocused()) {
                binding.currencySelectionSearchView.setCancelText(getCancelText());
                binding.overlayLayout.setVisibility(View.GONE);
                setupOverlayAccessibility(false);
            } else {
                binding.overlayLayout.setVisibility(View.VISIBLE);
                setupOverlayAccessibility(true);
            }
            // An empty filtered list shows the no-results view, its optional icon and its
            // accessibility focus. Any match hides that view again.
            if (res.getCitiRecyclerItemList().size() == 0) {
                binding.noCountry.setVisibility(View.VISIBLE);
                setNoResultIcon(binding.noCountry);
                setupNoCountryAccessibility();
            } else {
                binding.noCountry.setVisibility(View.GONE);
            }
        }
    };

    private void initView() {
        binding.currencySelectionHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        // Turning off change animations stops the default cross-fade when an existing row is
        // updated.
        RecyclerView.ItemAnimator mLayoutAnimation = binding.currencySelectionRecyclerView.getItemAnimator();
        if (mLayoutAnimation instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mLayoutAnimation).setSupportsChangeAnimations(false);
        }
        // Created once and captured by the loaded observer, which sets it on the recycler each
        // time it rebuilds the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        /*
         * Text change listener for filter functionality and its UI feedbacks.
         */
        binding.currencySelectionSearchView.getSearchBoxEditText().addTextChangedListener(searchWatcher);
        /*
         * When the user clicks the cancel button:
         * - Call onDismiss in our listener.
         * - Pop this fragment from the back stack.
         */
        binding.currencySelectionHeader.setRightTextOnClickListener(view -> onCancelClick(view));

        // Tapping the box focuses it explicitly, which triggers the focus listener below.
        binding.currencySelectionSearchView.getSearchBoxEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.currencySelectionSearchView.getSearchBoxEditText().requestFocus();
                binding.currencySelectionSearchView.setCancelText(getCancelText());
            }
        });

        // Gaining focus hides the header, shows the cancel text and overlay, and switches the
        // accessibility overlay mode on. Losing focus reverses all of this and clears the cancel
        // text.
        binding.currencySelectionSearchView.getSearchBoxEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // overlay layout is displayed or hidden based on whether search edittext is focused or not
                if (hasFocus) {
                    binding.currencySelectionSearchView.getCancelTextView().setVisibility(View.VISIBLE);
                    binding.currencySelectionSearchView.setCancelText(getCancelText());
                    binding.currencySelectionHeader.setVisibility(View.GONE);
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                    setupOverlayAccessibility(true);
                } else {
                    binding.currencySelectionHeader.setVisibility(View.VISIBLE);
                    binding.overlayLayout.setVisibility(View.GONE);
                    binding.currencySelectionSearchView.setCancelText("");
                    setupOverlayAccessibility(false);
                }
            }
        });

        // Clearing the text triggers the search watcher and resets the filter. Focus and the
        // keyboard are then dropped so the full list is back in view.
        binding.currencySelectionSearchView.getCancelTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.currencySelectionSearchView.getSearchBoxEditText().setText("");
                binding.currencySelectionHeader.setVisibility(View.VISIBLE);
                binding.currencySelectionSearchView.getCancelTextView().setVisibility(View.GONE);
                binding.currencySelectionSearchView.getSearchBoxEditText().clearFocus();
                binding.overlayLayout.setVisibility(View.GONE);
                setupOverlayAccessibility(false);
                KeyboardListener.forceCloseKeyboard(binding.currencySelectionSearchView.getSearchBoxEditText());
            }
        });

        // The Boolean value is never read, so every change, true or false, resets all texts and
        // rebuilds the items and adapter.
        currencySelectionViewModel.getLoaded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoaded) {
                binding.currencySelectionHeader.setHeaderTitleText(getHeaderTitle());
                binding.currencySelectionHeader.setHeaderRightActionText(getCancelText());
                binding.currencySelectionSearchView.getSearchBoxEditText().setHint(getSearchHint());
                binding.noCountry.setText(getNoResultsText());
                binding.currencySelectionSearchView.setCancelText(getCancelText());
                adapter = buildAdapter(getActivity());
                binding.currencySelectionRecyclerView.setHasFixedSize(true);
                binding.currencySelectionRecyclerView.setLayoutManager(layoutManager);
                binding.currencySelectionRecyclerView.setAdapter(adapter);
                setupHeaderAccessibility();
            }
        });

        // Margins, colours and the rounded search background apply only to the styled layout.
        if (useStyledLayout) {
            // getDimension returns pixels as a float, and the cast drops the fraction.
            int size0dp = (int) getResources().getDimension(R.dimen.size0dp);
            int size10dp = (int) getResources().getDimension(R.dimen.size10dp);
            int size15dp = (int) getResources().getDimension(R.dimen.size15dp);
            int size45dp = (int) getResources().getDimension(R.dimen.size45dp);
            binding.parentLayout.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
            binding.innerLayout.setBackgroundColor(getResources().getColor(R.color.refresh_bg_color));
            PaymentUtils.styleHeaderView(getActivity(), binding.currencySelectionHeader);
            LinearLayout.LayoutParams headerLP = (LinearLayout.LayoutParams)
                    binding.currencySelectionHeader.getLayoutParams();
            headerLP.setMargins(size0dp, size10dp, size0dp, size0dp);
            binding.currencySelectionHeader.setLayoutParams(headerLP);
            binding.currencySelectionHeader.setLeftIconOnClickListener(
                    view -> onBackClick(view));

            RelativeLayout.LayoutParams currencyRecyclerLP = (RelativeLayout.LayoutParams)
                    binding.currencySelectionRecyclerView.getLayoutParams();
            currencyRecyclerLP.setMargins(size10dp, size0dp, size10dp, size10dp);
            binding.currencySelectionRecyclerView.setLayoutParams(currencyRecyclerLP);

            LinearLayout.LayoutParams searchLP = (LinearLayout.LayoutParams)
                    binding.currencySelectionSearchView.getLayoutParams();
            searchLP.setMargins(size10dp, size15dp, size10dp, size10dp);
            binding.currencySelectionSearchView.setLayoutParams(searchLP);
            binding.currencySelectionSearchView.getSearchViewRoot().setBackgroundResource(
                    R.drawable.search_rounded_corner);
            binding.currencySelectionSearchView.getSearchToolBarLL().getLayoutParams().height = size45dp;
            binding.currencySelectionSearchView.setPadding(
                    size0dp, size0dp, size0dp, size10dp);
            binding.currencySelectionSearchView.setClipToPadding(false);
        }
    }

    /**
     * Gives the search cancel view a role description and the clear icon a localized label, but
     * only while accessibility is on.
     */
    protected void setupSearchAccessibility(CitiSearchView searchView) {

        if (mAccessibilityManager.isEnabled()) {
            String doneString = currencySelectionViewModel.localize("CRB_DestinationCurrencyList_230",
                    "A11y_CRB230_Button");
            AccessibilityManager.addAccessInfoRoleDesc(searchView.getCancelTextView(), doneString);
            String clearContentDesc = currencySelectionViewModel.localize("CRB_DestinationCurrencyList_230", "A11y_CRB230_Clear");
            searchView.setClearImgText(clearContentDesc);
        }
    }

    /**
     * Null and empty content both fall back to the shared default text.
     */
    public String getContent(String contentKey) {
        String content = currencySelectionViewModel.content.get("CRB_DestinationCurrencyList_230").get(contentKey);

        if (TextUtils.isEmpty(content)) {
            return PaymentConstants.DefaultStrings.DEFAULT_TEXT;
        }

        return content;
    }

    @Override
    protected CrbCurrencyListViewModel getViewModel() {
        // Creating the view model also assigns the field. Every content lookup in this class reads
        // that field, so all of them depend on this method having run first.
        return currencySelectionViewModel = fragmentViewModelFactory
                .create(CrbCurrencyListViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because nearly every method here reaches its views
        // through it.
        binding = LayoutCurrencySelectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Looks up the loader by id on every call, searching from the binding's root view.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            CitiFullScreenLoader loader = binding.getRoot().findViewById(R.id.loadingLayout);
            loader.showLoading();
        } else {
            CitiFullScreenLoader loader = binding.getRoot().findViewById(R.id.loadingLayout);
            loader.hideLoading();
        }
    }

    /**
     * Unlike the one-argument form, a missing or empty entry returns the caller's default, which
     * may itself be null.
     */
    public String getContent(String contentKey, String defaultString) {

        String content = currencySelectionViewModel.content.get("CRB_DestinationCurrencyList_230").get(contentKey);

        if (!TextUtils.isEmpty(content))
            return content;

        return defaultString;
    }
}

/*
 * Lets a user enter a payee's address (address line, town, country) during a transfer, then passes
 * the edited destination account data on. onCreateView reads the payee and the destination account
 * data from the arguments. onViewCreated then logs the page load, fills the views, wires the
 * listeners and starts observing the view model, in that order. The account data's adhoc flag
 * picks the action button. In adhoc mode, Proceed posts a fragment result and pops back; otherwise
 * the Next arrow pushes the enter-amount screen. Country picking goes round the view model: a tap
 * asks it for items, their observer opens a list screen, and the picked item is set back on the
 * view model, whose selected-country observer fills the field.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import app.payment.qr.PaymentAnalytics;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentCrbUpdateAddressBinding;
import com.renvetro.mobile.payment.transfer.crb.data.model.CRBUpdateAddressContentData;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SimpleObjectDataItem;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocCountryListFragment;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import constants.PaymentConstants;

import crb.viewmodel.P2pCountryViewModel;

import navigation2.DashboardView;

import app.analytics2.AnalyticsTracker;

import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Gets its content strings, field limits, allowed characters, validation patterns and selected
 * country from P2pCountryViewModel. Its own state is the edit fields and the payee data taken from
 * the arguments.
 */
public class CRBUpdateAddressFragment extends PaymentBaseFragment<P2pCountryViewModel, FragmentCrbUpdateAddressBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardView navigator;

    @Inject
    protected AnalyticsTracker analytics;

    /**
     * Assigned only in getViewModel(). setupListeners, the validators and the country handlers all
     * dereference it, so it must be set before onViewCreated runs.
     */
    P2pCountryViewModel viewModel;
    FragmentCrbUpdateAddressBinding binding;
    /**
     * Starts as a fresh instance so that bindContent in initViews has an object to read before the
     * view model delivers content. setContentData then replaces it and rebinds.
     */
    private CRBUpdateAddressContentData contentData = new CRBUpdateAddressContentData();
    /**
     * The same Bundle instance returned by getArguments(). buildResultBundle writes into it and
     * hands it on, so the result carries every original key plus the updated account data.
     */
    protected Bundle arguments;
    /**
     * Read from the arguments with false as default. It decides whether the country list replaces
     * this screen or is pushed on top, and it is passed to the list.
     */
    protected boolean isFromPaymentRefreshFlow;
    /**
     * Existing payee whose address lines (1 to 5) make up the read-only current address in
     * non-adhoc mode. It may be null.
     */
    private InternalPayeeDomesticPayeeAccountDetailsResponse.InternationalTransferPayee payee;
    /**
     * Required: onViewCreated, resolveActionButton, the validators and every click handler call
     * it. buildResultBundle mutates it in place.
     */
    private PayEnterAmountDestinationAccountData payeeAccountData;

    /**
     * The given Bundle becomes the fragment arguments that onCreateView reads.
     */
    public static CRBUpdateAddressFragment newInstance(Bundle arguments) {
        CRBUpdateAddressFragment fragment = new CRBUpdateAddressFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setContentData(CRBUpdateAddressContentData data) {
        this.contentData = data;
        bindContent();
    }

    private void onBackClicked(View view) {
        KeyboardListener.hideKeyBoard(getActivity());
        navigator.popBackStack();
    }

    /**
     * Non-adhoc path: the result bundle is passed both as navigation arguments and to the new
     * enter-amount fragment, which receives the updated "payeeDescAccItem".
     */
    private void onNextClicked(View view) {
        // Logs the tap with the button label "Next" and the adhoc flag. Proceed and Cancel use the
        // same event name with their own labels.
        analytics.trackStateWithData("update_hybrid_address_adhoc_page_on_button_click", PaymentAnalytics.getSharedInstance().enterPayeeAddressEvents("Next", payeeAccountData.isAdhoc()));
        KeyboardListener.hideKeyBoard(getActivity());
        Bundle result = buildResultBundle();
        navigator.pushFragment(result, CRBEnterAmountFragment.newInstance(result), CRBEnterAmountFragment.class, "payTransfer");
    }

    /**
     * Adhoc path: the result is posted on the activity's fragment manager under
     * "update_address_fragment_result", so a listener registered there for that key receives it.
     * Without an activity no result is built, but the pop still happens.
     */
    private void onProceedClicked(View view) {
        analytics.trackStateWithData("update_hybrid_address_adhoc_page_on_button_click", PaymentAnalytics.getSharedInstance().enterPayeeAddressEvents("Proceed", payeeAccountData.isAdhoc()));
        KeyboardListener.hideKeyBoard(getActivity());
        if (getActivity() != null) {
            Bundle result = buildResultBundle();
            getActivity().getSupportFragmentManager().setFragmentResult("update_address_fragment_result", result);
        }
        navigator.popBackStack();
    }

    /**
     * Discards edits: nothing is written to payeeAccountData or the arguments before popping.
     */
    private void onCancelClicked(View view) {
        analytics.trackStateWithData("update_hybrid_address_adhoc_page_on_button_click", PaymentAnalytics.getSharedInstance().enterPayeeAddressEvents("Cancel", payeeAccountData.isAdhoc()));
        KeyboardListener.hideKeyBoard(getActivity());
        navigator.popBackStack();
    }

    /**
     * Clears focus on both text fields first, so their focus-change handlers validate and show
     * inline errors before the picker opens. buildCountryItems makes the country-items observer
     * open the list.
     */
    private void onCountryFieldClicked(View view) {
        binding.addressLine.getEditText().clearFocus();
        binding.townName.getEditText().clearFocus();
        KeyboardListener.hideKeyBoard(getActivity());
        viewModel.buildCountryItems();
    }

    /**
     * Gaining focus clears the floating error. Losing focus shows contentData's address inline
     * error when isAddressLineValid fails, and hides the error view otherwise.
     */
    private void onAddressLineFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            binding.addressLine.setFlErrorText(PaymentConstants.DefaultStrings.EMPTY);
        } else if (!isAddressLineValid()) {
            binding.addressLine.getErrorTextView().setVisibility(View.VISIBLE);
            binding.addressLine.getErrorTextView().setText(contentData.getAddressInlineError());
        } else {
            binding.addressLine.getErrorTextView().setVisibility(View.GONE);
        }
    }

    /**
     * Same focus rule as the address line, with isTownNameValid and the city inline error.
     */
    private void onTownNameFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            binding.townName.setFlErrorText(PaymentConstants.DefaultStrings.EMPTY);
        } else if (!isTownNameValid()) {
            binding.townName.getErrorTextView().setVisibility(View.VISIBLE);
            binding.townName.getErrorTextView().setText(contentData.getCityInlineError());
        } else {
            binding.townName.getErrorTextView().setVisibility(View.GONE);
        }
    }

    /**
     * Runs from initViews and again each time the view model emits content. It sets titles, labels
     * and button texts, then refreshes the accessibility descriptions so they follow the new
     * strings.
     */
    private void bindContent() {
        binding.headerView.setHeaderTitleText(contentData.getUpdateRecipient());
        binding.infoText.setText(contentData.getMandatoryDisclaimer());
        binding.currentAddress.setFloatingLabelText(contentData.getCurrentAddress());
        binding.addressLine.setFloatingLabelText(contentData.getAddressLine());
        binding.townName.setFloatingLabelText(contentData.getCityTown());
        binding.country.setFloatingLabelText(contentData.getCountry());
        binding.proceedCancelButton.makeTransferButton.setText(contentData.getProceed());
        binding.proceedCancelButton.savePayeeButton.setText(contentData.getCancel());
        updateAccessibilityDescriptions();
    }

    // Rejects the input when its last character is not among the allowed characters
    private static CharSequence filterAllowedCharacters(String allowed, CharSequence source, int start, int end, Spanned destination, int destinationStart, int destinationEnd) {
        // An empty source, as sent for deletions, skips the check and returns null, so deletions
        // always go through.
        if (!TextUtils.isEmpty(source)) {
            String addedCharacter = source.toString().substring(end - 1, end);
            if (!allowed.contains(PaymentConstants.DefaultStrings.EMPTY + addedCharacter)) {
                return PaymentConstants.DefaultStrings.EMPTY;
            }
        }
        return null;
    }

    /**
     * Replaces any filters already on the field. Android runs the filters in array order, so
     * LengthFilter cuts input at maxLength before the character check sees it.
     */
    private void applyInputFilter(CitiFloatingLabelEditText editText, int maxLength, String allowedCharacters) {
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength), (source, start, end, destination, destinationStart, destinationEnd) -> filterAllowedCharacters(allowedCharacters, source, start, end, destination, destinationStart, destinationEnd)};
        editText.getEditText().setFilters(filters);
    }

    /**
     * Content descriptions are set only while accessibility is on. They take contentData's current
     * strings at the time bindContent runs.
     */
    private void updateAccessibilityDescriptions() {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.headerView.getHeaderLeftActionIcon().setContentDescription(contentData.getA11yBack());
            binding.nextArrowButton.getNextButton().setContentDescription(contentData.getA11yNext());
        }
    }

    /**
     * The address line uses the view model's "destination" limit and character set, and the town
     * uses the "source" ones. Each is keyed by payment type and adhoc flag, and the text watcher
     * and input filter of a field share the same limit.
     */
    private void setupListeners() {
        binding.headerView.getHeaderLeftActionIcon().setOnClickListener(this::onBackClicked);
        binding.nextArrowButton.setNextButtonOnClickListener(this::onNextClicked);
        binding.proceedCancelButton.makeTransferButton.setOnClickListener(this::onProceedClicked);
        binding.proceedCancelButton.savePayeeButton.setOnClickListener(this::onCancelClicked);
        binding.country.getEditText().setOnClickListener(this::onCountryFieldClicked);
        addTextWatcher(binding.addressLine, viewModel.getDestinationLimit(payeeAccountData.getPaymentType(), payeeAccountData.isAdhoc()));
        addTextWatcher(binding.townName, viewModel.getSourceLimit(payeeAccountData.getPaymentType(), payeeAccountData.isAdhoc()));
        applyInputFilter(binding.addressLine, viewModel.getDestinationLimit(payeeAccountData.getPaymentType(), payeeAccountData.isAdhoc()), viewModel.getDestinationDescription(payeeAccountData.getPaymentType(), payeeAccountData.isAdhoc()));
        applyInputFilter(binding.townName, viewModel.getSourceLimit(payeeAccountData.getPaymentType(), payeeAccountData.isAdhoc()), viewModel.getSourceDescription(payeeAccountData.getPaymentType(), payeeAccountData.isAdhoc()));
        binding.addressLine.getEditText().setOnFocusChangeListener(this::onAddressLineFocusChanged);
        binding.townName.getEditText().setOnFocusChangeListener(this::onTownNameFocusChanged);
    }

    /**
     * After each edit the counter shows the trimmed length, so "  ab " counts as 2, and the action
     * button is re-enabled or disabled by isFormValid.
     */
    private void addTextWatcher(CitiFloatingLabelEditText editText, int limit) {
        editText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateCharCount(editText, s.toString().trim().length(), limit);
                resolveActionButton().setEnabled(isFormValid());
            }
        });
    }

    /**
     * Runs before setupListeners, so its setText calls fire no text watchers: the counters stay
     * hidden until the user edits. The button state set here comes from the fields before any
     * prefill.
     */
    private void initViews() {
        bindContent();
        // Enable buttons based on screen type
        resolveActionButton().setEnabled(isFormValid());
        //for selecting country
        binding.country.getEditText().setFocusable(false);
        binding.country.getEditText().setClickable(true);
        binding.country.getEditText().setCursorVisible(false);
        binding.country.getEditText().setEnabled(true);
        binding.country.getEditText().setInputType(InputType.TYPE_NULL);

        //for current address
        binding.currentAddress.getEditText().setFocusable(false);
        binding.currentAddress.getEditText().setClickable(false);
        binding.currentAddress.getEditText().setCursorVisible(false);
        binding.currentAddress.getEditText().setEnabled(false);
        binding.currentAddress.getEditText().setInputType(InputType.TYPE_NULL);

        // Adhoc prefill happens only when an address line was stored earlier, for example by
        // buildResultBundle on a previous visit. Town and country are restored with it.
        if (payeeAccountData.isAdhoc()) { /* This Screen is Adhoc */
            binding.proceedCancelButton.getRoot().setVisibility(View.VISIBLE);
            binding.nextArrowButton.setVisibility(View.GONE);
            if (payeeAccountData.getAddressLine() != null) {
                binding.addressLine.getEditText().setText(payeeAccountData.getAddressLine());
                binding.townName.getEditText().setText(payeeAccountData.getTownName());
                viewModel.setSelectedCountry(payeeAccountData.getPaymentCountryItem());
            }
        } else {
            binding.proceedCancelButton.getRoot().setVisibility(View.GONE);
            binding.nextArrowButton.setVisibility(View.VISIBLE);

            if (payee != null && payee.getPayeeAddress() != null) {
                String currentAddressValue = payee.getPayeeAddress().getAddressLine1();
                if (payee.getPayeeAddress().getAddressLine2() != null && !payee.getPayeeAddress().getAddressLine2().trim().isEmpty()) {
                    if (currentAddressValue == null || currentAddressValue.trim().isEmpty()) {
                        currentAddressValue = payee.getPayeeAddress().getAddressLine2();
                    } else {
                        currentAddressValue = currentAddressValue + ", " + payee.getPayeeAddress().getAddressLine2();
                    }
                }
                if (payee.getPayeeAddress().getAddressLine3() != null && !payee.getPayeeAddress().getAddressLine3().trim().isEmpty()) {
                    if (currentAddressValue == null || currentAddressValue.trim().isEmpty()) {
                        currentAddressValue = payee.getPayeeAddress().getAddressLine3();
                    } else {
                        currentAddressValue = currentAddressValue + ", " + payee.getPayeeAddress().getAddressLine3();
                    }
                }
                if (payee.getPayeeAddress().getAddressLine4() != null && !payee.getPayeeAddress().getAddressLine4().trim().isEmpty()) {
                    if (currentAddressValue == null || currentAddressValue.trim().isEmpty()) {
                        currentAddressValue = payee.getPayeeAddress().getAddressLine4();
                    } else {
                        currentAddressValue = currentAddressValue + ", " + payee.getPayeeAddress().getAddressLine4();
                    }
                }
                if (payee.getPayeeAddress().getAddressLine5() != null && !payee.getPayeeAddress().getAddressLine5().trim().isEmpty()) {
                    if (currentAddressValue == null || currentAddressValue.trim().isEmpty()) {
                        currentAddressValue = payee.getPayeeAddress().getAddressLine5();
                    } else {
                        currentAddressValue = currentAddressValue + ", " + payee.getPayeeAddress().getAddressLine5();
                    }
                }
                // The field is made visible only when some line had text. Otherwise its visibility
                // stays as the layout sets it.
                if (currentAddressValue != null && !currentAddressValue.isEmpty()) {
                    binding.currentAddress.setVisibility(View.VISIBLE);
                    binding.currentAddress.getEditText().setText(currentAddressValue);
                }
            }
        }
    }

    /**
     * Content is observed with the view lifecycle owner. The selected country and the country
     * items are observed with the fragment itself as owner.
     */
    private void observeViewModel() {
        viewModel.getAddressContentData().observe(getViewLifecycleOwner(), this::setContentData);
        viewModel.getSelectedCountryData().observe(this, this::onCountrySelected);
        viewModel.getCountryItemsData().observe(this, new Observer<List<CitiRecyclerItem>>() {
            @Override
            public void onChanged(List<CitiRecyclerItem> items) {
                // Every emission of country items builds a new list fragment. Its listener sends
                // the picked item to onCountryItemSelected, and cancel does nothing here.
                CRBAdhocCountryListFragment fragment = CRBAdhocCountryListFragment.newInstance();
                fragment.setCountryItems(items, isFromPaymentRefreshFlow);
                fragment.setListener(new CRBAdhocCountryListFragment.CountrySelectionListener() {
                    @Override
                    public void onCountrySelected(CitiRecyclerDataItem item) {
                        onCountryItemSelected(item);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                Bundle countryArguments = new Bundle();
                countryArguments.putString("ListHeaderType", "Destination Country");
                countryArguments.putBoolean("isFromPaymentRefreshFlow", isFromPaymentRefreshFlow);
                // In the refresh flow the list replaces this screen in the navigator; otherwise it
                // is pushed on top, under the "payTransfer" tag in both cases.
                if (isFromPaymentRefreshFlow) {
                    navigator.replaceWithFragment(countryArguments, fragment, CRBAdhocCountryListFragment.class, "payTransfer");
                } else {
                    navigator.pushFragment(countryArguments, fragment, CRBAdhocCountryListFragment.class, "payTransfer");
                }
            }
        });
    }

    /**
     * Ignores any item that is not a SimpleObjectDataItem wrapping a PaymentCountryItem. A match
     * is stored in the view model, whose selected-country data then drives onCountrySelected.
     */
    protected void onCountryItemSelected(CitiRecyclerDataItem item) {
        if (item instanceof SimpleObjectDataItem) {
            SimpleObjectDataItem dataItem = (SimpleObjectDataItem) item;
            if (dataItem.getObject() instanceof CMCrbCountryListResponse.PaymentCountryItem) {
                CMCrbCountryListResponse.PaymentCountryItem country = (CMCrbCountryListResponse.PaymentCountryItem) dataItem.getObject();
                viewModel.setSelectedCountry(country);
            }
        }
    }

    /**
     * A null country leaves the field text and the button state unchanged.
     */
    private void onCountrySelected(CMCrbCountryListResponse.PaymentCountryItem country) {
        if (country != null) {
            binding.country.getEditText().setText(country.getCountryName());
            resolveActionButton().setEnabled(isFormValid()); // Re-validate form when country is selected
        }
    }

    /**
     * Chooses the counter by the edit view's id, so only the address_line and town_name views get
     * one. It fills the nickname_count format with the current and maximum counts, for example 12
     * and 35, and makes the counter visible.
     */
    private void updateCharCount(CitiFloatingLabelEditText editText, int currentCount, int maxLimit) {
        int id = editText.getId();
        if (id == R.id.address_line) {
            binding.addressLineCountText.setVisibility(View.VISIBLE);
            binding.addressLineCountText.setText(
                    String.format(getString(R.string.nickname_count), String.valueOf(currentCount), String.valueOf(maxLimit)));
        } else if (id == R.id.town_name) {
            binding.townNameCountText.setVisibility(View.VISIBLE);
            binding.townNameCountText.setText(
                    String.format(getString(R.string.nickname_count), String.valueOf(currentCount), String.valueOf(maxLimit)));
        }
    }

    /**
     * Adhoc screens validate against the Proceed button, others against the Next arrow. This
     * matches the visibility that initViews sets.
     */
    private View resolveActionButton() {
        return payeeAccountData.isAdhoc() ? binding.proceedCancelButton.makeTransferButton : binding.nextArrowButton;
    }

    /**
     * The button is enabled only when both text fields pass their patterns and a country with a
     * non-null code is selected.
     */
    private boolean isFormValid() {
        return isAddressLineValid() && isTownNameValid() && hasCountrySelected();
    }

    /**
     * Compiles the view model's destination pattern for the current payment type and adhoc flag.
     * The trimmed text must match it in full, so " ab " is tested as "ab". Null or blank text is
     * invalid before the pattern is tried.
     */
    private boolean isAddressLineValid() {
        Pattern fieldRuleDestination = Pattern.compile(viewModel.getDestinationLabel( payeeAccountData.getPaymentType(), payeeAccountData.isAdhoc()));
        return binding.addressLine.getEditText().getText() != null && !TextUtils.isEmpty(binding.addressLine.getEditText().getText().toString().trim()) && fieldRuleDestination.matcher(binding.addressLine.getEditText().getText().toString().trim()).matches();
    }

    /**
     * Town check, with the view model's source pattern in place of the destination one.
     */
    private boolean isTownNameValid() {
        Pattern fieldRuleSource = Pattern.compile(viewModel.getSourceLabel(payeeAccountData.getPaymentType(), payeeAccountData.isAdhoc()));
        return binding.townName.getEditText().getText() != null && !TextUtils.isEmpty(binding.townName.getEditText().getText().toString().trim()) && fieldRuleSource.matcher(binding.townName.getEditText().getText().toString().trim()).matches();
    }

    private boolean hasCountrySelected() {
        return viewModel.getSelectedCountry() != null && viewModel.getSelectedCountry().getCountryCode() != null;
    }

    /**
     * Writes the trimmed fields into payeeAccountData and marks the address as updated. The local
     * named city holds the selected country's name and country holds its code. Both fall back to
     * EMPTY when nothing is selected. The full address formats address line, town and country name
     * with three_str_address_format. The mutated data goes back under "payeeDescAccItem" in the
     * original arguments Bundle, which is returned.
     */
    private Bundle buildResultBundle() {
        String firstLine = getTrimmedText(binding.addressLine);
        String secondLine = getTrimmedText(binding.townName);
        String city = viewModel.getSelectedCountry() != null ? viewModel.getSelectedCountry().getCountryName() : PaymentConstants.DefaultStrings.EMPTY;
        String country = viewModel.getSelectedCountry() != null ? viewModel.getSelectedCountry().getCountryCode() : PaymentConstants.DefaultStrings.EMPTY;
        String fullAddress = String.format(getString(R.string.three_str_address_format), firstLine, secondLine, city);

        payeeAccountData.setAddressUpdated(true);
        payeeAccountData.setAddressLine(firstLine);
        payeeAccountData.setTownName(secondLine);
        payeeAccountData.setCountryName(city);
        payeeAccountData.setCountryCode(country);
        payeeAccountData.setFullAddress(fullAddress);
        payeeAccountData.setPaymentCountryItem(viewModel.getSelectedCountry());

        arguments.putParcelable("payeeDescAccItem", payeeAccountData);

        return arguments;
    }

    /**
     * Returns EMPTY when the Editable is null, so callers never get null.
     */
    private String getTrimmedText(CitiFloatingLabelEditText editText) {
        return editText.getEditText().getText() != null ? editText.getEditText().getText().toString().trim() : PaymentConstants.DefaultStrings.EMPTY;
    }

    /**
     * Each call creates a view model from the injected factory and caches it in the field that the
     * rest of the fragment reads.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        viewModel = viewModelFactory.create(P2pCountryViewModel.class);
        return viewModel;
    }

    /**
     * Without arguments, payee and payeeAccountData stay null, but onViewCreated needs
     * payeeAccountData. The payee is cast from "payeeDetailResponse" and the account data from
     * "payeeDescAccItem".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();
        if (arguments != null) {
            isFromPaymentRefreshFlow = arguments.getBoolean("isFromPaymentRefreshFlow", false);
            payee = (InternalPayeeDomesticPayeeAccountDetailsResponse.InternationalTransferPayee) arguments.getParcelable("payeeDetailResponse");
            payeeAccountData = (PayEnterAmountDestinationAccountData) arguments.getParcelable("payeeDescAccItem");
        }
        binding = FragmentCrbUpdateAddressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onResume();
    }

    /**
     * The page-load event name depends on the adhoc flag. initViews must precede setupListeners so
     * that prefilled text does not trigger the watchers, and observers are attached last, once
     * views and listeners exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String onPageLoad = payeeAccountData.isAdhoc() ? "update_hybrid_address_adhoc_page_onload" : "update_hybrid_address_page_onload";
        analytics.trackLinkWithData(onPageLoad, null);
        initViews();
        setupListeners();
        observeViewModel();
    }
}

/*
 * Collects a payee's new address line, town and country, then passes them on. In update mode it
 * returns them to the caller as a fragment result; otherwise it passes them forward into the
 * enter-amount screen. onCreateView reads the payee, the destination data and the flow flag from
 * the arguments, and onViewCreated then binds text, prefills fields, wires listeners and
 * subscribes to the P2pCountryViewModel. The view model supplies, per payment type and mode, the
 * length limits, the allowed-character strings and the validation regexes. It also holds the
 * selected country, which the country-list screen sets and an observer writes back into the form.
 * The Next button is enabled only while address line, town and country all pass validation.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import android.graphics.Typeface;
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

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentCrbUpdateAddressRefreshBinding;
import com.renvetro.mobile.payment.transfer.crb.data.model.CRBUpdateAddressContentData;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SimpleObjectDataItem;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocCountryListFragment;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;

import constants.PaymentConstants.DefaultStrings;
import navigation2.DashboardView;
import app.payment.qr.PaymentUtils;
import crb.viewmodel.P2pCountryViewModel;

import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

public class CRBRefreshUpdateAddressFragment extends PaymentBaseFragment<P2pCountryViewModel, FragmentCrbUpdateAddressRefreshBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory paymentViewModelFactory;

    @Inject
    DashboardView navigator;

    P2pCountryViewModel viewModel;
    FragmentCrbUpdateAddressRefreshBinding binding;
    /**
     * Present only when the arguments carry payeeDetailResponse; outside update mode it supplies
     * the existing address shown in the read-only field.
     */
    private InternalPayeeDomesticPayeeAccountDetailsResponse.InternationalTransferPayee payee;

    /**
     * Starts as an empty content object so bindContent can run in initViews before the view model
     * publishes real labels; updateContent later replaces it.
     */
    private CRBUpdateAddressContentData contentData = new CRBUpdateAddressContentData();

    /**
     * Read by initViews and setListeners without a null check, so the arguments must carry
     * payeeDescAccItem; buildResultBundle writes the entered address into this same object.
     */
    private PayEnterAmountDestinationAccountData destinationAccountData;
    protected boolean isFromPaymentRefreshFlow;
    /**
     * Kept so buildResultBundle can put the updated destination data back into the same Bundle and
     * hand that Bundle on.
     */
    protected Bundle arguments;


    @Override
    protected CommonBaseViewModel getViewModel() {
        // Stores the created model in the field that the listeners, validators and observers all
        // read.
        viewModel = paymentViewModelFactory.create(P2pCountryViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();

        if (arguments != null) {
            // Defaults to false when the key is absent; that choice decides whether the country
            // list is pushed or replaces this screen.
            isFromPaymentRefreshFlow = arguments.getBoolean("isFromPaymentRefreshFlow", false);
            payee = (InternalPayeeDomesticPayeeAccountDetailsResponse.InternationalTransferPayee) arguments.getParcelable("payeeDetailResponse");
            destinationAccountData = arguments.getParcelable("payeeDescAccItem");
        }

        binding = FragmentCrbUpdateAddressRefreshBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews prefills fields before any watcher is attached, so prefilled
        // text updates no counter. Observers are registered last, and LiveData delivers the
        // current selected country to them, which fills the country field and re-evaluates Next.
        initViews();
        setListeners();
        observeViewModel();
    }

    private void observeViewModel() {
        // Content updates follow the view lifecycle, while the two country observers below use the
        // fragment itself as owner.
        viewModel.getAddressContentData().observe(getViewLifecycleOwner(), this::updateContent);
        viewModel.getSelectedCountryData().observe(this, this::onCountrySelected);

        // Fires after buildCountryItems, which a tap on the country field triggers, and builds a
        // fresh list screen each time. The chosen item comes back through onCountryItemSelected
        // into the view model.
        viewModel.getCountryItemsData().observe(this, new Observer<List<CitiRecyclerItem>>() {
            @Override
            public void onChanged(List<CitiRecyclerItem> items) {
                CRBAdhocCountryListFragment countryListFragment = CRBAdhocCountryListFragment.newInstance();
                countryListFragment.setCountryItems(items, isFromPaymentRefreshFlow);
                countryListFragment.setListener(new CRBAdhocCountryListFragment.CountrySelectionListener() {
                    @Override
                    public void onCountrySelected(CitiRecyclerDataItem item) {
                        onCountryItemSelected(item);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("ListHeaderType", "Destination Country");
                bundle.putBoolean("isFromPaymentRefreshFlow", isFromPaymentRefreshFlow);
                // In the refresh flow the list replaces this screen; otherwise it is pushed, so
                // going back returns here.
                if (isFromPaymentRefreshFlow)
                    navigator.replaceWithFragment(bundle, countryListFragment, CRBAdhocCountryListFragment.class, "payTransfer");
                else
                    navigator.pushFragment(bundle, countryListFragment, CRBAdhocCountryListFragment.class,
                        "payTransfer");
            }
        });
    }

    private void updateContent(CRBUpdateAddressContentData contentData) {
        this.contentData = contentData;
        bindContent();
    }

    private void bindContent() {
        // Runs at setup with the default content and again each time the view model publishes new
        // content.
        binding.headerView.setHeaderTitleText(contentData.getUpdateRecipient());
        binding.infoText.setText(contentData.getMandatoryDisclaimer());
        binding.currentAddress.setFloatingLabelText(contentData.getCurrentAddress());
        binding.addressLine.setFloatingLabelText(contentData.getAddressLine());
        binding.townName.setFloatingLabelText(contentData.getCityTown());
        binding.country.setFloatingLabelText(contentData.getCountry());
    }

    private void initViews() {
        applyTypeface();
        bindContent();
        // Sets the initial Next state from the fields before any prefill; the state is recomputed
        // on every text change and on each country selection.
        getNextButton().setEnabled(isFormValid());
        PaymentUtils.styleHeaderView(getActivity(), binding.headerView);
        binding.headerView.setViewSeperator(0);
        binding.headerView.setHeaderLeftActionIconID(R.drawable.ic_back_chevron);
        // The country field only opens the picker: it never takes focus or keyboard input but
        // still receives clicks.
        binding.country.getEditText().setFocusable(false);
        binding.country.getEditText().setClickable(true);
        binding.country.getEditText().setCursorVisible(false);


        binding.country.getEditText().setEnabled(true);
        binding.country.getEditText().setInputType(InputType.TYPE_NULL);

        // The current-address field is display-only and cannot be focused, clicked or edited.
        binding.currentAddress.getEditText().setFocusable(false);
        binding.currentAddress.getEditText().setClickable(false);
        binding.currentAddress.getEditText().setCursorVisible(false);

        binding.currentAddress.getEditText().setEnabled(false);
        binding.currentAddress.getEditText().setInputType(InputType.TYPE_NULL);

        // Update mode restores values entered earlier, but only when an address line was saved.
        if(destinationAccountData.isUpdateMode()){
            if(destinationAccountData.getAddressLine()!=null){
                binding.addressLine.getEditText().setText(destinationAccountData.getAddressLine());
                binding.townName.getEditText().setText(destinationAccountData.getTownName());
                // Setting the country through the view model, instead of on the field directly,
                // lets the selected-country observer fill the field and re-evaluate Next.
                viewModel.setSelectedCountry(destinationAccountData.getPaymentCountryItem());
            }
        }
        else {
            if (payee != null && payee.getPayeeAddress() != null){
                String address = payee.getPayeeAddress().getAddressLine1();
                if(payee.getPayeeAddress().getAddressLine2()!=null && !payee.getPayeeAddress().getAddressLine2().trim().isEmpty()) {
                    if(address == null || address.trim().isEmpty())
                        address  = payee.getPayeeAddress().getAddressLine2();
                    else
                    address += ", "+payee.getPayeeAddress().getAddressLine2();
                }
                if(payee.getPayeeAddress().getCity()!=null && !payee.getPayeeAddress().getCity().trim().isEmpty()) {
                    if(address == null || address.trim().isEmpty())
                        address  = payee.getPayeeAddress().getCity();
                    else
                        address += ", "+payee.getPayeeAddress().getCity();
                }
                if(payee.getPayeeAddress().getState()!=null && !payee.getPayeeAddress().getState().trim().isEmpty()) {
                    if(address == null || address.trim().isEmpty())
                        address  = payee.getPayeeAddress().getState();
                    else
                        address += ", "+payee.getPayeeAddress().getState();
                }
                if(payee.getPayeeAddress().getPostalCode()!=null && !payee.getPayeeAddress().getPostalCode().trim().isEmpty()) {
                    if(address == null || address.trim().isEmpty())
                        address  = payee.getPayeeAddress().getPostalCode();
                    else
                        address += ", "+payee.getPayeeAddress().getPostalCode();
                }
                // Shown only when some address text was found.
                if(address!=null && !address.isEmpty()){
                    binding.currentAddress.setVisibility(View.VISIBLE);
                    binding.currentAddress.getEditText().setText(address);
                }
            }
        }

    }

    private void setListeners() {
        binding.headerView.getHeaderLeftActionIcon().setOnClickListener(this::onBackClicked);
        binding.nextArrowButton.setNextButtonOnClickListener(this::onNextClicked);
        binding.country.getEditText().setOnClickListener(this::onCountryFieldClicked);
        binding.country.setRightActionIconOnClickListener(this::onCountryIconClicked);
        // The address line uses the source limit and character set, and the town name uses the
        // destination ones; all four values depend on payment type and update mode.
        addCharCounter(binding.addressLine, viewModel.getSourceLimit(destinationAccountData.getPaymentType(), destinationAccountData.isUpdateMode()));

        addCharCounter(binding.townName, viewModel.getDestinationLimit(destinationAccountData.getPaymentType(), destinationAccountData.isUpdateMode()));

        applyInputFilters(binding.addressLine, viewModel.getSourceLimit(destinationAccountData.getPaymentType(), destinationAccountData.isUpdateMode()),
                viewModel.getSourceDescription(destinationAccountData.getPaymentType(), destinationAccountData.isUpdateMode()));

        applyInputFilters(binding.townName, viewModel.getDestinationLimit(destinationAccountData.getPaymentType(), destinationAccountData.isUpdateMode()),
                viewModel.getDestinationDescription(destinationAccountData.getPaymentType(), destinationAccountData.isUpdateMode()));

        binding.addressLine.getEditText().setOnFocusChangeListener(this::onAddressLineFocusChanged);
        binding.townName.getEditText().setOnFocusChangeListener(this::onTownNameFocusChanged);
    }


    /**
     * Replaces any filters already on the field; filters run in array order, so the length limit
     * applies before the character check.
     */
    private void applyInputFilters(CitiBorderPaymentEditText editText, int limit, String pattern) {
        InputFilter filter = (source, start, end, dest, dstart, dend) ->
                filterAddressInput(pattern, source, start, end, dest, dstart, dend);
        InputFilter[] filters = new InputFilter[]{
                new InputFilter.LengthFilter(limit),
                filter
        };
        editText.getEditText().setFilters(filters);
    }

    private void onBackClicked(View view) {
        KeyboardListener.hideKeyBoard(getActivity());
        // Hides the keyboard before popping so it does not stay open over the previous screen.
        navigator.popBackStack();
    }

    private void onNextClicked(View view) {
        KeyboardListener.hideKeyBoard(getActivity());
        Bundle bundle = buildResultBundle();
        // In update mode the result goes back to the caller under update_address_fragment_result
        // and this screen is popped. Otherwise the same bundle opens CRBEnterAmountFragment.
        if(destinationAccountData.isUpdateMode()){
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.getSupportFragmentManager().setFragmentResult("update_address_fragment_result", bundle);
            }
            navigator.popBackStack();
        }
        else {
            navigator.pushFragment(bundle, CRBEnterAmountFragment.newInstance(bundle), CRBEnterAmountFragment.class, "payTransfer");
        }
    }

    private void onCountryFieldClicked(View view) {
        // Clears field focus first so the focus listeners validate before the picker opens; the
        // list itself appears only once the view model emits country items.
        binding.addressLine.getEditText().clearFocus();
        binding.townName.getEditText().clearFocus();
        KeyboardListener.hideKeyBoard(getActivity());
        viewModel.buildCountryItems();
    }

    private void onCountryIconClicked(View view) {
        binding.country.getEditText().performClick();
    }

    /**
     * The error is hidden while the field is being edited. On leaving the field, the content's
     * inline error shows if the trimmed text is blank or fails the regex.
     */
    private void onAddressLineFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.addressLine.hideError();
        } else if (!isAddressLineValid()) {
            binding.addressLine.showError(contentData.getAddressInlineError());
        } else {
            binding.addressLine.hideError();
        }
    }

    private void onTownNameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.townName.hideError();
        } else if (!isTownNameValid()) {
            binding.townName.showError(contentData.getCityInlineError());
        } else {
            binding.townName.hideError();
        }
    }

    private View getNextButton() {
        return binding.nextArrowButton;
    }

    /**
     * Counts the trimmed length, so "  ab " shows 2 even though the length filter counts the
     * spaces. Every change also recomputes the Next state.
     */
    private void addCharCounter(CitiBorderPaymentEditText editText, int max) {
        editText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                updateCharCount(editText, s.toString().trim().length(), max);
                getNextButton().setEnabled(isFormValid());
            }
        });
    }

    private void updateCharCount(CitiBorderPaymentEditText editText, int current, int max) {
        // Picks the counter label by the field's view id; a field with any other id gets no
        // counter.
        int id = editText.getId();
        if (id == R.id.address_line) {
            binding.addressLineCountText.setVisibility(View.VISIBLE);
            binding.addressLineCountText.setText(String.format(getString(R.string.nickname_count),
                     String.valueOf(current),  String.valueOf(max)));
        } else if (id == R.id.town_name) {
            binding.townNameCountText.setVisibility(View.VISIBLE);
            binding.townNameCountText.setText(String.format(getString(R.string.nickname_count),
                    String.valueOf(current),  String.valueOf(max)));
        }
    }

    private boolean isAddressLineValid() {
        // Compiles the view model's regex for this payment type and mode on every call. The text
        // must be non-null, non-blank after trimming, and match the regex in full.
        Pattern pattern = Pattern.compile(viewModel.getSourceLabel(destinationAccountData.getPaymentType(), destinationAccountData.isUpdateMode()));
        return binding.addressLine.getEditText().getText() != null &&
                !TextUtils.isEmpty(binding.addressLine.getEditText().getText().toString().trim()) &&
                pattern.matcher(binding.addressLine.getEditText().getText().toString().trim()).matches();
    }

    private boolean isTownNameValid() {
        Pattern pattern = Pattern.compile(viewModel.getDestinationLabel(destinationAccountData.getPaymentType(), destinationAccountData.isUpdateMode()));
        return binding.townName.getEditText().getText() != null &&
                !TextUtils.isEmpty(binding.townName.getEditText().getText().toString().trim()) &&
                pattern.matcher(binding.townName.getEditText().getText().toString().trim()).matches();
    }

    /**
     * Passes only when a country is selected and its country code is non-null.
     */
    private boolean isSourceAccountSelected() {
        return viewModel.getSelectedCountry() != null &&
                viewModel.getSelectedCountry().getCountryCode()!=null;
    }

    private boolean isFormValid() {
        // Gates the Next button and needs all three checks to pass.
        return isAddressLineValid() && isTownNameValid() && isSourceAccountSelected();
    }

    /**
     * Ignores null emissions; otherwise shows the country name and re-evaluates Next.
     */
    private void onCountrySelected(CMCrbCountryListResponse.PaymentCountryItem paymentCountryItem) {
        if (paymentCountryItem != null) {
            binding.country.getEditText().setText(paymentCountryItem.getCountryName());
            getNextButton().setEnabled(isFormValid());
        }
    }

    protected void onCountryItemSelected(CitiRecyclerDataItem item) {
        // Ignores any item that is not a SimpleObjectDataItem wrapping a PaymentCountryItem. A
        // matching item updates the view model, whose observer then calls onCountrySelected.
        if (item instanceof SimpleObjectDataItem) {
            Object itemData = ((SimpleObjectDataItem) item).getObject();
            if (itemData instanceof CMCrbCountryListResponse.PaymentCountryItem) {
                CMCrbCountryListResponse.PaymentCountryItem paymentCountryItem = (CMCrbCountryListResponse.PaymentCountryItem) itemData;
                viewModel.setSelectedCountry(paymentCountryItem);
            }
        }
    }

    /**
     * The args must include payeeDescAccItem; payeeDetailResponse and isFromPaymentRefreshFlow are
     * optional.
     */
    public static CRBRefreshUpdateAddressFragment newInstance(Bundle args) {
        CRBRefreshUpdateAddressFragment fragment = new CRBRefreshUpdateAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Bundle buildResultBundle() {
        String addressLine = getTrimmedText(binding.addressLine);
        String townName = getTrimmedText(binding.townName);
        // Without a selected country, both the name and the code fall back to
        // DefaultStrings.EMPTY.
        String countryName = viewModel.getSelectedCountry() != null ? viewModel.getSelectedCountry().getCountryName() : DefaultStrings.EMPTY;
        String countryCode = viewModel.getSelectedCountry() != null ? viewModel.getSelectedCountry().getCountryCode() : DefaultStrings.EMPTY;
        // Combines line, town and country into one string through the three_str_address_format
        // resource.
        String fullAddress = String.format(getString(R.string.three_str_address_format), addressLine, townName, countryName);

        destinationAccountData.setAddressUpdated(true);
        destinationAccountData.setAddressLine(addressLine);
        destinationAccountData.setTownName(townName);
        destinationAccountData.setCountryName(countryName);
        destinationAccountData.setCountryCode(countryCode);
        destinationAccountData.setFullAddress(fullAddress);
        destinationAccountData.setPaymentCountryItem(viewModel.getSelectedCountry());

        // Overwrites payeeDescAccItem in the fragment's own arguments Bundle and returns that
        // Bundle, so the next screen or the caller receives every original argument plus the
        // updated data.
        arguments.putParcelable("payeeDescAccItem", destinationAccountData);
        return arguments;
    }

    private String getTrimmedText(CitiBorderPaymentEditText editText) {
        // Returns DefaultStrings.EMPTY when the field has no text object.
        return editText.getEditText().getText() != null
                ? editText.getEditText().getText().toString().trim()
                : DefaultStrings.EMPTY;
    }

    private void applyTypeface() {
        // Skipped while the fragment has no context.
        if (getContext() != null) {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.citiinterstatebold);
            binding.addressLine.getEditText().setTypeface(typeface);
            binding.townName.getEditText().setTypeface(typeface);
            binding.addressLine.getEditText().setTypeface(typeface);
        }
    }

    // Only the last character of the input is checked against the allowed characters
    private static CharSequence filterAddressInput(String pattern, CharSequence source, int sourceStart, int sourceEnd,
                                                   Spanned dest, int destStart, int destEnd) {
        // Under the InputFilter contract, returning DefaultStrings.EMPTY replaces the inserted
        // range and drops the whole insertion, while null keeps it as typed. Deletions arrive with
        // an empty source and are always accepted.
        if (!TextUtils.isEmpty(source)) {
            String lastLetter = source.toString().substring(sourceEnd - 1, sourceEnd);
            // The string passed as pattern is used as a set of allowed characters, not as a
            // regular expression.
            if (!pattern.contains(DefaultStrings.EMPTY + lastLetter)) {
                return DefaultStrings.EMPTY; // Reject invalid character
            }
        }
        return null; // Accept character
    }
}

/*
 * Builds a form of extra beneficiary fields at runtime from rule configs supplied by
 * P2pRulesViewModel, then validates the entries and packs them into a WorldLinkData for the next
 * step. initView requests country codes, and each key that arrives triggers a rule config load.
 * Each loaded config becomes an input, numeric input, dropdown or country dropdown view appended
 * to llWlParent, and each view carries a FieldViewTag holding its config. Dropdown choices are
 * kept in selectedValues by field id, and those choices also decide which dependent fields are
 * shown. In the refresh flow a second set of bordered widgets is used throughout, and fields
 * already filled in the saved payee record are prefilled and then hidden.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;
import app.payee.CrbAdhocViewModel;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.WorldLinkData;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.SimpleObjectDataItem;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocCountryListFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import crb.viewmodel.P2pRulesViewModel;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Builds on CRBAdditionalInformationFragment and uses its inherited binding, preConfirmation,
 * accountDetails, navigator, errNoInputText, disclaimer and instantTransferSupported members.
 */
public class CRBWorldLinkAdditionInforFragment extends CRBAdditionalInformationFragment {

    /**
     * Factory used in getViewModel to build the P2pRulesViewModel, injected by the binding named
     * FRAGMENT.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Supplies the country list and the chosen country for COUNTRYDROPDOWN fields.
     */
    @Inject
    CrbAdhocViewModel adhocViewModel;

    /**
     * Rewrites input text in place against the mask held by a MaskTextWatcher.
     */
    @Inject
    TextFieldMaskUtils maskUtils;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Created in getViewModel. Provides the country code keys, the rule configs and the contentMap
     * through which labels, errors and option texts are resolved.
     */
    private P2pRulesViewModel worldLinkViewModel;
    /**
     * Keys last delivered by getCountryCodes, passed on unchanged under WorldLinkKeys.
     */
    private ArrayList<String> worldLinkKeys;
    /**
     * Replaced by a fresh instance on each collectWorldLinkData, so values from an earlier
     * collection never linger.
     */
    WorldLinkData worldLinkData = new WorldLinkData();
    /**
     * Written as a side effect of getPrefixFromConfigs, so it holds the list from the most recent
     * call. Sent under WorldLinFieldData.
     */
    private ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs;
    /**
     * Shared by every MaskTextWatcher. It is set while a mask rewrites an Editable, so the
     * afterTextChanged call triggered by that rewrite returns early instead of masking again.
     */
    boolean applyingMask = false;
    /**
     * Dropdown selections keyed by field id, holding the chosen code rather than the display text.
     * Read by shouldDisplay for DisplayOnlyIf criteria, by allFieldsValid and by
     * collectWorldLinkData.
     */
    HashMap<String, SelectedValue> selectedValues = new HashMap<>();
    /**
     * True when opened from the payment refresh flow. Selects the bordered widget ids and the
     * push-style navigation, and is one of the conditions for prefill.
     */
    private boolean fromRefreshFlow;
    /**
     * Together with fromRefreshFlow and a non-empty savedValues, enables prefilling fields from
     * the saved payee record and hiding them.
     */
    private boolean partialData;
    /**
     * The value -1 means no explicit type was passed. Every use then falls back to
     * preConfirmation.getPaymentType().
     */
    private int paymentType;
    /**
     * Payee info field values keyed by Java field name, filled by reflectFieldValues. Stays empty
     * when any link in the payee info chain is null.
     */
    private Map<String, Object> savedValues = new HashMap<>();

    /**
     * Arguments, if any, are read in onCreateView.
     */
    public static CRBWorldLinkAdditionInforFragment newInstance() {
        return new CRBWorldLinkAdditionInforFragment();
    }

    /**
     * Asks the injected factory for a P2pRulesViewModel and hands it to the parent through
     * setViewModel, so both work on one instance. Each call replaces worldLinkViewModel with
     * whatever the factory returns.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        worldLinkViewModel = viewModelFactory.create(P2pRulesViewModel.class);
        super.setViewModel(worldLinkViewModel);
        return worldLinkViewModel;
    }

    /**
     * Reads the launch arguments after the parent has built the view. When there is no bundle at
     * all, the flags stay false and paymentType keeps its int default of 0 rather than -1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null){
            fromRefreshFlow = getArguments().getBoolean("isFromPaymentRefreshFlow",false);
            partialData = getArguments().getBoolean("isPartialData",false);
            paymentType = getArguments().getInt("paymentType", -1);
            // Inherited flag that gates the CaseConversion entry in applyFieldConfigs.
            instantTransferSupported = getArguments().getBoolean("isCRBInstantTransferSupported", false);
        }
        return view;
    }

    /**
     * Runs after the parent's setup. It loads saved payee values, disables Next until validation
     * passes, subscribes to country codes and starts the load that drives field rendering.
     */
    @Override
    protected void initView() {
        super.initView();
        if (accountDetails != null && accountDetails.getPayeeDetailsResponse() != null
                && accountDetails.getPayeeDetailsResponse().getPayeeDetails() != null &&
                accountDetails.getPayeeDetailsResponse().getPayeeDetails().getPayeeInfo() != null) {
            // Read reflectively so that any payee info field can later be matched by name against
            // the value of a config's APIReqKey entry.
            savedValues = reflectFieldValues(accountDetails.getPayeeDetailsResponse().getPayeeDetails().getPayeeInfo());
        }
        // Next stays disabled until a text, focus or selection handler finds allFieldsValid true.
        binding.crbNextArrowButton.setEnabled(false);
        // Observed before the load starts, so the codes the load emits reach onWorldLinkKeys.
        worldLinkViewModel.getCountryCodes().observe(this, this::onWorldLinkKeys);
        if (preConfirmation.isAdhoc()) {
            // Clears any views left from an earlier render before new ones are appended. Adhoc
            // transfers look up rules with the entered country code.
            binding.llWlParent.removeAllViews();
            // A paymentType of -1 falls back to the one on preConfirmation.
            worldLinkViewModel.loadCountryCodes(preConfirmation.getCountryCode(), preConfirmation.getCurrencyCode(),
                    paymentType == -1 ? preConfirmation.getPaymentType() : paymentType, preConfirmation.isAdhoc());
        } else {
            // Non-adhoc transfers use the stored payee's country instead of the entered country
            // code.
            binding.llWlParent.removeAllViews();
            worldLinkViewModel.loadCountryCodes(preConfirmation.getPayeeCountry(), preConfirmation.getCurrencyCode(),
                    paymentType == -1 ? preConfirmation.getPaymentType() : paymentType, preConfirmation.isAdhoc());
        }
        // analytics event for the additional info screen load
        if (PaymentAnalytics.getSharedInstance().returnFlag(fromRefreshFlow)) {
            analytics.trackLinkWithData("additional_info_screen_load", PaymentAnalytics
                    .getSharedInstance().transferDetailErrorEvents(paymentType == -1 ? preConfirmation.getPaymentType() : paymentType,
                            preConfirmation.isAdhoc(), "", preConfirmation.getFromAccountType(), preConfirmation.getToAccountType()));
        }
    }

    /**
     * Registers the rule config observer first, then requests one rule config per key. Each
     * delivered config is rendered by onFieldConfigLoaded, which appends fields without clearing
     * earlier ones. A null key list is stored as null and loads nothing.
     */
    private void onWorldLinkKeys(ArrayList<String> keys) {
        worldLinkViewModel.getRuleConfigs().observe(this, this::onFieldConfigLoaded);
        this.worldLinkKeys = keys;
        if (keys != null) {
            for (String key : keys) {
                worldLinkViewModel.loadRuleConfigs(key, paymentType == -1 ? preConfirmation.getPaymentType() : paymentType,
                        preConfirmation.isAdhoc());
            }
        }
    }

    /**
     * Null emissions are ignored.
     */
    private void onFieldConfigLoaded(PaymentsRuleConfig.FieldListConfig fieldListConfig) {
        if (fieldListConfig != null) {
            renderFields(fieldListConfig);
        }
    }

    /**
     * Appends one view for each FieldType entry in the list. Every view built from one list shares
     * the whole list, including its Label, MaxLength and DisplayOnlyIf entries.
     */
    private void renderFields(PaymentsRuleConfig.FieldListConfig fieldListConfig) {
        binding.llWlParent.setVisibility(View.VISIBLE);
        // The bold font is applied only to refresh flow widgets. It stays null when there is no
        // context, which leaves the default font.
        Typeface typeFace = null;
        if(getContext() != null){
            typeFace = ResourcesCompat.getFont(getContext(), R.font.citiinterstatebold);
        }
        // Works on a copy, so the list handed to each view and tag is independent of the config
        // object.
        final ArrayList<PaymentsRuleConfig.FieldConfig> fields = new ArrayList<>(fieldListConfig.getFieldConfig());
        for (PaymentsRuleConfig.FieldConfig fc : fields) {
            if (TextUtils.equals(fc.getKey(), "FieldType")) {
                View field = createFieldView(fc.getValue(), fields, fieldListConfig.getFieldName(), typeFace);
                if (field != null) {
                    binding.llWlParent.addView(field);
                    // The last child is the view just added, so configs are applied to the field
                    // that was created.
                    applyFieldConfigs(fields, binding.llWlParent.getChildAt(binding.llWlParent.getChildCount() - 1));
                }
            }
        }
    }

    /**
     * Builds one field view for the given type and tags it with a FieldViewTag whose attributes
     * mirror every config entry. It wires listeners and prefill, then sets initial visibility from
     * DisplayOnlyIf. Unknown types return null, which renderFields skips. The fieldConfigs
     * parameter shadows the field of the same name, so prefill here reads this field's own
     * configs.
     */
    private View createFieldView(String fieldType, ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs, String fieldId
            , Typeface fontFace) {
        FieldViewTag fieldViewTag = new FieldViewTag();
        fieldViewTag.setFieldConfigs(fieldConfigs);
        fieldViewTag.setFieldType(fieldType);
        fieldViewTag.setFieldId(fieldId);
        // Attributes are filled before the switch because the pattern checks for the input types
        // read them.
        fieldViewTag = withAttributes(fieldViewTag);
        LayoutInflater inf = LayoutInflater.from(getContext());
        View view = null;
        switch (fieldType) {
            // A country dropdown is a non-editable text field. Tapping it opens the country list
            // through CountryClickListener, and the chosen name and code come back through
            // adhocViewModel.
            case "COUNTRYDROPDOWN":
                view = inf.inflate(R.layout.layout_wl_dropdown, null);
                AppCompatEditText dropdownInput = findEditText(view, getDropdownInputId());
                view.setTag(fieldViewTag);
                // Focus, cursor and long press are all turned off, so the field acts only as a
                // button and never opens the keyboard.
                dropdownInput.setFocusable(false);
                dropdownInput.setSingleLine(false);
                dropdownInput.setFocusableInTouchMode(false);
                dropdownInput.setCursorVisible(false);
                dropdownInput.setLongClickable(false);
                dropdownInput.setOnClickListener(new CountryClickListener(view));
                // In the refresh flow the plain widget is hidden and the bordered one is shown.
                // The bordered widget's chevron icon opens the same list.
                if (fromRefreshFlow) {
                    view.findViewById(R.id.dd_wl_inputfield).setVisibility(View.GONE);
                    CitiBorderPaymentEditText dropdownInputRef = view.findViewById(R.id.dd_wl_inputfield_refresh);
                    dropdownInputRef.setVisibility(View.VISIBLE);
                    dropdownInputRef.setRightActionIcon(R.drawable.ic_down_chevron_blue);
                    if (fontFace != null) {
                        dropdownInputRef.getEditText().setTypeface(fontFace);
                    }
                    dropdownInputRef.setRightActionIconOnClickListener(new CountryClickListener(view));
                }
                // Starts a country list load for each country dropdown that is built.
                adhocViewModel.loadCountryList(0, false);
                //Prefill saved data for Country type
                if(fromRefreshFlow && partialData && !GMPAppUtils.isEmptyList(savedValues.values())) {
                    String value ="";
                    if(!GMPAppUtils.isEmptyList(fieldConfigs)) {
                        for (PaymentsRuleConfig.FieldConfig field : fieldConfigs) {
                            if (TextUtils.equals(field.getKey(), "APIReqKey") && savedValues.get(field.getValue()) instanceof String) {
                                value = (String) savedValues.get(field.getValue());
                            }
                        }
                    }
                    // Uses the last APIReqKey entry whose saved value is a String. An empty string
                    // is written when none matches.
                    findEditText(view, getDropdownInputId()).setText(value);
                    updateUI();
                }
                break;
            // A dropdown offers the FieldValues of its config. DropdownClickListener opens either
            // a selection screen or a dialog, depending on the flow.
            case "DROPDOWN":
                view = inf.inflate(R.layout.layout_wl_dropdown, null);
                view.setTag(fieldViewTag);
                dropdownInput = findEditText(view, getDropdownInputId());
                dropdownInput.setFocusable(false);
                dropdownInput.setSingleLine(false);
                dropdownInput.setFocusableInTouchMode(false);
                dropdownInput.setCursorVisible(false);
                dropdownInput.setLongClickable(false);
                dropdownInput.setOnClickListener(new DropdownClickListener(view));
                if (fromRefreshFlow) {
                    view.findViewById(R.id.dd_wl_inputfield).setVisibility(View.GONE);
                    CitiBorderPaymentEditText dropdownInputRef = view.findViewById(R.id.dd_wl_inputfield_refresh);
                    dropdownInputRef.setVisibility(View.VISIBLE);
                    if (fontFace != null) {
                        dropdownInputRef.getEditText().setTypeface(fontFace);
                    }
                    dropdownInputRef.setRightActionIconOnClickListener(new DropdownClickListener(view));
                }
                //Prefill saved data for Dropdown type
                if(fromRefreshFlow && partialData && !GMPAppUtils.isEmptyList(savedValues.values())) {
                    List<PaymentsRuleConfig.Values> fieldValues = new ArrayList<>();
                    String value ="";
                    if(!GMPAppUtils.isEmptyList(fieldConfigs)) {
                        for (PaymentsRuleConfig.FieldConfig fc : fieldConfigs) {
                            if (TextUtils.equals(fc.getKey(), "FieldValues")) {
                                fieldValues = fc.getValues();
                            }
                        }
                        for (PaymentsRuleConfig.FieldConfig field : fieldConfigs) {
                            if (TextUtils.equals(field.getKey(), "APIReqKey")) {
                                if (savedValues.get(field.getValue()) instanceof String) {
                                    value = (String) savedValues.get(field.getValue());
                                }
                                // Saved resident flags are Y or N while the offered codes are
                                // RESIDENT and NONRESIDENT, so the flag is converted before
                                // matching. For example, a saved Y becomes RESIDENT and matches
                                // that code.
                                for(PaymentsRuleConfig.Values values: fieldValues){
                                    if(TextUtils.equals(field.getValue(), "beneficiaryResidentFlag")){
                                        if (TextUtils.equals(value, "Y")){
                                            value = "RESIDENT";
                                        }else if(TextUtils.equals(value, "N")){
                                            value = "NONRESIDENT";
                                        }
                                    }
                                    if(TextUtils.equals(values.getCode(), value)){
                                        String code = values.getCode();
                                        // The stored selection is the code. The shown text comes
                                        // from PaymentUtils.getMapValueOrDefault with the
                                        // CRB_WorldlinkFields_250 key, the contentMap and the code
                                        // as its last argument.
                                        value = PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                                                , values.getValue(), worldLinkViewModel.contentMap, code);
                                        findEditText(view, getDropdownInputId()).setText(value);
                                        selectedValues.put(fieldViewTag.getFieldId()
                                                , new SelectedValue(fieldViewTag.getFieldId(), code));
                                        updateUI();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // With both APIPattern and Pattern set, the mask is Pattern with its letters turned
            // into # and the keyboard becomes phone-style. With Pattern alone, the raw Pattern is
            // the mask. Otherwise the watcher only revalidates.
            case "INPUT":
                view = inf.inflate(R.layout.layout_wl_inputfield, null);
                TextView inputField = findEditText(view, getInputId());
                if (hasApiPattern(fieldViewTag)) {
                    inputField.addTextChangedListener(new MaskTextWatcher(getMaskPattern(fieldViewTag), true));
                    inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if (hasPattern(fieldViewTag)) {
                    inputField.addTextChangedListener(new MaskTextWatcher(getPattern(fieldViewTag), true));
                } else {
                    inputField.addTextChangedListener(new MaskTextWatcher("", false));
                }
                if (fromRefreshFlow){
                    view.findViewById(R.id.wl_inputfield).setVisibility(View.GONE);
                    CitiBorderPaymentEditText borderEditText = view.findViewById(R.id.wl_inputfield_refresh);
                    borderEditText.setVisibility(View.VISIBLE);
                    // Validates on focus loss. In the refresh flow the listener is attached to the
                    // bordered widget.
                    borderEditText.setOnFocusChangeListener(new FieldFocusListener(view));
                    if (fontFace != null) {
                        borderEditText.getEditText().setTypeface(fontFace);
                    }
                } else {
                    view.findViewById(R.id.wl_inputfield).setOnFocusChangeListener(new FieldFocusListener(view));
                }
                // Set here so the visibility checks after the switch, including hideIfPrefilled,
                // can read the tag.
                view.setTag(fieldViewTag);
                prefillFromSaved(view, fieldConfigs);
                break;
            // Same as INPUT, except that the phone keyboard is set whether or not a pattern
            // exists.
            case "NUMERICINPUT":
                view = inf.inflate(R.layout.layout_wl_inputfield, null);
                inputField = findEditText(view, getInputId());
                inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                if (hasApiPattern(fieldViewTag)) {
                    inputField.addTextChangedListener(new MaskTextWatcher(getMaskPattern(fieldViewTag), true));
                } else if (hasPattern(fieldViewTag)) {
                    inputField.addTextChangedListener(new MaskTextWatcher(getPattern(fieldViewTag), true));
                } else {
                    inputField.addTextChangedListener(new MaskTextWatcher("", false));
                }
                if (fromRefreshFlow) {
                    view.findViewById(R.id.wl_inputfield).setVisibility(View.GONE);
                    CitiBorderPaymentEditText borderEditText = view.findViewById(R.id.wl_inputfield_refresh);
                    borderEditText.setVisibility(View.VISIBLE);
                    borderEditText.setOnFocusChangeListener(new FieldFocusListener(view));
                    if (fontFace != null) {
                        borderEditText.getEditText().setTypeface(fontFace);
                    }
                } else {
                    view.findViewById(R.id.wl_inputfield).setOnFocusChangeListener(new FieldFocusListener(view));
                }
                view.setTag(fieldViewTag);
                prefillFromSaved(view, fieldConfigs);
                break;
            default:
                break;
        }
        // Starts hidden when the current selections do not meet its DisplayOnlyIf criteria.
        // updateUI shows it later once they do.
        if (view != null) {
            if (shouldDisplay(fieldConfigs)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        // Fields already filled in the saved payee record are hidden. Because allFieldsValid and
        // collectWorldLinkData skip hidden views, such fields are neither validated nor collected.
        if(fromRefreshFlow && partialData && !GMPAppUtils.isEmptyList(savedValues.values())){
            hideIfPrefilled(view);
        }
        return view;
    }

    /**
     * Hides the view when the saved value for the last String-valued APIReqKey in its configs is
     * non-empty. Otherwise visibility is left unchanged.
     */
    private void hideIfPrefilled(View view) {
        FieldViewTag fieldTag = (FieldViewTag) view.getTag();
        String value = "";
        if(fieldTag.getFieldConfigs() != null && !fieldTag.getFieldConfigs().isEmpty()) {
            for(PaymentsRuleConfig.FieldConfig field : fieldTag.getFieldConfigs()) {
                if(TextUtils.equals(field.getKey(), "APIReqKey") && savedValues.get(field.getValue()) instanceof String){
                    value = (String) savedValues.get(field.getValue());
                }
            }
        }
        if(!TextUtils.isEmpty(value)){
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the visible fields first, so the bundle carries the current entries. The keys and
     * the field configs go under their own bundle keys.
     */
    @Override
    protected void putAdditionalInformation(Bundle payeeData) {
        collectWorldLinkData();
        payeeData.putStringArrayList("WorldLinkKeys", worldLinkKeys);
        payeeData.putParcelableArrayList("WorldLinFieldData", fieldConfigs);
        payeeData.putParcelable("WorldLinkdata", worldLinkData);
    }


    /**
     * Uses the same lookup as the dropdown prefill: the last APIReqKey whose saved value is a
     * String supplies the text, otherwise an empty string is written.
     */
    private void prefillFromSaved(View view, ArrayList<PaymentsRuleConfig.FieldConfig> fields) {
        // prefills the input from the saved payee data
        if (fromRefreshFlow && partialData && !GMPAppUtils.isEmptyList(savedValues.values())) {
            String value = "";
            if(!GMPAppUtils.isEmptyList(fields)) {
                for (PaymentsRuleConfig.FieldConfig field : fields) {
                    if (TextUtils.equals(field.getKey(), "APIReqKey") && savedValues.get(field.getValue()) instanceof String) {
                        value = (String) savedValues.get(field.getValue());
                    }
                }
            }
            findEditText(view, getInputId()).setText(value);
            // Re-evaluates dependent fields after the prefill.
            updateUI();
        }
    }

    /**
     * Walks the field's config entries in list order and applies each one to the view. Only the
     * Label entry looks up the widget (bordered in the refresh flow, floating label otherwise).
     * Prefix, MaxLength, CaseConversion and displayToolTip entries therefore reach a widget only
     * when Label comes earlier in the list. Every entry is also copied into the tag's attributes.
     */
    private void applyFieldConfigs(ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs, View view) {
        CitiFloatingLabelEditText inputField = null;
        CitiBorderPaymentEditText borderEditText = null;
        FieldViewTag fieldViewTag = (FieldViewTag)view.getTag();
        for (PaymentsRuleConfig.FieldConfig field : fieldConfigs) {
            if (TextUtils.equals(field.getKey(), "Label") && fieldViewTag != null) {
                switch (fieldViewTag.getFieldType()) {
                    case "INPUT":
                    case "NUMERICINPUT":
                        if (fromRefreshFlow){
                            borderEditText = view.findViewById(R.id.wl_inputfield_refresh);
                            borderEditText.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                                    , field.getValue(), worldLinkViewModel.contentMap, field.getValue()));
                        } else {
                            inputField = view.findViewById(R.id.wl_inputfield);
                            inputField.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                                    , field.getValue(), worldLinkViewModel.contentMap, field.getValue()));
                        }
                        break;
                    case "DROPDOWN":
                    case "COUNTRYDROPDOWN":
                        if (fromRefreshFlow){
                            borderEditText = view.findViewById(R.id.dd_wl_inputfield_refresh);
                            borderEditText.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                                    , field.getValue(), worldLinkViewModel.contentMap, field.getValue()));
                        } else {
                            inputField = view.findViewById(R.id.dd_wl_inputfield);
                            inputField.setFloatingLabelText(PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                                    , field.getValue(), worldLinkViewModel.contentMap, field.getValue()));
                        }
                        break;
                }
            }
            // Prefix is stored as the tag of the inner labelled widget, separate from the
            // FieldViewTag on the field's root view.
            if (TextUtils.equals(field.getKey(), "Prefix")) {
                if(inputField != null && !fromRefreshFlow) {
                    inputField.setTag(field.getValue());
                } else if (borderEditText != null && fromRefreshFlow) {
                    borderEditText.setTag(field.getValue());
                }
            }
            // The length limit is applied together with the ValidCharacterSet value returned by
            // getPrefixFromConfigs. That call also records this config list in the fieldConfigs
            // field.
            if (TextUtils.equals(field.getKey(), "MaxLength")) {
                applyMaxLengthFilter(Integer.parseInt(field.getValue()), getPrefixFromConfigs(fieldConfigs),
                        !fromRefreshFlow ? inputField.getEditText(): borderEditText.getEditText());
            }
            if (TextUtils.equals(field.getKey(), "MinLength") && fieldViewTag != null) {
                fieldViewTag.getAttributes().put(field.getKey(), field.getValue());
            }
            if (TextUtils.equals(field.getKey(), "Required") && fieldViewTag != null) {
                fieldViewTag.getAttributes().put(field.getKey(), field.getValue());
            }
            // Copies every entry into attributes, so MinLength and Required end up there whatever
            // the branches above do. Later entries with the same key overwrite earlier ones.
            if (fieldViewTag != null) {
                fieldViewTag.getAttributes().put(field.getKey(), field.getValue());
            }
            if (TextUtils.equals(field.getKey(), "ErrNoInput")) {
                errNoInputText = PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                        , field.getValue(), worldLinkViewModel.contentMap, field.getLabel());
                errNoInputText = field.getValue();
            }
            // The disclaimer text goes to the parent's tooltip, which is shown as soon as the
            // entry is seen.
            if(TextUtils.equals(field.getKey(), "Disclaimer")) {
                disclaimer = PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250", field.getValue()
                        , worldLinkViewModel.contentMap, field.getLabel());
                showTooltip();
            }
            // Case conversion applies only when instant transfer is supported for this payment.
            if(instantTransferSupported && TextUtils.equals(field.getKey(), "CaseConversion")) {
                applyCaseConversion(field.getValue(), !fromRefreshFlow ? inputField.getEditText(): borderEditText.getEditText());
            }
            // Only refresh flow widgets get a tooltip icon, and the value must be exactly true.
            if(fromRefreshFlow && TextUtils.equals(field.getKey(),"displayToolTip")){
                if(field.getValue().equals("true")){
                    borderEditText.setRightActionIcon(R.drawable.tooltip_icon);
                    ImageView rightIcon = borderEditText.findViewById(R.id.rightImageView);
                    rightIcon.setVisibility(View.VISIBLE);
                    borderEditText.setRightActionIconOnClickListener(v -> onTooltipClick(v));
                }
            }
        }
    }
    /**
     * Per-field state kept as the tag of each field's root view. It holds the id (the config
     * list's field name), the type, the full config list and a key-to-value map of that list.
     * updateUI, allFieldsValid and the listeners cast each child's tag to this type.
     */
    class FieldViewTag {
        private String fieldId;
        private String fieldType;
        /**
         * The list copied in renderFields, shared by every field built from that config.
         */
        ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs;
        /**
         * Filled by withAttributes and again in applyFieldConfigs. Read for Pattern, APIPattern,
         * MinLength and Required.
         */
        HashMap<String, String> attributes = new HashMap<>();

        public HashMap<String, String> getAttributes() {
            return attributes;
        }

        ArrayList<PaymentsRuleConfig.FieldConfig> getFieldConfigs() {
            return fieldConfigs;
        }

        public String getFieldId() {
            return fieldId;
        }

        public String getFieldType() {
            return fieldType;
        }

        void setFieldConfigs(ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs) {
            this.fieldConfigs = fieldConfigs;
        }

        public void setFieldId(String fieldId) {
            this.fieldId = fieldId;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }
    }

    /**
     * One dropdown choice. key is the field id it belongs to, and value is the chosen code that
     * DisplayOnlyIf allowed values are compared against.
     */
    class SelectedValue {
        String key;
        String value;

        public String getValue() {
            return value;
        }

        SelectedValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    private FieldViewTag withAttributes(FieldViewTag fieldTag) {
        // copies every config key and value into the tag's attributes
        ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs = fieldTag.getFieldConfigs();
        // When keys repeat, the last entry's value wins.
        for (PaymentsRuleConfig.FieldConfig fc : fieldConfigs) {
            fieldTag.getAttributes().put(fc.getKey(), fc.getValue());
        }
        return fieldTag;
    }

    /**
     * Copies every field declared directly on the object's class into a map by field name,
     * including private ones via setAccessible. Inherited fields are left out because
     * getDeclaredFields excludes them. A field that still cannot be read is logged and skipped.
     * Values are kept as they are, so callers check instanceof String before use.
     */
    private Map<String, Object> reflectFieldValues(Object accountDetail) {
        Map<String, Object> values = new HashMap<>();
        Class<?> fieldInfoClass = accountDetail.getClass();
        Field[] declaredFields = fieldInfoClass.getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            try {
                values.put(field.getName(), field.get(accountDetail));
            } catch (IllegalAccessException e) {
                Logger2.error(e.getMessage());
            }
        }
        return values;
    }

    /**
     * Returns the first ValidCharacterSet value, or null when there is none. As a side effect,
     * stores the given list in the fieldConfigs field that putAdditionalInformation sends.
     */
    @Override
    protected String getPrefixFromConfigs(ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs) {
        this.fieldConfigs = fieldConfigs;
        for (PaymentsRuleConfig.FieldConfig field : fieldConfigs) {
            if (TextUtils.equals(field.getKey(), "ValidCharacterSet")) {
                return field.getValue();
            }
        }
        return null;
    }

    /**
     * Dropdowns are judged by their displayed text and inputs by their typed text. Any other type
     * counts as not empty.
     */
    private boolean isFieldEmpty(View view) {
        FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
        switch (fieldViewTag.getFieldType()) {
            case "DROPDOWN":
            case "COUNTRYDROPDOWN":
                return TextUtils.isEmpty(findEditText(view, getDropdownInputId()).getText());
            case "INPUT":
            case "NUMERICINPUT":
                return TextUtils.isEmpty(findEditText(view, getInputId()).getText());
        }
        return false;
    }

    /**
     * Picks the bordered or floating label widget by flow, since only one of the pair is visible.
     */
    private void hideFieldError(View view) {
        FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
        switch (fieldViewTag.getFieldType()) {
            case "DROPDOWN":
            case "COUNTRYDROPDOWN":
                if (fromRefreshFlow){
                    CitiBorderPaymentEditText borderEditText = view.findViewById(R.id.dd_wl_inputfield_refresh);
                    borderEditText.hideError();
                } else {
                    CitiFloatingLabelEditText inputField = view.findViewById(R.id.dd_wl_inputfield);
                    inputField.hideError();
                }
                break;
            case "INPUT":
            case "NUMERICINPUT":
                if (fromRefreshFlow){
                    CitiBorderPaymentEditText borderEditText = view.findViewById(R.id.wl_inputfield_refresh);
                    borderEditText.hideError();
                } else {
                    CitiFloatingLabelEditText inputField = view.findViewById(R.id.wl_inputfield);
                    inputField.hideError();
                }
                break;
        }
    }

    /**
     * Shows the error on the widget that matches the flow. The message is null when the config has
     * no matching Err entry.
     */
    private void showFieldError(View view, String error) {
        FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
        switch (fieldViewTag.getFieldType()) {
            case "DROPDOWN":
            case "COUNTRYDROPDOWN":
                if (fromRefreshFlow){
                    CitiBorderPaymentEditText borderEditText = view.findViewById(R.id.dd_wl_inputfield_refresh);
                    borderEditText.showError(error);
                } else {
                    CitiFloatingLabelEditText inputField = view.findViewById(R.id.dd_wl_inputfield);
                    inputField.showError(error);
                }
                break;
            case "INPUT":
            case "NUMERICINPUT":
                if (fromRefreshFlow){
                    CitiBorderPaymentEditText borderEditText = view.findViewById(R.id.wl_inputfield_refresh);
                    borderEditText.showError(error);
                } else {
                    CitiFloatingLabelEditText inputField = view.findViewById(R.id.wl_inputfield);
                    inputField.showError(error);
                }
                break;
        }
    }

    /**
     * Returns the ErrInvalidChars text resolved through the contentMap, or null when the config
     * has none.
     */
    private String getInvalidCharsError(View view) {
        FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
        for (PaymentsRuleConfig.FieldConfig field : fieldViewTag.getFieldConfigs()) {
            if (TextUtils.equals(field.getKey(), "ErrInvalidChars")) {
                return PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                        , field.getValue(), worldLinkViewModel.contentMap, field.getValue());
            }
        }
        return null;
    }

    /**
     * Returns the ErrMinLength text resolved through the contentMap, or null when the config has
     * none.
     */
    private String getMinLengthError(View view) {
        FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
        for (PaymentsRuleConfig.FieldConfig field : fieldViewTag.getFieldConfigs()) {
            if (TextUtils.equals(field.getKey(), "ErrMinLength")) {
                return PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                        , field.getValue(), worldLinkViewModel.contentMap, field.getValue());
            }
        }
        return null;
    }

    /**
     * Returns the ErrNoInput text resolved through the contentMap, or null when the config has
     * none.
     */
    private String getNoInputError(View view) {
        FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
        for (PaymentsRuleConfig.FieldConfig field : fieldViewTag.getFieldConfigs()) {
            if (TextUtils.equals(field.getKey(), "ErrNoInput")) {
                return PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                        , field.getValue(), worldLinkViewModel.contentMap, field.getValue());
            }
        }
        return null;
    }

    /**
     * Title for the dropdown selection screen or dialog, taken from the Label entry.
     */
    private String getLabelText(ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs) {
        for (PaymentsRuleConfig.FieldConfig field : fieldConfigs) {
            if (TextUtils.equals(field.getKey(), "Label")) {
                return PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                        , field.getValue(), worldLinkViewModel.contentMap, field.getValue());
            }
        }
        return null;
    }

    /**
     * A dropdown's options from its FieldValues entry. Returns null when the entry is absent,
     * which selectSingleValue treats as nothing to auto-select.
     */
    private List<PaymentsRuleConfig.Values> getFieldValues(ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs) {
        for (PaymentsRuleConfig.FieldConfig field : fieldConfigs) {
            if (TextUtils.equals(field.getKey(), "FieldValues")) {
                return field.getValues();
            }
        }
        return null;
    }

    /**
     * Returns the inner edit text of the flow's widget type. The cast follows fromRefreshFlow, so
     * the id must come from getInputId or getDropdownInputId.
     */
    private AppCompatEditText findEditText(View targetView, int fieldId) {
        return fromRefreshFlow ? ((CitiBorderPaymentEditText)targetView.findViewById(fieldId)).getEditText() :
                ((CitiFloatingLabelEditText)targetView.findViewById(fieldId)).getEditText();
    }

    private int getDropdownInputId() {
        return fromRefreshFlow ? R.id.dd_wl_inputfield_refresh : R.id.dd_wl_inputfield;
    }

    private int getInputId() {
        return fromRefreshFlow ? R.id.wl_inputfield_refresh : R.id.wl_inputfield;
    }


    /**
     * Auto-selects a dropdown that offers exactly one value: it stores that code and shows its
     * resolved text. Calling updateUI from here lets fields that depend on this selection appear
     * in turn.
     */
    private void selectSingleValue(View view) {
        FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
        List<PaymentsRuleConfig.Values> values = getFieldValues(fieldViewTag.getFieldConfigs());
        if (values != null && values.size() == 1) {
            findEditText(view, getDropdownInputId()).setText(PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                    , values.get(0).getValue(), worldLinkViewModel.contentMap, values.get(0).getCode()));
            selectedValues.put(fieldViewTag.getFieldId(), new SelectedValue(fieldViewTag.getFieldId(), values.get(0).getCode()));
            updateUI();
        }
    }

    /**
     * Makes a single pass over the fields in child order. A field whose DisplayOnlyIf now holds is
     * shown and auto-selected if it has one option. A field whose condition fails is hidden and
     * its selection dropped, so it no longer satisfies other fields' criteria or gets collected. A
     * dropped selection affects only fields checked later in the same pass.
     */
    private void updateUI() {
        for (int i = 0; i < binding.llWlParent.getChildCount(); i++) {
            View field = binding.llWlParent.getChildAt(i);
            FieldViewTag fieldViewTag = (FieldViewTag) field.getTag();
            // re-evaluates hidden fields and visible fields whose display condition no longer holds
            if (field.getVisibility() != View.VISIBLE || !shouldDisplay(fieldViewTag.getFieldConfigs())) {
                if (shouldDisplay(fieldViewTag.getFieldConfigs())) {
                    field.setVisibility(View.VISIBLE);
                    selectSingleValue(field);
                } else {
                    selectedValues.remove(fieldViewTag.getFieldId());
                    field.setVisibility(View.GONE);
                }
                // Re-applies the prefill hiding, so a field just shown goes back to hidden when
                // the saved record already covers it.
                if (fromRefreshFlow && partialData && !GMPAppUtils.isEmptyList(savedValues.values())) {
                    hideIfPrefilled(field);
                }
            }
        }
    }

    /**
     * Returns true when there is no DisplayOnlyIf entry or it has no criteria. Otherwise each
     * criterion needs a selection under its key whose code is among the allowed values. For
     * example, with criteria A in [X, Y] and B in [Z]: A=Y with B=Z gives true, A=X with B missing
     * gives false, and A=W gives false even when B=Z.
     */
    private boolean shouldDisplay(ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs) {
        boolean shouldDisplay = true;
        PaymentsRuleConfig.FieldConfig displayOnlyIfField = getDisplayOnlyIf(fieldConfigs);
        if (displayOnlyIfField != null && displayOnlyIfField.getCriteria() != null && displayOnlyIfField.getCriteria().size() > 0) {
            boolean match = true;
            // The label lets a matching allowed value jump straight to the next criterion. Once a
            // criterion fails, match stays false because later criteria skip the value check. A
            // missing selection ends the loop.
            outerloop:
            for (PaymentsRuleConfig.CriteriaConfig criteria : displayOnlyIfField.getCriteria()) {
                SelectedValue selectedValue = selectedValues.get(criteria.getKey());
                if (selectedValue != null && TextUtils.equals(criteria.getKey(), selectedValue.key)) {
                    if (match) {
                        for (String allowedValue : criteria.getValues()) {
                            if (TextUtils.equals(allowedValue, selectedValue.value)) {
                                match = true;
                                continue outerloop;
                            }
                            match = false;
                        }
                    }
                } else {
                    match = false;
                    break;
                }
            }
            shouldDisplay = match;
        }
        return shouldDisplay;
    }

    /**
     * Returns the first DisplayOnlyIf entry, or null.
     */
    private PaymentsRuleConfig.FieldConfig getDisplayOnlyIf(ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs) {
        for (PaymentsRuleConfig.FieldConfig fc : fieldConfigs) {
            if (TextUtils.equals(fc.getKey(), "DisplayOnlyIf")) {
                return fc;
            }
        }
        return null;
    }

    /**
     * Both APIPattern and Pattern must be non-empty. Such fields are masked, checked with
     * validatePattern and reformatted on collection.
     */
    private boolean hasApiPattern(FieldViewTag fieldTag) {
        return fieldTag.getAttributes() != null && fieldTag.getAttributes().get("APIPattern") != null
                && fieldTag.getAttributes().get("Pattern") != null
                && !TextUtils.isEmpty(fieldTag.getAttributes().get("APIPattern"))
                && !TextUtils.isEmpty(fieldTag.getAttributes().get("Pattern"));
    }

    private boolean hasPattern(FieldViewTag fieldTag) {
        return !TextUtils.isEmpty(fieldTag.getAttributes().get("Pattern"));
    }

    private String getPattern(FieldViewTag fieldTag) {
        return fieldTag.getAttributes().get("Pattern");
    }

    /**
     * Letters become # and separators are kept, so dd/MM/yyyy gives ##/##/####.
     */
    private String getMaskPattern(FieldViewTag fieldTag) {
        return fieldTag.getAttributes().get("Pattern").replaceAll("[a-zA-Z]", "#");
    }

    private String getApiPattern(FieldViewTag fieldTag) {
        return fieldTag.getAttributes().get("APIPattern");
    }

    /**
     * The request key that picks the WorldLinkData setter and the savedValues entry for a field.
     * Null when absent, which setWorldLinkField ignores.
     */
    private String getApiReqKey(ArrayList<PaymentsRuleConfig.FieldConfig> fieldConfigs) {
        for (PaymentsRuleConfig.FieldConfig field : fieldConfigs) {
            if (TextUtils.equals(field.getKey(), "APIReqKey")) {
                return field.getValue();
            }
        }
        return null;
    }

    /**
     * Converts a date string between two SimpleDateFormat patterns in the default locale. For
     * example, from dd/MM/yyyy to yyyy-MM-dd, 05/03/1990 becomes 1990-03-05. Text that does not
     * parse is returned unchanged.
     */
    private String reformatDate(String toPattern, String fromPattern, String inputDate) {
        try {
            SimpleDateFormat fromFormat = new SimpleDateFormat(fromPattern, Locale.getDefault());
            Date date = fromFormat.parse(inputDate);
            SimpleDateFormat toFormat = new SimpleDateFormat(toPattern, Locale.getDefault());
            return toFormat.format(date);
        } catch (ParseException e) {
            return inputDate;
        }
    }

    /**
     * Checks the typed text against the field's Pattern attribute through
     * PaymentUtils.isValidDateFormat.
     */
    private boolean validatePattern(View view) {
        FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
        String text = findEditText(view, getInputId()).getText().toString();
        return PaymentUtils.isValidDateFormat(text, (String) fieldViewTag.getAttributes().get("Pattern"));
    }

    /**
     * An input fails only when it is shorter than MinLength and is either required or non-empty.
     * For MinLength 4, two characters fail, while an empty optional field passes. The input cases
     * fall through to the default return of true. MinLength must be present, since parseInt
     * rejects a missing value.
     */
    private boolean isMinLengthMet(View view) {
        FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
        switch (fieldViewTag.getFieldType()) {
            case "INPUT":
            case "NUMERICINPUT":
                int length = findEditText(view, getInputId()).getText().toString().length();
                int minLength = Integer.parseInt((String) fieldViewTag.getAttributes().get("MinLength"));
                boolean required = Boolean.parseBoolean((String) fieldViewTag.getAttributes().get("Required"));
                if (length < minLength && (required || length > 0)) {
                    return false;
                }
            default:
                return true;
        }
    }

    /**
     * Rebuilds worldLinkData from visible tagged fields only, so hidden and prefilled fields
     * contribute nothing. Dropdowns contribute their selected code, and inputs their text,
     * converted from Pattern to APIPattern when both are set.
     */
    private void collectWorldLinkData() {
        worldLinkData = new WorldLinkData();
        for (int i = 0; i < binding.llWlParent.getChildCount(); i++) {
            View field = binding.llWlParent.getChildAt(i);
            FieldViewTag fieldViewTag = (FieldViewTag) field.getTag();
            if (fieldViewTag != null && field.getVisibility() == View.VISIBLE) {
                switch (fieldViewTag.getFieldType()) {
                    case "DROPDOWN":
                    case "COUNTRYDROPDOWN":
                        // Reads selectedValues directly, so every visible dropdown is expected to
                        // have a selection here.
                        SelectedValue selectedValue = selectedValues.get(fieldViewTag.getFieldId());
                        String text = selectedValue.getValue();
                        setWorldLinkField(getApiReqKey(fieldViewTag.getFieldConfigs()), text);
                        break;
                    case "INPUT":
                    case "NUMERICINPUT":
                        if (hasApiPattern(fieldViewTag)) {
                            setWorldLinkField(getApiReqKey(fieldViewTag.getFieldConfigs()),
                                    reformatDate(
                                            getApiPattern(fieldViewTag),
                                            getPattern(fieldViewTag),
                                            findEditText(field, getInputId()).getText().toString())
                            );
                        } else {
                            setWorldLinkField(getApiReqKey(fieldViewTag.getFieldConfigs()),
                                    findEditText(field, getInputId()).getText().toString());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Checks visible fields in child order and stops at the first invalid one. Errors are cleared
     * only on fields found valid before that point, and no error is ever shown here.
     */
    private boolean allFieldsValid() {
        for (int i = 0; i < binding.llWlParent.getChildCount(); i++) {
            View field = binding.llWlParent.getChildAt(i);
            int visibility = field.getVisibility();
            if (visibility == View.VISIBLE) {
                FieldViewTag fieldViewTag = (FieldViewTag) field.getTag();
                boolean valid;
                if (TextUtils.equals(fieldViewTag.getFieldType(), "INPUT")
                        || TextUtils.equals(fieldViewTag.getFieldType(), "NUMERICINPUT")) {
                    int length = findEditText(field, getInputId()).getText().toString().length();
                    int minLength = Integer.parseInt((String) fieldViewTag.getAttributes().get("MinLength"));
                    boolean required = Boolean.parseBoolean((String) fieldViewTag.getAttributes().get("Required"));
                    // For MinLength 3, an empty optional field passes, two characters fail and
                    // three pass. A field with both patterns is then judged by validatePattern
                    // alone.
                    valid = length >= minLength || (!required && length == 0);
                    if (hasApiPattern(fieldViewTag)) {
                        valid = validatePattern(field);
                    }
                } else {
                    // The field fails when its selection is missing or its code is empty.
                    valid = selectedValues != null && selectedValues.get(fieldViewTag.getFieldId()) != null ? !TextUtils.isEmpty(selectedValues.get(fieldViewTag.getFieldId()).getValue()) : false ;
                }

                if (!valid) {
                    return false;
                }
                hideFieldError(field);
            }
        }
        return true;
    }

    /**
     * Copies one value into worldLinkData through the setter chosen by the request key. Empty
     * keys, empty values and unknown keys are ignored. beneficiaryBankAddress and payeeBankAddress
     * write the same setter, so the later of the two in child order wins.
     */
    private void setWorldLinkField(String apiReqKey, String value) {
        if (TextUtils.isEmpty(apiReqKey) || TextUtils.isEmpty(value)) {
            return;
        }
        switch (apiReqKey) {
            case "beneficiaryVoCode":
                worldLinkData.setCurrencyCode(value);
                break;
            case "purposeCode":
                worldLinkData.setPurpose(value);
                break;
            case "fiscalCode":
                worldLinkData.setIban(value);
                break;
            case "beneficiaryDateOfBirth":
                worldLinkData.setCountry(value);
                break;
            case "beneficiaryAccountType":
                worldLinkData.setBranchName(value);
                break;
            case "beneficiaryNationalIdNumber":
                worldLinkData.setNationalIdNumber(value);
                break;
            case "beneficiaryPhoneNumber":
                worldLinkData.setBankName(value);
                break;
            case "beneficiaryTaxId":
                worldLinkData.setAmount(value);
                break;
            case "legalTaxId":
                worldLinkData.setReference(value);
                break;
            case "beneficiaryType":
                worldLinkData.setAccountNumber(value);
                break;
            case "beneficiaryResidentFlag":
                worldLinkData.setCity(value);
                break;
            case "beneficiaryBankAddress":
                worldLinkData.setNickname(value);
                break;
            case "payeeBankAddress":
                worldLinkData.setNickname(value);
                break;
            case "beneficiaryAddress":
                worldLinkData.setBeneficiaryAddress(value);
                break;
            case "beneficiaryNationalIdType":
                worldLinkData.setRemarks(value);
                break;
            case "transferPurposeCode":
                worldLinkData.setRoutingNumber(value);
                break;
            case "beneficiaryNationality":
                worldLinkData.setTransferDate(value);
                break;
            case "worldlinkBeneficiaryBankCode":
                worldLinkData.setWorldLinkBeneficiaryBankCode(value);
                break;
            case "transactionCategory":
                worldLinkData.setSwiftCode(value);
                break;
        }
    }

    /**
     * Opens the option picker for a dropdown field and records the choice.
     */
    class DropdownClickListener implements View.OnClickListener {
        View view;
        /**
         * The last choice, kept only in the refresh flow and passed back to the selection screen
         * as the current value when it reopens.
         */
        PaymentsRuleConfig.Values selectedValue;

        DropdownClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Closes the keyboard before the picker opens.
            KeyboardListener.forceCloseKeyboard(v);
            final FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
            if (fromRefreshFlow) {
                // The refresh flow pushes a full selection screen, while other flows show
                // FeesPaidByDialog with the same options, title and view model. Cancelling either
                // one changes nothing.
                Fragment fragment = PaymentRefreshWorldLinkAddInfoSelection.newInstance(selectedValue, fieldViewTag.getFieldId(),
                        new PaymentRefreshWorldLinkAddInfoSelection.SelectionListener() {
                    @Override
                    public void onValueSelected(PaymentsRuleConfig.Values selectedValues) {
                        applySelection(selectedValues, fieldViewTag);
                    }

                    @Override
                    public void onCancelled() {
                    }
                }, getFieldValues(fieldViewTag.getFieldConfigs()), getLabelText(fieldViewTag.getFieldConfigs()), worldLinkViewModel);
                navigator.pushFragment(null, fragment, PaymentRefreshWorldLinkAddInfoSelection.class, "payTransfer");
            } else {
                FeesPaidByDialog.getInstance().show(getActivity(), new FeesPaidByDialog.FeesPaidByListener() {
                    @Override
                    public void onValueSelected(PaymentsRuleConfig.Values values) {
                        applySelection(values, fieldViewTag);
                    }

                    @Override
                    public void onDismiss() {

                    }
                }, getFieldValues(fieldViewTag.getFieldConfigs()), getLabelText(fieldViewTag.getFieldConfigs()), worldLinkViewModel);
            }
        }

        /**
         * Shows the resolved text, stores the code, re-evaluates dependent fields and then
         * recomputes Next. This order means validation sees the updated visibility.
         */
        private void applySelection(PaymentsRuleConfig.Values values, FieldViewTag fieldViewTag) {
            if(fromRefreshFlow){
                selectedValue = values;
            }
            findEditText(view, getDropdownInputId()).setText(PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250"
                    , values.getValue(), worldLinkViewModel.contentMap, values.getCode()));
            selectedValues.put(fieldViewTag.getFieldId(), new SelectedValue(fieldViewTag.getFieldId(),
                    values.getCode()));
            updateUI();
            if (allFieldsValid()) {
                binding.crbNextArrowButton.setEnabled(true);
            } else {
                binding.crbNextArrowButton.setEnabled(false);
            }
        }
    }

    /**
     * Opens the country list for a COUNTRYDROPDOWN field and writes the chosen country's name and
     * code back to it.
     */
    class CountryClickListener implements View.OnClickListener {
        View view;

        CountryClickListener(View view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            final FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
            adhocViewModel.refreshCountries(false,false);
            // Removes every observer this fragment holds on the country data before adding one
            // bound to this field, so a selection updates only the field tapped last.
            adhocViewModel.getCountryLiveData().removeObservers(CRBWorldLinkAdditionInforFragment.this);
            adhocViewModel.getCountryLiveData().observe(CRBWorldLinkAdditionInforFragment.this, new Observer<CMCrbCountryListResponse.PaymentCountryItem>() {
                @Override
                public void onChanged(CMCrbCountryListResponse.PaymentCountryItem countryItem) {
                    // The field shows the country name, while selectedValues stores the country
                    // code.
                    findEditText(view, getDropdownInputId()).setText(countryItem.getCountryName());
                    selectedValues.put(fieldViewTag.getFieldId(), new SelectedValue(fieldViewTag.getFieldId(),
                            countryItem.getCountryCode()));
                    updateUI();
                    if (allFieldsValid()) {
                        binding.crbNextArrowButton.setEnabled(true);
                    } else {
                        binding.crbNextArrowButton.setEnabled(false);
                    }
                }
            });
            // When the list items arrive, the country list screen is opened. A pick is passed to
            // adhocViewModel.selectCountry, and the text and code in the field are set by the
            // country data observer above.
            adhocViewModel.getRecyclerItems().observe(CRBWorldLinkAdditionInforFragment.this, new Observer<List<CitiRecyclerItem>>() {
                @Override
                public void onChanged(List<CitiRecyclerItem> recyclerItems) {
                    CRBAdhocCountryListFragment fragment = CRBAdhocCountryListFragment.newInstance();
                    fragment.setCountryItems(recyclerItems, fromRefreshFlow);
                    fragment.setListener(new CRBAdhocCountryListFragment.CountrySelectionListener() {
                        @Override
                        public void onCountrySelected(CitiRecyclerDataItem item) {
                            SimpleObjectDataItem itemDataObj = (SimpleObjectDataItem) item;
                            CMCrbCountryListResponse.PaymentCountryItem countryItem = (CMCrbCountryListResponse.PaymentCountryItem)itemDataObj.getObject();
                            adhocViewModel.selectCountry(countryItem);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    Bundle countryListBundle = new Bundle();
                    // The flow flag reaches the list both in this bundle and through
                    // setCountryItems. The refresh flow pushes the list, while other flows add it.
                    countryListBundle.putString("ListHeaderType", "Destination Country");
                    countryListBundle.putBoolean("isFromPaymentRefreshFlow", fromRefreshFlow);
                    if (fromRefreshFlow) {
                        navigator.pushFragment(countryListBundle, fragment, CRBAdhocCountryListFragment.class, "payTransfer");
                    } else {
                        navigator.addFragment(countryListBundle, fragment, CRBAdhocCountryListFragment.class, "payTransfer", true);
                    }
                }
            });
        }
    }

    /**
     * Masks the text where a mask applies and recomputes Next after every edit.
     */
    class MaskTextWatcher implements TextWatcher {
        String mask;
        boolean applyMask;

        MaskTextWatcher(String mask, boolean applyMask) {
            this.mask = mask;
            this.applyMask = applyMask;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (applyMask) {
                // applyInputMask edits the Editable, which calls afterTextChanged again. The
                // shared flag makes that nested call return before masking or validating, and the
                // outer call does the validation.
                if (applyingMask) return;
                applyingMask = true;
                // Passes / as the separator and the mask's first character as the last argument.
                // The mask is non-empty here, because applyMask is true only for masks built from
                // a non-empty Pattern.
                maskUtils.applyInputMask(s, mask, '/', mask.charAt(0));
                applyingMask = false;
            }
            if(allFieldsValid()) {
                binding.crbNextArrowButton.setEnabled(true);
            } else {
                binding.crbNextArrowButton.setEnabled(false);
            }
        }
    }

    /**
     * Hides the keyboard and shows the tooltip dialog through the parent's
     * hideKeyboardAndShowDialog.
     */
    private void onTooltipClick(View v) {
        hideKeyboardAndShowDialog(v);
    }

    /**
     * Validates one field when it loses focus, then recomputes Next for the whole form.
     */
    class FieldFocusListener implements View.OnFocusChangeListener {
        View view;

        FieldFocusListener(View view) {
            this.view = view;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            FieldViewTag fieldViewTag = (FieldViewTag) view.getTag();
            if (!hasFocus) {
                // on focus loss shows the no input, min length or invalid chars error in that order
                if (isFieldEmpty(view)){
                    // Empty fields get the ErrNoInput text, which takes priority over the length
                    // check.
                    showFieldError(view, getNoInputError(view));
                    binding.crbNextArrowButton.setEnabled(false);
                }
                else if (!isMinLengthMet(view)) {
                    // An empty optional field never reaches this check, because isFieldEmpty
                    // catches it first.
                    showFieldError(view, getMinLengthError(view));
                    binding.crbNextArrowButton.setEnabled(false);
                } else {
                    // The pattern check runs only for fields with both patterns, and a failure
                    // shows the ErrInvalidChars text.
                    if (hasApiPattern(fieldViewTag) && !validatePattern(view)) {
                        showFieldError(view, getInvalidCharsError(view));
                        binding.crbNextArrowButton.setEnabled(false);
                    } else {
                        hideFieldError(view);
                        binding.crbNextArrowButton.setEnabled(true);
                    }
                }
            }
            // Runs on every focus change and overrides any enable set above, so Next is enabled
            // only when all visible fields pass.
            if(allFieldsValid()) {
                binding.crbNextArrowButton.setEnabled(true);
            } else {
                binding.crbNextArrowButton.setEnabled(false);
            }
        }
    }

}

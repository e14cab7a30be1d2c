/*
 * A fragment lists foreign exchange rates against a chosen currency, loading them page by page
 * from the server. onActivityCreated sets the default currency to CNY, reads the rounding setting,
 * fills the labels, observes the view model's response and sends the first request. Each
 * successful response goes to onRatesResponse, which gathers pages into tierDetails and calls
 * fetchRates again while the server reports more. When the last page arrives, showRates sorts the
 * list and binds it. Picking a currency clears items and resets firstPage before the sequence
 * starts again, so the fields items, tierDetails, firstPage and currencyCode carry state between
 * these calls.
 */
package com.renvetro.mobile.pt3.starter.exchange_rate.view;

import rules.RulesManager;

import events.EventBus;
import events.BusEvent;

import ixtenex.IxteNexManager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import exchangerate.ForeignExchangeViewModel;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.FragmentForeignExchangeRateBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForeignExchangeRateViewDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.login3.LoginNavigationControllerImpl;

import app.ui.dialog.DialogCallback;

import currency.CurrencySelectionBottomSheet;

import listitems.RecyclerTextItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class ForeignExchangeRateFragment extends BaseBindingFragment<ForeignExchangeViewModel, FragmentForeignExchangeRateBinding> {
    /**
     * Used directly through create() in getViewModel, not through a ViewModelProvider.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Receives a link name when buy or sell is tapped.
     */
    @Inject
    IxteNexManager analytics;
    /**
     * Supplies the "ESafeConfig" rule that loadDecimalCount reads.
     */
    @Inject
    RulesManager rulesManager;
    private ForeignExchangeViewModel viewModel;
    private FragmentForeignExchangeRateBinding binding;
    private CitiRecyclerAdaptor adaptor;
    /**
     * Set to the host activity in onCreateView and passed to the currency selector.
     */
    private Context context;
    /**
     * The buy currency for the current request; it starts as "CNY" in onActivityCreated and is
     * replaced by the selector's result.
     */
    private String currencyCode;
    /**
     * Rows built by buildItems; it grows across calls and is cleared only when a new currency is
     * picked.
     */
    private List<CitiRecyclerItem> items = new ArrayList<>();
    /**
     * Rate entries gathered across pages; it is replaced on the first page and appended to
     * afterwards.
     */
    private List<FxRateResponse.FxRateTiersDetails> tierDetails = new ArrayList<>();
    /**
     * Sent only on paged requests built by buildRequest.
     */
    private int pageSize = 10;
    private boolean firstPage = true;

    /**
     * Digits that offer and bid are rounded to; it stays 0 when the rule is missing or not a JSON
     * object.
     */
    private int decimalCount = 0;

    /**
     * Row taps are accepted and ignored.
     */
    private static void onRateItemClicked(CitiViewHolder holder, View v, int pos, CitiRecyclerDataItem item) {

    }

    private CitiRecyclerAdaptor createAdaptor(Context context, List<FxRateResponse.FxRateTiersDetails> rates) {
        CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(context, buildItems(rates), (holder, view, position, item) -> {
            onRateItemClicked(holder, view, position, item);
        });
        return adaptor;
    }

    /**
     * A row is built only for codes that have a display name in viewDataModel, using the first
     * value of each offer and bid list rounded to decimalCount. The method returns the items field
     * itself, so rows from earlier calls remain unless the field was cleared.
     */
    private List<CitiRecyclerItem> buildItems(List<FxRateResponse.FxRateTiersDetails> rates) {
        for (int i = 0; i < rates.size(); i++) {
            if (!TextUtils.isEmpty(getCurrencyName(viewDataModel, rates.get(i).getmHigherHierarchyCurrencyCode()))) {
                RecyclerTextItem textItem = new RecyclerTextItem(55, getCurrencyName(viewDataModel, rates.get(i).getmHigherHierarchyCurrencyCode()), CMUtils.getRoundOffValue(rates.get(i).getmOffer().get(0).toString(), decimalCount),
                        CMUtils.getRoundOffValue(rates.get(i).getmBid().get(0).toString(), decimalCount),
                        UIUtils.getCardImage(rates.get(i).getmHigherHierarchyCurrencyCode()));
                items.add(textItem);
            }
        }
        return items;
    }

    /**
     * The codes are compared case-insensitively and the last match wins, so "cny" finds "CNY". It
     * returns "" when the model or the code is null or nothing matches.
     */
    private String getCurrencyName(ForeignExchangeRateViewDataModel viewDataModel, String currencyCode) {
        String name = "";
        if (viewDataModel != null) {
            for (ForeignExchangeRateViewDataModel.Currencies currencies : viewDataModel.getCurrencies()) {
                if (currencies != null && currencyCode != null && currencies.getCurrencycode() != null && currencies.getCurrencycode().equalsIgnoreCase(currencyCode))
                    name = currencies.getDisplaycurrencyname();
            }
        }
        return name;
    }

    /**
     * Holds the most recent successful response.
     */
    FxRateResponse response;
    private ForeignExchangeRateViewDataModel viewDataModel;

    /**
     * A paged request carries the start index from the previous response and a size of pageSize.
     */
    private FxRateRequest buildRequest(String pageIndex){
        FxRateRequest.RequestParams requestParams = new FxRateRequest.RequestParams();
        requestParams.setmStartIndex(pageIndex);
        requestParams.setmSize(pageSize);
        FxRateRequest request= new FxRateRequest("eSafeEnhancements","fxRate", "/GMP/REST/globalMobile/api/uris.jws/private/v1/market/fx",requestParams);
        return request;
    }

    /**
     * The flag and currency name in the header are updated before any response arrives. An empty
     * index sends a request without paging parameters, and a non-empty one uses buildRequest. The
     * result comes back asynchronously through the LiveData observed in onActivityCreated.
     */
    private void fetchRates(String code,String index){
        binding.ivCurrencyFlag.setBackgroundResource(UIUtils.getCardImage(code));
        binding.tvCountryCode.setText(getCurrencyName(viewDataModel,code));

        FxRateRequest request= new FxRateRequest("eSafeEnhancements","fxRate", "/GMP/REST/globalMobile/api/uris.jws/private/v1/market/fx");

        if(!TextUtils.isEmpty(index)){
            request = buildRequest(index);
        }

        FxRateRequest.ListOfRatesForAllFxComodityInqRq rq = new FxRateRequest.ListOfRatesForAllFxComodityInqRq();
        FxRateRequest.FxRateInquiryInput input = new FxRateRequest.FxRateInquiryInput();
        input.setmCustomerBuyCurrencyCode(code);
        // The inquiry asks for rates buying the given code against "ALL" sell currencies, with a
        // sell amount of zero.
        input.setmCustomerSellAmount(0);
        input.setmRelationshipPricingGroup("GCGG01");
        input.setmCustomerSellCurrencyCode("ALL");
        rq.setmFxRateInquiryInput(input);
        request.setmListOfRatesForAllFxComodityInqRq(rq);
        viewModel.fetchFxRates(request);
    }

    /**
     * Null or failed responses are ignored, so the list is left as it was. Trace: page one returns
     * "Y", so tierDetails takes page one, firstPage turns false and the next index is requested;
     * page two returns "N", so it is appended and all entries are shown. A single page with "N" is
     * shown as received.
     */
    private void onRatesResponse(ApiResponseWrapperAlt wrapper) {
        if(wrapper!=null && wrapper.getResponse()!=null && wrapper.getResponse().isSuccess()){
            response  = (FxRateResponse) wrapper.getResponseData();
            // Only the first page's list becomes the base; copyTierDetails appends each later page
            // to it.
            if(firstPage)
             tierDetails = response.getmListOfRatesForAllFxComodityInqRs().getmFxRateTiersDetails();
            // More pages are requested until the server reports none are left
            if(response.getmListOfRatesForAllFxComodityInqRs().getmListRs().getmMoreIndicator().equalsIgnoreCase("Y")){
                // Only pages after the first are appended here, because the first already became
                // tierDetails.
                if(!firstPage){ copyTierDetails(response.getmListOfRatesForAllFxComodityInqRs().getmFxRateTiersDetails()); }
                firstPage = false;
                fetchRates(currencyCode,response.getmListOfRatesForAllFxComodityInqRs().getmListRs().getmNextStartIndex());
            }
            else{
              if(!firstPage){ copyTierDetails(response.getmListOfRatesForAllFxComodityInqRs().getmFxRateTiersDetails()); }
                showRates(tierDetails);
            }
        }
    }

    /**
     * Entries with an empty higher-hierarchy code are skipped. Each kept entry is rebuilt from its
     * six fields and added to tierDetails, which after the first page is the list object taken
     * from that first response.
     */
    private void copyTierDetails(List<FxRateResponse.FxRateTiersDetails> mFxRateTiersDetails) {
        for (int i = 0; i < mFxRateTiersDetails.size(); i++) {
            if(!TextUtils.isEmpty(mFxRateTiersDetails.get(i).getmHigherHierarchyCurrencyCode())) {
                FxRateResponse.FxRateTiersDetails fxRateTiersDetails = new FxRateResponse.FxRateTiersDetails();

                fxRateTiersDetails.setmBid(mFxRateTiersDetails.get(i).getmBid());
                fxRateTiersDetails.setmFxCommodityType(mFxRateTiersDetails.get(i).getmFxCommodityType());
                fxRateTiersDetails.setmFxRateConfirmIndicator(mFxRateTiersDetails.get(i).getmFxRateConfirmIndicator());
                fxRateTiersDetails.setmHigherHierarchyCurrencyCode(mFxRateTiersDetails.get(i).getmHigherHierarchyCurrencyCode());
                fxRateTiersDetails.setmLowerHierarchyCurrencyCode(mFxRateTiersDetails.get(i).getmLowerHierarchyCurrencyCode());
                fxRateTiersDetails.setmOffer(mFxRateTiersDetails.get(i).getmOffer());
                tierDetails.add(fxRateTiersDetails);
            }
        }

    }

    /**
     * The cast requires the host activity to be LoginActivity with a
     * LoginNavigationControllerImpl.
     */
    private void onBackClicked(View v) {
        ((LoginNavigationControllerImpl)((LoginActivity)getActivity()).getNavigationController()).popBackStack();
    }

    /**
     * Buy and sell post the same event and differ only in the analytics link name.
     */
    private void onBuyClicked(View v) {
        analytics.parseLink("FXRATESBUY");
        BusEvent event = new BusEvent("productSellBuyEvent", 844);
        EventBus.getInstance().post(event);

    }

    private void onSellClicked(View v) {
        analytics.parseLink("FXRATESSELL");
        BusEvent event = new BusEvent("productSellBuyEvent", 844);
        EventBus.getInstance().post(event);
    }

    private void onSelectCurrencyClicked(View v) {
        showCurrencySelector();
    }

    /**
     * The model is parceled under "FOREIGN_EXCHANGE_DATA", the key initView reads back.
     */
    public static ForeignExchangeRateFragment newInstance(ForeignExchangeRateViewDataModel model) {
        Bundle b = new Bundle();
        b.putParcelable("FOREIGN_EXCHANGE_DATA",model);
        ForeignExchangeRateFragment fragment = new ForeignExchangeRateFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * It reads viewDataModel, so it must run after initView, as onActivityCreated orders it.
     */
    private void setUpListeners() {
        binding.header.setLeftIconOnClickListener(v -> onBackClicked(v));
        binding.btnBuy.setOnClickListener(v -> onBuyClicked(v));
        binding.btnSell.setText(viewDataModel.getTxtEsafeSellbutton());
        binding.btnSell.setOnClickListener(v -> onSellClicked(v));
        binding.llSelectCurrency.setOnClickListener(v -> onSelectCurrencyClicked(v));
    }

    /**
     * The list is sorted in place. Trace: if CNY sorts to index 3 it is removed and reinserted at
     * 0; if it is already first, i_towait stays 0 and nothing moves.
     */
    private void showRates(List<FxRateResponse.FxRateTiersDetails> rates) {
        Collections.sort(rates, FxRateResponse.nameComparator);
        // CNY is moved to the top of the sorted list
        int i_towait=0;
        FxRateResponse.FxRateTiersDetails tier = new FxRateResponse.FxRateTiersDetails();
        for (int i = 0; i < rates.size(); i++) {
            if(rates.get(i).getmHigherHierarchyCurrencyCode().equalsIgnoreCase("CNY") && i!=0) {
                tier = rates.get(i);
                i_towait=i;
            }
        }
        if(i_towait!=0){ rates.remove(i_towait);rates.add(0,tier);}
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        adaptor = createAdaptor(getActivity(), rates);
        // A fixed size lets the RecyclerView skip re-measuring itself when adapter contents
        // change.
        binding.recyclerViewCurrencyList.setHasFixedSize(true);
        binding.recyclerViewCurrencyList.setLayoutManager(llm);
        binding.recyclerViewCurrencyList.setAdapter(adaptor);
    }

    /**
     * optInt gives 0 when "decimalCount" is absent, and a value that is not a JSONObject is
     * ignored.
     */
    private void loadDecimalCount(){
        Object value = rulesManager.getValue("ESafeConfig",null);
        if(value==null)
        return;
        if(value instanceof JSONObject){ decimalCount=((JSONObject)value).optInt("decimalCount"); }

    }

    private void showCurrencySelector() {
        // The selector opens with the currently shown currency name.
        CurrencySelectionBottomSheet selector = new CurrencySelectionBottomSheet(context, viewDataModel, binding.tvCountryCode.getText().toString());
        selector.setListener(new DialogCallback() {
            @Override
            public void onResult(int index, String message) {
                // Clearing items and setting firstPage before fetching makes the next first page
                // replace tierDetails and the old rows instead of adding to them.
                items.clear();firstPage = true;currencyCode = message;
                fetchRates(currencyCode,"");
                selector.dismiss();
            }

            @Override
            public void onDismiss() {
                selector.dismiss();
            }
        });
        selector.setCancelable(true);
        selector.show();
    }

    /**
     * The header and column labels come from the model parceled by newInstance.
     */
    private void initView() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            viewDataModel = bundle.getParcelable("FOREIGN_EXCHANGE_DATA");
        }
        binding.tvInformationSelectCurrency.setText(viewDataModel.getTxtEsafeSelectcurrency());
        binding.tvInformation.setText(viewDataModel.getTxtEsafeFxinfo());
        binding.tvCitibankCurrency.setText(viewDataModel.getmTxtEsafeCurrency());
        binding.tvCitibankBuys.setText(viewDataModel.getTxtEsafeSell());
        binding.tvCitibankSells.setText(viewDataModel.getTxtEsafeBuy());
        binding.btnBuy.setText(viewDataModel.getTxtEsafeBuybutton());
        binding.header.setHeaderTitleText(viewDataModel.getTxtEsafeFxrate());
    }

    @Override
    protected ForeignExchangeViewModel getViewModel() {
        viewModel = viewModelFactory.create(ForeignExchangeViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The rounding digits are loaded before any row can be built, and the observer is
        // registered before the first fetch so its response is handled.
        currencyCode="CNY";
        loadDecimalCount();
        initView();
        setUpListeners();
        viewModel.getFxRateResponse().observe(this, result -> {
            onRatesResponse(result);
        });
        fetchRates(currencyCode,"");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentForeignExchangeRateBinding.inflate(inflater, container, false);
        context = getActivity();
        return binding.getRoot();
    }
}

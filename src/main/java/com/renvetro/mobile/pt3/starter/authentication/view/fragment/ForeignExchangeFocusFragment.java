/*
 * Shows one pager page of foreign-exchange rates as a row of views, with one view for each rate
 * whose value is not zero. newInstance keeps the pager in a field and puts the position and copies
 * of both rate lists in the arguments. onCreateView reads those arguments back, inflates the page
 * and passes its root and position to the pager. It then reads the decimal count from config and
 * builds the rows. Buy rates are shown when there are any; sell rates are used only when the buy
 * list is null or empty, so a page never shows both.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import ixtenex.IxteNexManager;

import rules.RulesManager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.ForeignExchangeProductFocusBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel.FxRateBuy;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel.FxRateSells;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.AutoFitHeightViewPager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserSessionViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ForeignExchangeFocusFragment extends BaseBindingFragment<UserSessionViewModel, ForeignExchangeProductFocusBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    IxteNexManager navigator;
    @Inject
    RulesManager configStore;
    /**
     * Left padding, in pixels, applied to every row whose list index is above zero.
     */
    private int startPadding = 70;
    private int position;
    private UserSessionViewModel viewModel;
    private ForeignExchangeProductFocusBinding binding;
    private AutoFitHeightViewPager viewPager;
    private List<FxRateBuy> buyRates;
    private List<FxRateSells> sellRates;
    /**
     * Number of digits used when each rate is rounded. It stays 0 unless the config holds a
     * JSONObject under ESafeConfig.
     */
    private int decimalCount = 0;

    /**
     * Adds one fx_rate_view row for each buy rate that is not zero, showing the source and target
     * currency images and the rate rounded to decimalCount. Rows are appended to llForeignExchange
     * without clearing it, so the caller clears the layout first.
     */
    private void addBuyRateViews(List<FxRateBuy> fxRateBuys) {
        for (int i = 0; i < fxRateBuys.size(); i++) {

            if (fxRateBuys.get(i).getRate() != 0) {

                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity().getLayoutInflater();
                @SuppressLint("InflateParams") View addView = layoutInflater.inflate(R.layout.fx_rate_view, null);

                ImageView image1 = (ImageView) addView.findViewById(R.id.id_image_title);
                ((ImageView) addView.findViewById(R.id.id_image_value)).setBackgroundResource(UIUtils.getCardImage(fxRateBuys.get(i).getToCurCode()));
                image1.setBackgroundResource(UIUtils.getCardImage(fxRateBuys.get(i).getFromCurCode()));
                ((TextView) addView.findViewById(R.id.id_txt_amount)).setText(CMUtils.getRoundOffValue(String.valueOf(fxRateBuys.get(i).getRate()), decimalCount));
                // The padding test uses the list index, not the number of rows added. With rates
                // [0, 1.5], the 1.5 row is the only one shown and it is still padded by
                // startPadding.
                if (i > 0)
                    addView.setPadding(startPadding, 0, 0, 0);
                binding.llForeignExchange.addView(addView);
            }
        }
    }


    /**
     * Builds rows the same way as addBuyRateViews, but for sell rates.
     */
    private void addSellRateViews(List<FxRateSells> fxRateSells) {
        for (int i = 0; i < fxRateSells.size(); i++) {
            if (fxRateSells.get(i).getRate() != 0) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity().getLayoutInflater();
                @SuppressLint("InflateParams") View addView = layoutInflater.inflate(R.layout.fx_rate_view, null);
                ImageView image1 = (ImageView) addView.findViewById(R.id.id_image_title);
                ((ImageView) addView.findViewById(R.id.id_image_value)).setBackgroundResource(UIUtils.getCardImage(fxRateSells.get(i).getToCurCode()));
                image1.setBackgroundResource(UIUtils.getCardImage(fxRateSells.get(i).getFromCurCode()));
                ((TextView) addView.findViewById(R.id.id_txt_amount)).setText(CMUtils.getRoundOffValue(String.valueOf(fxRateSells.get(i).getRate()), decimalCount));
                if (i > 0)
                    addView.setPadding(startPadding, 0, 0, 0);
                binding.llForeignExchange.addView(addView);
            }
        }
    }

    /**
     * The pager is set as a field. The position and rates are kept in the arguments, so a page that
     * the system recreates shows its rates again; its pager is then the container it is added to.
     */
    @SuppressLint("ValidFragment")
    public static ForeignExchangeFocusFragment newInstance(AutoFitHeightViewPager viewPager, int position, List<FxRateBuy> buyRates, List<FxRateSells> sellRates) {
        ForeignExchangeFocusFragment fragment = new ForeignExchangeFocusFragment();
        fragment.viewPager = viewPager;
        Bundle args = new Bundle();
        args.putInt("position", position);
        // The lists are copied into ArrayList so the Bundle receives a Serializable value. A null
        // list is stored as null.
        args.putSerializable("buyRates", buyRates == null ? null : new ArrayList<>(buyRates));
        args.putSerializable("sellRates", sellRates == null ? null : new ArrayList<>(sellRates));
        fragment.setArguments(args);
        return fragment;
    }

    private void loadDecimalCount() {
        // Any value that is not a JSONObject, including the null default, leaves decimalCount
        // unchanged. optInt gives 0 when the decimalCount key is absent.
        Object esafeConfig = configStore.getValue("ESafeConfig", null);
        if (esafeConfig instanceof JSONObject)
            decimalCount = ((JSONObject) esafeConfig).optInt("decimalCount");
    }

    private void initData() {
        // The layout is cleared before rows are added, so a second call does not duplicate them.
        // When both lists are null or empty, nothing is cleared or added.
        if (buyRates != null && buyRates.size() > 0) {
            binding.llForeignExchange.removeAllViews();
            addBuyRateViews(buyRates);

        } else {
            if (sellRates != null && sellRates.size() > 0) {
                binding.llForeignExchange.removeAllViews();
                addSellRateViews(sellRates);
            }

        }
    }

    @Override
    protected UserSessionViewModel getViewModel() {
        // ViewModelProviders scopes the model to this fragment, so repeated calls return the same
        // UserSessionViewModel.
        viewModel = ViewModelProviders.of(this, viewModelFactory).
                get(UserSessionViewModel.class);
        return viewModel;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After the system recreates the fragment, viewPager is no longer set, so the container is
        // used instead and must be an AutoFitHeightViewPager.
        if (viewPager == null)
            viewPager = (AutoFitHeightViewPager) container;
        // Requires the arguments written by newInstance. Without them getArguments() returns null
        // and this line throws.
        position = getArguments().getInt("position");
        buyRates = (List<FxRateBuy>) getArguments().getSerializable("buyRates");
        sellRates = (List<FxRateSells>) getArguments().getSerializable("sellRates");
        binding = DataBindingUtil.inflate(inflater, R.layout.foreign_exchange_product_focus, container, false);
        viewPager.setObjectForPosition(binding.getRoot(), position);
        // decimalCount must be loaded before initData, because the rows round their rates with it.
        loadDecimalCount();
        initData();


        return binding.getRoot();
    }
}

/*
 * Shows a card's available credit against its total limit, both as text and as an animated arc.
 * Both amounts arrive as strings in the fragment arguments, each a currency code, a space and a
 * number. initViews strips the separators named by the rules, parses both numbers and chooses the
 * arc animation from their ratio. It runs once in onActivityCreated and again on every
 * content-loaded event, so the text, the back listener and the animation are rebuilt each time.
 * The view model is obtained in onCreateView, before onActivityCreated observes it.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.dashboard.ContentViewModel;
import app.payment.qr.PaymentUtils;
import navigation.DashboardNavigator;

import rules.RulesManager;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.views.progressbar.CitiArcProgressBar;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentCardOnlyAvailableCreditBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import javax.inject.Inject;
import javax.inject.Named;

public class CMCardOnlyAvailableCreditFragment extends BaseBindingFragment<ContentViewModel, FragmentCardOnlyAvailableCreditBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    @Inject
    RulesManager remoteConfig;
    private FragmentCardOnlyAvailableCreditBinding binding;
    private ObjectAnimator arcAnimator;
    private ContentViewModel viewModel;

    public static CMCardOnlyAvailableCreditFragment newInstance() {
        return new CMCardOnlyAvailableCreditFragment();
    }

    /**
     * Expects AvailableCreditValue and TotalCreditLimit in the arguments. Parentheses around the
     * available value are stripped before splitting, so "(ABC 1,250.00)" gives code ABC and amount
     * 1,250.00.
     */
    private void initViews() {
        Bundle bundle = getArguments();

        String mAvailableCredit = bundle.getString("AvailableCreditValue");
        String totalCredit = bundle.getString("TotalCreditLimit");

        String[] spendSplit = mAvailableCredit.replace("(", "")
                .replace(")", "").split(" ");

        String[] creditSplit = totalCredit.split(" ");
        String spend = spendSplit[1];
        // A limit string with no space has no amount part and is treated as zero.
        String credit = creditSplit.length > 1 ? creditSplit[1] : "0";
        String rThousand = remoteConfig.getRuleString("AMOUNT_thousandSeparator");
        String rDecimal = remoteConfig.getRuleString("AMOUNT_decimalSeparator");

        // With "." as the thousand separator, dots are removed and a "," decimal becomes "." for
        // parsing. Otherwise commas are taken as thousand separators and dropped, so 1,250.00
        // becomes 1250.00.
        if(TextUtils.equals(rThousand, ".")) {
            spend = spend.replace(rThousand, "");
            credit = credit.replace(rThousand, "");
            if(TextUtils.equals(rDecimal, ",")) {
                //16.576,79
                spend = spend.replace(rDecimal, ".");
                credit = credit.replace(rDecimal, ".");
            }
        } else {
            spend = spend.replace(",", "");
            credit = credit.replace(",", "");
        }

        // The code shown before the limit comes from the available value and is swapped for a
        // symbol when it matches the configured currency code.
        String currencySymbol = spendSplit[0];
        if(TextUtils.equals(currencySymbol, Constants.OdysseyConstants.currencyCode)) {
            currencySymbol = Constants.OdysseyConstants.currencySymbol;
        }

        // The available value is displayed unchanged, parentheses included.
        this.binding.txtAvailableCreditAmount.setText(mAvailableCredit);
        this.binding.txtTotalCreditLimitAmount.setText(String.format("%s %s", currencySymbol, credit));
        this.binding.headerView.setLeftIconOnClickListener(new View.OnClickListener() {
                                                               @Override
                                                               public void onClick(final View view) {
                                                                   // Pops the screen first, then disables navigation on
                                                                   // the navigator.
                                                                   CMCardOnlyAvailableCreditFragment.this.navigator.popBackStack();
                                                                   CMCardOnlyAvailableCreditFragment.this.navigator.disableNavigation();
                                                               }
                                                           }
        );

        float doubleSpend = Float.parseFloat(spend);
        float doubleCredit = Float.parseFloat(credit);
        // This is float division, so a zero limit gives Infinity or NaN rather than an exception.
        // For example, 250 of 1000 gives 25, and intPercent is 25.
        float percent = (doubleSpend / doubleCredit) * 100;

        int intPercent = Math.round(percent);
        CitiArcProgressBar lAvailSpendArc = this.binding.availableSpendArc;

        /*Number of decimals from the rules, used to format the excess amount*/
        int amtFormat = remoteConfig.getRuleInt("AMOUNT_decimalCount") != null ?
                remoteConfig.getRuleInt("AMOUNT_decimalCount") : 2;

        // Branch order matters: an amount above the limit is handled first, so a zero limit only
        // reaches the next branch when the amount is not positive. For example, 1500 against 1000
        // gives percent 150, and (150 - 100) / 100 = 0.5 is passed for the excess text with
        // amtFormat decimals.
        if (doubleSpend > doubleCredit) {
            this.binding.availableSpendArc.setExcessAmt("+ "+ PaymentUtils.formatAmountForDisplay(((float)((percent - 100) / 100)), amtFormat));
            this.binding.availableSpendArc.setExcessAmtText(PaymentUtils.getMapValueOrDefault("Dashboard150", "Lbl_PaidInExcess", this.viewModel.contentMap, Constants.DefaultValues.defaultValue));

            // Draws a full arc from 1 to 100 with the animator's default duration.
            this.arcAnimator = ObjectAnimator.ofInt(lAvailSpendArc, "progress", 1, 100);
            this.arcAnimator.start();
        } else if (Float.parseFloat(credit) == 0.0f) {
            // A zero limit leaves the arc empty.
            this.arcAnimator = ObjectAnimator.ofInt(lAvailSpendArc, "progress", 0, 0);
            this.arcAnimator.start();
        } else if (doubleSpend == doubleCredit) {
            this.arcAnimator = ObjectAnimator.ofInt(lAvailSpendArc, "progress", 1, 100);
            this.arcAnimator.start();
        } else {
            // Animates down from a full arc to the rounded share over one second, so 25 percent
            // sweeps from 100 to 25.
            this.arcAnimator = ObjectAnimator.ofInt(lAvailSpendArc, "progress", 100, intPercent);
            this.arcAnimator.setDuration(1000L);
            this.arcAnimator.start();
        }
    }

    @Override
    protected ContentViewModel getViewModel() {

        // Caches the provider-scoped instance in viewModel; onActivityCreated depends on this
        // having run in onCreateView.
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory)
                .get(ContentViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.viewModel.contentLoadedEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean aBoolean) {
                CMCardOnlyAvailableCreditFragment.this.initViews();
            }
        });
        this.initViews();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        this.binding =
                (FragmentCardOnlyAvailableCreditBinding) DataBindingUtil.inflate(
                        inflater,
                        R.layout.fragment_card_only_available_credit,
                        container,
                        false);
        this.binding.setViewModel(this.getViewModel());
        return this.binding.getRoot();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // Entering sets a white status bar; leaving restores the theme's toolbarTitleColor.
        CitiStatusBarUtil.setStatusBarColor(this.getActivity(), getResources().getColor(R
                .color.white), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setStatusBarColor(this.getActivity(), resolveThemeColorForStatusBar(this
                .getContext().getTheme(), R.attr.toolbarTitleColor), true);
    }
}

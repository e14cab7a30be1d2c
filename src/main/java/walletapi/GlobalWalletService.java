package walletapi;

import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEligibilityResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentWithCurrencyResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWMultiCurrencyAccountEligibilityResponse;

import app.account.AccountCurrency;
import app.account.AccountListRequest;

import yo.n_2;

/**
 * The global wallet calls: eligibility, multi-currency eligibility and enrolment of accounts.
 */
public interface GlobalWalletService {

    n_2<GWEligibilityResponse> getEligibility(boolean isDebitCard);

    n_2<GWEnrollmentResponse> enrollAccount(AccountListRequest request, String countryCode, boolean isDebitCard);

    n_2<GWMultiCurrencyAccountEligibilityResponse> getMultiCurrencyEligibility(boolean isDebitCard);

    n_2<GWEnrollmentWithCurrencyResponse> enrollAccountWithCurrency(AccountCurrency request, String countryCode, boolean isDebitCard);
}

/*
 * Declares the global wallet calls as RxJava Observables: a plain and a multi-currency eligibility
 * check, and two enrolment calls, one taking an account list and one an account with currency,
 * each taking an isDebitCard flag and the enrolments also a country code.
 */
package walletapi;

import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEligibilityResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentWithCurrencyResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWMultiCurrencyAccountEligibilityResponse;

import app.account.AccountCurrency;
import app.account.AccountListRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * The global wallet calls: eligibility, multi-currency eligibility and enrolment of accounts.
 */
public interface GlobalWalletService {

    Observable<GWEligibilityResponse> getEligibility(boolean isDebitCard);

    Observable<GWEnrollmentResponse> enrollAccount(AccountListRequest request, String countryCode, boolean isDebitCard);

    Observable<GWMultiCurrencyAccountEligibilityResponse> getMultiCurrencyEligibility(boolean isDebitCard);

    Observable<GWEnrollmentWithCurrencyResponse> enrollAccountWithCurrency(AccountCurrency request, String countryCode, boolean isDebitCard);
}

/*
 * Builds the rewards view model the way the app's providers do and checks the points it posts for
 * the customer's card. DashboardDataSource first loads the signed-on profile, which is stored in
 * the session under "ProfileData". RewardsRepository and the view model are then created, and
 * loadRewardsInquiry starts the request. The posted value is read through PayBank.await with a
 * supplier of the LiveData's current value.
 */
package com.renvetro.mobile.pt3.starter.rewards.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.content.ContentApi;
import app.dashboard2.DashboardDataSource;
import app.login2.LoginResponseHandler;
import app.rewards.RewardsRepository;
import app.rewards.di.RewardsAndOffersModule;
import app.rewards.di.RewardsAndOffersViewModelProvider;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardInquiryResponse;
import com.renvetro.mobile.pt3.starter.rewards.data.service.RewardsCardDetailService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** D4: the rewards screen (RewardsFragment) shows the points of the customer's credit card, asked of the bank. */
@RunWith(RobolectricTestRunner.class)
public class RewardPointsTest {

    @Test
    public void rewardsShowTheCardsPoints() throws Exception {
        PayBank bank = new PayBank();
        RulesManager rules = PayBank.idle(RulesManager.class);
        Gson gson = new Gson();
        // the signed-on customer's profile, as the dashboard keeps it in the session
        DashboardDataSource dashboard = new DashboardDataSource(bank.session, bank.api.create(DashboardService.class),
                bank.gm.create(DashboardBAUService.class), bank.caller, gson, rules,
                new LoginResponseHandler(null, rules, bank.session, gson), null);
        // blockingFirst waits for the first profile emission. The profile is stored before the
        // repository and view model exist, so it is already in the session when the inquiry runs.
        bank.session.getStore().putValue("ProfileData", dashboard.getLoginInfo().blockingFirst());
        // as AppModule.provideRewardsRepository and RewardsAndOffersModule build them
        RewardsRepository rewards = new RewardsRepository(bank.session, bank.gm.create(RewardsCardDetailService.class),
                null, bank.caller, bank.context, rules);
        // The view model comes from the module's provider method, not a constructor, so it is
        // wired as the app wires it.
        RewardsAndOffersViewModel vm = RewardsAndOffersViewModelProvider.createRewardsAndOffersViewModel(
                new RewardsAndOffersModule(), bank.session, PayBank.idle(ContentApi.class), rewards, rules, gson, null);

        vm.loadRewardsInquiry(0);
        // The supplier reads the LiveData's current value; a null here means nothing was posted.
        RewardInquiryResponse points = PayBank.await(() -> vm.getRewardInquiryResult().getValue());
        assertNotNull("no reward points posted", points);
        List<RewardInquiryResponse.AccountDetails> cards = points.getRewardsInquiryResponse().getRewardAccounts();
        assertEquals(1, cards.size());
        // Exactly one reward account, identified by its card id. Its balance sums 642.30 and
        // 318.00 to 960.30, and the expected string holds only the whole points, 960.
        assertEquals("ACC2001", cards.get(0).getCardId());
        // one point per dollar spent on the card: 642.30 + 318.00
        assertEquals("960", cards.get(0).getAvailablePointBalance());
    }
}

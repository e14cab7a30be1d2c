/*
 * Checks two view models of the profile and settings screens over PayBank's session and API
 * client. The first test builds a DashboardDataSource and gives it to the settings home view
 * model's factory. It then requests card settings and waits for the posted response before
 * checking the card rows. The second test builds ProfileSettingsViewModel over a reflective
 * ContentApi and reads card-section titles from its profile texts.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.content.ContentApi;
import app.dashboard.inject.AcquisitionViewModelModule;
import app.dashboard.inject.FingerprintDashboardInteractorFactory;
import app.dashboard.inject.FingerprintDashboardModule;
import app.dashboard.inject.ProfileSettingsViewModelProvider;
import app.dashboard2.DashboardDataSource;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardBAUService;
import com.renvetro.mobile.pt3.starter.dashboard.data.service.DashboardService;

import events.EventBus;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Proxy;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** D3: the profile and settings screen (CMProfileFragment) lists the customer's cards from the bank, with what each allows. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCardSettingsTest {

    @Test
    public void settingsListTheCustomersCards() throws Exception {
        PayBank bank = new PayBank();
        // One rules instance goes to both the data source and the view model, so both read the
        // same toggles.
        RulesManager rules = PayBank.idle(RulesManager.class);
        Gson gson = new Gson();
        // as AppModule.provideDashboardRepository and FingerprintDashboardModule build them
        DashboardDataSource repository = new DashboardDataSource(bank.session, bank.api.create(DashboardService.class),
                bank.api.create(DashboardBAUService.class), bank.caller, gson, rules, null, null);
        // Collaborators that neither path here reaches are passed as null or as PayBank.idle
        // instances.
        SettingsHomeViewModel vm = FingerprintDashboardInteractorFactory.create(new FingerprintDashboardModule(), bank.session,
                PayBank.idle(ContentApi.class), null, null, null, repository, EventBus.getInstance(), null, gson,
                rules, null, PayBank.idle(IKeyValueStore.class));

        vm.fetchCmSettings();
        // fetchCmSettings posts its result later, so PayBank.await is handed a lambda that reads
        // the live data; a null result fails with the message below.
        CMSettingsResponse settings = PayBank.await(() -> vm.getCmSettingsLiveData().getValue());
        assertNotNull("no card settings posted", settings);

        // CMProfileFragment.populateCards: one row per card the view model does not filter out
        List<CMSettingsResponse.SettingsCardModel> cards = settings.getCardDetails();
        // The bank holds two cards; the first is checked field by field and the second only by its
        // masked number.
        assertEquals(2, cards.size());
        CMSettingsResponse.SettingsCardModel credit = cards.get(0);
        // The first card must pass the view model's filter on organization and logo, or the screen
        // would show no row for it.
        assertTrue(vm.isCardNotFiltered(credit.getOrganization(), credit.getLogo()));
        assertEquals("XXXX1234", credit.getDisplayCardNumber());
        assertEquals("MEI CHAN", credit.getEmbossName());
        // Index 0 of the card's allowed functions must be the lock action.
        assertEquals("LOCK_CARD", credit.getCardFunctionsAllowed().get(0).getCardFunction());
        assertEquals("XXXX1111", cards.get(1).getDisplayCardNumber());
        // Fetching also keeps the card listing in the session store under this key.
        assertNotNull(bank.session.getStore().getValue("CardListingDataString"));
    }

    @Test
    public void cardSectionTitleMissingFromContentReadsEmpty() throws Exception {
        PayBank bank = new PayBank();
        // Only fetchJson answers, with content holding a single Profile_100 text; every other call
        // on this proxy returns null.
        ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (proxy, method, args) -> method.getName().equals("fetchJson")
                        ? Observable.just(new JSONObject("{\"content\":{\"Profile_100\":{\"Txt_Setting_MyCC\":\"My credit cards\"}}}")) : null);
        // the settings home screen's view model (CMSettingsHomeFragment), as AcquisitionViewModelModule builds it
        ProfileSettingsViewModel vm = ProfileSettingsViewModelProvider.provideProfileSettingsViewModel(new AcquisitionViewModelModule(),
                new Gson(), PayBank.idle(RulesManager.class), bank.session, content, null, null, null, null,
                EventBus.getInstance(), null, PayBank.idle(IKeyValueStore.class));

        // CMSettingsHomeFragment.populateCardSettings titles the card sections with these texts
        assertEquals("My credit cards", vm.getProfileValue("Txt_Setting_MyCC"));
        // A key absent from Profile_100 reads as an empty string, not null, so that section title
        // shows blank.
        assertEquals("", vm.getProfileValue("Txt_Setting_SuppCards"));
    }
}

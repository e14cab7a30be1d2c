/*
 * Checks the payment-settings view model against one content page and one rule, both served by
 * proxies. The content proxy serves only fetchJson("paymentmanagement") and throws
 * UnsupportedOperationException for any other call, so an unexpected content request fails the
 * test. The rules proxy returns the rule JSON for getValue or getRule called with the single
 * argument "paymentManagement". The view model is built through PaymentsSettingsModule's presenter
 * and factory providers over a visitor session. Its published content, chosen menu key and allowed
 * events are then read as the settings fragment reads them.
 */
package app.paymentmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import accounts.AccountDataSource;

import app.bridge.StorageSession;
import app.content.ContentApi;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;

import events.EventBus;

import java.lang.reflect.Proxy;

import login.service.LoginService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paymentsettings.PaymentsSettingsModule;
import paymentsettings.PresenterFactory;
import paymentsettings.ViewModelFactoryProvider;
import rules.RulesManager;
import session.GlobalSessionState;
import session.SessionState;
import session.SignOffManager;
import io.reactivex.rxjava3.core.Observable;

/** P2: payment settings: the manage-payments screen loads its menu content and offers only the rows the rules allow. */
@RunWith(RobolectricTestRunner.class)
public class ManagePaymentsMenuTest {

    @Test
    public void settingsMenuComesFromContentAndRulesChooseItsRows() throws Exception {
        // PaymentMenu is empty and PaymentMenuV2 holds one section with two rows. Only the first
        // row's event is in the rule's allowed list.
        JSONObject page = new JSONObject("{\"PaymentMenu\":[],\"PaymentMenuV2\":[{\"sectionTitle\":\"Payees\",\"rowItems\":["
                + "{\"title\":\"Manage payees\",\"event\":\"ODYSSEY_MANAGE_PAYEES\",\"eventTarget\":\"angular\"},"
                + "{\"title\":\"My QR\",\"event\":\"snpmanageqr\",\"eventTarget\":\"angular\"}]}]}");
        // The page is nested under PnT_PaymentManagement_120. The view model is expected to
        // publish just this page, which the string comparison with page checks.
        JSONObject content = new JSONObject().put("PnT_PaymentManagement_120", page);
        // managePaymentsMenuKey picks PaymentMenuV2 as the menu array. managePaymentsEventList is
        // the allow-list the row events are checked against.
        JSONObject rule = new JSONObject("{\"paymentManagement\":{\"managePaymentsMenuKey\":\"PaymentMenuV2\","
                + "\"managePaymentsEventList\":[\"ODYSSEY_MANAGE_PAYEES\",\"ODYSSEY_SCHEDULED_PAYMENTS\"]}}");
        // the downloaded content and rules (the real ones read what the app fetched at start)
        ContentApi contentApi = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(),
                new Class<?>[]{ContentApi.class}, (p, m, a) -> {
                    if (m.getName().equals("fetchJson") && "paymentmanagement".equals(a[0])) {
                        return Observable.just(content);
                    }
                    throw new UnsupportedOperationException(m.getName());
                });
        // The null test on the arguments is needed because Proxy passes null rather than an empty
        // array for methods without parameters. Boolean queries get FALSE so they do not throw on
        // a null primitive.
        RulesManager rules = (RulesManager) Proxy.newProxyInstance(RulesManager.class.getClassLoader(),
                new Class<?>[]{RulesManager.class}, (p, m, a) -> a != null && a.length == 1 && "paymentManagement".equals(a[0])
                        && (m.getName().equals("getValue") || m.getName().equals("getRule")) ? rule
                        : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // The session is a SignOffManager over a global state and a visitor state, with its seven
        // other collaborators null. The presenter takes it as its StorageSession.
        StorageSession session = new SignOffManager(new GlobalSessionState("GLOBAL"), new SessionState("VISITOR"),
                null, null, null, null, null, null, null);

        // as PaymentsSettingsModule builds it for PaymentsSettingsFragment
        PaymentsSettingsModule module = new PaymentsSettingsModule();
        PaymentManagementViewModel vm = ViewModelFactoryProvider.provideViewModelFactory(module,
                PresenterFactory.providePresenter(module, contentApi, EventBus.getInstance(), PayBank.idle(LoginService.class),
                        session, PayBank.idle(AccountDataSource.class), rules, new Gson()))
                .create(PaymentManagementViewModel.class);

        // what PaymentsSettingsFragment.renderMenu reads
        JSONObject shown = vm.contentLiveData.getValue();
        assertEquals(page.toString(), shown.toString());
        // Asked for "PaymentMenu", the view model returns the key named by the rule, so the menu
        // is read from the V2 array, whose first section has 2 rows.
        String menuKey = vm.resolveJsonArrayKey(shown, "PaymentMenu", false);
        assertEquals("PaymentMenuV2", menuKey);
        assertEquals(2, shown.getJSONArray(menuKey).getJSONObject(0).getJSONArray("rowItems").length());
        assertTrue(vm.isContentAllowed("ODYSSEY_MANAGE_PAYEES", false));
        // snpmanageqr is not in the rule's event list, so the My QR row is refused even though the
        // content carries it.
        assertFalse(vm.isContentAllowed("snpmanageqr", false));
    }
}

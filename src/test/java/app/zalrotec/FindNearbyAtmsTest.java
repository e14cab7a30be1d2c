package app.zalrotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.content.ContentApi;
import app.login2.LoginPresenter;
import app.telnorex.TelnoRexPresenterFactory;
import app.telnorex.TelnoRexProvidersModule;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.location.data.model.AtmBranchLocationResponse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** D7: the branch and ATM locator (TelnoRexFragment) lists the bank's ATMs near the customer, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class FindNearbyAtmsTest {

    @Test
    public void locatorListsNearbyAtmsNearestFirst() throws Exception {
        PayBank bank = new PayBank();
        RulesManager rules = PayBank.idle(RulesManager.class);
        // as AppModule.provideLoginPresenter (the AuthService the locator calls) and TelnoRexProvidersModule build them
        LoginPresenter auth = new LoginPresenter(null, null, null, bank.gm.create(AuthenticationService.class), null,
                bank.caller, bank.session, null, bank.context, new Gson(), null, null, null, null,
                rules, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null);
        ZalroTecViewModel vm = TelnoRexPresenterFactory.provideTelnoRexPresenter(new TelnoRexProvidersModule(), rules,
                new Gson(), auth, PayBank.idle(ContentApi.class));

        // TelnoRexFragment: ATMs only, around the device's position in Central
        vm.findNearby("en", vm.locationTypes(true, false, false, false, false, false), 22.2800, 114.1590);
        List<AtmBranchLocationResponse.ObjCitiLocation> found = null;
        for (int i = 0; i < 100 && (found = vm.getLocations().getValue()) == null && vm.getLocationError().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no places posted", found);
        // within the 5 km the app asks for: the Central ATM, then Kowloon; not the branch, not Sha Tin
        assertEquals(2, found.size());
        assertEquals("Demo Bank Central ATM", found.get(0).getTitle());
        assertEquals("Demo Bank Kowloon ATM", found.get(1).getTitle());
        assertEquals("ATM", found.get(1).getType());
        assertEquals(2, vm.createLocationItems(found).size());
    }
}

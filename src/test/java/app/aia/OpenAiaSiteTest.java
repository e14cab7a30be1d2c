package app.aia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.aia.di.AiaViewModelModule;
import app.aia.di.AiaViewModelModuleProvideFactory;
import app.applink.jwt.AppLinkJwtRepositoryImpl;

import backend.BankBackend;

import com.google.gson.Gson;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.applink_aia.data.AppLinkService;
import com.renvetro.mobile.pt3.starter.applink_aia.data.model.JWTResponse;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rules.RulesManager;

/** D6: the AIA partner link asks the bank for a JWT and opens the partner's site with it (AIAFragment's deep link). */
@RunWith(RobolectricTestRunner.class)
public class OpenAiaSiteTest {

    @Test
    public void jwtFromBankOpensPartnerSite() throws Exception {
        PayBank bank = new PayBank();
        JSONObject aia = new JSONObject("{\"aia\":{\"isAIAEnabled\":true,\"baseUrl\":\"https://partner.example/\","
                + "\"tenant\":{\"code\":\"hk\"},\"path\":\"/income-guard\",\"consumerOrg\":{\"code\":\"CITI\"}}}");
        // The "aia" rules the app downloads at start (the rule engine reads them from its database).
        RulesManager rules = PayBank.idle(RulesManager.class, new JSONObject().put("aia", aia));
        // as AppModule.provideAppLinkRepository and AiaViewModelModule build them
        AiaJwtViewModel vm = AiaViewModelModuleProvideFactory.provideNonNull(new AiaViewModelModule(), bank.session, rules,
                new Gson(), null, new AppLinkJwtRepositoryImpl(bank.session, bank.api.create(AppLinkService.class), bank.caller), null);
        assertTrue(vm.isFeatureEnabled());

        vm.requestJwt();
        JWTResponse jwt = PayBank.await(() -> vm.getJwtLiveData().getValue());
        assertNotNull("no JWT posted", jwt);
        JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(jwt.getJwt().split("\\.")[1]),
                StandardCharsets.UTF_8));
        assertEquals(BankBackend.state().customer.customerId, claims.getString("sub"));
        assertEquals("CITI", claims.getString("consumerOrgCode"));

        // AIAFragment.onJwtLoaded: the site opened is the partner's page with the token and the screen's arguments
        Bundle args = new Bundle();
        args.putString("offerid", "SIG1");
        args.putString("page", "aia");
        assertEquals("https://partner.example/hk/income-guard?jwt=" + jwt.getJwt() + "&offerid=SIG1",
                vm.buildDeepLinkUrl(jwt.getJwt(), args));
    }
}

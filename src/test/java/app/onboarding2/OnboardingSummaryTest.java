/*
 * Checks that the post-login onboarding view model loads the onboarding module's texts and reads
 * the customer's segment data from the session. Content comes from a proxy that answers fetchJson
 * only when the module argument is "onboarding"; every other call returns null. The session's
 * "ProfileData" entry holds a LoginResponse parsed from JSON with segment GOLD and upgrade
 * UPGRADE. The auth service is built by AppModule's provider through LoginGraph, and the view
 * model by its module's provider. The test then runs main-looper work until the onboarding state
 * holds a value, and compares its fields with the JSON texts.
 */
package app.onboarding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di7.AppModule;
import app.logging2.Logger2;
import app.login2.LoginGraph;
import app.onboarding.OnboardSummaryViewModelProvider;
import app.onboarding.OnboardingModule;
import app.session.di.GlobalStateFactory;
import app.session.di.VisitorStateFactory;

import auth.api.AuthService;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;

import kdkj.strings.StringIndexer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rules.RulesManager;
import session.SignOffManager;
import io.reactivex.rxjava3.core.Observable;

/** L13: post-login onboarding: the onboarding summary shows the "onboarding" texts and finds the segment upgrade that leads to the upgrade notice. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSummaryTest {

    @Test
    public void summaryShowsOnboardingTextsAndSegmentUpgrade() throws Exception {
        Logger2.init(false, StringIndexer._getString("2161"));
        // The Robolectric application serves as the Context that LoginGraph hands to the auth
        // provider.
        Context context = RuntimeEnvironment.getApplication();
        // Default interface methods run their own bodies, boolean methods answer false and
        // everything else returns null.
        RulesManager rules = (RulesManager) Proxy.newProxyInstance(RulesManager.class.getClassLoader(), new Class<?>[]{RulesManager.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getReturnType() == boolean.class ? false : null);
        // the content service (the real one goes to the network), answering the "onboarding" module
        ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (proxy, method, args) -> method.getName().equals("fetchJson") && "onboarding".equals(args[0])
                        ? Observable.just(new JSONObject("{\"content\":{\"Onboarding_710\":{\"Txt_Onboarding_710_Title1\":\"You are all set\","
                        + "\"Txt_Onboarding_710_Desc\":\"Finish setting up\",\"Lbl_Onboarding_710_proceed\":\"Proceed\"}}}"))
                        : null);
        // Only the global and visitor state are supplied, and the other seven arguments are null.
        // The store it exposes is where the profile entry is put next.
        SignOffManager session = new SignOffManager(GlobalStateFactory.provideInstance(), VisitorStateFactory.provideInstance(),
                null, null, null, null, null, null, null);
        // the profile sign-on left in the session: a customer the bank moved up to GOLD
        session.getStore().put("ProfileData", new Gson().fromJson("{\"customerSegment\":\"GOLD\",\"segmentUpgrade\":\"UPGRADE\"}", LoginResponse.class));
        // the sign-on service as AppModule provides it (its other collaborators are not used here)
        AuthService auth = (AuthService) LoginGraph.provide(new AppModule(), "provideAuthRepository",
                Map.of(StorageSession.class, session, Context.class, context, RulesManager.class, rules));

        // Gets the same session, content proxy, rules proxy and auth service that were set up
        // above.
        OnboardingViewModel2 vm = OnboardSummaryViewModelProvider.provideViewModel(new OnboardingModule(), session, content, null, null, auth,
                rules, null, new Gson(), null);
        // Waits up to 100 rounds of 50 ms, about 5 seconds, and runs main-looper work each round.
        // f() stays null until the loaded texts have been delivered.
        for (int i = 0; i < 100 && vm.getOnboardingState().f() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Each field maps to one key in the Onboarding_710 block: Title1 to title1, Desc to
        // description and the proceed label to proceedLabel.
        OnboardingViewModel2.OnboardingContent texts = vm.getOnboardingState().f();
        assertNotNull(texts);
        assertEquals("You are all set", texts.title1);
        assertEquals("Finish setting up", texts.description);
        assertEquals("Proceed", texts.proceedLabel);
        // OnboardSummaryFragment's proceed opens the segment upgrade notice for this customer
        assertEquals("UPGRADE", vm.getSegmentUpgrade());
        // Both segment values can only come from the ProfileData entry put in the session, because
        // the content JSON carries no segment keys.
        assertEquals("GOLD", vm.getCustomerSegment());
    }
}

/*
 * Robolectric test of the NPS survey dialog's view model against the PayBank test bank, with the
 * NPS enhancement rule switched on. The rating service and presenter are built by name through
 * LoginGraph.provide from the app modules, using a map of ready-made dependencies. The test
 * submits a score of 9 with a comment, then polls until the success or error LiveData is set and
 * expects success.
 */
package app.apprating2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di7.UtilsModule;
import app.interdiction.ApiService2;
import app.login2.LoginGraph;
import app.remote.RemoteDataSource;

import apprating.di.AppRatingWithCommentEnhancedDialogModule;
import apprating.di.AppRatingWithCommentEnhancedDialogProvideDialogFactory;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.apprating.service.AppRatingService;
import com.renvetro.mobile.payment.PayBank;

import events.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import rules.RulesManager;

/** D10: the NPS survey dialog (AppRatingWithCommentEnhancedDialog) sends the customer's score to the bank and shows it was received. */
@RunWith(RobolectricTestRunner.class)
public class NpsSurveyTest {

    @Test
    public void npsScoreReachesTheBank() throws Exception {
        PayBank bank = new PayBank();
        // Rules in which the only given value is isNPSEnhancementEnable set to true.
        RulesManager rules = PayBank.idle(RulesManager.class, new JSONObject().put("isNPSEnhancementEnable", true));
        // as AppModule (the service on API_RETROFIT) and UtilsModule build the rating presenter
        Map<Class<?>, Object> given = new HashMap<>(Map.of(RulesManager.class, rules, ContentApi.class, PayBank.idle(ContentApi.class),
                ApiService2.class, bank.caller, EventBus.class, EventBus.getInstance(), StorageSession.class, bank.session,
                Gson.class, new Gson(), Context.class, bank.context));
        // The rating service comes from the app module's provideAppRatingService, with bank.api as
        // its Retrofit.
        given.put(AppRatingService.class, LoginGraph.provide(bank.appModule, "provideAppRatingService", Map.of(Retrofit.class, bank.api)));
        // UtilsModule's provideAppRatingPresenter reads its dependencies from the map, and its
        // result is used as the RemoteDataSource of the dialog factory.
        RemoteDataSource ratings = (RemoteDataSource) LoginGraph.provide(new UtilsModule(), "provideAppRatingPresenter", given);
        AppRatingNpsViewModel vm = AppRatingWithCommentEnhancedDialogProvideDialogFactory.provideDialog(
                new AppRatingWithCommentEnhancedDialogModule(), ratings,
                PayBank.idle(ContentApi.class), rules, bank.session);

        // the dialog's submit: a 9 with a comment, in NPS mode
        vm.submitRating(9, "LOGOUT", "Quick transfers", "", "N", null);
        Boolean received = null;
        // The assignment in the condition reads the success value on every round. The loop ends
        // after 100 rounds of 50 ms or as soon as success or an error is set.
        for (int i = 0; i < 100 && (received = vm.getSubmitSuccessLiveData().getValue()) == null
                && vm.getSubmitErrorLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The error is checked first, so a failed submit reports the error instead of a mismatch
        // on TRUE.
        assertNull(vm.getSubmitErrorLiveData().getValue());
        assertEquals(Boolean.TRUE, received);
    }
}

package app.apprating2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.apprating.AppRatingPresenter;
import app.content.ContentApi;
import app.interdiction.BankClient;

import apprating.di.AppRatingWithCommentEnhancedDialogModule;
import apprating.di.AppRatingWithCommentEnhancedDialogProvideDialogFactory;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.apprating.service.AppRatingService;

import events.EventBus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rules.RulesManager;

/** D10: the NPS survey dialog (AppRatingWithCommentEnhancedDialog) sends the customer's score to the bank and shows it was received. */
@RunWith(RobolectricTestRunner.class)
public class NpsSurveyTest {

    @Test
    public void npsScoreReachesTheBank() throws Exception {
        BankClient bank = new BankClient();
        RulesManager rules = BankClient.idle(RulesManager.class, new JSONObject().put("isNPSEnhancementEnable", true));
        // the rating service no DI module binds yet (see notes), built as its siblings are: over API_RETROFIT
        AppRatingPresenter ratings = new AppRatingPresenter(rules, BankClient.idle(ContentApi.class, null), null, bank.client,
                bank.api.create(AppRatingService.class), EventBus.getInstance(), "pt3", bank.session, null, new Gson(),
                RuntimeEnvironment.getApplication().getPackageManager());
        AppRatingNpsViewModel vm = AppRatingWithCommentEnhancedDialogProvideDialogFactory.provideDialog(
                new AppRatingWithCommentEnhancedDialogModule(), ratings,
                BankClient.idle(ContentApi.class, null), rules, bank.session);

        // the dialog's submit: a 9 with a comment, in NPS mode
        vm.submitRating(9, "LOGOUT", "Quick transfers", "", "N", null);
        Boolean received = null;
        for (int i = 0; i < 100 && (received = vm.getSubmitSuccessLiveData().getValue()) == null
                && vm.getSubmitErrorLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(vm.getSubmitErrorLiveData().getValue());
        assertEquals(Boolean.TRUE, received);
    }
}

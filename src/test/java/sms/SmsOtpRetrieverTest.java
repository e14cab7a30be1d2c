/*
 * Hosts the OTP auto-fill dialog in a test activity whose fragment injector builds the dialog's
 * view model through the auth module's declared factory methods. It then plays the Play services
 * side against a LoginActivity: an SMS-retrieved broadcast must start the consent screen for a
 * result, and each consent result decides whether the message reaches the dialog's OTP field. The
 * retriever is one instance from getInstance, so its listening state carries from step to step.
 * The closing checks cover code extraction and that a second startListening needs no second
 * stopListening.
 */
package sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.inject.SupportFragmentInjectorProvider;
import app.mfa.MfaService;
import app.mfa.otp.MfaOtpViewModel;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseDialogFragmentMembersInjector;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.weltetec.view.AutoFillSmsAlertDialog;
import com.ralvirio.mobile.domain_common.weltetec.view.AutoFillSmsAlertDialogMembersInjector;
import com.ralvirio.mobile.domain_common.weltetec.view.MFAAlertDialogMembersInjector;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBorderOtpEditText;
import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;

import accessibility.AccessibilityManager2;
import app.api.ApiBase;
import com.ralvirio.mobile.domain_common.R;
import com.ralvirio.mobile.domain_common.common.Constants;
import dagger.android.AndroidInjector;
import events.EventBus;
import features.FeatureFlags;
import backend.BankBackend;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import androidx.lifecycle.ViewModelProvider;
import rules.RulesManager;
import weltetec.di.AuthModule;

/**
 * L4: an OTP SMS that the SMS Retriever hands over opens the consent screen from the login activity; the code the
 * customer allows comes back to that activity and fills the open OTP dialog; a refused consent fills nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsOtpRetrieverTest {

    /** Shows the OTP dialog, injected as the DI root injects it (weltetec.di.AuthModule's view-model factory). */
    public static class DialogHost extends AppCompatActivity implements SupportFragmentInjectorProvider {
        /**
         * Static so the injector lambda can read it; it must be assigned before the dialog is
         * shown, because the injector passes it to both the presenter and the dialog.
         */
        static StorageSession session;

        /**
         * The returned injector casts every fragment to AutoFillSmsAlertDialog; any other fragment
         * fails with a ClassCastException, which the catch below does not handle.
         */
        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            return f -> {
                try {
                    AuthModule module = new AuthModule();
                    RulesManager rules = PayBank.idle(RulesManager.class);
                    // getDeclaredMethod needs the exact parameter list; if the module's signature
                    // changes, the NoSuchMethodException is rethrown below as an
                    // IllegalStateException.
                    Method presenter = AuthModule.class.getDeclaredMethod("createAuthPresenter", ContentApi.class, MfaService.class,
                            EventBus.class, StorageSession.class, ApiBase.class, Context.class, IKeyValueStore.class,
                            CommonErrorHandler.class, RulesManager.class, FeatureFlags.class);
                    Method factory = AuthModule.class.getDeclaredMethod("createAuthFragmentViewModelFactory", MfaOtpViewModel.class);
                    // Without these calls, invoke throws IllegalAccessException for methods the
                    // module does not make public.
                    presenter.setAccessible(true);
                    factory.setAccessible(true);
                    // Arguments follow the declared parameter order above: ApiBase and
                    // CommonErrorHandler are null, and the host activity itself serves as the
                    // Context.
                    Object vm = presenter.invoke(module, PayBank.idle(ContentApi.class), PayBank.idle(MfaService.class),
                            EventBus.getInstance(), session, null, this, PayBank.idle(IKeyValueStore.class), null,
                            rules, new FeatureFlags(rules));
                    ViewModelProvider.Factory vmFactory = (ViewModelProvider.Factory) factory.invoke(module, vm);
                    AutoFillSmsAlertDialog dialog = (AutoFillSmsAlertDialog) f;
                    // The same factory goes to both the AutoFillSmsAlertDialog and the
                    // MFAAlertDialog member injectors, along with the event bus, the session and
                    // an accessibility manager.
                    AutoFillSmsAlertDialogMembersInjector.injectViewModelFactory(dialog, vmFactory);
                    MFAAlertDialogMembersInjector.injectViewModelFactory(dialog, vmFactory);
                    MFAAlertDialogMembersInjector.injectEventBus(dialog, EventBus.getInstance());
                    MFAAlertDialogMembersInjector.injectUserSession(dialog, session);
                    CommonBaseDialogFragmentMembersInjector.injectAccessibilityManager(dialog, new AccessibilityManager2());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            };
        }
    }

    /**
     * Runs five rounds of a 100 ms sleep followed by a main-looper idle, about half a second in
     * all: each sleep gives other threads time to post to the main looper, and each idle runs
     * whatever is queued.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void allowedSmsFillsTheOtpFieldAndRefusalFillsNothing() throws Exception {
        DialogHost.session = new PayBank(false).session;
        DialogHost host = Robolectric.buildActivity(DialogHost.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AutoFillSmsAlertDialog dialog = AutoFillSmsAlertDialog.newInstance(Constants.MfaType.OTP);
        dialog.show(host.getSupportFragmentManager(), "");
        // Runs the show transaction now, so that getView below returns the dialog's view and not
        // null.
        host.getSupportFragmentManager().executePendingTransactions();
        settle();
        EditText otp = ((CitiBorderOtpEditText) dialog.getView().findViewById(R.id.autoSMSOTP)).getEditText();

        // the login activity listens once Play services accepted the consent request (requestSmsConsent)
        Activity login = Robolectric.buildActivity(LoginActivity.class).get();
        SmsOtpRetriever retriever = SmsOtpRetriever.getInstance();
        retriever.startListening(login, login);
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // Play services, the sender, holds the permission the receiver asks of it.
        Shadows.shadowOf(login.getApplication()).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        login.sendBroadcast(retrieved);
        // Idling the main looper delivers the broadcast to the receiver before the started
        // activity is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertEquals(consent.getAction(), started.intent.getAction());
        // The results below are all delivered against this started intent.
        assertEquals(1100, started.requestCode);

        // the customer refuses: nothing is filled
        Intent sms = new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "482913");
        // Refusal is tested first: once a code has filled the field, an unchanged field could no
        // longer show that the refusal filled nothing.
        Shadows.shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, sms);
        settle();
        assertEquals("", otp.getText().toString());

        // the customer allows: the message reaches the open dialog's OTP field
        Shadows.shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, sms);
        settle();
        assertEquals("482913", otp.getText().toString());

        // a message longer than the code is cut to the field's length, and the next code still arrives
        Shadows.shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "73910542"));
        settle();
        assertEquals("739105", otp.getText().toString());
        // The next allowed code must replace the previous text rather than be appended to it.
        Shadows.shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "550011"));
        settle();
        assertEquals("550011", otp.getText().toString());

        // extractCode takes the text and the code length; it must pick 482913 out of a sentence
        // and return null when the text holds no code.
        assertEquals("482913", retriever.extractCode("Your code 482913 expires in 5 minutes", 6));
        assertNull(retriever.extractCode("no code here", 6));
        retriever.stopListening(login);

        // listening started twice and stopped once leaves nothing listening
        retriever.startListening(login, login);
        // The second startListening must not leave a second listener behind, since a single
        // stopListening afterwards has to silence the broadcast below.
        retriever.startListening(login, login);
        retriever.stopListening(login);
        login.sendBroadcast(retrieved);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // No activity started for result means the broadcast found nothing listening.
        assertNull(Shadows.shadowOf(login).getNextStartedActivityForResult());
    }

    /**
     * Called after every test, failed ones included, to stop BankBackend.
     */
    @After
    public void stopBank() {
        BankBackend.stop();
    }
}

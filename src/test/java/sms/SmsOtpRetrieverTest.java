package sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import app.logging2.Logger2;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import kdkj.strings.StringIndexer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** L4: an OTP SMS that the SMS Retriever hands over opens the consent screen, and its code is read from the message. */
@RunWith(RobolectricTestRunner.class)
public class SmsOtpRetrieverTest {

    @Test
    public void retrievedSmsAsksForConsentAndYieldsItsCode() {
        Logger2.init(false, StringIndexer._getString("2161")); // as GMApplicationExt.onCreate does
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmsOtpRetriever retriever = SmsOtpRetriever.getInstance();
        retriever.startListening(activity, activity);

        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // Play services, the sender, holds the permission the receiver asks of it.
        Shadows.shadowOf(activity.getApplication()).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        activity.sendBroadcast(retrieved);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(consent.getAction(), started.intent.getAction());
        assertEquals(1100, started.requestCode);
        assertEquals("482913", retriever.extractCode("Your code 482913 expires in 5 minutes", 6));
        assertNull(retriever.extractCode("no code here", 6));
        retriever.stopListening(activity);
    }
}

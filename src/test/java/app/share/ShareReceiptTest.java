package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di7.EngineDownloadRepositoryFactory;

import backend.BankBackend;

import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.telletro.enginedata.base.EngineDownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sharing.ContextHolder;

/** P17: share a transaction receipt — the summary's receipt is captured as an image and offered to other apps. */
@RunWith(RobolectricTestRunner.class)
public class ShareReceiptTest {

    @After
    public void stopBank() {
        // Stops the backend this test's PayBank started.
        BankBackend.stop();
    }

    @Test
    public void receiptIsCapturedAndHandedToTheShareSheet() throws Exception {
        PayBank bank = new PayBank();
        // as AppModule builds it
        ContextHolder share = EngineDownloadRepositoryFactory.provideEngineDownloadRepository(bank.appModule, bank.context,
                bank.session, bank.caller, bank.api.create(EngineDownloadService.class));
        // a messaging app that takes images is installed
        ResolveInfo messenger = new ResolveInfo();
        // A ResolveInfo needs an ActivityInfo with a package and a class name to describe an
        // activity that can receive the intent.
        messenger.activityInfo = new android.content.pm.ActivityInfo();
        messenger.activityInfo.packageName = "com.example.messenger";
        messenger.activityInfo.name = "ShareActivity";
        shadowOf(bank.context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/*"), messenger);

        // the summary's receipt, as PayBaseSummaryFragment shares it (shareViewWithoutLogo, then shareImage)
        LinearLayout receipt = new LinearLayout(bank.context);
        // The receipt is given the share_bt_ll id that the summary screen's receipt layout uses.
        receipt.setId(R.id.share_bt_ll);
        receipt.setOrientation(LinearLayout.VERTICAL);
        TextView line = new TextView(bank.context);
        line.setText("Paid HKD 250.00 to Wong Siu Ming, ref TXN778899");
        receipt.addView(line);
        // Exact measure specs and a matching layout give the view a 600 by 300 size. A view that
        // was never laid out has zero width and height, so there would be nothing to capture.
        receipt.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        receipt.layout(0, 0, 600, 300);
        share.shareViewWithoutLogo(receipt, -1, com.renvetro.mobile.payment.R.drawable.citibank_logo);
        share.shareImage();

        // The share sheet shows up as the next activity the context was asked to start, recorded
        // by Robolectric's shadow.
        Intent chooser = shadowOf(bank.context).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.renvetro.mobile.pt3.uri.provider", image.getAuthority());
        assertTrue(image.getPath().endsWith("/images/image.jpeg"));
        // The captured image is written to the path getFilePath reports. A length above zero shows
        // that bytes were actually written there.
        java.io.File saved = new java.io.File(share.getFilePath());
        assertTrue(saved.length() > 0);
    }
}

/*
 * Two Robolectric checks of the PDF path. First, a PDFUrlFragment given a document URL on the
 * local backend loads it and writes its page indicator. Second, the PDFDownloaderPlugin's
 * showPDFWithConfirmation action starts the confirmation activity with its texts. The plugin holds
 * the PDF and the callback in static fields, so the second test resets base64 first and reads both
 * fields after the call. The backend is stopped after each test.
 */
package com.renvetro.mobile.pt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import backend.BankBackend;

import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFUrlFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * V1: a document from the bank shows in the PDF viewer with its page count; the web layer's
 * cordova.exec("PDFDownloaderPlugin", "showPDFWithConfirmation", ...) reaches the plugin through the PluginManager
 * set up from config.xml, which hands the Base64 PDF on and starts Base64PDFWithConfirmationActivity with the
 * confirmation texts.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewTest {

    /**
     * Compared as is with what the plugin stores, so the test only passes if the PDF text is
     * handed on unchanged.
     */
    private static final String PDF_B64 = "JVBERi0xLjQKJSVFT0YK"; // "%PDF-1.4\n%%EOF\n"

    /**
     * Runs after each test, even one whose assertion failed.
     */
    @After
    public void stopBank() {
        BankBackend.stop();
    }

    @Test
    public void documentFromTheBankShowsWithItsPageCount() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        Bundle args = new Bundle(); // as the native callers of DashboardNavigator.showPdfUrl build it
        // BankBackend.start() gives the base URL that the document path is appended to.
        args.putString("documentUrl", BankBackend.start() + "/docs/statement-march-2026.pdf");
        args.putBoolean("fromNative", true);
        PDFUrlFragment fragment = PDFUrlFragment.newInstance(args);
        // commitNow attaches the fragment at once, so getView below is already set.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView page = fragment.getView().findViewById(R.id.tv_pdf_webcontroller_content_page);
        // Waits until the page text is no longer empty; a one-page document reads "1 / 1", current
        // page over total.
        assertEquals("1 / 1", PayBank.await(() -> page.getText().length() > 0 ? page.getText().toString() : null));
        assertTrue(fragment.isAdded());
    }

    @Test
    public void showPdfWithConfirmationStartsTheConfirmationViewer() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        // Cleared first, so the equality check further down proves that this call stored the PDF.
        PDFDownloaderPlugin.base64 = "";

        PluginHarness web = new PluginHarness(activity);
        // By position, the first entry is the Base64 PDF and the second is the title, and the last
        // two become confirmationMessage and pdfDescriptionText.
        String args = "[\"" + PDF_B64 + "\",\"Terms\",\"dt\",\"dm\",\"dc\",\"ds\",false,false,\"\",\"\","
                + "\"Please accept\",\"Read the terms\"]";
        web.plugins.exec("PDFDownloaderPlugin", "showPDFWithConfirmation", "PDF1", args);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("no PDF activity started", started);
        assertEquals(Base64PDFWithConfirmationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Terms", started.getStringExtra("title"));
        assertEquals("Please accept", started.getStringExtra("confirmationMessage"));
        assertEquals("Read the terms", started.getStringExtra("pdfDescriptionText"));
        assertEquals(PDF_B64, PDFDownloaderPlugin.base64);
        // With no result sent and the callback id kept below, the plugin defers its answer rather
        // than replying now.
        assertTrue("callback must stay open for the confirmation result", web.results.isEmpty());
        assertEquals("PDF1", PDFDownloaderPlugin.mCallbackContext.getCallbackId());
    }
}

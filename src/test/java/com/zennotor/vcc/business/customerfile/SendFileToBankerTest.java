/*
 * Writes a small PDF into the app's cache directory and passes it to the chat component's upload
 * entry as a customer file event. It waits until the LiveBank server session holds a file, then
 * checks that exactly one file arrived, with a ".pdf" name and the same bytes.
 */
package com.zennotor.vcc.business.customerfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.renvetro.mobile.pt3.LiveBankSession;
import com.zennotor.vcc.android.events.files.CustomerFileEvent;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B4: LiveBank, send a file to the banker: the picked document is uploaded to the LiveBank server in the session. */
@RunWith(RobolectricTestRunner.class)
public class SendFileToBankerTest {

    private LiveBankSession live;

    @After
    public void stopServers() {
        live.close();
    }

    @Test
    public void pickedDocumentIsUploaded() throws Exception {
        live = new LiveBankSession();
        live.startSession();
        live.call();
        File statement = new File(RuntimeEnvironment.getApplication().getCacheDir(), "payslip.pdf");
        byte[] pdf = "%PDF-1.4 payslip".getBytes("US-ASCII");
        // The bytes are kept in pdf so the uploaded content can be compared with them byte for
        // byte.
        Files.write(statement.toPath(), pdf);

        live.core.chatComponent().startUserFileUploading(
                new CustomerFileEvent(null, new FileInputStream(statement), "application/pdf", "pdf", false));
        // Polls until the server session's files map is no longer empty; the upload itself runs
        // asynchronously.
        LiveBankSession.await(() -> !live.server.session().files.isEmpty());

        Set<String> files = live.server.session().files.keySet();
        assertEquals(1, files.size());
        // The stored name is chosen on the upload path, so only its extension is checked.
        assertEquals(true, files.iterator().next().endsWith(".pdf"));
        assertArrayEquals(pdf, live.server.session().files.values().iterator().next());
    }
}

package com.zennotor.vcc.business.customerfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zennotor.vcc.android.events.files.CustomerFileEvent;
import com.zennotor.vcc.shared.communication.callback.LiveBankSession;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** B4: LiveBank, send a file to the banker: the picked document is uploaded to the LiveBank server in the session. */
@RunWith(RobolectricTestRunner.class)
public class SendFileToBankerTest {

    @Test
    public void pickedDocumentIsUploaded() throws Exception {
        LiveBankSession live = new LiveBankSession();
        live.startSession("s-1");
        live.answers.put("FileUpload/UploadFilePrepare", "{\"FileId\":\"f-1\"}");
        live.answers.put("FileUpload/UploadFileChunk", "{\"Result\":\"0\"}");
        File statement = new File(RuntimeEnvironment.getApplication().getCacheDir(), "payslip.pdf");
        Files.write(statement.toPath(), "%PDF-1.4 payslip".getBytes("US-ASCII"));

        live.core.chatComponent().startUserFileUploading(
                new CustomerFileEvent(null, new FileInputStream(statement), "application/pdf", "pdf", false));
        for (int i = 0; i < 150 && live.calls.stream().noneMatch(c -> c.contains("FileUploadingFinished")); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        String prepare = live.calls.stream().filter(c -> c.contains("FileUpload/UploadFilePrepare")).findFirst().orElse("");
        assertTrue(prepare, prepare.contains("\"SessionId\":\"s-1\""));
        assertTrue(prepare, prepare.contains("pdf"));
        assertTrue(String.valueOf(live.calls), live.calls.stream().anyMatch(c -> c.contains("FileUpload/UploadFileChunk") && c.contains("f-1")));
        assertEquals(1, live.calls.stream().filter(c -> c.contains("FileUpload/FileUploadingFinished")).count());
    }
}

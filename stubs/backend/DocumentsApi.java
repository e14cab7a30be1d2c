/*
 * Stand-in for the bank's servers (not the bank's code): the confirmation document of a payment
 * (/GMP/REST/globalMobile/accountSummary/getConfirmDocumentForM63.jws, CMPDFDownloadResponse) and the
 * documents that product texts link to (/docs/NAME.pdf). Each PDF is written from the request: one page
 * naming the transaction's reference, date, amount and description, or the document's name.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static backend.Exchange.obj;

final class DocumentsApi {

    private DocumentsApi() {
    }

    /** POST .../getConfirmDocumentForM63.jws: the document as Base64 PDF and the file name to save it under. */
    static MockResponse confirmDocument(Exchange x) {
        x.signedOn();
        String reference = x.field("transactionReferenceId");
        String line = "Payment " + (reference == null ? "" : reference) + " " + nonNull(x.field("transactionDate"))
                + " " + nonNull(x.field("currencyCode")) + " " + nonNull(x.field("transactionAmount"))
                + " " + nonNull(x.field("transactionDescription"));
        return x.json(200, obj("pdfBinary", Base64.getEncoder().encodeToString(pdf(line.trim())),
                "pdfFileName", "Confirmation_" + (reference == null ? "document" : reference) + ".pdf"));
    }

    /** GET /docs/NAME.pdf: the document as a PDF file. */
    static MockResponse document(Exchange x) {
        return new MockResponse().setHeader("Content-Type", "application/pdf")
                .setBody(new Buffer().write(pdf("Document " + x.group(1))));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** A one-page PDF showing the text (cross-reference offsets computed from the bytes). */
    static byte[] pdf(String text) {
        String safe = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 12 Tf 40 800 Td (" + safe + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            out.append(String.format("%010d 00000 n \n", o));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

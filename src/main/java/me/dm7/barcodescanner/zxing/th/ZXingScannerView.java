/*
 * Barcode scanner view holding a ZXing MultiFormatReader limited to a chosen set of formats.
 * initReader() builds a new reader whose POSSIBLE_FORMATS hint is the getFormats() result. It runs
 * from the constructor and again from setFormats(), so every format change rebuilds the reader.
 * Without an explicit list the shared ALL_FORMATS list applies. Preview frames and result handlers
 * are accepted but not acted on.
 */
package me.dm7.barcodescanner.zxing.th;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.core.th.BarcodeScannerView;

public class ZXingScannerView extends BarcodeScannerView {

    /**
     * Public and mutable, filled once by the static block with 17 formats, and serving as the
     * default for every instance without its own list.
     */
    public static final List<BarcodeFormat> ALL_FORMATS = new ArrayList<>();

    static {
        ALL_FORMATS.add(BarcodeFormat.AZTEC);
        ALL_FORMATS.add(BarcodeFormat.CODABAR);
        ALL_FORMATS.add(BarcodeFormat.CODE_39);
        ALL_FORMATS.add(BarcodeFormat.CODE_93);
        ALL_FORMATS.add(BarcodeFormat.CODE_128);
        ALL_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        ALL_FORMATS.add(BarcodeFormat.EAN_8);
        ALL_FORMATS.add(BarcodeFormat.EAN_13);
        ALL_FORMATS.add(BarcodeFormat.ITF);
        ALL_FORMATS.add(BarcodeFormat.MAXICODE);
        ALL_FORMATS.add(BarcodeFormat.PDF_417);
        ALL_FORMATS.add(BarcodeFormat.QR_CODE);
        ALL_FORMATS.add(BarcodeFormat.RSS_14);
        ALL_FORMATS.add(BarcodeFormat.RSS_EXPANDED);
        ALL_FORMATS.add(BarcodeFormat.UPC_A);
        ALL_FORMATS.add(BarcodeFormat.UPC_E);
        ALL_FORMATS.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    private MultiFormatReader reader;
    private List<BarcodeFormat> formats;

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initReader();
    }

    /**
     * Each call makes a new reader, so nothing from a previous format list survives.
     */
    private void initReader() {
        Map<DecodeHintType, Object> hintMap = new EnumMap<>(DecodeHintType.class);
        hintMap.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());
        reader = new MultiFormatReader();
        reader.setHints(hintMap);
    }

    /**
     * Falls back to ALL_FORMATS whenever no list is held, including after setFormats(null).
     */
    public Collection<BarcodeFormat> getFormats() {
        if(formats == null) {
            return ALL_FORMATS;
        }
        return formats;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    /**
     * The caller's list is stored directly, not copied, and the reader is rebuilt from it at once;
     * null reverts to all formats.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
        initReader();
    }

    public void setResultHandler(ResultHandler resultHandler) {

    }

    public interface ResultHandler {
    }
}

/*
 * Software canvas that draws a view hierarchy into a bitmap while rewriting text and some images
 * so that the captured screen hides sensitive content. Every text-drawing override routes its
 * characters through maskChars or maskCharsAsText. Those methods look up the text's hash in one of
 * two flag maps and then either keep the text or replace it with spaces (hidden) or asterisks
 * (masked). setFlags selects the static map, applyFlags switches to the runtime map with its
 * default fallback, and reset clears both. Hardware bitmaps and render nodes cannot be drawn on a
 * software canvas, so those draws are skipped and reported through the optional attributeSetter.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.text.MeasuredText;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.soltefen.mobile.VisibilityFlags;
import com.soltefen.mobile.lifecycle.ViewMaskManager;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.utils.ConfigHelper;
import com.soltefen.mobile.view.ViewUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.session4.AttributeSetter;

public final class MaskingCanvas extends Canvas {

    public static final Logger2 logger = LoggerFactory.getLogger(MaskingCanvas.class);
    /**
     * Shared zero-length sequence returned for null or empty input instead of allocating a new
     * one.
     */
    public final static CharSequence EMPTY = new StringBuffer();
    /**
     * Fill paint used to black out bitmaps drawn at the origin when maskAll is set.
     */
    public final static Paint blackPaint = new Paint();

    static {
        blackPaint.setColor(Color.BLACK);
        blackPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Flags keyed by the hash of the text they apply to; consulted while runtime mode is off.
     */
    public final Map<Integer, VisibilityFlags> flagsById = new HashMap<>();
    /**
     * Flags consulted while runtime mode is on; a miss here falls back to
     * ViewMaskManager.maskFlags instead of returning null.
     */
    public final Map<Integer, VisibilityFlags> runtimeFlags;
    /**
     * Selects which map findFlags consults. It also makes shouldMask true for any non-empty text,
     * even when flagsById is empty.
     */
    public boolean runtimeFlagsActive;
    /**
     * When true, bitmaps drawn with their top-left corner at (0, 0) are replaced by a black
     * rectangle.
     */
    public boolean maskAll;
    /**
     * Optional sink for rendering-error attributes; when null, reportRenderingError does nothing.
     */
    public AttributeSetter attributeSetter;

    /**
     * The passed map is copied into flagsById with putAll, so later changes to it are not seen;
     * runtimeFlags always starts empty.
     */
    public MaskingCanvas(Map<Integer, VisibilityFlags> f, Bitmap bitmap, boolean hasRuntimeFlags) {
        super(bitmap);
        runtimeFlagsActive = hasRuntimeFlags;
        runtimeFlags = new HashMap<>();
        if (null != f) {
            flagsById.putAll(f);
        }
    }

    /**
     * Returns EMPTY for null or empty input; otherwise it masks a plain char copy of the sequence.
     */
    public final CharSequence maskSequence(CharSequence current) {
        if (TextUtils.isEmpty(current)) {
            return EMPTY;
        }
       return maskCharsAsText(current.toString().toCharArray());
    }

    public final CharSequence maskString(String current) {
        if (TextUtils.isEmpty(current)) {
            return EMPTY;
        }
        return maskCharsAsText(current.toCharArray());
    }

    public final void reportRenderingError() {
        if (null != attributeSetter) {
            attributeSetter.setAttribute("renderingError", "Encounter rendering issue due to hardware accelerated bitmap. associated view will be ignored");
        }
    }

    /**
     * Only the hardware-bitmap failure is swallowed, so that one view is left out of the capture.
     * Any other IllegalArgumentException is logged and rethrown to abort the capture.
     */
    public final void handleDrawException(IllegalArgumentException e) {
        String message = e.getMessage();
        if (null != message && message.contains("Software rendering doesn't support hardware bitmaps")) {
            logger.logException('e', "Encounter rendering issue due to hardware accelerated bitmap. associated view will be ignored", e);
            reportRenderingError();
        } else {
            logger.logException('e', "Encountered exception during screen capture processing, aborting", e);
            throw e;
        }
    }

    @Override
    public void translate(float dx, float dy) {
        super.translate(dx, dy);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        try {
            // Checked up front so the draw is skipped and reported without going through the
            // exception path.
            if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                reportRenderingError();
                return;
            }
            // With maskAll on, a 1080x200 bitmap at (0, 0) becomes a black rectangle from (0, 0)
            // to (1080, 200); a bitmap at any other position draws normally.
            if (isOriginDraw(left, top))
                drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), blackPaint);
            else
                super.drawBitmap(bitmap, left, top, paint);
        } catch (IllegalArgumentException e) {
            handleDrawException(e);
        }
    }

    @Override
    public void drawBitmap(int[] colors, int offset, int stride, float x, float y, int width, int height, boolean hasAlpha, Paint paint) {
        super.drawBitmap(colors, offset, stride, x, y, width, height, hasAlpha, paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
        super.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * The src/dst overloads skip hardware bitmaps but, unlike the (left, top) overload, never
     * black out images.
     */
    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
        try {
            if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                reportRenderingError();
                return;
            }
            super.drawBitmap(bitmap, src, dst, paint);
        } catch (IllegalArgumentException e) {
            handleDrawException(e);
        }
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
        try {
            if (bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                reportRenderingError();
                return;
            }
            super.drawBitmap(bitmap, src, dst, paint);
        } catch (IllegalArgumentException e) {
            handleDrawException(e);
        }
    }

    @Override
    public void drawBitmapMesh(Bitmap bitmap, int meshWidth, int meshHeight, float[] verts, int vertOffset, int[] colors, int colorOffset, Paint paint) {
        super.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint);
    }

    @Override
    public int save() {
        return super.save();
    }

    @Override
    public void restore() {
        super.restore();
    }

    @Override
    public void drawGlyphs(int[] glyphIndices, int glyphIndex, float[] positions, int positionIndex, int glyphCount, @NonNull Font font, @NonNull Paint paint) {
        // In runtime mode the glyph indices are replaced by a zero-filled array of glyphCount
        // entries, so positions and font are kept but the original glyph indices never reach the
        // bitmap.
        super.drawGlyphs(runtimeFlagsActive ? new int[glyphCount] : glyphIndices, glyphIndex, positions, positionIndex, glyphCount, font, paint);
    }

    @Override
    public void drawPicture(@NonNull Picture picture) {
        super.drawPicture(picture);
    }

    @Override
    public void drawPosText(@NonNull String text, @NonNull float[] pos, @NonNull Paint paint) {
        super.drawPosText(maskString(text).toString(), pos, paint);
    }

    @Override
    public void drawPosText(@NonNull char[] text, int index, int count, @NonNull float[] pos, @NonNull Paint paint) {
        super.drawPosText(maskChars(text), index, count, pos, paint);
    }

    @Override
    public void drawRenderNode(@NonNull RenderNode renderNode) {
        if (null != attributeSetter) {
            attributeSetter.setAttribute("renderingError", "RenderNode was triggered when drawing Views with Software Canvas, Drawing the RenderNode is aborted!");
        }
        logger.log('e', "RenderNode was triggered when drawing Views with Software Canvas, Drawing the RenderNode is aborted!");
    }

    @Override
    public void drawText(@NonNull String text, float x, float y, @NonNull Paint paint) {
        // String overloads go through maskString and convert the result back with toString, so the
        // canvas always receives a plain String.
        super.drawText(maskString(text).toString(), x, y, paint);
    }

    @Override
    public void drawText(char[] text, int index, int count, float x, float y, @NonNull Paint paint) {
        // char[] overloads use maskChars, which returns either the same array or a new one of
        // equal length, so index and count stay within bounds.
        super.drawText(maskChars(text), index, count, x, y, paint);
    }

    @Override
    public void drawText(@NonNull CharSequence text, int start, int end, float x, float y, @NonNull Paint paint) {
        // CharSequence overloads use maskSequence; start and end are applied to the masked result,
        // not to the original text.
        super.drawText(maskSequence(text), start, end, x, y, paint);
    }

    @Override
    public void drawText(@NonNull String text, int start, int end, float x, float y, @NonNull Paint paint) {
        super.drawText(maskString(text).toString(), start, end, x, y, paint);
    }

    @Override
    public void drawTextOnPath(@NonNull String text, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {
        super.drawTextOnPath(maskString(text).toString(), path, hOffset, vOffset, paint);
    }

    @Override
    public void drawTextOnPath(@NonNull char[] text, int index, int count, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {
        super.drawTextOnPath(maskChars(text), index, count, path, hOffset, vOffset, paint);
    }

    @Override
    public void drawTextRun(@NonNull CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
        super.drawTextRun(maskSequence(text), start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    @Override
    public void drawTextRun(char[] text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
        super.drawTextRun(maskChars(text), start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    @Override
    public void drawTextRun(@NonNull MeasuredText text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
        // MeasuredText exposes no characters to mask, so the run is rebuilt from end - start
        // characters of a ConfigHelper built with a space. For example, start 4 and end 10 give
        // six characters.
        int length = end - start;
        String s = TextUtils.substring(new ConfigHelper(length, ' '), 0, length);
        MeasuredText.Builder builder = new MeasuredText.Builder(s.toCharArray());
        super.drawTextRun(builder.build(), start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    @Override
    public void drawPicture(@NonNull Picture picture, @NonNull Rect dst) {
        super.drawPicture(picture, dst);
    }

    @Override
    public void drawPicture(@NonNull Picture picture, @NonNull RectF dst) {
        super.drawPicture(picture, dst);
    }

    /**
     * True only for draws at exactly (0, 0) while maskAll is set.
     */
    public boolean isOriginDraw(float left, float top) {
        return left == 0 && top == 0 && maskAll;
    }


    /**
     * Returns the same array when no masking applies or the flags are unmasked. Hidden flags give
     * spaces and any other flags give asterisks, each as a new array of equal length.
     */
    public char[] maskChars(char[] text) {
        if (null == text) {
            return null;
        }
        else if (!shouldMask(text)) {
            return text;
        }
        // In runtime mode findFlags never returns null, so the bullet check below is only reached
        // with static flags.
        VisibilityFlags f = findFlags(text);
        // check if the view associated with current text should be masked
        if (null != f) {
            // text explicitly left unmasked
            if (f.isUnmasked()) {
                return text;
            }
            char[] t = new char[text.length];
            // checking if the current text should be entirely hidden
            if (f.isHidden()) {
                Arrays.fill(t, ' ');
            }
            // only mask the text
            else {
                Arrays.fill(t, '*');
            }
            return t;
        } else if ('\u2022' == text[0]) {
            char[] t = new char[text.length];
            Arrays.fill(t, '*');
            return t;
        }
        return text;

    }

    /**
     * Makes the same decision as maskChars but always returns a CharSequence. It gives EMPTY for
     * null or empty input, a new String when the text is kept, and a ConfigHelper sized to the
     * text for hidden (space) or masked (asterisk) results.
     */
    public CharSequence maskCharsAsText(char[] text) {

        if (null == text) {
            return EMPTY;
        }
        if (0 == text.length) {
            return EMPTY;
        } else if (!shouldMask(text)) {
            return new String(text);
        }

        VisibilityFlags f = findFlags(text);
        // check if the view associated with current text should be masked
        if (null != f) {
            // text explicitly left unmasked
            if (f.isUnmasked()) {
                return new String(text);
            }
            // checking if the current text should be entirely hidden
            else if (f.isHidden()) {
                return new ConfigHelper(text.length, ' ');
            }
            // only mask the text
            else {
                return new ConfigHelper(text.length, '*');
            }

        } else if ('\u2022' == text[0]) {
            return new ConfigHelper(text.length, '*');
        }
        return new String(text);
    }

    /**
     * Merges into runtimeFlags without clearing earlier entries and switches lookups to runtime
     * mode; maskAll is overwritten on every call.
     */
    public void applyFlags(Map<Integer, VisibilityFlags> f, boolean isMaskAll) {
        if (null != f) {
            runtimeFlags.putAll(f);
        }
        maskAll = isMaskAll;
        runtimeFlagsActive = true;
    }

    /**
     * Merges into flagsById and switches back to static lookups; runtimeFlags keeps its contents
     * until reset.
     */
    public void setFlags(Map<Integer, VisibilityFlags> f, boolean isMaskAll) {
        if (null != f) {
            flagsById.putAll(f);
        }
        maskAll = isMaskAll;
        runtimeFlagsActive = false;
    }

    /**
     * Clears both maps and leaves runtime mode, but maskAll keeps its last value.
     */
    public void reset() {
        runtimeFlags.clear();
        flagsById.clear();
        runtimeFlagsActive = false;
    }

    /**
     * Both paths key the lookup on ViewUtils.hashIgnoreCase of the drawn characters, so flags must
     * be stored under that same hash.
     */
    public final VisibilityFlags findFlags(char[] text) {
        return runtimeFlagsActive ? findRuntimeFlags(text) : flagsById.get(ViewUtils.hashIgnoreCase(text));
    }

    public final VisibilityFlags findRuntimeFlags(char[] text) {
        VisibilityFlags f = runtimeFlags.get(ViewUtils.hashIgnoreCase(text));
        // Misses and entries that are neither unmasked nor hidden both resolve to
        // ViewMaskManager.maskFlags, so runtime lookups never yield null.
        return (null == f || !(f.isUnmasked() || f.isHidden())) ? ViewMaskManager.maskFlags : f;
    }

    /**
     * With flagsById empty and runtime mode off, no text is masked at all, bullet text included.
     */
    public final boolean shouldMask(char[] text) {
        // masking applies when explicit flags are known or runtime flags are active
        return text.length > 0 && (!flagsById.isEmpty() || runtimeFlagsActive);
    }
}

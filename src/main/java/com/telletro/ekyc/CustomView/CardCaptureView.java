/*
 * Draws the overlay for a card-capture camera screen: a page label, a banner under the status bar,
 * a header above the guide frame, an instruction below it, and a bubble for lighting alerts. The
 * constructor takes the surface and guide rectangles, rotation and card type from
 * CardCustomViewInfo, then loads fonts and builds paints sized by density / 1.5. Each call to
 * updateStatus refreshes the geometry, picks header and pager text when the capture side changes,
 * and picks the instruction for the capture status and card type. onDraw reads those fields
 * through drawOverlay, which also picks the alert text from the last status and draws it with
 * drawAlert. Nothing is drawn while guideRect is null, and no alert is drawn before the first
 * updateStatus.
 */
package com.telletro.ekyc.CustomView;

import localization.LocalizedStrings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.model.CardAlertType;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.utils.Logger;
import com.telletro.ekyc.AppResources;
import com.telletro.ekyc.i18n.StringKey;

public class CardCaptureView extends View {

    /**
     * Last status passed to updateStatus, null until the first call; null makes updateStatus treat
     * the capture side as changed and makes drawOverlay stop before the alerts.
     */
    private CardCaptureStatus cardStatus;
    private Context context;
    private String locale;

    private Rect surfaceRect;
    private Rect guideRect;
    private int rotation;
    private float scale;
    /**
     * A typeface stays null if its asset fails to load, and setTypeface(null) then leaves the
     * paint on the default typeface.
     */
    private Typeface boldTypeface, lightTypeface, regularTypeface;
    private Paint headerPaint, instructionPaint, alertPaint, messagePaint, alertBackgroundPaint;
    private String header, pager;
    private String instruction;
    private String hint;
    private CaptureCallbackHolder listenerHolder;
    private Bitmap iconBitmap;
    /**
     * Scratch rectangle that drawAlert overwrites on every call with the measured and padded size
     * of the alert box.
     */
    private Rect textBounds;
    /**
     * Set by drawOverlay just before each drawAlert call, so it always holds the alert being drawn
     * in this frame.
     */
    private String alertMessage;

    private CardCustomViewInfo.CardType cardType;

    private final float padding = 15f;
    /**
     * Half the side of the square built around a touch point, in base units multiplied by scale.
     */
    private final int minTouchSize = 20;
    private final float titleSize = 33f;
    private final float textSize = 19f;
    private final float strokeGap  = 8f;
    /**
     * Spacing between lines of multi-line text, multiplied by scale wherever it is used.
     */
    private final float lineHeight  = 27f;


    public CardCaptureView(Context context, AttributeSet attrs, CaptureCallbackHolder listenerHolder, CardCustomViewInfo cardCustomViewInfo, String locale ) {
        super(context, attrs);
        Logger.debug(this.getClass(),"View## CardCaptureView create");
        this.listenerHolder = listenerHolder;
        this.surfaceRect = cardCustomViewInfo.getSurfaceView();
        this.guideRect = cardCustomViewInfo.getGuideFrame();
        this.rotation = cardCustomViewInfo.getRotation();
        this.cardType = cardCustomViewInfo.getCardType();
        this.context = context;
        this.locale = locale;
        // Base sizes target density 1.5; for example density 3.0 gives scale 2, so body text is 19
        // * 2 = 38 px.
        this.scale = getResources().getDisplayMetrics().density / 1.5f;


        // Initial header and pager, shown until updateStatus picks text for a capture side.
        header = LocalizedStrings.get(StringKey.UI_COMMON_SCANCARD_HEADER_03);
        pager = LocalizedStrings.get(StringKey.UI_COMMON_SCANCARD_PAGER_1);
        iconBitmap = BitmapFactory.decodeResource(getResources(), AppResources.drawable.tlk_msg_icon);
        textBounds = new Rect();
        alertMessage = "";

        // Each font gets its own try block, so a missing asset leaves only that typeface null
        // while the others still load.
        try
        {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "ttf/InterstateBold.ttf");
        }
        catch (Exception e)
        {
            Logger.debug(this.getClass(),"InterstateBold.ttf is not exists.");
            Log.d("TTFMSG", "InterstateBold.ttf is not exists.");
        }

        try
        {
            lightTypeface = Typeface.createFromAsset(context.getAssets(), "ttf/InterstateLight.ttf");
        }
        catch (Exception e)
        {
            Logger.debug(this.getClass(),"InterstateLight.ttf is not exists.");
            Log.d("TTFMSG", "InterstateLight.ttf is not exists.");
        }

        try
        {
            regularTypeface = Typeface.createFromAsset(context.getAssets(), "ttf/InterstateRegular.ttf");
        }
        catch (Exception e)
        {
            Logger.debug(this.getClass(),"InterstateRegular.ttf is not exists.");
            Log.d("TTFMSG", "InterstateRegular.ttf is not exists.");
        }


        //header
        headerPaint = new Paint();
        // Center alignment makes the x passed to drawText the middle of the string; this paint
        // also draws the pager and the alert icon.
        headerPaint.setTextSize(textSize * scale);
        headerPaint.setColor(Color.WHITE);
        headerPaint.setStrokeWidth(10 * scale);
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setAntiAlias(true);
        headerPaint.setTypeface(regularTypeface);

        //Instruction
        instructionPaint = new Paint();
        instructionPaint.setTextSize(textSize * scale);
        instructionPaint.setColor(Color.WHITE);
        instructionPaint.setStrokeWidth(10 * scale);
        instructionPaint.setTextAlign(Paint.Align.CENTER);
        instructionPaint.setAntiAlias(true);
        instructionPaint.setTypeface(boldTypeface);

        //Alert Message
        alertPaint = new Paint();
        // Alert text is 1.2 times the body size, for example 22.8 px at scale 1.
        alertPaint.setTextSize(textSize * scale * 1.2f);
        alertPaint.setColor(Color.WHITE);
        alertPaint.setTextAlign(Paint.Align.CENTER);
        alertPaint.setAntiAlias(true);
        alertPaint.setTypeface(lightTypeface);

        // Unlike the other text paints this keeps the default left alignment, which the x offsets
        // in drawAlert's multi-line branch depend on.
        messagePaint = new Paint();
        messagePaint.setTextSize(textSize * scale * 1.2f);
        messagePaint.setColor(Color.WHITE);
        messagePaint.setAntiAlias(true);
        messagePaint.setTypeface(lightTypeface);

        //Cover Panel
        alertBackgroundPaint = new Paint();
        // drawAlert measures the message with this paint to size the rounded box, so its text size
        // matters even though it only fills shapes.
        alertBackgroundPaint.setTextSize(textSize * scale * 1.2f);
        alertBackgroundPaint.setColor(getResources().getColor(AppResources.color.tlk_flash_msg_bg));
        alertBackgroundPaint.setTextAlign(Paint.Align.CENTER);
        alertBackgroundPaint.setAntiAlias(true);
        alertBackgroundPaint.setTypeface(lightTypeface);

        Logger.debug(this.getClass(),"View## CardCaptureView end");
        // updateGuide dereferences guideRect and surfaceRect, so CardCustomViewInfo must supply
        // both, or construction throws a NullPointerException.
        updateGuide();
    }

    /**
     * Applies one capture status: updates the geometry, sets header and pager on a change of
     * capture side, and sets the instruction from the capture status.
     */
    public void updateStatus(CardCaptureStatus cardStatus) {
        // A null frame in the status keeps the previous rectangle.
        if (cardStatus.getGuideFrame() != null) {
            guideRect = cardStatus.getGuideFrame();
        }
        if (cardStatus.getSurfaceView() != null) {

            surfaceRect = cardStatus.getSurfaceView();
        }
        updateGuide();

        // Header and pager are recomputed only on the first call or when the capture side changes.
        // A card type that no branch matches keeps its earlier text; for example BACK on card2018
        // leaves both header and pager as they were.
        if (this.cardStatus == null || this.cardStatus.getCaptureType() != cardStatus.getCaptureType()) {
            switch (cardStatus.getCaptureType()) {
                case FRONT:
                    if(cardType == CardCustomViewInfo.CardType.card2003fv) {
                        header = LocalizedStrings.get(StringKey.UI_COMMON_SCANCARD_HEADER_03);
                    }
                    if(cardType == CardCustomViewInfo.CardType.card2018) {
                        header = LocalizedStrings.get(StringKey.UI_COMMON_SCANCARD_HEADER_18);
                    }

                    if(cardType == CardCustomViewInfo.CardType.cardeep) {
                        header = LocalizedStrings.get(StringKey.UI_COMMON_SCANCARD_HEADER_EEP);
                        pager = LocalizedStrings.get(StringKey.UI_EEP_PAGER_1);
                    }

                    if(cardType == CardCustomViewInfo.CardType.cardcnid) {
                        header = LocalizedStrings.get(StringKey.UI_COMMON_SCANCARD_HEADER_CNID);
                        pager = LocalizedStrings.get(StringKey.UI_CNID_PAGER_1);
                    }
                    hint = "";
                    break;
                case BACK:
                    if(cardType == CardCustomViewInfo.CardType.cardeep) {
                        header = LocalizedStrings.get(StringKey.UI_COMMON_SCANCARD_HEADER_EEP_BACK);
                        pager = LocalizedStrings.get(StringKey.UI_EEP_PAGER_2);
                    }
                    if(cardType == CardCustomViewInfo.CardType.cardcnid) {
                        header = LocalizedStrings.get(StringKey.UI_COMMON_SCANCARD_HEADER_CNID_BACK);
                        pager = LocalizedStrings.get(StringKey.UI_CNID_PAGER_2);
                    }
                    hint = "";
                    break;
                // The flash pass sets header and pager for every card type and does not reset
                // hint.
                case FRONT_FLASH:
                    header = LocalizedStrings.get(StringKey.UI_COMMON_SCANCARD_HEADER_03);
                    pager = LocalizedStrings.get(StringKey.UI_COMMON_SCANCARD_PAGER_2);

                    break;
            }


        }
        // Stored before the instruction switch so the next call compares against it, and so
        // drawOverlay reads its alert type.
        this.cardStatus = cardStatus;
        // A capture status not listed here leaves the previous instruction in place.
        switch (cardStatus.getCaptureStatus()) {
            case DETECTING:
            case INVALID_ANGLE:

                // The flash pass shows one flashlight instruction whatever the card type.
                if(cardStatus.getCaptureType() != CardCaptureStatus.CaptureType.FRONT_FLASH){

                    if(cardType == CardCustomViewInfo.CardType.cardeep) {
                        instruction = LocalizedStrings.get(StringKey.UI_EEP_INSTR_TURN_GREEN);
                    }else if(cardType == CardCustomViewInfo.CardType.cardcnid) {
                        instruction =  LocalizedStrings.get(StringKey.UI_CNID_INSTR_TURN_GREEN);
                    }
                    else {
                        instruction =  LocalizedStrings.get(StringKey.UI_CARD_INSTR_TURN_GREEN);
                    }

                }else {
                    instruction = LocalizedStrings.get(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT);
                }
                break;
            case HOLD_STILL:

                if(cardType == CardCustomViewInfo.CardType.cardeep) {
                    instruction = LocalizedStrings.get(StringKey.UI_EEP_INSTR_HOLD);
                }else if(cardType == CardCustomViewInfo.CardType.cardcnid) {
                    instruction = LocalizedStrings.get(StringKey.UI_CNID_INSTR_HOLD);
                }
                else {
                    instruction = LocalizedStrings.get(StringKey.UI_CARD_INSTR_HOLD);
                }
                break;

            // Success text depends on the capture side; BACK on other card types gets an empty
            // instruction, which drawOverlay then skips.
            case CAPTURED:
                switch (cardStatus.getCaptureType()) {
                    case FRONT:

                        if(cardType == CardCustomViewInfo.CardType.cardeep) {
                            instruction = LocalizedStrings.get(StringKey.UI_EEP_CAPTURE_SUCCESS);
                        }else if(cardType == CardCustomViewInfo.CardType.cardcnid) {
                            instruction = LocalizedStrings.get(StringKey.UI_CNID_CAPTURE_SUCCESS);
                        }
                        else {
                            instruction = LocalizedStrings.get(StringKey.UI_CARD_FLASH_ALERT);
                        }
                        break;

                    case FRONT_FLASH:

                        instruction = LocalizedStrings.get(StringKey.UI_CARD_CAPTURE_SUCCESS);
                        break;

                    case BACK:

                        if(cardType == CardCustomViewInfo.CardType.cardeep) {
                            instruction = LocalizedStrings.get(StringKey.UI_EEP_CAPTURE_SUCCESS_BACK);
                        }

                        else if(cardType == CardCustomViewInfo.CardType.cardcnid) {
                            instruction = LocalizedStrings.get(StringKey.UI_CNID_CAPTURE_SUCCESS_BACK);
                        }
                        else {
                            instruction = "";
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when getIdentifier finds no
     * such resource.
     */
    protected int getStatusBarHeight () {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (guideRect == null) {
            return;
        }

        drawOverlay(canvas);

        invalidate();
    }

    /**
     * Draws a rounded box with the icon, then the message, centered around (cornerX, cornerY) and
     * turned by rotation.
     */
    private void drawAlert(Canvas canvas, float cornerX, float cornerY) {
        canvas.save();
        String[] line = alertMessage.split("\n");

        Rect bgRect = new Rect();

        // After the loop both rectangles hold the bounds of the last line only, which for a
        // one-line message is the whole message.
        for (String str : line) {
            alertBackgroundPaint.getTextBounds(str, 0, str.length(), textBounds);
            alertPaint.getTextBounds(str, 0, str.length(), bgRect);
        }

        // The box is padded around the text and widened on the right to make room for the icon.
        // Example for the general case: left 0, top -20, right 200, bottom 5 (height 25) becomes
        // top -32, right 300, bottom 17. The spotlight message gets extra width, 6 heights plus a
        // doubled left edge for other locales and 4.5 heights for EN.
        if (alertMessage.equals(LocalizedStrings.get(StringKey.UI_DIALOG_MOVE_SPOTLIGHT_INTO_ROI))) {
            if (!locale.equals("EN"))
                textBounds.set(new Rect(textBounds.left * 2, (int) (textBounds.top - textBounds.height() / 1.7),
                        textBounds.right + textBounds.height() * 6, (int) (textBounds.bottom + textBounds.height() * 1.7)));
            else
                textBounds.set(new Rect(textBounds.left, (int) (textBounds.top - textBounds.height() / 1.7),
                        (int) (textBounds.right + textBounds.height() * 4.5), (int) (textBounds.bottom + textBounds.height() * 1.4)));
        }else {
            textBounds.set(new Rect(textBounds.left, textBounds.top - textBounds.height() / 2,
                    textBounds.right + textBounds.height() * 4, textBounds.bottom + textBounds.height() / 2));
        }

        // Shifting back by half the box width centers it on cornerX at rotation 0, or on cornerY
        // at 90; any other rotation only rotates.
        if (rotation == 0) {
            canvas.translate(cornerX - textBounds.width() / 2f, cornerY);
        } else if (rotation == 90) {
            canvas.translate(cornerX, cornerY - textBounds.width() / 2f);
        }


        canvas.rotate(rotation);

        canvas.drawRoundRect(new RectF(textBounds), textBounds.height() / 3f, textBounds.height() / 3f, alertBackgroundPaint);

        // Square icon inset by fractions of the box height h. For h = 49 it spans left + 21 to
        // left + 52 and top + 9 to top + 39.
        Rect alertIcon = new Rect(textBounds.left + textBounds.height() / 4 + textBounds.height() / 5, textBounds.top + textBounds.height() / 5,
                textBounds.left + textBounds.height() * 5 / 4 - textBounds.height() / 5, textBounds.top + textBounds.height() * 4 / 5);
        canvas.drawBitmap(iconBitmap, null, alertIcon, headerPaint);
        canvas.restore();

        // A separate save/restore keeps the text transform apart from the box; the text origin
        // moves by the line height so it clears the icon.
        canvas.save();
        if (rotation == 0) {
            canvas.translate(cornerX + bgRect.height(), cornerY);
        } else if (rotation == 90) {
            canvas.translate(cornerX, cornerY + bgRect.height());
        }
        canvas.rotate(rotation);
        if (alertMessage.equals(LocalizedStrings.get(StringKey.UI_DIALOG_MOVE_SPOTLIGHT_INTO_ROI))) {
            String[] tLine = alertMessage.split("\n");
            // Centers the block vertically on the origin: for 2 lines at scale 1 the first
            // baseline is -((27 - 19) / 2) - 3 = -7, and the next is -7 + 27 + 10 = 30.
            float y = (-((lineHeight * scale * (tLine.length - 1)) - (textSize * scale)) / 2) - 3f;

            for (String str : tLine) {
                if (locale.equals("EN")) {
                    // X offsets are in icon widths to the left of the origin, 2 for EN and 1.5
                    // otherwise, since messagePaint is left-aligned.
                    canvas.drawText(str, -iconBitmap.getWidth() * 2, y, messagePaint);
                } else {
                    canvas.drawText(str, -iconBitmap.getWidth() * 3 / 2, y, messagePaint);
                }

                y += lineHeight * scale + 10.f;
            }
        } else {
            // Other alerts are drawn as one centered string, without splitting on line breaks.
            canvas.drawText(alertMessage, 0, 0, alertPaint);
        }
        canvas.restore();
    }

    /**
     * Later draws cover earlier ones: pager, banner, header, instruction, then the alert bubble.
     */
    private void drawOverlay(Canvas canvas) {

        if (!TextUtils.isEmpty(pager)) {
            canvas.save();
            // Y sits a quarter of the gap from the surface top to the guide top, for example 100
            // when that gap is 400 and the surface top is 0.
            canvas.translate(guideRect.left * 2, surfaceRect.top + ((guideRect.top - surfaceRect.top) / 4f));
            canvas.rotate(rotation);
            canvas.drawText(pager, 0, 0, headerPaint);
            canvas.restore();
        }

        canvas.save();
        // Banner placed below the status bar, scaled to the view width with its aspect ratio kept:
        // a 1080x200 bitmap in a 1440 px view becomes 1440x266.
        canvas.translate(0, getStatusBarHeight());
        canvas.rotate(rotation);

        Bitmap banner = BitmapFactory.decodeResource(getResources(), AppResources.drawable.new_citi_banner);
        int origWidth = banner.getWidth();
        int destWidth = getWidth();
        int destHeight = (int) (banner.getHeight() * ((double) destWidth / (double) origWidth));
        Bitmap scaledBmp = Bitmap.createScaledBitmap(banner, destWidth, destHeight, false);
        canvas.drawBitmap(scaledBmp, 0, 0, new Paint());

        canvas.restore();

        if (!TextUtils.isEmpty(header)) {
            canvas.save();
            // Header centered over the guide, 40% of the way down from the surface top to the
            // guide top, for example 160 for a gap of 400.
            canvas.translate(guideRect.left + guideRect.width() / 2f, surfaceRect.top + ((guideRect.top - surfaceRect.top) / 2.5f));
            canvas.rotate(rotation);
            canvas.drawText(header, 0, 0, headerPaint);
            canvas.restore();
        }


        if (!TextUtils.isEmpty(instruction)) {
            canvas.save();
            // Sits 2/5 of the gap below the guide bottom: with surface bottom 2000 and guide
            // bottom 1600 the y is 2000 - 240 = 1760.
            canvas.translate(guideRect.left + guideRect.width() / 2f, surfaceRect.bottom - ((surfaceRect.bottom - guideRect.bottom)*3/5f));
            canvas.rotate(rotation);
            String[] tLine = instruction.split("\n");
            // Same centering formula as the spotlight alert, but lines advance by lineHeight *
            // scale only, with no extra 10 px.
            float y = (-((lineHeight * scale * (tLine.length - 1)) - (textSize * scale)) / 2) - 3f;
            for (String str : tLine) {
                canvas.drawText(str, 0, y, instructionPaint);
                y += lineHeight * scale; // line height * scale
            }
            canvas.restore();
        }

        // Alerts come from the stored status, so nothing further is drawn before the first
        // updateStatus.
        if (cardStatus == null) {
            return;
        }

         // Bubble centered on the guide horizontally, with its y at the guide bottom minus the
         // guide's left inset. For example bottom 1600 and left 100 give 1500; the last two alert
         // types use 1.01 times that, 1515.
         if (cardStatus.getAlertType() == CardAlertType.background_too_dark) {
            alertMessage = LocalizedStrings.get(StringKey.UI_CARD_BACKGROUND_TOO_DARK);

                drawAlert(canvas, (guideRect.right + guideRect.left) / 2f, guideRect.bottom - guideRect.left);



        } else if (cardStatus.getAlertType() == CardAlertType.too_dark) {

            alertMessage = LocalizedStrings.get(StringKey.UI_DIALOG_DRIGHTER_TOODARK);

            // The eep and cnid card types get their own text for darkness, glare and shadow; the
            // last two alert types use one text for every card type, and an unlisted alert type
            // draws no bubble.
            if (this.cardType == CardCustomViewInfo.CardType.cardeep ||
                    this.cardType == CardCustomViewInfo.CardType.cardcnid) {
                alertMessage = LocalizedStrings.get(StringKey.UI_EEPCNID_WARNING_ENV_TOO_DARK);
            }

            drawAlert(canvas, (guideRect.right + guideRect.left) / 2f, guideRect.bottom - guideRect.left);


        } else if (cardStatus.getAlertType() == CardAlertType.glare) {
            alertMessage = LocalizedStrings.get(StringKey.UI_DIALOG_DIRECT_LIGHT);

            if (this.cardType == CardCustomViewInfo.CardType.cardeep ||
                    this.cardType == CardCustomViewInfo.CardType.cardcnid)
                alertMessage = LocalizedStrings.get(StringKey.UI_EEPCNID_WARNING_GLARE);


            drawAlert(canvas, (guideRect.right + guideRect.left) / 2f, guideRect.bottom - guideRect.left);

        } else if (cardStatus.getAlertType() == CardAlertType.shadow) {
            alertMessage = LocalizedStrings.get(StringKey.UI_DIALOG_DRIGHTER_AREA);

            if (this.cardType == CardCustomViewInfo.CardType.cardeep ||
                    this.cardType == CardCustomViewInfo.CardType.cardcnid)
                alertMessage = LocalizedStrings.get(StringKey.UI_EEPCNID_WARNING_SHADOW);


            drawAlert(canvas, (guideRect.right + guideRect.left) / 2f, guideRect.bottom - guideRect.left);

        } else if (cardStatus.getAlertType() == CardAlertType.poor_lighting_condition) {
            alertMessage = LocalizedStrings.get(StringKey.UI_DIALOG_POOR_LIGHTING_CONDITION);
            drawAlert(canvas, guideRect.left + guideRect.width() / 2f, (guideRect.bottom - guideRect.left) * 1.01f);
        } else if (cardStatus.getAlertType() == CardAlertType.move_spotlight_into_roi) {
            alertMessage = LocalizedStrings.get(StringKey.UI_DIALOG_MOVE_SPOTLIGHT_INTO_ROI);
            drawAlert(canvas, guideRect.left + guideRect.width() / 2f, (guideRect.bottom - guideRect.left) * 1.01f);
        }
    }

    /**
     * Reads guideRect and surfaceRect, so both must be set whenever it runs.
     */
    private void updateGuide() {
        Point location = new Point(
                guideRect.right,
                surfaceRect.top + (int) ((guideRect.top - surfaceRect.top) / 4f)
        );
        Logger.debug(this.getClass(), "View## setGuideAndView");

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            int action = event.getAction();
            // Masking strips the pointer-index bits, so multi-touch actions compare equal to the
            // plain action codes.
            int actionCode = action & MotionEvent.ACTION_MASK;
            switch (actionCode) {
                case MotionEvent.ACTION_DOWN: {
                    Point touchPoint = new Point((int) event.getX(), (int) event.getY());
                    int touchSize = (int) (minTouchSize * scale);
                    Rect focusRect = new Rect(
                            touchPoint.x - touchSize, touchPoint.y - touchSize,
                            touchPoint.x + touchSize, touchPoint.y + touchSize
                    );

                    break;
                }



            }
        } catch (NullPointerException e) {
            // A NullPointerException is printed and the method still returns false.
            e.printStackTrace();
        }

        return false;
    }
}

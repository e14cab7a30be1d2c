/*
 * Wraps one string in a single styled run for a tag label: the whole text gets a foreground color,
 * a background color, a 10dp size and a font loaded from resources, and the result comes back in a
 * new SpannableStringBuilder. The enum value picks the color pair; CITI_RED keeps the hard-coded
 * pair set before the switch, while the other two values read color resources.
 */
package com.renvetro.mobile.framework.ui.views.list.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;

public class SpannableHelper {

    public static SpannableStringBuilder getInvestSpannableString(Context context, String changedData, TAG_LINE_VALUE colorType) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        SpannableString spa = new SpannableString(changedData);

        int fgClr = Color.parseColor("#00BDF2");
        int bgClr = Color.parseColor("#E0F7FD");
        Typeface tf = null;
        tf = ResourcesCompat.getFont(context, R.font.interstateregular);

        // A null colorType makes this switch throw a NullPointerException, because switching on an
        // enum dereferences it.
        switch (colorType) {
            case CITI_RED:
                break;
            case CITI_GREEN:
                fgClr = ContextCompat.getColor(context, R.color.citiGreen);
                bgClr = ContextCompat.getColor(context, R.color.citiMsgGreenLight);
               break;
            case CITI_BLUE:
                fgClr = ContextCompat.getColor(context, R.color.citiHighlightColor);
               bgClr= ContextCompat.getColor(context, R.color.citiMsgBlueLight);
                break;
        }

        ForegroundColorSpan fgSpan = new ForegroundColorSpan(fgClr);
        BackgroundColorSpan bgSpan = new BackgroundColorSpan(bgClr);

        spa.setSpan(fgSpan, 0, spa.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spa.setSpan(bgSpan, 0, spa.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size is 10 in dip units because the second argument is true; its inclusive flags let
        // text inserted at either edge take the size, unlike the exclusive color and font spans.
        spa.setSpan(new AbsoluteSizeSpan(10, true), 0, spa.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spa.setSpan(new CustomTypefaceSpan(tf), 0, spa.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(spa);
        return spanBuilder;
    }

    public enum TAG_LINE_VALUE {
        CITI_RED,
        CITI_GREEN,
        CITI_BLUE
    }

}

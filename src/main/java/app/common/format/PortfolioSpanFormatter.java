/*
 * Turns portfolio numbers into chart data and styled text. buildPieChartBeans converts asset
 * allocation items into pie slices. buildColoredPercentText builds a padded, signed percentage
 * string whose colors follow the sign of the change, and buildPercentSpan adds one more size span
 * to it. colorForChange gives a color resource id by sign for callers that color their own views,
 * and every text method needs a Context to read resources and fonts.
 */
package app.common.format;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.donut.PieChartBean;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.starter.dormevik.data.model.PortfolioAssetItem;

import java.util.ArrayList;
import java.util.List;

public class PortfolioSpanFormatter {

    /**
     * Returns an empty list for null or empty input. Values at or below 1 are divided by 100 and
     * larger ones are kept, so 0.5 becomes 0.005 and 35.0 stays 35.0. If an ApplicationException
     * ends the loop, the slices added before it are kept.
     */
    public static ArrayList<PieChartBean> buildPieChartBeans(List<PortfolioAssetItem> assetAllocateList) {
        ArrayList<PieChartBean> list = new ArrayList();
        if (assetAllocateList != null && !assetAllocateList.isEmpty()) {
            try {
                for (PortfolioAssetItem assetAllocate : assetAllocateList) {
                    float pricePercentage = assetAllocate.getAssetClassPercent() <= 1 ? (float) (assetAllocate.getAssetClassPercent() / 100) : (float) assetAllocate.getAssetClassPercent();
                    list.add(new PieChartBean(pricePercentage, assetAllocate.getAssetClassName()));
                }
            } catch (ApplicationException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Builds the text with no prefix, then adds a text_size_8 size span over the whole string on
     * top of the txt_size_12 span already set.
     */
    public static SpannableString buildPercentSpan(Context context, double changePer) {
        SpannableString percentString = buildColoredPercentText(context, changePer, null);
        percentString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.text_size_8)), 0,
                percentString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return percentString;
    }

    /**
     * The sign picks both the text and the palette: a negative value shows "-" and its absolute
     * value, a positive one shows "+", and zero shows no sign. Two spaces pad each end and the
     * background span covers them. A non-null prefix is appended in upper case, so -3.456 with
     * "usd" becomes "  - ", the two-decimal text of 3.456, "% USD" and two trailing spaces.
     */
    public static SpannableString buildColoredPercentText(Context context, double changePer, String prefix) {
        SpannableString spanPer;
        if (changePer < 0.0D) {
            spanPer = new SpannableString(prefix == null ? String.format("  %s %s%s  ", '-', FormatUtils.formatTwoDecimals(Math.abs(changePer)), '%') :
                    String.format("  %s %s%s %s  ", '-', FormatUtils.formatTwoDecimals(Math.abs(changePer)), '%', prefix.toUpperCase()));
            spanPer.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131100008)), 0, spanPer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanPer.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.negative_bk)), 0, spanPer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (changePer > 0.0D) {
            spanPer = new SpannableString(prefix == null ? String.format("  %s %s%s  ", Character.valueOf('+'), FormatUtils.formatTwoDecimals(changePer), Character.valueOf('%')) :
                    String.format("  %s %s%s %s  ", Character.valueOf('+'), FormatUtils.formatTwoDecimals(changePer), Character.valueOf('%'), prefix.toUpperCase()));
            spanPer.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099933)), 0, spanPer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanPer.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.positive_bk)), 0, spanPer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanPer = new SpannableString(prefix == null ? String.format("  %s%s  ", FormatUtils.formatTwoDecimals(changePer), '%') : String.format("  %s%s %s  ", FormatUtils.formatTwoDecimals(changePer), '%', prefix.toUpperCase()));
            spanPer.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.currentbalance)), 0, spanPer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanPer.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.bg_profile_guest)), 0, spanPer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The font and size spans are set after the branches, so they cover the text in all three
        // cases.
        Typeface sourceSansProSemiRegular = ResourcesCompat.getFont(context, R.font.source_sans_pro_semibold);
        spanPer.setSpan(new CustomTypefaceSpan(sourceSansProSemiRegular), 0, spanPer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPer.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.txt_size_12)), 0, spanPer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanPer;
    }

    /**
     * Returns a resource id, not a resolved color, so callers must look it up; zero and NaN both
     * fall to currentbalance, since neither comparison holds for them.
     */
    public static int colorForChange(double value) {
        if (value > 0.0D) {
            return R.color.positive_value;
        } else {
            return value < 0.0D ? R.color.negative_value : R.color.currentbalance;
        }
    }
}

/*
 * Supplies a ViewPager with one banner page per BannerModel, inflating one of two layouts
 * depending on whether the model is segmented. instantiateItem inflates the page and setViewBinder
 * fills it. getSpannableTextFor joins the title, description and call-to-action text into one
 * styled string, using three fonts loaded once in the constructor. Plain pages show an optional
 * icon, from a resource or a URL, beside the text; segmented pages put a fixed-size drawable in
 * front of the text through CenteredImageSpan. setViewBinder writes the image height into the
 * shared height field and the span reads it while drawing, so a segmented page must be bound
 * before it is drawn.
 */
package com.renvetro.mobile.framework.ui.views.banner.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.banner.model.BannerModel;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;

import java.lang.ref.WeakReference;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<BannerModel> bannerModelList;
    private LayoutInflater inflater;
    /**
     * Text appearance resource applied to each message view after its text is set; -1 means none,
     * and the two-argument constructor leaves it at -1.
     */
    private int style = -1;
    /**
     * Drawable chosen for the most recently bound segmented page, overwritten on each segmented
     * bind.
     */
    private Drawable image;
    /**
     * Pixel height of the segmented image, 8dp times screen density, set in setViewBinder and read
     * by CenteredImageSpan.draw; it stays 0 until a segmented page is bound.
     */
    int height;
    /**
     * Length limit, in characters, for the combined banner text; it is applied only inside the
     * call-to-action branch of getSpannableTextFor.
     */
    private static final int bannerCharecterCount = 108;
    Typeface interstateregular;
    Typeface interstatelight;
    Typeface interstatebold;

    /**
     * Loads the three fonts once so every page reuses them.
     */
    public BannerAdapter(Context context, List<BannerModel> bannerModelList) {
        this.context = context;
        this.bannerModelList = bannerModelList;
        this.inflater = LayoutInflater.from(context);
        interstateregular = ResourcesCompat.getFont(context,
                R.font.interstateregular);
        interstatelight = ResourcesCompat.getFont(context,
                R.font.interstateextralight);
        interstatebold = ResourcesCompat.getFont(context,
                R.font.interstatebold);

    }

    /**
     * Same setup as the two-argument constructor, plus a text appearance resource applied to each
     * page's message view.
     */
    public BannerAdapter(Context context, List<BannerModel> bannerModelList, int style) {
        this.context = context;
        this.bannerModelList = bannerModelList;
        this.inflater = LayoutInflater.from(context);
        this.style = style;
        interstateregular = ResourcesCompat.getFont(context,
                R.font.interstateregular);
        interstatelight = ResourcesCompat.getFont(context,
                R.font.interstateextralight);
        interstatebold = ResourcesCompat.getFont(context,
                R.font.interstatebold);
    }

    /**
     * Appends the title, then the description, then the call-to-action text, each in its own font
     * (regular, extra light, bold). Each part also gets its own colour when the model's colour is
     * not -1. A non-empty descriptionText replaces the model's description; both callers here pass
     * null, so the model's description is used. Any exception is printed and null is returned.
     */
    private SpannableStringBuilder getSpannableTextFor(final BannerModel bannerModel, String descriptionText, int position) {
        SpannableStringBuilder spannableStringBuilder = null;
        try {
            spannableStringBuilder = new SpannableStringBuilder();

            if (!StringUtils.isNullOrEmpty(bannerModel.getTitelText())) {
                SpannableString titleSpannableString = new SpannableString(bannerModel.getTitelText());
                titleSpannableString.setSpan(new CustomTypefaceSpan(interstateregular), 0, titleSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (bannerModel.getTitleTextColor() != -1) {
                    titleSpannableString.setSpan(new ForegroundColorSpan(bannerModel.getTitleTextColor()), 0, titleSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                spannableStringBuilder.append(titleSpannableString);
            }
            // The model's description is used only when no override text was passed; the else
            // branch styles the override the same way.
            if (StringUtils.isNullOrEmpty(descriptionText) && !StringUtils.isNullOrEmpty(bannerModel.getDescriptionText())) {
                SpannableString descriptionSpannableString = new SpannableString(bannerModel.getDescriptionText());
                descriptionSpannableString.setSpan(new CustomTypefaceSpan(interstatelight), 0, descriptionSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (bannerModel.getDescriptionTextColor() != -1) {
                    descriptionSpannableString.setSpan(new ForegroundColorSpan(bannerModel.getDescriptionTextColor()), 0, descriptionSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                spannableStringBuilder.append(descriptionSpannableString);
            } else if (!StringUtils.isNullOrEmpty(descriptionText)) {
                SpannableString descriptionSpannableString = new SpannableString(descriptionText);
                descriptionSpannableString.setSpan(new CustomTypefaceSpan(interstatelight), 0, descriptionSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (bannerModel.getDescriptionTextColor() != -1) {
                    descriptionSpannableString.setSpan(new ForegroundColorSpan(bannerModel.getDescriptionTextColor()), 0, descriptionSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                spannableStringBuilder.append(descriptionSpannableString);
            }
            if (!StringUtils.isNullOrEmpty(bannerModel.getCtaLinkText())) {
                SpannableString ctaSpannableString = new SpannableString(bannerModel.getCtaLinkText());
                ctaSpannableString.setSpan(new CustomTypefaceSpan(interstatebold), 0, ctaSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (bannerModel.getLinkTextColor() != -1) {
                    ctaSpannableString.setSpan(new ForegroundColorSpan(bannerModel.getLinkTextColor()), 0, ctaSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                spannableStringBuilder.append(ctaSpannableString);
                if (spannableStringBuilder.length() > bannerCharecterCount) {
                    if (bannerModel.getTextMaxLines() < 4) {
                        spannableStringBuilder = new SpannableStringBuilder(spannableStringBuilder.subSequence(0, bannerCharecterCount));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            spannableStringBuilder = null;
        }
        return spannableStringBuilder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the inflated view returned by instantiateItem, so it can be removed
        // from the container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reads the list held by reference, so changes to that list must be followed by
        // notifyDataSetChanged for the pager to see them.
        return bannerModelList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup bannerView;
        // Segmented models get the flow layout containing message_view; the others get the layout
        // containing bannerText and bannericon, which setViewBinder looks up using the same flag.
        if (bannerModelList.get(position).getSegmented()) {
            bannerView = (ViewGroup) inflater.inflate(R.layout.citi_banner_flow_layout, container, false);
            setViewBinder(bannerModelList.get(position), bannerView, position);
            container.addView(bannerView);
        } else {
            bannerView = (ViewGroup) inflater.inflate(R.layout.citi_banner_rl_layout, container, false);
            setViewBinder(bannerModelList.get(position), bannerView, position);
            container.addView(bannerView);
        }
        // The view itself is the key object that isViewFromObject and destroyItem rely on.
        return bannerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

    /**
     * Looks up ids that exist only in the layout chosen by instantiateItem, so the segmented flag
     * here must match the one used at inflation. The flag is read from the list entry at pos
     * rather than from model.
     */
    public void setViewBinder(final BannerModel model, ViewGroup bannerView, final int pos) {
        if (!bannerModelList.get(pos).getSegmented()) {
            final AppCompatTextView bannerMessageTextView = bannerView.findViewById(R.id.bannerText);
            final ImageView iconView = bannerView.findViewById(R.id.bannericon);
            // -1 means there is no resource icon; the icon stays hidden unless the URL load below
            // succeeds.
            if (model.getIconRes() != -1) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, model.getIconRes()));
                iconView.setVisibility(View.VISIBLE);
                iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else
                iconView.setVisibility(View.GONE);

            // The URL load finishes after the resource icon is set. On success its drawable
            // replaces the resource icon; on failure the icon is hidden even if a resource icon
            // was shown.
            if (model.getIconUrl() != null && !model.getIconUrl().isEmpty()) {
                RequestOptions options = new RequestOptions();
                Glide.with(context).applyDefaultRequestOptions(options).load(model.getIconUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        iconView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        iconView.setImageDrawable(resource);
                        iconView.setVisibility(View.VISIBLE);
                        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                });
            }

            // A negative minimum falls back to 1 line and a non-positive maximum to 3. Example:
            // maxLines 0 gives 3 visible lines, and since 0 < 4 the text is also cut to 108 chars.
            if (model.getTextMinLines() >= 0) {
                bannerMessageTextView.setMinLines(model.getTextMinLines());
            } else {
                bannerMessageTextView.setMinLines(1);
            }
            if (model.getTextMaxLines() > 0) {
                bannerMessageTextView.setMaxLines(model.getTextMaxLines());
            } else {
                bannerMessageTextView.setMaxLines(3);
            }
            bannerMessageTextView.setText(getSpannableTextFor(model, null, pos), TextView.BufferType.SPANNABLE);
            // Applied after setText; the typeface and colour spans inside the text still apply on
            // top of the appearance.
            if (style != -1) {
                bannerMessageTextView.setTextAppearance(context, style);
            }
            // Clicks pass the view, page position and model to the model's listener.
            bannerMessageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    model.getBannerCTAClickedListener().onBannerCTAClicked(view, pos, model);
                }
            });
        } else {
            TextView bannerMessageTextView = bannerView.findViewById(R.id.message_view);
            // Default drawable, replaced by the model's own segmented image when it has one.
            image = ContextCompat.getDrawable(bannerView.getContext(), R.drawable.seg);
            if (bannerModelList.get(pos).getSegmentedImage() != null) {
                image = bannerModelList.get(pos).getSegmentedImage();
            }
            // Bounds are fixed at 118dp by 8dp: at density 2.0 that is 236 by 16 pixels, and
            // CenteredImageSpan.getSize returns the 236 width. The 16 is stored in height for the
            // span's draw.
            float density = bannerView.getContext().getResources().getDisplayMetrics().density;
            height = (int) (8 * density);
            image.setBounds(0, 0, (int) (118 * bannerView.getContext().getResources().getDisplayMetrics().density), height);
            CharSequence bannerText = getSpannableTextFor(model, null, pos);
            SpannableString styledText = new SpannableString(bannerText);
            final SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Leading en spaces reserve room for the image span placed on the first character
            ssb.append("\u2002\u2002\u2002");
            ssb.append(styledText);
            // Only the first of the three en spaces is replaced by the image; the other two add a
            // gap between the image and the text.
            ssb.setSpan(new CenteredImageSpan(image), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            bannerMessageTextView.setText(ssb);
            if (style != -1) {
                bannerMessageTextView.setTextAppearance(context, style);
            }
            // LinkMovementMethod lets the text view handle touches on clickable spans inside its
            // text.
            bannerMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
            bannerMessageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    model.getBannerCTAClickedListener().onBannerCTAClicked(view, pos, model);
                }
            });
        }

    }

    /**
     * A non-static inner class, so draw can read the adapter's height field. It keeps the text's
     * line metrics and offsets the drawable vertically by that height.
     */
    public class CenteredImageSpan extends ImageSpan {
        private WeakReference<Drawable> mDrawableRef;

        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        /**
         * Returns the drawable through a weak reference; if the reference is empty or has been
         * cleared, it fetches getDrawable again and stores a new reference.
         */
        private Drawable getCachedDrawable() {
            Drawable d = null;
            if (mDrawableRef != null) {
                d = mDrawableRef.get();
            }

            if (d == null) {
                d = getDrawable();
                mDrawableRef = new WeakReference<Drawable>(d);
            }

            return d;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getCachedDrawable();
            canvas.save();

            b.getIntrinsicHeight();

            int fontAscent = paint.getFontMetricsInt().ascent;
            int fontDescent = paint.getFontMetricsInt().descent;

            b.getBounds().centerY();

            // Places the drawable at the span's x, offset vertically by height minus the paint's
            // font descent. Example: height 16 and descent 5 give an offset of 11 pixels.
            canvas.translate(x, height - fontDescent);
            b.draw(canvas);
            canvas.restore();
        }

        /**
         * Copies the paint's font metrics into fontMetricsInt so the line height follows the text
         * rather than the drawable. Returns the drawable's right bound as the span width (236 px
         * at density 2.0).
         */
        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fontMetricsInt) {
            Drawable d = getCachedDrawable();
            Rect rect = d.getBounds();

            if (fontMetricsInt != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                fontMetricsInt.ascent = fmPaint.ascent;
                fontMetricsInt.descent = fmPaint.descent;
                fontMetricsInt.top = fmPaint.top;
                fontMetricsInt.bottom = fmPaint.bottom;
            }

            return rect.right;
        }
    }

}

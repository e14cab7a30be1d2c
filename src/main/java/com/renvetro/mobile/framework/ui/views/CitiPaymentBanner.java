/*
 * A compound view that shows a shimmer placeholder until banner texts are available, then
 * crossfades to a banner with a headline, a subline and optional left and right icons. The XML
 * constructors read texts and icon ids from the banner's styleable attributes into fields.
 * onFinishInflate applies them through the setters and ends in the shimmer state, so those texts
 * stay hidden until showBanner runs. showBanner is the only method here that makes bannerLayout
 * visible: it sets the texts, wires the click handler on the container and fades the shimmer out.
 * hideBanner hides both inner layouts, and showBannerShimmer brings back the placeholder.
 */
package com.renvetro.mobile.framework.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout;

public class CitiPaymentBanner extends LinearLayout
{
    ConstraintLayout bannerLayout;
    View containerLayout;
    TextView headline;
    TextView subline;
    ImageView leftImage;
    ImageView rightImage;
    ImageView leftShimmerImage;
    ImageView rightShimmerImage;
    CitiShimmerLayout shimmerLayout;
    String headlineText;
    String sublineText;
    /**
     * Starting at -1, which equals NORESOURCE, means both icons count as absent until an attribute
     * or a setter supplies one.
     */
    int leftImg = -1, rightImg = -1;
    int NORESOURCE = -1;

    public CitiPaymentBanner(Context context)
    {
        super(context);
        initViews();
    }

    public CitiPaymentBanner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiPaymentBanner(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    private void crossfadeBanner(final View showBanner, final View hideBanner, int duration)
    {
        // Setting alpha to 0 before making the view visible avoids a one-frame flash at full
        // opacity before the fade begins.
        showBanner.setAlpha(0f);
        showBanner.setVisibility(View.VISIBLE);

        // animate() reuses one animator per view, so setListener(null) drops any end listener left
        // from an earlier hide of this view, which would otherwise set it GONE when this fade
        // ends.
        showBanner.animate().alpha(1f).setDuration(duration).setListener(null);

        hideBanner.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Alpha 0 alone would leave the view occupying layout space; setting it GONE at
                // the end of the fade removes it from layout.
                hideBanner.setVisibility(View.GONE);
            }
        });
    }

    private void initViews()
    {

        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.citi_banner_round_corner, this, false);
        addView(view);
        headline = (TextView) findViewById(AppResources.ViewIds.txt_banner_title);
        subline = (TextView) findViewById(AppResources.ViewIds.txt_banner_subtitle);
        leftImage = (ImageView) findViewById(AppResources.ViewIds.banner_leftImg);
        rightImage = (ImageView) findViewById(AppResources.ViewIds.banner_rightImg);

        shimmerLayout = (CitiShimmerLayout) findViewById(AppResources.ViewIds.shimmer_banner);
        leftShimmerImage = (ImageView) findViewById(AppResources.ViewIds.img_shimmer_left);
        rightShimmerImage = (ImageView) findViewById(AppResources.ViewIds.img_shimmer_right);

        bannerLayout = (ConstraintLayout) findViewById(AppResources.ViewIds.banner_layout);
        containerLayout = findViewById(AppResources.ViewIds.banner_container);
    }

    private void setAttributesToView()
    {
        setHeadlineText(headlineText);
        setSublineText(sublineText);
        setLeftImage(leftImg);
        setRightImage(rightImg);
        showBannerShimmer();
    }

    public View getParentLayout()
    {
        return containerLayout;
    }

    public void hideBanner()
    {
        // containerLayout stays VISIBLE here; only showBannerShimmer or showBanner make one of its
        // children visible again.
        shimmerLayout.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        setAttributesToView();
    }

    protected void readAttributes(Context context, AttributeSet attrs)
    {
        try
        {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.CitiPaymentBanner, 0, 0);
            // Absent text attributes become "", so setHeadlineText and setSublineText clear the
            // text views instead of skipping them.
            headlineText = (ta.getString(AppResources.styleable.CitiPaymentBanner_bannerText) == null) ? "" : ta.getString(AppResources.styleable.CitiPaymentBanner_bannerText);
            sublineText = (ta.getString(AppResources.styleable.CitiPaymentBanner_bannerDesc) == null) ? "" : ta.getString(AppResources.styleable.CitiPaymentBanner_bannerDesc);
            leftImg = ta.getResourceId(AppResources.styleable.CitiPaymentBanner_bannerLeftIcon, NORESOURCE);
            rightImg = ta.getResourceId(AppResources.styleable.CitiPaymentBanner_bannerRightIcon, NORESOURCE);
            ta.recycle();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @param listener input as type of View.ClickListener
     */
    public void setClickListener(View.OnClickListener listener)
    {
        // showBanner installs its own listener on this same view, so a listener set here is
        // replaced whenever showBanner runs with non-empty texts.
        containerLayout.setOnClickListener(listener);
    }

    /**
     * @param text input the headline text using this method
     */
    public void setHeadlineText(String text)
    {
        if (text != null)
        {
            headlineText = text;
            headline.setText(headlineText);
        }
    }

    /**
     * Setter for left image
     *
     * @param drawable drawable reference
     */
    public void setLeftImage(int drawable)
    {
        if (drawable != NORESOURCE)
        {
            leftImg = drawable;
            leftImage.setImageResource(drawable);
            leftImage.setVisibility(VISIBLE);
        }
        else
        {
            // With no icon, the matching shimmer placeholder is hidden too, so the skeleton has
            // the same shape as the final banner; leftImg keeps its previous value.
            leftImage.setVisibility(GONE);
            leftShimmerImage.setVisibility(GONE);
        }
    }

    /**
     * Setter for right image
     *
     * @param drawable drawable reference
     */
    public void setRightImage(int drawable)
    {
        if (drawable != NORESOURCE)
        {
            rightImg = drawable;
            rightImage.setImageResource(drawable);
            rightImage.setVisibility(VISIBLE);
        }
        else
        {
            // Same rule as setLeftImage: no icon hides both the image and its shimmer placeholder.
            rightImage.setVisibility(GONE);
            rightShimmerImage.setVisibility(GONE);
        }
    }

    /**
     * @param text input the subline text using this method
     */
    public void setSublineText(String text)
    {
        if (text != null)
        {
            sublineText = text;
            subline.setText(sublineText);
        }
    }


    /**
     * Fills the banner texts and crossfades from the shimmer to the banner.
     * Does nothing unless both texts are non-empty.
     *
     * @param headlineText the title text to displayed in the view, can be null
     * @param sublineText  the description text to be set to the description view, can be null
     * @param onClick      lambda function which will be tiggered on banner click
     */

    public void showBanner(String headlineText, String sublineText, final Runnable onClick)
    {
        // config_shortAnimTime is the platform's short animation duration in milliseconds, used
        // for both halves of the crossfade.
        int animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // If either text is null or empty, nothing changes: the shimmer keeps showing and the
        // previous click listener stays.
        if (!TextUtils.isEmpty(headlineText) && !TextUtils.isEmpty(sublineText))
        {
            containerLayout.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // onClick is checked at click time, so a null Runnable still installs a
                    // listener that does nothing.
                    if (onClick != null)
                    {
                        onClick.run();
                    }
                }
            });
            setHeadlineText(headlineText);
            setSublineText(sublineText);
            crossfadeBanner(bannerLayout, shimmerLayout, animationDuration);
        }
    }

    /**
     * Method to set banner and shimmer view visibility
     */
    public void showBannerShimmer()
    {
        // These three settings restore the state that showBanner crossfades from; the container is
        // made visible as well because getParentLayout hands it to callers.
        containerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.setVisibility(View.VISIBLE);
        bannerLayout.setVisibility(View.GONE);
    }




}

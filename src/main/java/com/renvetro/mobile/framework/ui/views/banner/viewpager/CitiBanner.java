/*
 * Shows pages from a caller-supplied PagerAdapter in a BannerViewPager with a row of dot
 * indicators, one dot per page, and draws the current page's dot as active. Each constructor
 * inflates the layout and finds the pager and the dot panel. A setViewPagerAdapter overload must
 * then be called to load the dot drawables, attach the adapter, build the dots and register a
 * page-change listener. On each page selection, that listener rebuilds the dots if the adapter's
 * count has changed, marks the selected dot and passes the position to the optional
 * OnBannerPageSelected callback. The dots array, dotsCount and the two drawables are state shared
 * by these steps.
 */
package com.renvetro.mobile.framework.ui.views.banner.viewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvetro.mobile.framework.ui.R;

public class CitiBanner extends RelativeLayout {

    /**
     * Instantiates a new Citi banner.
     *
     * @param context the context
     */
    public CitiBanner(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Instantiates a new Citi banner.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public CitiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Instantiates a new Citi banner.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public CitiBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so the later
     * findViewById calls on this view find the pager and dot panel inside it. Those lookups must
     * come after addView.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.citi_banner_withpager_layout, this, false);
        addView(view);
        viewPager = (BannerViewPager) findViewById(R.id.viewPager);
        sliderDotsPanel = (LinearLayout) findViewById(R.id.sliderDots);
    }

    /**
     * Rebuilds the dots through setSliderDotsPanel when the adapter's page count has changed. Every
     * dot is reset first so exactly one shows as active.
     */
    private void setSliderDots(Context context, int position){
        if (viewPagerAdapter.getCount() != dotsCount)
            setSliderDotsPanel(context);
        // Example: with three pages and page 2 selected, all three dots are first set inactive and
        // then dots[2] is set active.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(inactive_dot);
        }

        dots[position].setImageDrawable(active_dot);
    }

    private void setSliderDotsPanel(Context context){
        // The count is read here. Pages added to the adapter later get dots when a page is
        // next selected.
        dotsCount = viewPagerAdapter.getCount();
        // With zero or one page, the panel is hidden and no dots are built, so the dots array
        // keeps whatever it held before.
        if (dotsCount > 1) {
            dots = new ImageView[dotsCount];
            sliderDotsPanel.setVisibility(VISIBLE);

            if (sliderDotsPanel != null)
                sliderDotsPanel.removeAllViews();

            // The margins of 4 are in pixels, because LayoutParams margins are not scaled for
            // screen density.
            for (int i = 0; i < dotsCount; i++) {
                dots[i] = new ImageView(context);
                dots[i].setImageDrawable(inactive_dot);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);

                sliderDotsPanel.addView(dots[i], params);
            }
            // The first dot starts active to match page 0 of a newly set adapter, and
            // setSliderDots overrides this when a page is selected.
            dots[0].setImageDrawable(active_dot);
        }else {
            sliderDotsPanel.setVisibility(GONE);
        }
    }

    private void setViewPagerPageChangeListener(Context context){
        // The anonymous listener keeps the context so it can rebuild the dots later, and only
        // onPageSelected does any work.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                setSliderDots(context, position);
                // The callback field is read each time a page is selected, so a callback assigned
                // after this listener was added is still used.
                if(onBannerPageSelected!=null)
                    onBannerPageSelected.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The dot views currently in sliderDotsPanel, one per page when the adapter has two or more
     * pages.
     */
    private ImageView[] dots;

    /**
     * The page count at the last dot rebuild, which setSliderDots compares with the adapter's
     * current count.
     */
    private int dotsCount;
    private BannerViewPager viewPager;
    private LinearLayout sliderDotsPanel;
    private Drawable active_dot;
    private Drawable inactive_dot;
    private PagerAdapter viewPagerAdapter;
    private OnBannerPageSelected onBannerPageSelected;

    /**
     * Looks up bannerRootComponent in the inflated layout and returns whatever findViewById finds,
     * cast to ViewGroup.
     */
    public ViewGroup getComponentRoot() {
        return (ViewGroup) findViewById(R.id.bannerRootComponent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Loads the bundled dot drawables before setSliderDotsPanel runs, because that method applies
     * them to each new dot. The adapter is stored first because setSliderDotsPanel reads its
     * count. The page callback is left unchanged, so an earlier one stays in effect.
     */
    public void setViewPagerAdapter(Context context, PagerAdapter viewPagerAdapter) {
        this.active_dot = ContextCompat.getDrawable(context, R.drawable.banner_active_dot);
        this.inactive_dot = ContextCompat.getDrawable(context, R.drawable.banner_inactive_dot);
        this.viewPagerAdapter = viewPagerAdapter;
        viewPager.setAdapter(this.viewPagerAdapter);

        setSliderDotsPanel(context);
        setViewPagerPageChangeListener(context);
    }

    /**
     * Works like the two-argument form but also stores a page-selection callback, which may be
     * null.
     */
    public void setViewPagerAdapter(Context context, PagerAdapter viewPagerAdapter, OnBannerPageSelected onBannerPageSelected) {
        this.active_dot = ContextCompat.getDrawable(context, R.drawable.banner_active_dot);
        this.inactive_dot = ContextCompat.getDrawable(context, R.drawable.banner_inactive_dot);
        this.viewPagerAdapter = viewPagerAdapter;
        viewPager.setAdapter(this.viewPagerAdapter);

        setSliderDotsPanel(context);
        setViewPagerPageChangeListener(context);
        this.onBannerPageSelected = onBannerPageSelected;
    }

    /**
     * Uses the caller's drawables for the active and inactive dots instead of the bundled ones.
     * They are assigned before setSliderDotsPanel so the new dots use them.
     */
    public void setViewPagerAdapter(Context context, PagerAdapter viewPagerAdapter, OnBannerPageSelected onBannerPageSelected, Drawable activeDot, Drawable inactive_dot) {
        this.active_dot = activeDot;
        this.inactive_dot = inactive_dot;
        this.viewPagerAdapter = viewPagerAdapter;
        viewPager.setAdapter(this.viewPagerAdapter);

        setSliderDotsPanel(context);
        setViewPagerPageChangeListener(context);
        this.onBannerPageSelected = onBannerPageSelected;
    }
}

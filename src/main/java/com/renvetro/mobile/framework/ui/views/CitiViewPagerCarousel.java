/*
 * A paged carousel made of a ViewPager, a row of dot indicators and a navigation button, inflated
 * from view_pager_carousel. Callers supply a PagerAdapter through setViewPagerAdapter, which
 * builds one dot per page with the first marked active and registers a page listener. On each page
 * change the dots are redrawn for the new page, and an optional CarouselPageChangeListener is told
 * the position and may hand back a new click listener for the button. Button text and listener are
 * kept in fields and pushed to the button by triggerSetters when inflation finishes.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.utils.CarouselPageChangeListener;

public class CitiViewPagerCarousel extends RelativeLayout {
    private String buttonText;
    private ViewPager viewPager;
    private View.OnClickListener buttonClickListener;
    private PagerAdapter viewPagerAdapter;
    private CitiButton navigationButton;
    private LinearLayout sliderDotsPanel;
    private int dotsCount;
    private ImageView[] dots;


    /**
     * non Arg constructor for Carousel
     */
    public CitiViewPagerCarousel(Context context) {
        super(context);
        // Children are inflated and added here; without attributes the button text stays null
        // until it is set.
        initViews(context);

    }
    public CitiViewPagerCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        // Attributes are read after inflating, and the text reaches the button only when
        // onFinishInflate calls triggerSetters.
        handleAttributes(context, attrs);
    }
    public CitiViewPagerCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        handleAttributes(context, attrs);
    }
    /**
     *
     * @param buttonText String input
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        navigationButton.setButtonText(buttonText);

    }
    public void setButtonClickListener(OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        navigationButton.setOnClickListener(buttonClickListener);
    }
    public OnClickListener getButtonClickListener() {
        return buttonClickListener;
    }
    public String getButtonText() {
        return buttonText;
    }
    public void setViewPagerAdapter(Context context,PagerAdapter viewPagerAdapter) {
        this.viewPagerAdapter = viewPagerAdapter;
        viewPager.setAdapter(viewPagerAdapter);
        // The adapter must be set first because the dot count comes from it.
        setSliderDotsPanel(context);
        setViewPagerPageChangeListener(context, null);
    }
    public void setViewPagerAdapter(Context context,PagerAdapter viewPagerAdapter, CarouselPageChangeListener pageChangeListener) {
        this.viewPagerAdapter = viewPagerAdapter;
        viewPager.setAdapter(viewPagerAdapter);
        setSliderDotsPanel(context);
        setViewPagerPageChangeListener(context, pageChangeListener);
    }
    private void initViews(Context context) {
        // Inflated without attaching and then added, so carouselView is the layout root and its
        // children can be looked up on it directly.
        View carouselView = LayoutInflater.from(getContext()).inflate(R.layout.view_pager_carousel, this, false);
        addView(carouselView);
        viewPager = carouselView.findViewById(R.id.viewPager);
        sliderDotsPanel = carouselView.findViewById(R.id.sliderDots);
        navigationButton = carouselView.findViewById(R.id.good_button);
    }
    /**
     * Sets every dot to inactive, then marks one active. The dots are rebuilt first when the
     * adapter's page count has changed.
     */
    private void setSliderDots(final Context context, final int position) {
        // Example: the adapter grows from 3 to 4 pages, so the 3 old dot views are removed and 4
        // new ones are built, after which position 3 is a valid index.
        if (viewPagerAdapter.getCount() != dotsCount) {
            sliderDotsPanel.removeAllViews();
            setSliderDotsPanel(context);
        }
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.view_pager_non_active_dot));
        }

        // Set the dot for the current page to the active state
        dots[position].setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.view_pager_active_dot));
    }
    private void setSliderDotsPanel(final Context context) {
        // The dot count is read from the adapter. For example, 3 pages give 3 dots, with the
        // first one active.
        dotsCount = viewPagerAdapter.getCount();
        // Replaces the array; the old dot views are removed from the panel only in setSliderDots.
        dots = new ImageView[dotsCount];

        for (int i1 = 0; i1 < dotsCount; i1++) {
            dots[i1] = new ImageView(context);
            dots[i1].setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.view_pager_non_active_dot));

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 8 px on each side, with no density scaling.
            params.setMargins(8, 0, 8, 0);

            sliderDotsPanel.addView(dots[i1], params);
        }

        // Guards the empty adapter, where there is no dot to mark.
        if (dotsCount > 0) {
            dots[0].setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.view_pager_active_dot));
        }
    }
    private void setViewPagerPageChangeListener(final Context context, final CarouselPageChangeListener pageChangeListener) {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position1) {
                // The dots are updated before the caller hears of the new page.
                CitiViewPagerCarousel.this.setSliderDots(context, position1); // update slider dots
                if (null != pageChangeListener) {
                    pageChangeListener.onPageSelected(position1);

                    // A null return leaves the button's previous click listener in place.
                    OnClickListener onButtonClicked = pageChangeListener.onButtonClicked(position1); // pass to listener and check if click listener received

                    if (null != onButtonClicked) {
                        setButtonClickListener(onButtonClicked);  // set click listener
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    protected void handleAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CitiViewPagerCarousel);
            // A missing attribute becomes an empty string, so setButtonText never gets null from
            // this path.
            buttonText = array.getString(R.styleable.CitiViewPagerCarousel_viewPagerButtonText) == null ? "" : array.getString(R.styleable.CitiViewPagerCarousel_viewPagerButtonText);
            array.recycle();
        } catch (Exception e) {
            // A failure to read attributes is only logged, and buttonText then keeps its earlier
            // value.
            e.printStackTrace();
        }
    }
    private void triggerSetters() {
        setButtonText(buttonText);
        // Also pushes the stored listener, which is null unless setButtonClickListener ran
        // earlier.
        setButtonClickListener(buttonClickListener);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        triggerSetters();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

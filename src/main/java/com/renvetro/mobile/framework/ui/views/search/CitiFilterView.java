/*
 * A filter panel view that inflates a layout holding a header, a tab strip, a pager and apply and
 * clear buttons, then starts hidden. Header and button texts come from XML attributes, which are
 * read before inflation and pushed into the child views once inflation finishes; that same step
 * wires tab selection to keyboard and overlay handling. A FilterAdapter set later drives the
 * pager, switches both buttons on or off by content count, and forwards keyboard-done and date
 * picker events. Apply clicks and keyboard-done both send a fresh FilterDataModels to the public
 * listener first and then to the internal one. Tab labels attach only once both the adapter and
 * the labels are set, in either order.
 */
package com.renvetro.mobile.framework.ui.views.search;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapter;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterContentChangeEnableListener;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterKeyBoardDoneListener;
import com.renvetro.mobile.framework.ui.filters.adapter.model.FilterDataModels;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiTabLayout;
import com.renvetro.mobile.framework.ui.views.CitiViewPager;
import com.google.android.material.tabs.TabLayout;

public class CitiFilterView extends FrameLayout {

    private CitiViewPager citiViewPager;
    /**
     * Tab labels; null until setTabItemsText is called, and while null or empty setFilterAdapter
     * skips tab setup.
     */
    private String[] tabItemsText;
    private CitiTabLayout citiTabLayout;
    private FilterAdapter filterAdapter;
    private CitiButton applyButton, clearAllButton;
    private CitiHeaderView filterHeader;
    private FrameLayout filterLayoutRoot;
    private LinearLayout filterLayoutInner;
    private LinearLayout bottomWhiteOverlayLayout;
    private String citiFilterHeaderTitleText;
    private String citiFilterHeaderRightActionText;
    /**
     * Two apply listeners: applyBtnClickListener must be set for the button to get a click handler
     * at all, and clickListenerInternal is called after it.
     */
    private FilterApplyClickListener clickListenerInternal, applyBtnClickListener;
    private View.OnClickListener clearAllBtnClickListener;
    private String citiFilterApplyButtonText;
    private String citiFilterClearButtonText;
    /**
     * Runs after clearAllBtnClickListener whenever the clear button handler fires.
     */
    private View.OnClickListener clearAllBtnClickListenerInternal;

    /**
     * Date picker state reported by the adapter; only SHOWN makes the bottom overlay visible, and
     * DISMISSED and CANCELED both hide it.
     */
    public interface DatePickerListener{
        int DISMISSED = 1, CANCELED = 2, SHOWN = 3;
        void onDatePickerChanged(int type);
    }

    /**
     * Reads no attributes here, so the four text fields stay null.
     */
    public CitiFilterView(Context context) {
        super(context);
        initViews();
    }

    public CitiFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Children are looked up with findViewById on this view, so the inflated layout must contain
     * every id below; the casts fail with ClassCastException if an id resolves to another view
     * type.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(AppResources.layout.citi_search_filter, this, false);
        addView(v);

        filterLayoutRoot = (FrameLayout) findViewById(AppResources.ViewIds.filterLayout);
        filterLayoutInner = (LinearLayout) findViewById(AppResources.ViewIds.filterLayoutInner);
        bottomWhiteOverlayLayout = (LinearLayout) findViewById(AppResources.ViewIds.bottomWhiteOverlayLayout);
        filterHeader = (CitiHeaderView) findViewById(AppResources.ViewIds.filterHeader);
        citiTabLayout = (CitiTabLayout) findViewById(AppResources.ViewIds.citiTabLayout);
        citiViewPager = (CitiViewPager) findViewById(AppResources.ViewIds.citiViewPager);
        applyButton = (CitiButton) findViewById(AppResources.ViewIds.applyFilterBtn);
        clearAllButton = (CitiButton) findViewById(AppResources.ViewIds.clearFilterBtn);

        // Goes through the overridden setVisibility, so construction already calls
        // removeAllKeyboardToggleListeners.
        setVisibility(GONE);
    }

    /**
     * Each missing attribute becomes an empty string rather than null; if anything throws, the
     * trace is printed and the remaining fields keep their previous values, which are null at
     * construction time.
     */
    private void readAttributes(Context context, AttributeSet attrs){
        try {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.CitiFilterView, 0, 0);

            int a = AppResources.styleable.CitiFilterView_citiFilterHeaderTitleText;
            citiFilterHeaderTitleText = array.getString(a) == null ? "" : array.getString(a);

            a = AppResources.styleable.CitiFilterView_citiFilterHeaderRightActionText;
            citiFilterHeaderRightActionText = array.getString(a) == null ? "" : array.getString(a);

            a = AppResources.styleable.CitiFilterView_citiFilterApplyButtonText;
            citiFilterApplyButtonText = array.getString(a) == null ? "" : array.getString(a);

            a = AppResources.styleable.CitiFilterView_citiFilterClearButtonText;
            citiFilterClearButtonText = array.getString(a) == null ? "" : array.getString(a);

            array.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty values leave whatever text the inflated layout already shows, because each setter
     * ignores null or empty strings. The clear button's click handler is installed only by its
     * text setter, so an empty clear text leaves that button with no handler.
     */
    private void setAttributesToView(){
        setCitiFilterHeaderTitleText(citiFilterHeaderTitleText);

        setCitiFilterHeaderRightActionText(citiFilterHeaderRightActionText);

        setCitiFilterApplyButtonText(citiFilterApplyButtonText);

        setCitiFilterClearButtonText(citiFilterClearButtonText);

    }

    /**
     * Called by the framework only after XML inflation, so a view built with the Context-only
     * constructor gets neither the attribute texts nor the tab listener unless it is inflated.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAttributesToView();

        citiTabLayout.addOnTabSelectedListener((TabLayout.BaseOnTabSelectedListener) new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are ignored; a custom view must hold a tab_text
                // TextView with a non-null tag, or toString throws.
                View view = tab.getCustomView();
                if(view != null) {
                    TextView tabTV = view.findViewById(AppResources.ViewIds.tab_text);

                    tabTV.setSelected(true);
                    switch (tabTV.getTag().toString()){
                        // Tags TAB_0, TAB_3 and any unknown tag all hide the keyboard and the
                        // overlay.
                        case "TAB_0":
                            KeyboardListener.hideKeyBoard((Activity) getContext());
                            bottomWhiteOverlayLayout.setVisibility(GONE);
                            break;
                        case "TAB_1":
                            //Click on the first element of the page
                            KeyboardListener.hideKeyBoard((Activity) getContext());
                            performFieldClick((LinearLayout) citiViewPager.findViewById(AppResources.ViewIds.filterLayoutDate));
                            bottomWhiteOverlayLayout.setVisibility(VISIBLE);
                            break;
                        case "TAB_2":
                            //Focus on the first editable field of the page
                            requestFieldFocus((LinearLayout) citiViewPager.findViewById(AppResources.ViewIds.filterLayoutAmount));
                            bottomWhiteOverlayLayout.setVisibility(VISIBLE);
                            // The cast to Activity throws ClassCastException if the view's context
                            // is not an Activity; the same holds for every hideKeyBoard call here.
                            KeyboardListener.showKeyBoard((Activity) getContext());
                            break;
                        case "TAB_3":
                            KeyboardListener.hideKeyBoard((Activity) getContext());
                            bottomWhiteOverlayLayout.setVisibility(GONE);
                            break;
                        default:
                            KeyboardListener.hideKeyBoard((Activity) getContext());
                            bottomWhiteOverlayLayout.setVisibility(GONE);
                            break;
                    }
                }
            }

            // Expects the amount layout's first child to be a CitiFloatingLabelEditText; a wrong
            // type or a missing child is caught and printed. The overlay is made visible even when
            // ll is null.
            private void requestFieldFocus(LinearLayout ll){
                if(ll != null) {
                    try {
                        ((CitiFloatingLabelEditText) ll.getChildAt(0)).getEditText().requestFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                bottomWhiteOverlayLayout.setVisibility(VISIBLE);
            }

            // Same shape as requestFieldFocus, but it clicks the inner EditText instead of
            // focusing it.
            private void performFieldClick(LinearLayout ll){
                if(ll != null) {
                    try {
                        ((CitiFloatingLabelEditText) ll.getChildAt(0)).getEditText().performClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                bottomWhiteOverlayLayout.setVisibility(VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CitiButton getApplyButton() {
        return applyButton;
    }

    public String getCitiFilterApplyButtonText() {
        return citiFilterApplyButtonText;
    }

    public String getCitiFilterClearButtonText() {
        return citiFilterClearButtonText;
    }

    public String getCitiFilterHeaderRightActionText() {
        return citiFilterHeaderRightActionText;
    }

    public String getCitiFilterHeaderTitleText() {
        return citiFilterHeaderTitleText;
    }

    public CitiTabLayout getCitiTabLayout() {
        return citiTabLayout;
    }

    public CitiViewPager getCitiViewPager() {
        return citiViewPager;
    }

    public CitiButton getClearAllButton() {
        return clearAllButton;
    }

    public FilterAdapter getFilterAdapter() {
        return filterAdapter;
    }

    /**
     * Any exception, including a null adapter, yields null, so listeners must handle a null model.
     * Each call builds a new object, which means the apply handler's two listeners receive
     * separate instances.
     */
    public FilterDataModels getFilterDataModels() {
        try {
            return new FilterDataModels(filterAdapter.getFilteredCardsDataModel(), filterAdapter.getFilteredDateDataModel(), filterAdapter.getFilteredAmountDataModel(), filterAdapter.getFilteredTypeDataModel());
        }catch (Exception e){
            return null;
        }
    }

    public CitiHeaderView getFilterHeader() {
        return filterHeader;
    }

    public LinearLayout getFilterLayoutInner() {
        return filterLayoutInner;
    }

    public FrameLayout getFilterLayoutRoot() {
        return filterLayoutRoot;
    }

    public String[] getTabItemsText() {
        return tabItemsText;
    }

    /**
     * Only stores the listener; through the button it runs only once setApplyBtnClickListener has
     * installed a handler, but keyboard-done calls it on its own.
     */
    public void ifApplyButtonClicked(FilterApplyClickListener listener){
        clickListenerInternal = listener;
    }

    public void ifClearButtonClicked(View.OnClickListener clickListener){
        clearAllBtnClickListenerInternal = clickListener;
    }

    /**
     * The handler calls the listener passed in this call, not the field, so a later call with null
     * leaves the earlier handler and its listener attached to the button.
     */
    public void setApplyBtnClickListener(FilterApplyClickListener applyBtnClickListener) {
        this.applyBtnClickListener = applyBtnClickListener;

        if (applyBtnClickListener != null){
            applyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    applyBtnClickListener.onApplyClicked(view, getFilterDataModels());
                    if(clickListenerInternal != null){
                        clickListenerInternal.onApplyClicked(view, getFilterDataModels());
                    }
                }
            });
        }
    }

    /**
     * Replacing this field does not move the handlers or remove the inflated button; later setters
     * act on the new button only.
     */
    public void setApplyButton(CitiButton applyButton) {
        this.applyButton = applyButton;
    }

    public void setCitiFilterApplyButtonText(String citiFilterApplyButtonText) {
        this.citiFilterApplyButtonText = citiFilterApplyButtonText;
        if (!StringUtils.isNullOrEmpty(citiFilterApplyButtonText))
            applyButton.setText(this.citiFilterApplyButtonText);
    }

    /**
     * The click handler is installed only for non-empty text, and each such call replaces the
     * previous handler.
     */
    public void setCitiFilterClearButtonText(String citiFilterClearButtonText) {
        this.citiFilterClearButtonText = citiFilterClearButtonText;
        if (!StringUtils.isNullOrEmpty(citiFilterClearButtonText)) {
            clearAllButton.setText(this.citiFilterClearButtonText);

            clearAllButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steps run in order: clear the adapter, call the public then the internal
                    // listener, disable apply, and move focus to the amount field.
                    if(filterAdapter != null){
                        filterAdapter.clearAllViews();
                    }
                    if(clearAllBtnClickListener != null){
                        clearAllBtnClickListener.onClick(view);
                    }
                    if(clearAllBtnClickListenerInternal != null){
                        clearAllBtnClickListenerInternal.onClick(view);
                    }
                    applyButton.setEnabled(false);
                    try {
                        ((LinearLayout) citiViewPager.findViewById(AppResources.ViewIds.filterLayoutAmount)).getChildAt(0).requestFocus();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void setCitiFilterHeaderRightActionText(String citiFilterHeaderRightActionText) {
        this.citiFilterHeaderRightActionText = citiFilterHeaderRightActionText;
        if (!StringUtils.isNullOrEmpty(citiFilterHeaderRightActionText))
            filterHeader.setHeaderRightActionText(this.citiFilterHeaderRightActionText);
    }

    public void setCitiFilterHeaderTitleText(String citiFilterHeaderTitleText) {
        this.citiFilterHeaderTitleText = citiFilterHeaderTitleText;
        if (!StringUtils.isNullOrEmpty(citiFilterHeaderTitleText))
            filterHeader.setHeaderTitleText(this.citiFilterHeaderTitleText);
    }

    public void setCitiTabLayout(CitiTabLayout citiTabLayout) {
        this.citiTabLayout = citiTabLayout;
    }

    public void setCitiViewPager(CitiViewPager citiViewPager) {
        this.citiViewPager = citiViewPager;
    }

    public void setClearAllBtnClickListener(OnClickListener clearAllBtnClickListener) {
        this.clearAllBtnClickListener = clearAllBtnClickListener;
    }

    public void setClearAllButton(CitiButton clearAllButton) {
        this.clearAllButton = clearAllButton;
    }

    /**
     * Passing null stores it and skips all wiring, leaving the earlier listeners on the old
     * adapter.
     */
    public void setFilterAdapter(FilterAdapter filterAdapter) {
        this.filterAdapter = filterAdapter;

        if(filterAdapter != null) {
            filterAdapter.setFilterContentChangeEnableListener(new FilterContentChangeEnableListener() {
                @Override
                public void onFilterContentChanged(int count) {
                    // For example, a count of 2 enables both buttons, while 0 or any negative
                    // count disables both.
                    if(count > 0){
                        applyButton.setEnabled(true);
                        clearAllButton.setEnabled(true);
                    }else{
                        applyButton.setEnabled(false);
                        clearAllButton.setEnabled(false);
                    }
                }
            });
            citiViewPager.setAdapter(filterAdapter);

            // Covers the case where labels were set before the adapter; setTabItemsText covers the
            // reverse order.
            if (tabItemsText != null && tabItemsText.length > 0) {
                citiTabLayout.setupWithViewPager(citiViewPager);
                citiTabLayout.setTabs(tabItemsText);
            }

            filterAdapter.setFilterKeyBoardDoneListener(new FilterKeyBoardDoneListener() {
                @Override
                public void onKeyBoardDoneClicked(View view) {
                    // Mirrors the apply handler but passes a null view, so listeners cannot rely
                    // on the view argument.
                    if(applyBtnClickListener != null){
                        applyBtnClickListener.onApplyClicked(null, getFilterDataModels());
                    }
                    if(clickListenerInternal != null){
                        clickListenerInternal.onApplyClicked(null, getFilterDataModels());
                    }
                }
            });

            filterAdapter.setDatePickerListener(new DatePickerListener() {
                    @Override
                    public void onDatePickerChanged(int type) {
                        // Values other than the three constants change nothing.
                        switch (type){
                            case DatePickerListener.DISMISSED:
                                if (bottomWhiteOverlayLayout != null){
                                    bottomWhiteOverlayLayout.setVisibility(GONE);
                                }
                                break;
                            case DatePickerListener.CANCELED:
                                if (bottomWhiteOverlayLayout != null){
                                    bottomWhiteOverlayLayout.setVisibility(GONE);
                                }
                                break;
                            case DatePickerListener.SHOWN:
                                if (bottomWhiteOverlayLayout != null){
                                    bottomWhiteOverlayLayout.setVisibility(VISIBLE);
                                }
                                break;
                        }
                    }
                });
        }
    }

    public void setFilterHeader(CitiHeaderView filterHeader) {
        this.filterHeader = filterHeader;
    }

    public void setFilterLayoutInner(LinearLayout filterLayoutInner) {
        this.filterLayoutInner = filterLayoutInner;
    }

    public void setFilterLayoutRoot(FrameLayout filterLayoutRoot) {
        this.filterLayoutRoot = filterLayoutRoot;
    }

    public void setTabItemsText(String[] tabItemsText) {
        this.tabItemsText = tabItemsText;

        // Setup is deferred until an adapter exists; each qualifying call runs setupWithViewPager
        // and setTabs again.
        if (filterAdapter != null && tabItemsText != null && tabItemsText.length > 0) {
            citiTabLayout.setupWithViewPager(citiViewPager);
            citiTabLayout.setTabs(tabItemsText);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every VISIBLE call registers a new toggle listener that shows the overlay while the
        // keyboard is up and hides it when the keyboard goes down. INVISIBLE and GONE both call
        // removeAllKeyboardToggleListeners instead.
        if(visibility == VISIBLE){
            KeyboardListener.addKeyboardToggleListener((Activity) getContext(), new KeyboardListener.SoftKeyboardToggleListener() {
                @Override
                public void onToggleSoftKeyboard(boolean isVisible) {
                    if (!isVisible)
                        bottomWhiteOverlayLayout.setVisibility(GONE);
                    else
                        bottomWhiteOverlayLayout.setVisibility(VISIBLE);
                }
            });
        }else{
            KeyboardListener.removeAllKeyboardToggleListeners();
        }
    }
}

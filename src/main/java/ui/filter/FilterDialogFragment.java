/*
 * Shows filters as tabs in a view pager inside a dialog pinned to the top of the screen, with
 * apply and reset buttons. newInstance stores the header, apply, action and accessibility
 * listeners in static fields, so every instance shares the most recently given ones. onCreateView
 * inflates the layout and wires buttons and tab selection, then passes the header to
 * headerListener; the text and tab setters touch those views, so they work only after that point.
 * setHost must come before showDialog and before any tab switch, because it supplies the fragment
 * manager and the Activity used for the keyboard. Apply clicks and the keyboard's done key both
 * build FilterDataModels from the adapter and pass them to the apply listener.
 */
package ui.filter;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import accessibility.AccessibilityManager2;

import app.filter.AmountValidityListener;
import app.filter.FilterPagerAdapter;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterContentChangeEnableListener;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterKeyBoardDoneListener;
import com.renvetro.mobile.framework.ui.filters.adapter.model.FilterDataModels;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiTabLayout;
import com.renvetro.mobile.framework.ui.views.CitiViewPager;
import com.google.android.material.tabs.TabLayout;

public class FilterDialogFragment extends DialogFragment implements AmountValidityListener {

    private CitiHeaderView headerView;
    private CitiTabLayout tabLayout;
    private CitiViewPager viewPager;
    private FragmentManager fragmentManager;
    private CitiButton applyButton, resetButton;
    private LinearLayout bodyLayout, filterContainer;
    private FilterPagerAdapter filterAdapter;
    private String titleText, rightActionText, applyText, resetText;
    private View.OnClickListener resetClickListener;
    private ColorDrawable windowBackground;
    /**
     * -1 keeps the dialog's default window animations; any other value is applied in
     * onActivityCreated.
     */
    private int windowAnimations = -1;
    /**
     * Kept so setFilterAdapter can set up the tabs when setTabs ran before the adapter existed.
     */
    private String[] tabTitles;
    private FrameLayout frameContainer;

    /**
     * These static listeners are replaced by each newInstance or setDismissListener call, so the
     * last dialog configured wins for all instances.
     */
    static HeaderViewListener headerListener;
    private static FilterApplyClickListener applyListener;
    static FragmentActionListener dialogListener;
    static DismissListener dismissListener;
    static AccessibilityManager2 accessibilityChecker;

    /**
     * Set by setHost and cast to Activity for showing and hiding the keyboard, so it must be an
     * Activity.
     */
    Context context;
    View rootView;

    /**
     * Needs rootView already inflated; it looks up the views and attaches the button and tab
     * listeners.
     */
    private void initViews() {
        frameContainer = rootView.findViewById(R.id.frame_layout_contents);
        bodyLayout = rootView.findViewById(R.id.filter_body_container);
        filterContainer = rootView.findViewById(R.id.filterContainer);
        headerView = rootView.findViewById(R.id.citi_filter_header_view);
        // When accessibility is on, the header's left action text is hidden from screen readers.
        if (accessibilityChecker != null && accessibilityChecker.isAccessibilityEnabled()) {
            headerView.getHeaderLeftActionTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        tabLayout = (CitiTabLayout) rootView.findViewById(R.id.filters_tab_layout);
        viewPager = (CitiViewPager) rootView.findViewById(R.id.citi_filters_view_pager);
        applyButton = rootView.findViewById(R.id.citi_button_apply_filter);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // buildFilterModel returns null when the adapter is missing or any of its getters
                // throws.
                applyListener.onApplyClicked(view, buildFilterModel());
            }
        });
        resetButton = rootView.findViewById(R.id.citi_button_reset_all);
        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reset clears the adapter's views first, then runs the caller's reset listener,
                // then focuses the first child of the amount fields container.
                if (filterAdapter != null )
                    filterAdapter.clearAllViews();
                if (resetClickListener != null)
                    resetClickListener.onClick(view);
                // If the pager has no amount container or its first child is missing, the
                // exception is printed and reset still completes.
                try {
                    ((LinearLayout) viewPager.findViewById(R.id.amount_fields_container)).getChildAt(0).requestFocus();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if(tabView !=null) {
                    TextView CitiTextView = tabView.findViewById(R.id.citi_tab_item);
                    CitiTextView.setSelected(true);
                    // The filter container is shown only for the amount and date tabs.
                    switch (CitiTextView.getText().toString().toLowerCase()) {
                        // Date tab: hide the keyboard, click the first date field, then show the
                        // container again 300 ms later on the Handler of the thread running this
                        // callback.
                        case "date":
                            LinearLayout dateFieldsLayout = (LinearLayout) viewPager.findViewById(R.id.date_fields_container);
                            KeyboardListener.hideKeyBoard((Activity) context);
                            focusDateFields(dateFieldsLayout);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    filterContainer.setVisibility(View.VISIBLE);
                                }
                            }, 300);
                            break;
                        // Amount tab: focus the first amount field, show the container, then raise
                        // the keyboard for typing.
                        case "amount":
                            LinearLayout amountFieldsLayout = (LinearLayout) viewPager.findViewById(R.id.amount_fields_container);
                            focusAmountFields(amountFieldsLayout);
                            filterContainer.setVisibility(View.VISIBLE);
                            KeyboardListener.showKeyBoard((Activity) context);
                            break;
                        // Type, cards and any other label all hide the keyboard and the container;
                        // labels are compared in lower case.
                        case "type":
                            KeyboardListener.hideKeyBoard((Activity) context);
                            filterContainer.setVisibility(View.GONE);
                            break;
                        case "cards":
                            KeyboardListener.hideKeyBoard((Activity) context);
                            filterContainer.setVisibility(View.GONE);
                            break;
                        default:
                            KeyboardListener.hideKeyBoard((Activity) context);
                            filterContainer.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            // Assumes the first child of the layout is a floating-label edit text; a failed cast
            // or missing child is caught, and the container is shown even when the layout is null.
            private void focusAmountFields(LinearLayout layout) {
                if(layout !=null) {
                    try {
                        CitiFloatingLabelEditText minEditField = (CitiFloatingLabelEditText) layout.getChildAt(0);
                        EditText editAmount = minEditField.getEditText();
                        editAmount.requestFocus();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                filterContainer.setVisibility(View.VISIBLE);
            }

            // Clicking the first date field's edit text is what starts date entry on this tab;
            // failures are caught as in focusAmountFields.
            private void focusDateFields(LinearLayout layout) {
                if (layout !=null) {
                    try {
                        CitiFloatingLabelEditText minDateField = (CitiFloatingLabelEditText) layout.getChildAt(0);
                        EditText editMinDate = minDateField.getEditText();
                        editMinDate.performClick();
                        // With accessibility on, the field's root layout is clicked too and a
                        // click event is sent so screen readers register it.
                        if (AccessibilityManager.getAccessibilityEnabled()) {
                            minDateField.getRootLayout().performClick();
                            minDateField.getRootLayout().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                filterContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The Bundle stays empty; the listeners go into static fields, so a second call replaces them
     * for any dialog already created, and the dismiss listener is not touched here.
     */
    public static FilterDialogFragment newInstance(HeaderViewListener headerViewListener,
                                                   FilterApplyClickListener filterApplyClickListener, FragmentActionListener dialogListener1, AccessibilityManager2 accessibilityManager2) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        headerListener = headerViewListener;
        applyListener = filterApplyClickListener;
        dialogListener = dialogListener1;
        accessibilityChecker = accessibilityManager2;
        return fragment;
    }

    @Override
    public void onAmountRangeValid() {

    }

    @Override
    public void onAmountRangeInvalid() {

    }

    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * Called from onDismiss after the base class has handled the dismissal.
     */
    public interface DismissListener {
        void onFilterDismissed(DialogInterface dialogInterface);
    }

    /**
     * The adapter reports date picker state through this; setFilterAdapter maps states 1 and 2 to
     * hiding the container and 3 to showing it.
     */
    public interface DatePickerChangeListener {

        void onDatePickerChanged(int stateTag1);
    }

    /**
     * Labels are applied only when there are at least as many as tabs; e.g. 3 tabs with 2 labels
     * changes nothing, and extra labels are ignored.
     */
    public void setTabLabels(String[] tabLabels) {
        if (tabLabels != null && tabLayout != null && tabLabels.length >= tabLayout.getTabCount()) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setText(tabLabels[i]);
            }
        }
    }

    public void setTabContentDescriptions(String[] descriptions) {
        // Same rule as setTabLabels: applied only when there are at least as many as tabs.
        if (descriptions != null && tabLayout != null && descriptions.length >= tabLayout.getTabCount()) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setContentDescription(descriptions[i]);
            }
        }
    }

    public CitiButton getApplyButton() {
        return applyButton;
    }

    public CitiButton getResetButton() {
        return resetButton;
    }

    /**
     * The first FilterDataModels argument is always null here; any exception, including a missing
     * adapter, makes the result null.
     */
    public FilterDataModels buildFilterModel() {
        FilterDataModels filterDataModels;
        try {
            filterDataModels = new FilterDataModels(null,
                    filterAdapter.getFilteredDateDataModel(),
                    filterAdapter.getFilteredAmountDataModel(), filterAdapter.getFilteredTypeDataModel());
        } catch (Exception exception) {
            filterDataModels = null;
        }

        return filterDataModels;
    }

    /**
     * Places the dialog at the top at full width and content height, with the background from
     * setWindowBackground, so that setter must be called before the dialog is shown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setGravity(Gravity.TOP);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(windowBackground);
        // The animation is set only when setWindowAnimations gave a value other than -1.
        if (windowAnimations != -1) {
            getDialog().getWindow().getAttributes().windowAnimations = windowAnimations;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the window size comes from onActivityCreated rather than
        // layout params.
        rootView = inflater.inflate(R.layout.layout_filter_dialog_frag, null);
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it happens here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        // The header is handed out only after initViews, so the listener can safely call header
        // setters such as setTitleText.
        if (headerListener != null) {
            headerListener.onHeaderReady(headerView);
        }
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onFilterDismissed(dialog);
        }
    }

    public void setWindowBackground(ColorDrawable color) {
        windowBackground = color;
    }

    /**
     * Requires applyButton from initViews; empty text leaves the button's current text and
     * description unchanged.
     */
    public void setApplyButtonText(String buttonText, String description) {
        applyText = buttonText;
        if (!StringUtils.isNullOrEmpty(applyText)) {
            applyButton.setText(applyText);
            applyButton.setContentDescription(description);
        }
    }

    public void setResetButtonText(String buttonText, String description) {
        resetText = buttonText;
        if (!StringUtils.isNullOrEmpty(resetText)) {
            resetButton.setText(resetText);
            resetButton.setContentDescription(description);
        }
    }

    /**
     * Requires the header from initViews; empty text leaves the current right action and its
     * description unchanged.
     */
    public void setRightActionText(String headerRightActionText, String contentDescription) {
        rightActionText = headerRightActionText;
        if (!StringUtils.isNullOrEmpty(rightActionText)) {
            headerView.setHeaderRightActionText(rightActionText);
            headerView.setHeaderRightActionTextContentDesc(contentDescription);
        }
    }

    public void setTitleText(String text) {
        titleText = text;
        if (!StringUtils.isNullOrEmpty(titleText)) {
            headerView.setHeaderTitleText(titleText);
        }
    }

    /**
     * The manager is what showDialog uses; the context must be an Activity because the keyboard
     * helpers cast it.
     */
    public void setHost(FragmentManager manager, Context context) {
        this.context = context;
        this.fragmentManager = manager;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Registers the content, keyboard-done, date picker and amount validity listeners on the
     * adapter and attaches it to the pager when the view exists.
     */
    public void setFilterAdapter(FilterPagerAdapter adapter) {
        filterAdapter = adapter;
        if (filterAdapter != null) {
            filterAdapter.setFilterContentChangeEnableListener(new FilterContentChangeEnableListener() {
                @Override
                public void onFilterContentChanged(int size) {

                    // Any selected content enables both buttons; a size of zero disables only
                    // reset, so apply keeps its current state.
                    if (size > 0) {
                        applyButton.setEnabled(true);
                        resetButton.setEnabled(true);
                    } else {
                        resetButton.setEnabled(false);
                    }

                }
            });
            // The pager is null before onCreateView, and then the adapter is not attached here.
            if (viewPager != null) {
                viewPager.setAdapter(filterAdapter);
            }
            // Tabs are set up only when setTabs already supplied titles; otherwise setTabs does it
            // later.
            if (tabTitles != null && tabTitles.length > 0) {
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabs(tabTitles);
            }
            // The keyboard's done key hides the keyboard and applies with a null view, unlike the
            // button path, which passes the button.
            filterAdapter.setFilterKeyBoardDoneListener(new FilterKeyBoardDoneListener() {
                @Override
                public void onKeyBoardDoneClicked(View view) {
                    KeyboardListener.hideKeyBoard((Activity)context);
                    if(applyListener !=null) {
                        applyListener.onApplyClicked(null, buildFilterModel());
                    }
                }
            });
            filterAdapter.setDatePickerListener(new DatePickerChangeListener() {

                @Override
                public void onDatePickerChanged(int stateTag) {

                    // States 1 and 2 hide the filter container, state 3 shows it again.
                    if(stateTag==1 || stateTag==2){

                        if (filterContainer !=null) {
                            filterContainer.setVisibility(View.GONE);
                        }

                    } else if(stateTag==3){

                        if (filterContainer !=null) {
                            filterContainer.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
        }
        // This dialog receives the adapter's amount range callbacks.
        if (filterAdapter != null)
            filterAdapter.setAmountValidityListener(this);
    }

    /**
     * Titles are stored either way; the tabs are built now only when an adapter is present, so
     * setTabs and setFilterAdapter work in either order once the view exists.
     */
    public void setTabs(String[] tabLabels) {
        tabTitles = tabLabels;
        if (filterAdapter != null && tabLabels != null && tabLabels.length > 0) {
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabs(tabLabels);
        }
    }

    public void setWindowAnimations(int animations) {
        windowAnimations = animations;
    }

    /**
     * Uses an empty tag and the manager from setHost, which must be called first.
     */
    public void showDialog() {
        show(fragmentManager, "");
    }

}

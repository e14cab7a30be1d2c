/*
 * Shows a bottom sheet dialog with a header, a close image and a list of strings, and reports the
 * picked item to a caller's listener before dismissing. constructCustomBottomSheet stores the
 * title, items and listener, inflates the layout and binds it through bindViewData, which attaches
 * a WTSelectBottomSheetAdapter. The setters for the close text, the Glassbox and accessibility
 * managers and the wealth-module texts are read during that binding, so they must be called before
 * constructCustomBottomSheet. setCloseButtonClickListener and setFocusForAccessibility need the
 * views it creates, so they must be called after it.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvirio.mobile.domain_common.AppResources;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import accessibility.AccessibilityManager2;
import glassbox.GlassboxManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents custom bottom sheet which can be used to show list of options given by user
 * @param <T> View model type which is set through setViewModel
 */
public class WTMenuCTABottomSheet<T extends CommonBaseViewModel> extends BottomSheetDialog {

    /**
     * Only constructCustomBottomSheet sets this, and setFocusForAccessibility reads it to resolve
     * dimensions, so that method needs construction to have run first.
     */
    private Context context;
    private String title;
    private TextView textTitle;
    private ImageView imgView;
    private ListView rvStockServices;
    private String close;
    private List<String> listContent = new ArrayList<>();
    /**
     * In the item-click wrapper, the name WTListItemCickListener resolves to this field rather
     * than to the interface type, because Java prefers a variable when a simple name could be
     * either.
     */
    private WTListItemCickListener WTListItemCickListener;
    private View innerViews;
    private GlassboxManager mGlassboxManager;
    private AccessibilityManager2 mAccessibilityManager;
    private Handler mHandler;
    private final int DELAY_FOCUS = 1000;
    private T mViewModel;
    private boolean mIsFromWealthModule = false;
    /**
     * Both texts default to empty and are read only when mIsFromWealthModule is true, which
     * setAccessibilityForWealth sets together with them.
     */
    private String mButtonText = "";
    private String mHeaderTitle ="";

    /**
     * None of the constructors builds content; constructCustomBottomSheet must be called to
     * inflate and bind the layout.
     */
    public WTMenuCTABottomSheet(@NonNull Context context) {
        super(context);
    }

    public WTMenuCTABottomSheet(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected WTMenuCTABottomSheet(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Binds the view date to the different UI components
     *
     * @param view
     */
    private void bindViewData(View view) {
        // With a null view every field stays null, and setCloseButtonClickListener and
        // setFocusForAccessibility then do nothing.
        if (view != null) {
            textTitle = view.findViewById(AppResources.Ids.text_header);
            imgView = view.findViewById(AppResources.Ids.bs_header);
            rvStockServices = view.findViewById(AppResources.Ids.rv_stock_services);
            textTitle.setText(title);
            setAccessibilityButtonAndHeaderText(textTitle, title, mHeaderTitle);
            // Wraps the caller's listener: the caller is notified first and then the sheet
            // dismisses itself, so every item pick closes the sheet.
            WTSelectBottomSheetAdapter adapter = new WTSelectBottomSheetAdapter(getContext(),
                    listContent, new WTListItemCickListener() {
                @Override
                public void onItemClicked(String item, int position) {
                    WTListItemCickListener.onItemClicked(item, position);
                    dismiss();
                }
            });
            rvStockServices.setAdapter(adapter);
            // The close image gets a content description only if setCloseText ran before this
            // binding and accessibility is enabled.
            if (mAccessibilityManager != null && !TextUtils.isEmpty(close) && mAccessibilityManager.isAccessibilityEnabled()) {
                imgView.setContentDescription(close);
            }
        }
    }

    /**
     * @param context       Context of the application
     * @param title         title of the screen to be display on the window
     * @param listContent   list of the items to display in the dropdown
     * @param listCickListener custom dropdown item click listener
     */
    public void constructCustomBottomSheet(Context context, String title, List<String> listContent,
                                           WTListItemCickListener listCickListener) {
        this.context = context;
        this.title = title;
        // The list reference is stored, not copied, so the adapter reads the caller's own list
        // object.
        this.listContent = listContent;
        this.WTListItemCickListener = listCickListener;
        // Calls the private no-argument overload, not Dialog.setContentView(View); that overload
        // calls the Dialog method itself once binding is done.
        setContentView();
    }
    /**
     * To set the content view to the bottomsheet
     */
    private void setContentView() {
        View rootView;
        rootView = getLayoutInflater().inflate(AppResources.layout.wt_bottom_sheet_list_layout,
                null);
        bindViewData(rootView);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        // Skipped unless setGlassBoxManager ran before construction; the sheet's simple class name
        // is passed along with the root view.
        if (mGlassboxManager != null) {
            GMPAppUtils.glassboxMaskUnmaskViews(mGlassboxManager, rootView,
                    this.getClass().getSimpleName());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Must be called after constructCustomBottomSheet, because before that imgView is null and the
     * listener is dropped without error.
     */
    public void setCloseButtonClickListener(View.OnClickListener buttonClickListener) {
        if (imgView != null) {
            imgView.setOnClickListener(buttonClickListener);
        }
    }

    public void setCloseText(String closeText) {
        this.close = closeText;
    }

    /**
     * It is an inner class, so it can call the sheet's setAccessibilityButtonAndHeaderText,
     * setCancelable and setCanceledOnTouchOutside, and read mButtonText and mGlassboxManager.
     */
    public class WTSelectBottomSheetAdapter extends BaseAdapter {

        private Context context;
        private List<String> listItems;
        private WTListItemCickListener onListItemClickListener;

        public WTSelectBottomSheetAdapter(Context contentView, List<String> listItems1,
                                          WTListItemCickListener onListItemClickListener) {
            new ArrayList<>();
            this.context = contentView;
            this.listItems = listItems1;
            this.onListItemClickListener = onListItemClickListener;
        }

        @Override
        public int getCount() {
            return listItems.size();
        }

        @Override
        public Object getItem(int i) {
            return listItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            final ViewHolder holder;
            LayoutInflater inflater;
            // A fresh row is inflated and its three views are cached in a ViewHolder tag; a
            // recycled convertView reuses the cached holder without new lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(AppResources.layout.wt_list_row, parent, false);
                holder.lltLayout = view.findViewById(AppResources.Ids.ContentLL);
                holder.list_item_txt = view.findViewById(AppResources.Ids.headline);
                holder.tickIcon = view.findViewById(AppResources.Ids.contact_tick);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.list_item_txt.setText(listItems.get(position));
            setAccessibilityButtonAndHeaderText(holder.list_item_txt,listItems.get(position), mButtonText);
            // The click listener is replaced on each bind, so the captured position always matches
            // the item now shown in this row.
            holder.lltLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.tickIcon.setVisibility(View.VISIBLE);
                    // Passes the row's displayed text, which equals listItems.get(position) as set
                    // above.
                    onListItemClickListener.onItemClicked(holder.list_item_txt.getText().toString(), position);
                }
            });
            // Runs on every row bind. In Android's Dialog, setCanceledOnTouchOutside(true) also
            // turns cancelable back on, so after both calls the sheet can still be cancelled.
            setCancelable(false);
            setCanceledOnTouchOutside(true);
            // Here the simple name is WTSelectBottomSheetAdapter, since getClass() refers to the
            // adapter, not the sheet.
            if (mGlassboxManager != null) {
                GMPAppUtils.glassboxMaskUnmaskViews(mGlassboxManager, view, this.getClass().getSimpleName());
            }
            return view;
        }

        public class ViewHolder {
            TextView list_item_txt;
            LinearLayout lltLayout;
            ImageView tickIcon;
        }
    }
    /**
     * sets a content description made of both texts when accessibility is enabled
     * and the sheet is shown from the wealth module
     *
     * @param view
     * @param contentDescription
     * @param contentDescriptionButton
     */
    public void setAccessibilityButtonAndHeaderText(final View view, final String contentDescription,
                                                    final String contentDescriptionButton) {

        // All three conditions must hold. For example, the text "Savings" with button text
        // "button" gives the description "Savings button" through the "%s %s" format.
        if (mAccessibilityManager != null && mAccessibilityManager.isAccessibilityEnabled()
                && mIsFromWealthModule) {

            com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager.addAccessInfoContentDesc(view,
                    String.format("%s %s", contentDescription,
                            contentDescriptionButton));
        }
    }

    /**
     * sets whether the sheet is shown from the wealth module, and its accessibility texts
     *
     * @param value
     * @param mButtonText
     * @param mHeaderTitle
     */
    public void setAccessibilityForWealth(final boolean value, String mButtonText, String mHeaderTitle) {
        // The header's description is built during constructCustomBottomSheet, so this must be
        // called before it to affect the header; rows read mButtonText each time they bind.
        mIsFromWealthModule = value;
        this.mButtonText = mButtonText;
        this.mHeaderTitle = mHeaderTitle;
    }

    /**
     * set the glassbox manager.
     *
     * @param manager - glassbox manager
     */
    public void setGlassBoxManager(GlassboxManager manager) {
        // Read when the layout is built and on each row bind, so set it before
        // constructCustomBottomSheet for the root view to be passed on.
        mGlassboxManager = manager;
    }
    public void setAccessibilityManager(AccessibilityManager2 accessibilityManager) {
        // Read at bind time for the header, the rows and the close description, and again in
        // setFocusForAccessibility.
        mAccessibilityManager = accessibilityManager;
    }
    /**
     * this methods sets the mViewModel reference.
     *
     * @param viewModel - mViewModel reference.
     */
    public void setViewModel(T viewModel) {
        this.mViewModel = viewModel;
    }
    /**
     * Acts only when accessibility is enabled and the close image exists; it sizes the image to
     * size20dp both ways, makes it focusable and requests accessibility focus on it.
     */
    public void setFocusForAccessibility() {
        if (mAccessibilityManager != null && mAccessibilityManager.isAccessibilityEnabled() &&
                imgView != null) {
            mHandler = new Handler();
            ViewGroup.LayoutParams params = imgView.getLayoutParams();
            // getDimension returns pixels as a float, and the int cast drops the fraction.
            params.height = (int) context.getResources().getDimension(AppResources.dimen.size20dp);
            params.width = (int) context.getResources().getDimension(AppResources.dimen.size20dp);
            imgView.requestLayout();
            imgView.setFocusable(true);
            // Focus is requested 200 ms later through a new Handler bound to the calling thread's
            // Looper, so this must run on a thread with a Looper, such as the main thread.
            mHandler.postDelayed(() -> {
                imgView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            }, 200);
        }
    }

}

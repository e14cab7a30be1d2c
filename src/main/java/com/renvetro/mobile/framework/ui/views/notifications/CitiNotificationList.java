/*
 * Shows a header row with a logo and a clear-all button above a notification list whose rows come
 * from CitiNotificationListAdapter. Construction inflates the layout into this view, finds the
 * child views and hands a model list to the adapter. Callers then feed items through addItem or
 * setDataList, and each of these first recomputes the list's maximum height from the header sizes.
 * Clicks and clear events from the button and from the adapter go to one NotificationListener,
 * which is read when the event happens, so it can be set at any time.
 */
package com.renvetro.mobile.framework.ui.views.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.notifications.adapter.CitiNotificationListAdapter;
import com.renvetro.mobile.framework.ui.views.notifications.model.CitiNotificationModel;

import java.util.ArrayList;

/**
 * Reusable Citi component for displaying a list of notifications with a logo and a clear all button.
 * The notifications hide automatically after their duration.
 */

public class CitiNotificationList extends LinearLayout {

    private LinearLayout lnrRoot;
    private ImageView imgClose, imgLogo;
    private Context context;
    private View view;
    private CitiRecyclerViewNotification rvListView;
    /**
     * The same list object is given to the adapter, which adds, removes and clears entries in
     * place, so its contents follow the adapter's timer.
     */
    private ArrayList<CitiNotificationModel> notifcationModelList;
    private CitiNotificationListAdapter listAdapter;
    private NotificationListener notificationListener;
    /**
     * Passed to DisplayUtils.getPeekHeight when the list height is computed; changing it through
     * setMaxHeight takes effect only on the next addItem or setDataList.
     */
    private int maxHeight = 50;
    private LinearLayout ltImgLogo, ltImgClearAll;

    public CitiNotificationList(Context context) {
        super(context);
        initializeViews(context);
    }

    public CitiNotificationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public CitiNotificationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The child views and the list are set up only when the inflater service is available.
        if (inflater != null) {
            view = inflater.inflate(AppResources.layout.citi_notification_list_layout, this);
            rvListView = view.findViewById(AppResources.ViewIds.rvListView);
            imgClose = view.findViewById(AppResources.ViewIds.imgClearAll);
            imgLogo = view.findViewById(AppResources.ViewIds.imgLogo);
            lnrRoot = view.findViewById(AppResources.ViewIds.lnrRoot);
            ltImgClearAll = view.findViewById(AppResources.ViewIds.ltImgClearAll);
            ltImgLogo = view.findViewById(AppResources.ViewIds.ltImgLogo);
            notifcationModelList = new ArrayList<>();
            renderViews();
        }
    }

    private void renderViews() {

        // Built over the shared list; onFinishInflate runs this method again, which replaces the
        // adapter and its listeners with fresh ones over the same list.
        listAdapter = new CitiNotificationListAdapter(context, notifcationModelList);
        rvListView.setLayoutManager(new LinearLayoutManager(context));
        rvListView.setItemAnimator(new DefaultItemAnimator());
        rvListView.setAdapter(listAdapter);
        imgClose.setOnClickListener(view -> {
            // Clearing the adapter first cancels its timer and empties the list, and only then
            // does the listener hear about it.
            listAdapter.clearAll();
            if (notificationListener != null) {
                notificationListener.clearAll();
            }
        });

        listAdapter.setItemClickListener(new CitiNotificationListAdapter.ItemClickListener() {
            @Override
            public void itemClick(int pos) {
                if (notificationListener != null) {
                    notificationListener.itemClick(pos);
                }
            }

            @Override
            public void allItemCleared() {
                // Raised by the adapter when its timer has removed every item, so the listener's
                // clearAll covers both a button press and a timeout.
                if (notificationListener != null) {
                    notificationListener.clearAll();
                }
            }
        });
    }

    public void addItem(CitiNotificationModel notifcationModel) {
        // The recycler's cap is refreshed before each insert so it reflects the current header
        // sizes and maxHeight.
        rvListView.setMaxHeight(getListMaxHeight());
        listAdapter.addData(notifcationModel, null);
    }

    public int getListMaxHeight() {
        int closeBtnHeight = measureViewHeight(ltImgLogo) + measureViewHeight(ltImgClearAll);//linear layout top/logo and clear all
        // For example, a peek height of 600 with header rows measuring 48 and 40 leaves 512 for
        // the list.
        int maxRvheight =  DisplayUtils.getPeekHeight(context,maxHeight)  - closeBtnHeight;
        if(maxRvheight>0){
            return maxRvheight;
        }
        // When the header rows take all the room (a zero or negative difference), the fallback
        // ignores maxHeight and subtracts nothing.
        return DisplayUtils.getPeekHeight(context,50);
    }

    /**
     * Measures the view against a zero-size UNSPECIFIED parent so it works before layout; a view
     * with no layout params is treated as full width with wrapped height.
     */
    public int measureViewHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);

        int childMeasureHeight = lp.height;
        int heightMeasureSpec;
        if (childMeasureHeight > 0) {//for size set in dp in xml
            // A fixed height from the layout is passed as the size of an UNSPECIFIED spec, so the
            // view may still report a different measured height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(childMeasureHeight, MeasureSpec.UNSPECIFIED);
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        view.measure(childMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        renderViews();
    }

    public void setBgColor(int color) {
        lnrRoot.setBackgroundColor(color);
    }

    public void setBgDrawable(Drawable drawable) {
        lnrRoot.setBackground(drawable);
    }

    public void setDataList(ArrayList<CitiNotificationModel> dataList) {
        rvListView.setMaxHeight(getListMaxHeight());
        listAdapter.addData(null, dataList);
    }

    public void setImgCloseIcon(Drawable drawable) {
        imgClose.setImageDrawable(drawable);
    }

    public void setItemClickListener(NotificationListener listener) {
        this.notificationListener = listener;
    }

    public void setLogo(Drawable drawable) {
        imgLogo.setImageDrawable(drawable);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public interface NotificationListener {
        void clearAll();

        void itemClick(int position);
    }
}

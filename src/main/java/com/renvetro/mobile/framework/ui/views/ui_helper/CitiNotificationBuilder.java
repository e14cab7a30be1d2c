/*
 * Inflates a container layout into itself and fills its notificationLL child with one
 * CitiNotificationPopup for each NotifcationModel in a list. Each constructor stores the context
 * and inflates, then renderViews walks the list. setModel replaces the list and renders again, and
 * onFinishInflate renders once more after XML inflation. Each row copies only the fields its model
 * sets, so unset fields keep the popup's own defaults.
 */
package com.renvetro.mobile.framework.ui.views.ui_helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.views.ui_helper.model.NotifcationModel;

import java.util.List;

public class CitiNotificationBuilder extends LinearLayout {
    private View view;
    private Context context;
    private LinearLayout rootLL;
    private CitiNotificationPopup citiNotificationPopup;

    private List<NotifcationModel> notifcationModelList;

    public CitiNotificationBuilder(Context context) {
        super(context);
        // Assigned before initializeViews because renderViews builds each popup from this field,
        // not from the parameter.
        this.context = context;
        initializeViews(context);
    }

    public CitiNotificationBuilder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initializeViews(context);
    }

    public CitiNotificationBuilder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            view = inflater.inflate(AppResources.layout.notifcation_builder_layout, this);
            renderViews();
        }
    }

    private void renderViews() {
        rootLL = view.findViewById(AppResources.ViewIds.notificationLL);

        // The list is null until setModel runs, so rendering from the constructors or
        // onFinishInflate adds nothing; rows already in rootLL are not removed here, so each
        // render with a list appends a full set.
        if (notifcationModelList != null) {
            for (int index = 0; index < notifcationModelList.size(); index++) {
                citiNotificationPopup = new CitiNotificationPopup(context);
                // -1 marks a model with no background colour; any other value, including 0, goes
                // to the popup's inner layout.
                if (notifcationModelList.get(index).getBgColor() != -1) //if set bg color
                    citiNotificationPopup.setBackgroundColor(notifcationModelList.get(index).getBgColor());
                // The title is set before the subtitle, so when both are present the popup
                // announces only the title.
                if (notifcationModelList.get(index).getTitleText() != null && !notifcationModelList.get(index).getTitleText().isEmpty()) //set title text
                    citiNotificationPopup.setTitleText(notifcationModelList.get(index).getTitleText());
                if (notifcationModelList.get(index).getSubTitleText() != null && !notifcationModelList.get(index).getSubTitleText().isEmpty()) //set sub title text
                    citiNotificationPopup.setSubTitleText(notifcationModelList.get(index).getSubTitleText());
                if (notifcationModelList.get(index).getIcon() != null) //if set icon
                    citiNotificationPopup.setLeftIcon(notifcationModelList.get(index).getIcon());
                rootLL.addView(citiNotificationPopup);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        renderViews();
    }

    /**
     * Keeps the caller's list reference and renders it into rootLL at once.
     */
    public void setModel(List<NotifcationModel> notifcationModelList) {
        this.notifcationModelList = notifcationModelList;
        renderViews();
    }

}

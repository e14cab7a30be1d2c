/*
 * Builds an invisible popup window with zero width and full height that uses adjust-resize soft
 * input mode and requires an input method. This lets the system resize it when the on-screen
 * keyboard appears, and getPopupView returns its view so a caller can read that size. The
 * constructor only prepares the window, start shows it, and close dismisses it.
 */
package com.renvetro.mobile.pt3;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class KeyboardHeightProvider extends PopupWindow {

    private Activity activity;
    private View popupView;
    private View contentRoot;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;


        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflater.inflate(R.layout.popupwindow, null, false);
        setContentView(popupView);

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);



        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        contentRoot = activity.findViewById(android.R.id.content);

        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);
    }


    public void close(){
        dismiss();
    }


    public View getPopupView() {
        return popupView;
    }
    public void start() {

        // showAtLocation needs an attached window, so start does nothing until the content view
        // has a window token; the isShowing check keeps repeated calls from showing it twice.
        if (!activity.isFinishing() && !isShowing() && contentRoot.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(contentRoot, Gravity.NO_GRAVITY, 0, 0);
        }
    }





}

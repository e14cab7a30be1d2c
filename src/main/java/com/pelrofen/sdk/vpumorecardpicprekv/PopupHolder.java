/*
 * Holds a popup's window and two text views, plus the callback interface run when the popup is
 * closed.
 */
package com.pelrofen.sdk.vpumorecardpicprekv;

import android.widget.PopupWindow;
import android.widget.TextView;

public class PopupHolder {

    public TextView textView;

    public TextView loadingTextButton;

    public PopupWindow popupWindow;

    public interface PreviewListener {
        /**
         * 弹窗关闭时调用：重置预览计时并恢复预览回调
         */
        void onDismiss();
    }

}

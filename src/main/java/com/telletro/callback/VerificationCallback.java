/*
 * Declares the hooks a host app implements to show card-capture and liveness screens. The flip,
 * invalid-card and liveness-alert hooks each come in a custom form that receives a Dialog and a
 * default form that receives an AlertDialog.Builder. Each is passed a holder whose listener
 * methods stand for the user's possible answers. Because it extends Serializable, every field of
 * an implementation must also be serializable, or Java serialization of it fails.
 */
package com.telletro.callback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.telletro.card.model.CardCaptureStatus;

import java.io.Serializable;

public interface VerificationCallback extends Serializable {

    /**
     * 当证件捕获相机的界面出现时触发
     * 界面类型根据传入的customViewViewInfo类型可以为默认或者自定义
     * 当自定义界面被触发时，app无需展示默认界面
     *
     */
    void onCardCaptureView(Context context, AppCompatDelegate appRatingBottomSheet, CardCustomViewInfo customViewInfo);

    /**
     * 证件捕获中会有不同状态，状态可以传至app并与用户交互，用户可以自定义显示语句
     */
    void onCardCaptureStatusUpdate(CardCaptureStatus cardCaptureStatus);

    /**
     * 对应用户点击返回按钮或者返回键
     * 由用户决定之后要弹出什么界面
     * - callback: 确认和拒绝的回调
     *
     */
    void onCancel(Dialog dialog, CancelAction callback);

    /**
     * 当证件反转的界面显示时候触发
     * - cardType: 选择的证件类型，证件面不同引导不同
     * - callback: 确认和拒绝的回调
     *
     *
     */
    void onCustomViewFlip(Dialog dialog, FlipAction flipAction);

    /**
     * Default counterpart of onCustomViewFlip: it gets a builder, not a built dialog, so the
     * implementation supplies the text and buttons before showing it.
     */
    void onDefaultDialogFlip(AlertDialog.Builder builder, FlipAction flipAction);

    /**
     * 当返回的证件为无效图片页面时触发
     * - cardType：点选的证件类型
     * - orientation：横屏竖屏，设备能对应旋转提示
     * - callback：重新截图回调
     *
     *
     */
    void onCustomInvalidPage(Dialog dialog, InvalidCardAction invalidCardAction);

    void onDefaultInvalidDialog(AlertDialog.Builder builder, InvalidCardAction invalidCardAction);

    void onLivenessCustomAlert(Dialog dialog, LivenessAlertAction livenessAlertAction);

    void onLivenessDefaultAlert(AlertDialog.Builder builder, LivenessAlertAction livenessAlertAction);


}

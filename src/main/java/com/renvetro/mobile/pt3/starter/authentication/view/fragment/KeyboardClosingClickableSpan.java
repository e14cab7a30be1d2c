/*
 * A clickable text span for CardRegistrationFragment that closes the soft keyboard and then opens
 * the owner's data privacy dialog. It keeps the default link drawing but drops the underline.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

class KeyboardClosingClickableSpan extends ClickableSpan {

    final CardRegistrationFragment owner;

    KeyboardClosingClickableSpan (CardRegistrationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(@NonNull View widget) {

        KeyboardListener.forceCloseKeyboard(widget);
        owner.showDataPrivacyDialog();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // super applies the default link color and underline; the underline is then turned off.
        ds.setUnderlineText(false);
    }
}

/*
 * Package-private pin cell that inflates single_pin_view_layout into this LinearLayout and keeps a
 * reference to the inner image view. The image shows bg_in_active until a caller changes it
 * through getPinImageView.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.renvetro.mobile.framework.ui.R;

class SinglePinView extends LinearLayout {

    private AppCompatImageView pinImageView;

    public SinglePinView(Context context) {
        super(context);
        inflatePinView();
    }

    private void inflatePinView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a non-null parent returns that parent, so the lookup searches the
        // children just added to this view.
        View viewContainer = inflater.inflate(R.layout.single_pin_view_layout, this);
        pinImageView = viewContainer.findViewById(R.id.inner_pin_view);
        pinImageView.setImageResource(R.drawable.bg_in_active);
    }

    public AppCompatImageView getPinImageView() {
        return pinImageView;
    }
}

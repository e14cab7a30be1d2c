/*
 * Reads the background drawable and text color from a style resource once, in the constructor.
 * applyStyle then sets those same two objects on every CitiButton handed to it.
 */
package com.renvetro.mobile.framework.ui.dynamicstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.views.CitiButton;

/**
 * Holds a button style and applies its background and text color to a button.
 */
public class ButtonStyleHolder implements StyleHolder<CitiButton> {

	private final Drawable background;
	private final ColorStateList textColor;

	public ButtonStyleHolder(Context context, int style) {
		TypedArray typedArray = context.obtainStyledAttributes(style, AppResources.styleable.ButtonStyleHolder);
        context.getResources();
		background = typedArray.getDrawable(AppResources.styleable.ButtonStyleHolder_android_background);
        textColor = typedArray.getColorStateList(AppResources.styleable.ButtonStyleHolder_android_textColor);
		// Both values are read before recycling, because a recycled TypedArray must not be used
		// again.
		typedArray.recycle();
	}

	@Override
	public void applyStyle(CitiButton obj) {
		obj.setBackground(background);
		obj.setTextColor(textColor);
	}
}

/*
 * Accepts only views whose simple class name is PopupDecorView and resolves each such view to
 * itself. Any other view resolves to null.
 */
package com.soltefen.mobile.context.window;

import android.view.View;

public class PopupDecorResolver implements WindowResolver {

    @Override
    public Object resolveWindowTarget(View view) {
        if (WindowHooker.isPopupDecorView(view)) {
            return view;
        }
        return null;
    }

    @Override
    public boolean accepts(View obj) {
        return WindowHooker.isPopupDecorView(obj);
    }

}

package com.renvetro.mobile.framework.ui.serverDrivenComponents

import android.content.Context
import android.view.View

/**
 * Implementers must build a new native View from the Context they are given.
 */
interface RenderableComponent {
    /**
     * Method to render server component view
     * @param context
     * @return Native View object
     */
    fun renderView(context: Context): View
}

/*
 * Base for selectable labels: subclasses override RenderLabel to draw and getContentDescription to
 * describe. The defaults draw nothing and return empty.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

@Stable
abstract class LabelContent {
    // Renders nothing by default; subclasses supply the label.
    @Composable
    open fun RenderLabel(isSelected: Boolean, modifier: Modifier) {
    }


    open fun getContentDescription(isChecked: Boolean): String {
        return ""
    }
}

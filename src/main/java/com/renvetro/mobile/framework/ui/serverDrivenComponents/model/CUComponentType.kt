/*
 * Serializable enum of component types with LABEL as its single constant.
 */
package com.renvetro.mobile.framework.ui.serverDrivenComponents.model

import java.io.Serializable

enum class CUComponentType(val label: String): Serializable {
    LABEL("label")
}

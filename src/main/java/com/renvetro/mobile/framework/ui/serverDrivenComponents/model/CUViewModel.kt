/*
 * Serializable holder of one component model. Reading Components before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.renvetro.mobile.framework.ui.serverDrivenComponents.model

import java.io.Serializable

class CUViewModel: Serializable {
    lateinit var Components: CUComponentModel
}

/*
 * Serializable model holding a label's optional text as a string.
 */
package com.renvetro.mobile.framework.ui.serverDrivenComponents.model

import java.io.Serializable

interface CULabelModel: Serializable {
    var text: String?
}

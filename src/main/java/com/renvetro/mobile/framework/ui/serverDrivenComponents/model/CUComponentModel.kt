/*
 * Serializable model pairing an optional component type with optional string data.
 */
package com.renvetro.mobile.framework.ui.serverDrivenComponents.model

import java.io.Serializable

interface CUComponentModel: Serializable {
    var type: CUComponentType?
    var data: String?
}

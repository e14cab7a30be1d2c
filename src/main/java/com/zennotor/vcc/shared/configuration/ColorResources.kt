/*
 * Closed set of color keys for IResourceProvider.getColorInt, each a singleton object.
 */
package com.zennotor.vcc.shared.configuration

sealed class ColorResources : Resources() {
    object RmBarBackgroundColor : ColorResources()
    object RmBarItemColor : ColorResources()
    object RmBarTitleColor : ColorResources()
    object RmBarTitleSecondaryColor : ColorResources()
}

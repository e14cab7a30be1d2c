/*
 * Closed set of drawable keys for IResourceProvider.getDrawableRes; any exhaustive when over this
 * type must handle every one of them.
 */
package com.zennotor.vcc.shared.configuration

sealed class DrawableResources : Resources() {
    object AVBackToInteractionBackgroundColor : DrawableResources()
    object WarningIcon : DrawableResources()
    object EmptyFilesPlaceholder : DrawableResources()
    object DoneIcon : DrawableResources()
    object AttachmentLink : DrawableResources()
}

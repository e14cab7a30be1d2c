/*
 * Flags which custom templates exist; by default the backup template re-renders.
 */
package app.richpush

data class RichPushTemplateState(
 val hasCustomCollapsedTemplate : Boolean = false,
 val hasCustomExpandedTemplate : Boolean = false,
 val shouldReRenderBackupTemplate : Boolean = true,
)

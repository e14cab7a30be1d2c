package app.richpush

/**
 * Represents metadata used for tracking widget template information.
 */
class TemplateTrackingMeta(
    /**
     * The name of the widget template.
     */
    val templateName: String,
    /**
     * Id of the card.
     */
    val cardId: Int,
    /**
     * Id of the widget.
     */
    val widgetId: Int
) {
    /**
     * Overridden because a plain class would otherwise print only its class name and hash.
     */
    override fun toString(): String {
        return "TemplateTrackingMeta(templateName='$templateName', cardId=$cardId, widgetId=$widgetId)"
    }
}

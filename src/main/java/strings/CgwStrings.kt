package strings

/**
 * The fixed texts of the CGW (MFA) screens. Their texts are not in the tree; each answers its own name, the key it
 * is known by (as the undecoded hidden strings answer their ids).
 */
object CgwStrings {
    fun BTN_CLOSE(): String = "BTN_CLOSE"

    fun backDescription(): String = "backDescription"

    fun linkAccessibility(): String = "linkAccessibility"

    fun buttonRoleLabel(): String = "buttonRoleLabel"

    fun lockedAnnouncement(): String = "lockedAnnouncement"

    fun passcodeHint(): String = "passcodeHint"

    fun passcodeHelper(): String = "passcodeHelper"

    fun description(): String = "description"

    fun roleText(): String = "roleText"

    fun linkRole(): String = "linkRole"

    fun buttonRole(): String = "buttonRole"

    fun textFieldRole(): String = "textFieldRole"

    fun textFieldStateDescription(): String = "textFieldStateDescription"

    fun fieldDescription(): String = "fieldDescription"

    fun fieldAnnouncement(): String = "fieldAnnouncement"

    fun linkRoleText(): String = "linkRoleText"

    fun buttonRoleText(): String = "buttonRoleText"

    fun textFieldRoleText(): String = "textFieldRoleText"

    fun textFieldStateText(): String = "textFieldStateText"

    /** The texts of the how-to carousel's slides. */
    val labels: Labels
        get() = Labels

    object Labels {
        val carousel1Title: String = "carousel1Title"
        val carousel1Subtitle: String = "carousel1Subtitle"
        val carousel2Title: String = "carousel2Title"
        val carousel2Subtitle: String = "carousel2Subtitle"
        val step1Number: String = "step1Number"
        val step2Number: String = "step2Number"
        val step3Number: String = "step3Number"
        val imageCaption: String = "imageCaption"
        val step3Caption: String = "step3Caption"
    }
}

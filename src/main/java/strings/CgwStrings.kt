package strings

/**
 * The fixed texts of the CGW (MFA) screens. Their texts are not in the tree; each answers its own name, the key it
 * is known by (as the undecoded hidden strings answer their ids).
 */
object CgwStrings {
    fun BTN_CLOSE(): String = "BTN_CLOSE"
}

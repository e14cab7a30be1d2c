package header

/** What a screen's header buttons do. */
interface HeaderController {
    /** The header's close button: leaves the screen. */
    fun close()
}

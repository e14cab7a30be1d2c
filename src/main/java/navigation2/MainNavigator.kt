package navigation2

/** The app's main navigator as the shared screens see it. */
interface MainNavigator {
    /** Shares the file's bytes with other apps under the given file name. */
    fun share(fileName: String, data: ByteArray)
}

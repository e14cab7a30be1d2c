package navigation2

/** The host's navigation as the shared (domain-common) screens see it. */
interface NavManager {
    fun popBackStack()

    /** Starts the feature flow mFeature and hands its result to onResult. */
    fun navigate(
        mFeature: String,
        options: Map<String, String> = emptyMap(),
        params: String,
        onResult: (NavResult) -> Unit
    )
}

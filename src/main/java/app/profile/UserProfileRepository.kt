package app.profile

/**
 * Resolves profile validity and the default profile when no valid profile is persisted.
 */
interface UserProfileRepository {
    /**
     * @return `true` when [userProfileId] refers to a profile the app supports.
     */
    fun isValidProfile(userProfileId: String): Boolean

    /**
     * Profiles available for selection.
     */
    val profileIds: List<String>

    /**
     * Profile used when no valid profile is persisted.
     */
    val defaultProfileId: String
}

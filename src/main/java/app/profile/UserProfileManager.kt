/*
 * Tracks which user profile is active and lets the rest of the app read, change and observe it.
 * The active id lives in a BehaviorSubject that is created on first use and seeded from the
 * persisted id if the repository accepts it, else from the repository default, else the literal
 * "HK". setActiveProfile persists an id and then emits it. Language choices are stored per current
 * profile as Gson JSON through UserProfilePrefs. Registered listeners get dispatched events in
 * registration order. Short diagnostic strings can be accumulated into one summary.
 */
package app.profile

import android.content.Context
import com.renvetro.mobile.pt3.starter.common.profile.UserProfileLifecycleEvent
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection
import com.google.gson.Gson
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.optionals.getOrNull
import app.logging2.Logger2
import io.reactivex.rxjava3.core.Flowable

@Singleton
class UserProfileManager @Inject constructor(
    private val context: Context,
    private val userProfileRepository: Optional<UserProfileRepository>
) {
    /**
     * Iteration in dispatchEvent works on a snapshot, so a listener may add or remove listeners
     * during dispatch without a ConcurrentModificationException.
     */
    private val listeners: CopyOnWriteArrayList<UserProfileLifecycleListener> =
        CopyOnWriteArrayList<UserProfileLifecycleListener>()
    private val tag = "UserProfileManager"
    private val gson = Gson()

    /**
     * Only appendSummary writes here, so entries accumulate for the lifetime of this singleton.
     */
    private val summaryBuilder: StringBuilder = StringBuilder()

    val summary: String
        /**
         * Returns a summary of all appended diagnostic strings.
         * Format: "entry1 || entry2 || entry3"
         *
         * @return The summary string, or empty string if no entries
         */
        get() = this.summaryBuilder.toString()

    // A RxJava subject for emitting new profile IDs to observers
    private val profileSubject: BehaviorSubject<String> by lazy {
        // Being lazy, the seed is resolved on the first access, for example from currentProfileId,
        // observeProfileId or emitProfileId, rather than at construction.
        BehaviorSubject.createDefault(this.resolveActiveProfileId())
    }

    /**
     * Returns the preference for storage
     */
    private val preferences: UserProfilePrefs by lazy {
        UserProfilePrefs.getInstance(context)
    }

    /**
     * The stored id wins only when a repository exists and validates it; a stored but unknown id
     * falls through to the repository default.
     */
    private fun resolveActiveProfileId(): String {
        return if (userProfileRepository.isPresent()) {
            val stored = this.preferences.getPersistentProfileId()
            if (stored != null && userProfileRepository.get().isValidProfile(stored)) {
                stored
            } else {
                userProfileRepository.get().defaultProfileId
            }
        } else {
            "HK"
        }
    }

    /**
     * With profiles [A, B] and nothing valid stored, the result is true; a single profile or a
     * missing repository gives false whatever is stored.
     */
    fun needsProfileSelection(): Boolean {
        val repo = userProfileRepository.getOrNull()
        if (repo == null) {
            return false
        }
        val stored: String? = this.preferences.getPersistentProfileId()
        val hasMultipleProfiles = repo.profileIds.size > 1
        val hasValidStoredProfile = stored != null && repo.isValidProfile(stored)
        return hasMultipleProfiles && !hasValidStoredProfile
    }

    /**
     * Writes the in-memory id back to storage, skipping an empty or repository-rejected id.
     */
    fun persistActiveProfile() {
        if (this.userProfileRepository.isPresent() && this.currentProfileId.length > 0 && this.userProfileRepository.get()
                .isValidProfile(this.currentProfileId)
        ) {
            this.preferences.setPersistentProfileId(this.currentProfileId)
        }
    }

    fun dispatchEvent(event: UserProfileLifecycleEvent) {
        for (listener in this.listeners) {
            listener.onLifecycleEvent(event)
        }
    }

    /**
     * The subject is created with a default value, so the fallback applies only when it reports no
     * value.
     */
    val currentProfileId: String
        get() {
            val current: String? = profileSubject.getValue()
            return if (current == null) this.resolveActiveProfileId() else current
        }

    /**
     * LATEST keeps only the newest id for a slow subscriber, and distinctUntilChanged drops exact
     * repeats.
     */
    fun observeProfileId(): Flowable<String> {
        return this.profileSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    fun removeListener(callback: UserProfileLifecycleListener) {
        this.listeners.remove(callback)
    }

    /**
     * The comparison ignores case: with "HK" current, emitting "hk" is dropped. Without a
     * repository nothing is ever emitted.
     */
    fun emitProfileId(profileId: String) {
        if (this.userProfileRepository.isPresent() &&
            this.userProfileRepository.get().isValidProfile(profileId)
        ) {
            val current: String? = this.profileSubject.getValue()
            if (!profileId.equals(current, ignoreCase = true)) {
                this.profileSubject.onNext(profileId)
            }
        }
    }

    /**
     * The key is the profile active at call time. Serialization or storage errors are logged, not
     * rethrown.
     */
    fun saveLanguageSelection(languageSelection: LanguageSelection.SupportedLanguages) {
        try {
            val languageSelectionString = gson.toJson(languageSelection, LanguageSelection.SupportedLanguages::class.java)
            this.preferences.setPreferredLanguage(this.currentProfileId, languageSelectionString)
        } catch (exception: Exception) {
            Logger2.error(this.tag + " Error in setting language selection for profile " + this.currentProfileId + ": " + exception.message)
        }
    }

    /**
     * Gson returns null for a null string, so a profile with no saved choice also yields null.
     */
    fun getLanguageSelection(): LanguageSelection.SupportedLanguages? {
        try {
            val preferredLanguage = this.preferences.getPreferredLanguage(this.currentProfileId)
            return gson.fromJson(
                preferredLanguage,
                LanguageSelection.SupportedLanguages::class.java
            )
        } catch (exception: Exception) {
            Logger2.error(this.tag + " Error in retrieving language selection for profile " + this.currentProfileId + ": " + exception.message)
            return null
        }
    }

    fun addListener(callback: UserProfileLifecycleListener) {
        if (!this.listeners.contains(callback)) {
            this.listeners.add(callback)
        }
    }

    /**
     * The id is persisted before it is emitted. An invalid id, or a missing repository, leaves
     * both storage and the subject unchanged.
     */
    fun setActiveProfile(profileId: String) {
        if (userProfileRepository.isPresent() && userProfileRepository.get().isValidProfile(profileId)) {
            this.preferences.setPersistentProfileId(profileId)
            this.emitProfileId(profileId)
        }
    }

    /**
     * Appending "a" then "b" gives "a || b"; the first entry gets no separator.
     */
    fun appendSummary(shortSummary: String) {
        if (this.summaryBuilder.length > 0) {
            this.summaryBuilder.append(" || ")
        }
        this.summaryBuilder.append(shortSummary)
    }
}

package app.oblavo.viewmodel

import androidx.databinding.ObservableMap
import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import common.LiveEvent
import javax.inject.Inject

/**
 * The Transmit education sheet's texts: the prelogin content sections, and the event that tells
 * the sheet they have loaded.
 */
class EmptyContentViewModel @Inject constructor(contentManager: ContentApi) : AuthContentViewModel(contentManager) {

    /** The prelogin sections the base class loads. */
    val screenContents: ObservableMap<String, ObservableMap<String, String>>
        get() = mPreloginContent

    fun contentLoadedEvent(): LiveEvent<Boolean> = preloginLoaded

    /** The text under key in section; empty when either is missing. */
    fun getContentText(section: ObservableMap<String, String>?, key: String): String = section?.get(key) ?: ""
}

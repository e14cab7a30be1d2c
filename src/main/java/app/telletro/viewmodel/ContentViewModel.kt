package app.telletro.viewmodel

import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import javax.inject.Inject

/**
 * Adds nothing beyond AuthContentViewModel. It is an injectable type for the telletro screens.
 */
class ContentViewModel @Inject constructor(
        contentManager: ContentApi) : AuthContentViewModel(contentManager)

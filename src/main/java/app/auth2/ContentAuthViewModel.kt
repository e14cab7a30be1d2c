/*
 * Supplies an injectable AuthContentViewModel built on the given content API, which also keeps an
 * AuthService as a private field.
 */
package app.auth2

import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import auth.api.AuthService
import javax.inject.Inject

class ContentAuthViewModel @Inject
constructor(contentManager: ContentApi,
            private val authenticationManager: AuthService) : AuthContentViewModel(contentManager)

/*
 * Declares a use case that takes no input and yields a PreloginResult; NoParams has one shared
 * instance, which @JvmField exposes to Java as a static field.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase

import fund.prelogin.ui.PreloginResult
import usecase.UseCase

interface ArticlesUseCase : UseCase<ArticlesUseCase.NoParams, PreloginResult> {

    class NoParams private constructor() {
        companion object {
            @JvmField
            val instance = NoParams()
        }
    }
}

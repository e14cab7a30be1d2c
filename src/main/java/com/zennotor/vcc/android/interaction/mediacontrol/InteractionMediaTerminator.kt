/*
 * A single call closes interaction media and reports the result as a Single Boolean.
 */
package com.zennotor.vcc.android.interaction.mediacontrol

import io.reactivex.Single

interface InteractionMediaTerminator {
  fun closeInteractionMedia(): Single<Boolean>
}

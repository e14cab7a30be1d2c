package com.zennotor.vcc.android.interaction.objectcontrol.interactiontype

import com.zennotor.vcc.android.rest.InteractionType
import io.reactivex.subjects.a_2
import javax.inject.Inject
import javax.inject.Singleton
import jo.RxObservable
import timber.log.Timber

@Singleton
class LivebankInteractionTypeProvider @Inject constructor() : InteractionTypeProvider {
    private val _typeChangesObservable = a_2.L0<InteractionType>()
    override var hasChanged: Boolean = false

    override val typeChangesStream: RxObservable<InteractionType>
        get() = _typeChangesObservable

    override var type: InteractionType
        get() = _typeChangesObservable.M0() ?: InteractionType.Chat.also {
            Timber.w("Interaction type was never set before accessing, using default value")
        }
        set(newType) {
            Timber.d("setType, currType: ${_typeChangesObservable.M0()} newType: $newType")
            // True only if a prior type exists and differs; the first set or a repeat of the same
            // type gives false.
            hasChanged = _typeChangesObservable.M0() != null && _typeChangesObservable.M0() != newType
            _typeChangesObservable.onNext(newType)
        }
}

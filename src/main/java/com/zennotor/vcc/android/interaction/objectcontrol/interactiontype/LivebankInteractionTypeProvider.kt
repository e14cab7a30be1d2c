/*
 * Holds the current interaction type in a BehaviorSubject, so new subscribers to the stream get
 * the latest type at once. Setting the type records whether it differs from a previous value and
 * then emits it.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactiontype

import com.zennotor.vcc.android.rest.InteractionType
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import timber.log.Timber

@Singleton
class LivebankInteractionTypeProvider @Inject constructor() : InteractionTypeProvider {
    private val _typeChangesObservable = BehaviorSubject.create<InteractionType>()
    override var hasChanged: Boolean = false

    override val typeChangesStream: Observable<InteractionType>
        get() = _typeChangesObservable

    /**
     * Before any set, reads return Chat with a warning; that default is never emitted on the
     * stream.
     */
    override var type: InteractionType
        get() = _typeChangesObservable.getValue() ?: InteractionType.Chat.also {
            Timber.w("Interaction type was never set before accessing, using default value")
        }
        set(newType) {
            Timber.d("setType, currType: ${_typeChangesObservable.getValue()} newType: $newType")
            // The first set always yields false; resetting the same type yields false but still
            // emits again.
            hasChanged = _typeChangesObservable.getValue() != null && _typeChangesObservable.getValue() != newType
            _typeChangesObservable.onNext(newType)
        }
}

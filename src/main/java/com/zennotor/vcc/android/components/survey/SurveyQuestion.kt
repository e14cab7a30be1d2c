/*
 * Models survey questions on the app side, with one subtype per answer type, each built by
 * SurveyModelToDtoMapper. Every subtype fixes its own AnswerType in the superclass call, so type
 * always agrees with the class.
 */
package com.zennotor.vcc.android.components.survey

import com.zennotor.vcc.android.rest.AnswerOrientation
import com.zennotor.vcc.android.rest.AnswerType

/**
 * id and title are open so each data subclass can redeclare them, which puts them in equals,
 * hashCode and copy. type is not in those constructors, so it is not part of equality.
 */
sealed class SurveyQuestion(
    open val id: Long,
    open val title: CharSequence,
    val type: AnswerType,
) {

    data class SingleAnswerQuestion(
        override val id: Long,
        override val title: CharSequence,
        val answers: Map<Long, CharSequence>,
        val orientation: AnswerOrientation,
    ) : SurveyQuestion(id, title, AnswerType.SingleChoice)

    data class MultipleAnswerQuestion(
        override val id: Long,
        override val title: CharSequence,
        val answers: Map<Long, CharSequence>,
        val orientation: AnswerOrientation,
    ) : SurveyQuestion(id, title, AnswerType.MultipleChoice)

    data class RatingQuestion(
        override val id: Long,
        override val title: CharSequence,
        val answerIds: List<Long>,
    ) : SurveyQuestion(id, title, AnswerType.Rating)

    data class OpenQuestion(
        override val id: Long,
        override val title: CharSequence,
        val attachDisclaimer: Boolean,
    ) : SurveyQuestion(id, title, AnswerType.Open)

    /**
     * Unlike the Map in the choice questions, this list keeps DTO order and repeated ids.
     */
    data class NPSQuestion(
        override val id: Long,
        override val title: CharSequence,
        val answers: List<Pair<Long, CharSequence>>,
    ) : SurveyQuestion(id, title, AnswerType.Nps)
}

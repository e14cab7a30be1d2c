/*
 * Holds a survey id together with its answers keyed by question id, and compares two instances by
 * both fields.
 */
package com.zennotor.vcc.android.components.survey.chat

import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer

data class ChatSurvey(
        val id: String,
        val answers: Map<Long, SurveyQuestionAnswer>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatSurvey

        if (id != other.id) return false
        if (answers != other.answers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Combines both hashes with the usual 31 multiplier, so surveys that are equal also get
        // equal hash codes.
        result = 31 * result + answers.hashCode()
        return result
    }
}

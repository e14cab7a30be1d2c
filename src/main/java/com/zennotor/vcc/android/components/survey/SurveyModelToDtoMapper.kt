/*
 * Converts between REST survey descriptions and the app's survey models. mapQuestionDtoToModel
 * builds the SurveyQuestion subtype that matches a QuestionDescriptionDTO, and mapAnswerToDto
 * turns a user's answer back into a CompletedSurveyQuestionDTO. Both read the same DTO answers
 * list, so rating positions line up with it.
 */
package com.zennotor.vcc.android.components.survey

import com.zennotor.vcc.android.rest.AnswerType
import com.zennotor.vcc.android.rest.CompletedSurveyQuestionDTO
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO

object SurveyModelToDtoMapper {

    /**
     * A rating answer holds a position, not an id. The position indexes the DTO answers list and
     * that entry's id is returned, so 2 picks the third entry's id. A position outside the list
     * throws IndexOutOfBoundsException.
     */
    private fun mapRatingToId(
        questionDto: QuestionDescriptionDTO,
        answer: SurveyQuestionAnswer.RatingQuestionAnswer,
    ): Long {
        return (questionDto.answers[answer.answer.toInt()].id as Number).toLong()
    }

    fun mapAnswerToDto(
        question: QuestionDescriptionDTO,
        answer: SurveyQuestionAnswer,
    ): CompletedSurveyQuestionDTO {
        return CompletedSurveyQuestionDTO().also { dto ->
            dto.questionId = question.id
            dto.questionType = question.type
            // Only open answers carry text. Every other kind sends a null comment.
            dto.comment =
                if (answer is SurveyQuestionAnswer.OpenQuestionAnswer) answer.answer
                else null
            // Single and rating answers become one-element arrays. Any kind not matched here, open
            // answers included, sends null.
            dto.answerIdList =
                when (answer) {
                    is SurveyQuestionAnswer.SingleQuestionAnswer -> longArrayOf(answer.answer)
                    is SurveyQuestionAnswer.MultiQuestionAnswer -> answer.answers.toLongArray()
                    is SurveyQuestionAnswer.RatingQuestionAnswer -> longArrayOf(mapRatingToId(question, answer))
                    else -> null
                }
        }
    }

    fun mapQuestionDtoToModel(questionDto: QuestionDescriptionDTO): SurveyQuestion {
        return when (questionDto.answerType) {
            // associate keys content by id, so a repeated id keeps only its last content.
            AnswerType.SingleChoice -> SurveyQuestion.SingleAnswerQuestion(
                questionDto.id.toLong(),
                questionDto.content,
                questionDto.answers.associate { it.id to it.content },
                questionDto.answerOrientation,
            )

            AnswerType.MultipleChoice -> SurveyQuestion.MultipleAnswerQuestion(
                questionDto.id.toLong(),
                questionDto.content,
                questionDto.answers.associate { it.id to it.content },
                questionDto.answerOrientation,
            )

            // Only the ids are kept, in DTO order, which matches the positions mapRatingToId
            // indexes.
            AnswerType.Rating -> SurveyQuestion.RatingQuestion(
                questionDto.id.toLong(),
                questionDto.content,
                questionDto.answers.map { it.id },
            )

            AnswerType.Open -> SurveyQuestion.OpenQuestion(
                questionDto.id.toLong(),
                questionDto.content,
                questionDto.attachDisclaimer,
            )

            AnswerType.Nps -> SurveyQuestion.NPSQuestion(
                questionDto.id.toLong(),
                questionDto.content,
                questionDto.answers.map { it.id to it.content },
            )
        }
    }
}

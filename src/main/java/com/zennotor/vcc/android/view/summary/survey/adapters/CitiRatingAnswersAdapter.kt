/*
 * Inflates a rating bar for rating survey questions, sets its star count from the question,
 * restores a saved rating, and reports each rating change to the answered listener as a
 * RatingQuestionAnswer.
 */
package com.zennotor.vcc.android.view.summary.survey.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.components.survey.SurveyQuestion
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.components.survey.SurveyQuestionAnsweredListener
import com.zennotor.vcc.android.rest.AnswerType
import com.zennotor.vcc.android.rest.QuestionDescriptionDTO
import com.zennotor.vcc.android.view.LivebankRatingBar

/**
 * View generator for rating question of the survey.
 */
internal class CitiRatingAnswersAdapter(
    private val context: Context,
    private val questionAnsweredListener: SurveyQuestionAnsweredListener,
    private val mainColor: Int
) : CitiSurveyAnswersAdapterDelegate<List<QuestionDescriptionDTO>> {

    override fun isForViewType(answerType: AnswerType): Boolean {
        return answerType == AnswerType.Rating
    }

    override fun getView(
        parent: ViewGroup,
        tag: String,
        question: SurveyQuestion,
        savedAnswer: SurveyQuestionAnswer?
    ): View {
        val inflater = LayoutInflater.from(context)
        val layout =
            inflater.inflate(ResourceIds.layout.citi_survey_rating_question, parent, false) as LinearLayout

        // The layout must contain a view with the rating ID.
        val ratingBar: LivebankRatingBar = layout.findViewById(ResourceIds.ViewIds.rating)
        // A question that is not a RatingQuestion throws ClassCastException here. After this cast,
        // the question is smart-cast for the lines below.
        question as SurveyQuestion.RatingQuestion
        ratingBar.tag = tag
        ratingBar.apply {
            // The star count is one less than the number of answer IDs; for example, six answer
            // IDs give five stars.
            setNumberOfStars(question.answerIds.size - 1)
        }
        ratingBar.setFillColor(mainColor)
        // A non-null saved answer must be a RatingQuestionAnswer, or the cast throws. It is
        // applied before the change listener exists, so restoring it is not reported.
        savedAnswer?.let { rating ->
            ratingBar.setRating((rating as SurveyQuestionAnswer.RatingQuestionAnswer).answer)
        }
        ratingBar.setOnRatingBarChangeListener(object : LivebankRatingBar.OnRatingBarChangeListener {
            // Every change is reported, whatever the value of fromUser.
            override fun onRatingChanged(simpleRatingBar: LivebankRatingBar, rating: Float, fromUser: Boolean) {
                questionAnsweredListener.onQuestionAnswered(
                    question.id,
                    SurveyQuestionAnswer.RatingQuestionAnswer(rating)
                )
            }
        })

        return layout
    }
}

/*
 * Adds the fetched survey and lifecycle hooks to the ending-survey contract.
 */
package com.zennotor.vcc.android.components.survey.ending

import com.zennotor.vcc.android.rest.SurveyDescriptionDTO

interface SurveyManagementComponent : EndingSurveyComponent {
    val fetchedSurvey: SurveyDescriptionDTO?

    fun initialize()
    fun dispose()
}

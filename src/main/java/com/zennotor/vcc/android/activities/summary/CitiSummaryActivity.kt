/*
 * Shows the end-of-session summary screen. After injection and theming in onCreate, initViews
 * starts either a chat survey or the ending survey in the survey view and registers the activity
 * as its state listener. The survey view drives the send button through a callback that toggles
 * its clickability, colors, text and visibility. When no survey is available, the resources view
 * or a close button appears, and both back press and the close button go to the exit navigator.
 */
package com.zennotor.vcc.android.activities.summary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import app.di11.LivebankSdkBootstrap
import com.zennotor.util.extensions.bindView
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.activities.LiveBankSummaryActivity
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.survey.SummarySurveyPresenter
import com.zennotor.vcc.android.components.survey.callbacks.SurveyStateListener
import com.zennotor.vcc.android.view.TypefaceButton
import com.zennotor.vcc.android.view.summary.resources.CitiResourcesView
import com.zennotor.vcc.android.view.summary.survey.CitiSurveyAcceptButtonCallback
import com.zennotor.vcc.android.widget.CitiSurveyView
import com.zennotor.vcc.android.widget.CitiThemeManager
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

import app.bootstrap.ActivityHooks

import javax.inject.Inject

import app.util3.J0eS.DIct

import timber.log.Timber

/**
 * Summary activity displaying a chat survey or the ending survey.
 * When no survey is available, the resources view or the close button is shown instead.
 *
 * @property chatComponent - used to check whether any chat message was received or sent.
 */
class CitiSummaryActivity : LiveBankSummaryActivity(), SurveyStateListener {


  /**
   * Filled by the inject call in onCreate; reading any injected field before that throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var citiThemeManager: CitiThemeManager

  @Inject
  lateinit var sessionProvider: SessionProvider

  @Inject
  lateinit var chatComponent: ChatComponent

  private val surveyHeader: TextView by bindView(R.id.survey_header)

  private val resourcesView: CitiResourcesView by bindView(R.id.resources_view)

  private val surveyView: CitiSurveyView by bindView(R.id.survey_view)

  private val bottomCloseButton: TextView by bindView(R.id.close_bottom)

  private val surveySendButton: TypefaceButton by bindView(R.id.send_survey_button)

  private fun isResourceViewEnabled(): Boolean {
    // True only when the session mode is not CC and at least one chat message was sent or
    // received; for example, a non-CC session with no messages returns false, so
    // onSurveyUnavailable shows the close button instead.
    val viewVisibleForVideoSessions = sessionProvider.sessionMode !is SessionProvider.SessionMode.CC
    return viewVisibleForVideoSessions && chatComponent.hasReceivedOrSentAnyMessage()
  }

  override fun onBackPressed() {
    Timber.d(DIct._getString("6306"))
    // Super is not called, so back press does not just finish the activity; it takes the same exit
    // path as the close button.
    onCloseAction()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    ActivityHooks.onActivityCreate(this, savedInstanceState)
    // Injection must come before the theme manager calls below, since that field is lateinit.
    LivebankSdkBootstrap.getComponent().inject(this)
    // Theme and status bar color are applied before super.onCreate, so anything the base class
    // builds there already sees them.
    citiThemeManager.setTheme(this)
    citiThemeManager.setStatusBarColor(this)
    super.onCreate(savedInstanceState)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val intercepted = ActivityHooks.interceptTouchEvent(event)
    // A true from the hook consumes the event and skips default handling; otherwise the superclass
    // result is returned.
    return if (!intercepted) super.onTouchEvent(event) else intercepted
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    val intercepted = ActivityHooks.interceptDispatchTouchEvent(event)
    // Same rule as onTouchEvent, but at dispatch, before events reach any child view.
    return if (!intercepted) super.dispatchTouchEvent(event) else intercepted
  }

  override fun onResume() {
    // In both resume and pause the hook runs before the superclass callback.
    ActivityHooks.onActivityResume(this@CitiSummaryActivity)
    super.onResume()
  }

  override fun onPause() {
    ActivityHooks.onActivityPause(this@CitiSummaryActivity)
    super.onPause()
  }

  /**
   * Called from:
   * 1) Close survey button
   * 2) On back pressed
   */
  private fun onCloseAction() {
    Timber.d(DIct._getString("6298"))
    exitActionsNavigator.exitSummaryPressed()
  }

  private fun setDynamicStyle() {
    styleProvider.apply {
      // The close button text takes the client main color from the customization config.
      setTextViewTextColor(bottomCloseButton, fastCustomizationConfig.clientMainColor)
    }
  }

  private fun setupSurveySendButton() {
    // The survey view calls back through this object to switch the send button between active,
    // disabled, hidden and visible states.
    surveyView.surveySendButtonCallback = object : CitiSurveyAcceptButtonCallback {
      override fun activateButton() {
        surveySendButton.isClickable = true
        styleProvider.apply {
          setButtonBackgroundTintColor(surveySendButton, fastCustomizationConfig.clientMainColor)
        }
        surveySendButton.setTextColor(ContextCompat.getColor(this@CitiSummaryActivity, R.color.white))
      }

      override fun deactivateButton() {
        surveySendButton.isClickable = false
        // Disabled state uses fixed resource colors rather than the client color, and clickability
        // is turned off.
        ViewCompat.setBackgroundTintList(
          surveySendButton,
          getColorStateList(R.color.citi_survey_send_button_disabled_background)
        )
        surveySendButton.setTextColor(
          ContextCompat.getColor(
            this@CitiSummaryActivity,
            R.color.citi_survey_send_button_disabled_text
          )
        )
      }

      override fun hideButton() {
        surveySendButton.visibility = View.GONE
      }

      // Setting text also makes the button visible, so callers need not call showButton
      // separately.
      override fun setText(text: String) {
        surveySendButton.text = text
        showButton()
      }

      override fun showButton() {
        surveySendButton.visibility = View.VISIBLE
      }
    }

    // Each tap asks the survey view either to advance to the next question or to submit the
    // answers.
    surveySendButton.setOnClickListener {
      Timber.d(DIct._getString("6300"))
      surveyView.loadNextQuestionOrSend()
    }

    // apply styles
    styleProvider.apply {
      // Starts the button in the active client colors; the callback later switches it between
      // active and disabled.
      setButtonBackgroundTintColor(surveySendButton, fastCustomizationConfig.clientMainColor)
      setButtonFontColor(surveySendButton, fastCustomizationConfig.clientButtonFilledFontColor)
    }
  }

  override fun onDestroy() {
    // The survey view is cleaned up while the activity is still intact, before super.onDestroy
    // runs.
    surveyView.cleanup()
    super.onDestroy()
  }

  override fun onSurveyUnavailable() {
    // When no survey is available, show the resources view or the bottom close button

    if (isResourceViewEnabled()) {
      // The survey view is hidden only on this branch; on the other branch it keeps its current
      // visibility and the close button is added.
      surveyView.visibility = View.GONE
      resourcesView.visibility = View.VISIBLE
    } else {
      bottomCloseButton.visibility = View.VISIBLE
    }
  }

  override fun initViews() {
    setupSurveySendButton()

    surveyHeader.text = textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveyTitle)

    surveyView.surveyStateListener = this
    val surveyIdKey = DIct._getString("6304")
    // An intent with the survey id extra starts a chat survey with that id; an intent without it
    // starts the ending survey.
    val type = if (intent.hasExtra(surveyIdKey)) {
      // The extra may exist but hold null, in which case a fallback id string is used instead of
      // failing.
      val id = intent.getStringExtra(surveyIdKey) ?: DIct._getString("6305")
      SummarySurveyPresenter.SurveyType.ChatSurvey(id)
    } else {
      SummarySurveyPresenter.SurveyType.EndingSurvey
    }
    surveyView.startSurvey(type)

    // prepare bottom close button
    bottomCloseButton.apply {
      text = textResourcesProvider.getText(ApplicationTextResourcesKey.ContinuousChatSurveyClose)
      setOnClickListener {
        Timber.d(DIct._getString("6297"))
        onCloseAction()
      }
    }

    setDynamicStyle()
  }

  companion object {
    /**
     * Starts the summary activity showing the given chat survey.
     * @param surveyId - id of the chat survey
     */
    fun startChatSurvey(context: Context, surveyId: String) {
      // The target class comes from the launcher's component provider, and the survey id goes into
      // the intent as a string extra.
      val activityIntent = Intent(context, LauncherActivity.AndroidComponentProvider.summaryActivityClass)
        .putExtra(DIct._getString("6582"), surveyId)

      context.startActivity(activityIntent)
    }
  }
}

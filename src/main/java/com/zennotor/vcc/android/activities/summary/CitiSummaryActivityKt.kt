/*
 * Declares a file-private string constant named for the chat survey id.
 */
package com.zennotor.vcc.android.activities.summary

private const val CHAT_SURVEY_ID = "CHAT_SURVEY_ID"

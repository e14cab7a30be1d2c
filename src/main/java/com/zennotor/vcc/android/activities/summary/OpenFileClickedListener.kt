package com.zennotor.vcc.android.activities.summary

/** Set on a resources view by the screen that opens the files the user picks there. */
interface OpenFileClickedListener

package com.zennotor.vcc.android.components.initializing.viewcontrol.models

/**
 * Describes what mode user wants to proceed interaction initialization.
 *
 * DEFAULT startup is started
 * READ_ONLY startup should be started
 * EXIT don't start anything
 */
enum class StartupModeDecision
{
    DEFAULT,
    READ_ONLY,
    EXIT
}

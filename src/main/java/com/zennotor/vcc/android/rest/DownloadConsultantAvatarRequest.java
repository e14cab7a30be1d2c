package com.zennotor.vcc.android.rest;

/**
 * Asks for the avatar of a consultant of a past interaction.
 */
public class DownloadConsultantAvatarRequest extends DownloadAvatarRequest
{

} //DownloadConsultantAvatarRequest

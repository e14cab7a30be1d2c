package com.zennotor.vcc.android.rest;

/**
 * Asks for the public avatar of a party.
 */
public class DownloadPublicAvatarRequest extends DownloadAvatarRequest
{

} //DownloadPublicAvatarRequest

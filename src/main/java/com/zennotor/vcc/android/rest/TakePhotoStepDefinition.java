package com.zennotor.vcc.android.rest;

/**
 * Definition of a know-your-customer photo step.
 */
public class TakePhotoStepDefinition extends CustomStepDefinitionBase
{

} //TakePhotoStepDefinition

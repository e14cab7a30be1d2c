/*
 * Adds no members to CustomStepDefinitionBase. Everything comes from the base class.
 */
package com.zennotor.vcc.android.rest;

public class TakePhotoRealizationSubStepDefinition extends CustomStepDefinitionBase
{

} //TakePhotoRealizationSubStepDefinition

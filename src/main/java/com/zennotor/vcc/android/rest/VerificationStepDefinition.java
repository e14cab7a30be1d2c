/*
 * Adds nothing of its own; everything comes from CustomStepDefinitionBase.
 */
package com.zennotor.vcc.android.rest;

public class VerificationStepDefinition extends CustomStepDefinitionBase
{

} //VerificationStepDefinition

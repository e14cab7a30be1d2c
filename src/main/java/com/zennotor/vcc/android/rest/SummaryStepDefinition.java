/*
 * Adds no members to CustomStepDefinitionBase. Everything comes from the base class.
 */
package com.zennotor.vcc.android.rest;

public class SummaryStepDefinition extends CustomStepDefinitionBase
{

} //SummaryStepDefinition

/*
 * Adds no members; every field and behaviour comes from CustomStepDefinitionBase.
 */
package com.zennotor.vcc.android.rest;

public class ChecklistStepDefinition extends CustomStepDefinitionBase
{

} //ChecklistStepDefinition

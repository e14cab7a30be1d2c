/*
 * Adds no members; every field and behaviour comes from CustomStepDefinitionBase.
 */
package com.zennotor.vcc.android.rest;

public class AgreementStepDefinition extends CustomStepDefinitionBase
{

} //AgreementStepDefinition

/*
 * Holds the text of one security question answer. createWithText hands construction to
 * InvestHeaderData. The setter is protected, so code outside the package and its subclasses cannot
 * change the text afterwards.
 */
package com.ts.mobile.sdk;

import tm.InvestHeaderData;

public abstract class SecurityQuestionAnswer {

    public static String __tarsusInterfaceName = "SecurityQuestionAnswer";

    private String mAnswerText;


    public static SecurityQuestionAnswer createWithText(String answer) {
        return InvestHeaderData.createWithText(answer);
    }

	
    public String getAnswerText() {
        return mAnswerText;
    }

    protected void setAnswerText(String answerText) {
        this.mAnswerText = answerText;
    }
}

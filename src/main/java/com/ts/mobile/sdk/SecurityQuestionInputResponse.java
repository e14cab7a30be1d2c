/*
 * An InputResponseType with no fields of its own, built from a list of SecurityQuestionAndAnswer
 * entries. Construction is handed to ConfigHelper, which decides how the list is held.
 */
package com.ts.mobile.sdk;

import java.util.List;

import tm.ConfigHelper;

public abstract class SecurityQuestionInputResponse extends InputResponseType {

    public static String __tarsusInterfaceName = "SecurityQuestionInputResponse";


    public static SecurityQuestionInputResponse createSecurityQuestionAnswersInputResponse(List<SecurityQuestionAndAnswer> answers) {
        return ConfigHelper.createSecurityQuestionAnswersInputResponse(answers);
    }

	
}

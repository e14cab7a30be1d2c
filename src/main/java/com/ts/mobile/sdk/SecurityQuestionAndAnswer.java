package com.ts.mobile.sdk;

import tm.HttpFetcher;

/**
 * A security question together with its answer, or a request to remove it.
 */

public abstract class SecurityQuestionAndAnswer {


    public static String __tarsusInterfaceName = "SecurityQuestionAndAnswer";
    /**
     * Boxed Boolean, so it can be null until a factory sets it. Compare with Boolean.TRUE.equals
     * rather than unboxing it.
     */
    private Boolean mIsRemoved;
    private SecurityQuestionAnswer mAnswer;
	private SecurityQuestion mQuestion;

    /**
     * A removal request carries no answer; per the getter's contract, getAnswer returns null
     * whenever isRemoved is true.
     */
    public static SecurityQuestionAndAnswer createAnswerRemovalRequest(SecurityQuestion question) {
        return HttpFetcher.createAnswerRemovalRequest(question);
    }

    /**
     * Pairs the question with an answer to add. The setters are protected, so factories are the
     * only public way to build one.
     */
    public static SecurityQuestionAndAnswer createAnswerToQuestion(SecurityQuestion question, SecurityQuestionAnswer answer) {
        return HttpFetcher.createAnswerToQuestion(question, answer);
    }

	
    /**
	 * The answer. Will be `null` if isRemoved is true.
	 */

    public SecurityQuestionAnswer getAnswer() {
        return mAnswer;
    }

    /**
	 * If true, then remove this security question.
	 */

    public Boolean getIsRemoved() {
        return mIsRemoved;

    }

    /**
	 * The question to add or remove.
	 */

    public SecurityQuestion getQuestion() {
        return mQuestion;
    }


    protected void setAnswer(SecurityQuestionAnswer answer) {
        this.mAnswer = answer;
    }
	
    protected void setIsRemoved(Boolean isRemoved) {
        this.mIsRemoved = isRemoved;
    }
    protected void setQuestion(SecurityQuestion question) {
        this.mQuestion = question;
    }
}

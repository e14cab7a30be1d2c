/*
 * Carries twelve display texts of the password enrolment screen; all of them are passed in one
 * constructor call and read back through getters. There are no setters, so once the object is
 * built the texts cannot change through this class.
 */
package com.renvetro.mobile.pt3.odyssey.model;

/**
 * Texts of the password enrolment screen.
 */
public class ScreenDetailsContent {
    /**
     * The fields are in the same order as the constructor's parameters, which the constructor
     * copies one to one.
     */
    private String title;
    private String welcome;
    private String userID;
    /**
     * Like every field here, password and confPassword hold texts for the screen, stored as passed
     * in.
     */
    private String password;
    private String pswdHint;
    private String confPassword;
    private String confPswdHint;
    private String createPwdButton;
    private String pswdMismatch;
    private String userIdAvailability;
    private String errorMsg;
    private String keepSecure;

    public String getTitle() {
        return title;
    }

    public String getWelcome() {
        return welcome;
    }

    public String getUserID() {
        return userID;
    }

    public String getPassword() {
        return password;
    }

    public String getPswdHint() {
        return pswdHint;
    }

    public String getConfPassword() {
        return confPassword;
    }

    public String getConfPswdHint() {
        return confPswdHint;
    }

    public String getCreatePwdButton() {
        return createPwdButton;
    }

    public String getPswdMismatch() {
        return pswdMismatch;
    }

    public String getUserIdAvailability() {
        return userIdAvailability;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getKeepSecure() {
        return keepSecure;
    }
    /**
     * All twelve parameters are Strings, so passing two in the wrong order still compiles and puts
     * a text in the wrong field; null arguments are stored as null.
     */
    public ScreenDetailsContent(String title, String welcome, String userID, String password, String pswdHint, String confPassword,
                                String confPswdHint, String createPwdButton, String pswdMismatch, String userIdAvailability,
                                String errorMsg, String keepSecure) {
        this.title = title;
        this.welcome = welcome;
        this.userID = userID;
        this.password = password;
        this.pswdHint = pswdHint;
        this.confPassword = confPassword;
        this.confPswdHint = confPswdHint;
        this.createPwdButton = createPwdButton;
        this.pswdMismatch = pswdMismatch;
        this.userIdAvailability = userIdAvailability;
        this.errorMsg = errorMsg;
        this.keepSecure = keepSecure;
    }
}

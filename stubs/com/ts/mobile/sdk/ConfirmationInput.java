// Stand-in for the Transmit Security mobile SDK's ConfirmationInput (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** The user's choice on a confirmation or information dialog (the callers pass 1, 0 or -1). */
public class ConfirmationInput extends InputResponseType {

    private final int userChoice;

    protected ConfirmationInput(int userChoice) {
        this.userChoice = userChoice;
    }

    public static ConfirmationInput create(int userChoice) {
        return new ConfirmationInput(userChoice);
    }

    public int getUserChoice() {
        return userChoice;
    }
}

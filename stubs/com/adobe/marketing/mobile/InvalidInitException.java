// Stand-in for Adobe Experience Platform Mobile SDK's InvalidInitException: thrown when an
// extension is registered before the SDK knows the application.
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
    public InvalidInitException() {
        super("MobileCore has no application");
    }
}

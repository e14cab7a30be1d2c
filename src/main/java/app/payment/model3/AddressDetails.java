/*
 * Mutable holder for an address line, city and postal code, plus an action name, customer id and
 * form name; every field is a String that defaults to null and is stored unchanged by its setter.
 */
package app.payment.model3;

public class AddressDetails {
    private String addressLine;
    private String city;
    private String postalCode;

    public String getCity() {
        return city;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * These fields are declared after the methods but behave like the ones above: null until set,
     * and returned exactly as stored.
     */
    private String actionName;

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

    private String customerId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    private String formName;

    public void setFormName(String formName) {
        this.formName = formName;
    }
}

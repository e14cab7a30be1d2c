package app.payment.model3;

/**
 * A plain holder. Fields stay null until set, and values are stored unchanged.
 */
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
}

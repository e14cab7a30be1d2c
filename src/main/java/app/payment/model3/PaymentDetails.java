/*
 * Mutable holder for one payment option with a code, description, label and enabled flag; setters
 * store values unchanged and nothing is validated.
 */
package app.payment.model3;

public class PaymentDetails {
    private String code;
    private String description;
    private String label;
    /**
     * A primitive boolean, so a new instance is disabled (false) until setEnabled(true) is called.
     */
    private boolean enabled;

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

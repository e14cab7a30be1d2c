/*
 * Contract for asking whether input is valid and for resetting the validator.
 */
package validation;

public interface ExpiryValidator {

	boolean isValid();

	void reset();

}

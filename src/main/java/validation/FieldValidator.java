/*
 * Contract that validates a string value; required is a boxed Boolean and may be null.
 */
package validation;

public interface FieldValidator {

	void validate(String value, Boolean required);

}

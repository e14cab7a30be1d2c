/*
 * Contract with one setter that switches the required flag on or off.
 */
package validation;

public interface DobValidator {

	void setRequired(boolean bool);

}

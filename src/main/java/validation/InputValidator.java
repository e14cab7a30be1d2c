package validation;

/**
 * Validates user input. The base activity holds one; no screen calls it yet.
 */
public interface InputValidator {
}

package app.security.pin;

/**
 * Flags PINs that are easy to guess. Any one of the three checks is enough to make a PIN weak.
 */
public class PinValidator {
    /**
     * matches must span the whole string, so only six-digit PINs can match here. 111111 also
     * counts as three pairs.
     */
    private static boolean isRepeatingPattern(String pin) {
        // Three pairs of repeated digits, e.g. 112233
        if (pin.matches("(\\d)\\1(\\d)\\2(\\d)\\3")) {
            return true;
        }
        // A group of three digits repeated twice, e.g. 123123
        return pin.matches("(\\d{3})\\1");
    }

    // Consecutive ascending or descending digits
    private static boolean isSequentialDigits(String pin) {
        // An empty or one-digit PIN is always contained, so it counts as weak. The trailing 0 lets
        // 7890 match.
        return "01234567890".contains(pin) || "9876543210".contains(pin);
    }

    // True when the same digit appears three or more times in a row
    private static boolean hasTripleRun(String pin) {
        for (int i = 0; i < pin.length() - 1; i++) {
            if (pin.charAt(i) == pin.charAt(i + 1)) {
                int count = 1;
                while ((i + count < pin.length() && pin.charAt(i) == pin.charAt(i + count))) {
                    count++;
                    if (count >= 3) {
                        return true;
                    }
                }
                i += count - 1;
            }
        }
        return false;
    }

    public static boolean isWeakPin(String pin) {
        // A null PIN throws in the first check.
        return isSequentialDigits(pin) || hasTripleRun(pin) || isRepeatingPattern(pin);
    }
}

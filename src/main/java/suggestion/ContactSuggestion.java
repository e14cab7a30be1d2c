package suggestion;

/**
 * A country-code suggestion in the PayID contact search: picking it puts its dialling prefix
 * (e.g. "61") in front of the number being typed.
 */
public class ContactSuggestion {

    private final String prefixCode;

    public ContactSuggestion(String prefixCode) {
        this.prefixCode = prefixCode;
    }

    public String getPrefixCode() {
        return prefixCode;
    }
}

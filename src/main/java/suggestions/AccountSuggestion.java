package suggestions;

/**
 * An account-number suggestion row of the payee search list; tapping it puts its prefix into the
 * search box.
 */
public class AccountSuggestion {

    private String prefix;

    public AccountSuggestion(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}

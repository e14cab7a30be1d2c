package details;

/** State of the account details screen: its display mode and the current selection. */
public final class AccountDetailsState {
    private AccountDetailsState() {
    }

    public enum Mode {
    }

    public enum Selection {
    }
}

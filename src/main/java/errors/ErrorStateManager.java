package errors;

/** Remembers whether the current login error was already tracked. */
public class ErrorStateManager {

    private boolean tracked;

    public boolean isTracked(String error) {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }
}

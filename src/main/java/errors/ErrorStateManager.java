package errors;

import javax.inject.Inject;

/** Remembers whether the current login error was already tracked. */
public class ErrorStateManager {

    @Inject
    public ErrorStateManager() {
    }

    private boolean tracked;

    public boolean isTracked(String error) {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }
}

package app.events;

import app.actions.Action;

/**
 * Base for anything that routes an Action; each subclass decides where the action goes.
 */
public abstract class ActionDispatcher {
    public abstract void dispatch(Action action);
}

/*
 * Keeps one static stack of close-handler actions shared by every subclass instance, used last-in
 * first-out. Pushing null stores a handler that only logs, so the stack never holds null. Pop,
 * peek and clear catch and log any exception. Popping or peeking an empty stack therefore logs the
 * error instead of throwing, and peek then returns null.
 */
package app.hrt;

import io.reactivex.rxjava3.functions.Action;

import app.bridge.StorageSession;
import app.logging2.Logger2;

import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import java.util.Stack;

public class HandlerStackBase extends InterdictionBaseService {
    /**
     * Static, so all instances and callers see the same stack.
     */
    protected static Stack<Action> handlerStack = new Stack();

    protected HandlerStackBase(StorageSession iStorageManager) {
        super(iStorageManager);
    }

    public static void popHandler() {
        try {
            handlerStack.pop();
        }catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    public static Action peekHandler() {
        Action action = null;
        try {
            action = handlerStack.peek();
        }catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return action;
    }

    private static void defaultClosedHandler() throws Throwable {
        Logger2.debug("Null mOnMfaBsClosedHandler found, executing default handler");
    }

    public static void clearHandlers() {
        try {
            handlerStack.clear();
        }catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    public static void pushHandler(Action aHandler) {
        Action handler = aHandler;
        if (handler == null) {
            Logger2.debug("Null mOnMfaBsClosedHandler found, adding default handler");
            handler = () -> HandlerStackBase.defaultClosedHandler();
        }
        handlerStack.push(handler);
    }

}

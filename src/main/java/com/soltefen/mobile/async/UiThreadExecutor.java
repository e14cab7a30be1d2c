package com.soltefen.mobile.async;

import com.soltefen.mobile.exceptions.AbortException;

/**
 * Executes an UIAction on ui thread.
 */
public interface UiThreadExecutor {

	/**
	 * Executes an UIAction on the UI Thread without waiting for it.
	 *
	 */
	void execute(UiAction action);

	/**
	 * Blocks for up to maxWait milliseconds. Once stopped, it throws AbortException until start is
	 * called.
	 */
	void executeAndWait(UiAction action, long maxWait) throws AbortException;

	/**
	 * <p>represent a ui action to execute.</p>
	 * {@link UiAction#run2(HandlerUiExecutor.CompletionListener)} will be called on ui thread.
	 * A waiting caller is released when listener.onComplete() is called, which may also be done
	 * asynchronically.
	 * {@link UiAction#onTimeout()} will not be called on ui thread.
	 */
	interface UiAction {

		void onTimeout();

		void run2(HandlerUiExecutor.CompletionListener completionListener);
	}

	/**
	 * Injected into HandlerUiExecutor to decide whether an action runs inline.
	 */
	interface ThreadChecker {
		boolean isUiThread ();
	}

	void start();

	void stop();
}

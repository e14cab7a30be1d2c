/*
 * Unchecked; HandlerUiExecutor throws it when a waited-for action fails.
 */
package com.soltefen.mobile.async;

public class UiActionFailedException extends RuntimeException {
}

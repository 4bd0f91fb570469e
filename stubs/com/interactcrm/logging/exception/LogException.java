/*
 * Stand-in for the vendor's logging library, which no registry serves: the error that
 * LogInitializer throws when logging cannot be set up.
 */
package com.interactcrm.logging.exception;

public class LogException extends Exception {

	public LogException(Throwable cause) {
		super(cause);
	}
}

package org.zalmerel.exception;

import java.util.Locale;

/**
 * The {@link MessageLocale} tells the {@link Locale} in which messages are
 * worded by default.
 */
public final class MessageLocale {

	private MessageLocale() {}

	/**
	 * Retrieves the {@link Locale} messages default to.
	 * 
	 * @return The JVM's default {@link Locale}.
	 */
	public static Locale toLocale() {
		return Locale.getDefault();
	}
}

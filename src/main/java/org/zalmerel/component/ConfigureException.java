package org.zalmerel.component;

/**
 * The {@link ConfigureException} is thrown in case a {@link Configurable}
 * component cannot be configured.
 */
public class ConfigureException extends Exception {

	private static final long serialVersionUID = 1L;
}

package org.zalmerel.runtime;

import java.util.Locale;

import org.zalmerel.ontology.Taxonomy;

/**
 * The {@link EnvironmentVariable} derives the names of environment variables.
 */
public final class EnvironmentVariable {

	private EnvironmentVariable() {}

	/**
	 * Derives an environment variable name from the given name: upper case
	 * words separated by single underscores, e.g. "watchdog.board.width"
	 * becomes "WATCHDOG_BOARD_WIDTH".
	 * 
	 * @param aName The name from which to derive.
	 * 
	 * @return The environment variable name or null if null was given.
	 */
	public static String toEnvironmentVariableName( String aName ) {
		final String theName = SystemProperty.toSystemPropertyName( aName );
		return theName != null ? theName.replace( Taxonomy.NAMESPACE_SEPARATOR, "_" ).toUpperCase( Locale.ROOT ) : null;
	}
}

package org.zalmerel.runtime;

import org.zalmerel.ontology.Taxonomy;

/**
 * The {@link SystemProperty} derives the names of JVM system properties.
 */
public final class SystemProperty {

	private SystemProperty() {}

	/**
	 * Derives a system property name from the given name: lower case words
	 * separated by single dots, e.g. "boardWidth" becomes "board.width".
	 * 
	 * @param aName The name from which to derive.
	 * 
	 * @return The system property name, empty when no word is left, or null
	 *         if null was given.
	 */
	public static String toSystemPropertyName( String aName ) {
		final String theName = Taxonomy.toNormalized( aName );
		if ( theName == null ) {
			return null;
		}
		final StringBuilder theBuilder = new StringBuilder();
		for ( char eChar : theName.toCharArray() ) {
			if ( Character.isUpperCase( eChar ) ) {
				theBuilder.append( Taxonomy.NAMESPACE_SEPARATOR );
			}
			theBuilder.append( Character.toLowerCase( eChar ) );
		}
		return theBuilder.toString();
	}
}

package org.zalmerel.ontology;

/**
 * The {@link Taxonomy} defines how the names of {@link Taxon} keys are
 * composed and normalized.
 */
public final class Taxonomy {

	/**
	 * Separates a namespace from the name within a key.
	 */
	public static final String NAMESPACE_SEPARATOR = ".";

	private Taxonomy() {}

	/**
	 * Normalizes the given name to camel case: words are separated by any
	 * character other than a letter or a digit and by a lower case letter or
	 * a digit followed by an upper case letter, e.g. "BOARD_WIDTH" becomes
	 * "boardWidth".
	 * 
	 * @param aName The name to be normalized.
	 * 
	 * @return The normalized name or null if null was given.
	 */
	public static String toNormalized( String aName ) {
		if ( aName == null ) {
			return null;
		}
		final StringBuilder theBuilder = new StringBuilder();
		boolean isWordStart = false;
		char thePrevious = ' ';
		for ( char eChar : aName.toCharArray() ) {
			if ( !Character.isLetterOrDigit( eChar ) ) {
				isWordStart = true;
			}
			else {
				if ( Character.isUpperCase( eChar ) && ( Character.isLowerCase( thePrevious ) || Character.isDigit( thePrevious ) ) ) {
					isWordStart = true;
				}
				theBuilder.append( isWordStart && theBuilder.length() != 0 ? Character.toUpperCase( eChar ) : Character.toLowerCase( eChar ) );
				isWordStart = false;
			}
			thePrevious = eChar;
		}
		return theBuilder.toString();
	}
}

package org.zalmerel.cli;

/**
 * Provides access to the number of command line arguments matched.
 */
public interface MatchCountAccessor {

	/**
	 * Retrieves the number of command line arguments matched.
	 * 
	 * @return The match count.
	 */
	int getMatchCount();
}

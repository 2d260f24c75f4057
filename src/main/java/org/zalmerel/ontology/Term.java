package org.zalmerel.ontology;

/**
 * A {@link Term} is a named element of a vocabulary.
 *
 * @param <T> The type of the value the {@link Term} stands for.
 */
public interface Term<T> {

	/**
	 * Retrieves the name of the {@link Term}.
	 * 
	 * @return The name.
	 */
	String getName();
}

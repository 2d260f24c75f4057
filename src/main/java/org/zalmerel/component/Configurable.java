package org.zalmerel.component;

/**
 * A {@link Configurable} component is initialized with its configuration.
 *
 * @param <T> The type of the configuration.
 */
public interface Configurable<T> {

	/**
	 * Initializes the component with the given configuration.
	 * 
	 * @param aConfig The configuration.
	 * 
	 * @throws ConfigureException thrown in case the configuration fails.
	 */
	void initialize( T aConfig ) throws ConfigureException;
}

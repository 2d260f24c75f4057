package org.zalmerel.mixin;

/**
 * Provides access to the source of an event or an exception.
 *
 * @param <T> The type of the source.
 */
public interface SourceAccessor<T> {

	/**
	 * Retrieves the source.
	 * 
	 * @return The source.
	 */
	T getSource();
}

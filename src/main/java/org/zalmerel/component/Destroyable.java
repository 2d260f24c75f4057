package org.zalmerel.component;

/**
 * A {@link Destroyable} component releases its resources when destroyed.
 */
public interface Destroyable {

	/**
	 * Destroys the component.
	 */
	void destroy();
}

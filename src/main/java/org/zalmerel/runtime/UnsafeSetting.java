package org.zalmerel.runtime;

import org.zalmerel.ontology.UnsafeTaxon;

/**
 * The {@link UnsafeSetting} is the untyped counterpart of a {@link Setting},
 * to be implemented by {@link Enum} constants.
 */
public interface UnsafeSetting extends UnsafeTaxon {

	/**
	 * Retrieves the type of the setting's value.
	 * 
	 * @return The type.
	 */
	Class<?> getType();

	/**
	 * Retrieves the description of the setting.
	 * 
	 * @return The description.
	 */
	String getDescription();
}

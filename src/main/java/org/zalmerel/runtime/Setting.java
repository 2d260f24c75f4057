package org.zalmerel.runtime;

import org.zalmerel.ontology.Concept;

/**
 * A {@link Setting} is a {@link Concept} describing a configuration entry by
 * its name, its type and its description.
 * 
 * @param <T> The type of the {@link Setting}'s value.
 */
public class Setting<T> extends Concept<T> {

	/**
	 * Instantiates a new setting.
	 *
	 * @param aName the name
	 * @param aType the type
	 * @param aDescription the description
	 */
	public Setting( String aName, Class<T> aType, String aDescription ) {
		super( aName, aType, aDescription );
	}
}

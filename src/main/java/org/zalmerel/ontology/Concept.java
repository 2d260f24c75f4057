package org.zalmerel.ontology;

/**
 * A {@link Concept} is a {@link Taxon} with a type and a description.
 *
 * @param <T> The type of the value the {@link Concept} stands for.
 */
public class Concept<T> implements Taxon<T> {

	private final String _name;
	private final Class<T> _type;
	private final String _description;

	/**
	 * Instantiates a new concept.
	 *
	 * @param aName the name
	 * @param aType the type
	 * @param aDescription the description
	 */
	public Concept( String aName, Class<T> aType, String aDescription ) {
		_name = aName;
		_type = aType;
		_description = aDescription;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return _name;
	}

	/**
	 * Retrieves the type of the {@link Concept}'s value.
	 * 
	 * @return The type.
	 */
	public Class<T> getType() {
		return _type;
	}

	/**
	 * Retrieves the description of the {@link Concept}.
	 * 
	 * @return The description.
	 */
	public String getDescription() {
		return _description;
	}
}

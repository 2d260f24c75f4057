package org.zalmerel.runtime;

import org.zalmerel.mixin.EnvironmentVariableNameAccessor;
import org.zalmerel.mixin.SystemPropertyNameAccessor;

/**
 * The {@link Option} is a {@link Setting} with additional
 * {@link SystemPropertyNameAccessor} and
 * {@link EnvironmentVariableNameAccessor} properties.
 * 
 * @param <T> The type of the {@link Option}'s value.
 */
public class Option<T> extends Setting<T> implements SystemPropertyNameAccessor, EnvironmentVariableNameAccessor {

	/**
	 * Null means no explicit name; Options then derives the system property name from the option's
	 * name.
	 */
	private final String _systemPropertyName;
	private final String _environmentVariableName;

	/**
	 * Instantiates a new option.
	 *
	 * @param aName the name
	 * @param aType the type
	 * @param aDescription the description
	 */
	public Option( String aName, Class<T> aType, String aDescription ) {
		// Both names stay null, so Options derives them, and the environment variable name follows
		// the derived system property name.
		this( aName, aType, aDescription, null, null );
	}

	/**
	 * Instantiates a new option.
	 *
	 * @param aName the name
	 * @param aType the type
	 * @param aDescription the description
	 * @param aSystemPropertyName the system property name
	 * @param aEnvironmentVariableName the environment variable name
	 */
	public Option( String aName, Class<T> aType, String aDescription, String aSystemPropertyName, String aEnvironmentVariableName ) {
		super( aName, aType, aDescription );
		// Explicit names set here take precedence over any registry entry or derived name in
		// Options.
		_systemPropertyName = aSystemPropertyName;
		_environmentVariableName = aEnvironmentVariableName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSystemPropertyName() {
		return _systemPropertyName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getEnvironmentVariableName() {
		return _environmentVariableName;
	}
}

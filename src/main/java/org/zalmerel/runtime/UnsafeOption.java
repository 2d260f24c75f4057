package org.zalmerel.runtime;

import org.zalmerel.mixin.EnvironmentVariableNameAccessor;
import org.zalmerel.mixin.SystemPropertyNameAccessor;

/**
 * The {@link UnsafeOption} is a {@link UnsafeSetting} with additional
 * {@link SystemPropertyNameAccessor} and
 * {@link EnvironmentVariableNameAccessor} properties.
 */
public interface UnsafeOption extends UnsafeSetting, SystemPropertyNameAccessor, EnvironmentVariableNameAccessor {

	/**
	 * {@inheritDoc}
	 */
	@Override
	default String getEnvironmentVariableName() {
		// Null makes Options derive the environment variable name from the system property name.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	default String getSystemPropertyName() {
		// Null makes Options derive the name from the option's key and namespace.
		return null;
	}
}

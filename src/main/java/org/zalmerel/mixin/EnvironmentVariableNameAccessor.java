package org.zalmerel.mixin;

/**
 * Provides access to the name of an environment variable.
 */
public interface EnvironmentVariableNameAccessor {

	/**
	 * Retrieves the name of the environment variable.
	 * 
	 * @return The environment variable's name or null if none is set.
	 */
	String getEnvironmentVariableName();
}

package org.zalmerel.mixin;

/**
 * Provides access to the name of a JVM system property.
 */
public interface SystemPropertyNameAccessor {

	/**
	 * Retrieves the name of the system property.
	 * 
	 * @return The system property's name or null if none is set.
	 */
	String getSystemPropertyName();
}

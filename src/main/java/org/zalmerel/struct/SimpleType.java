package org.zalmerel.struct;

/**
 * The {@link SimpleType} converts values to simple types: {@link String}, the
 * wrapper types of the primitives and enumerations.
 */
public final class SimpleType {

	private SimpleType() {}

	/**
	 * Converts the given value to the given type: an instance of the type is
	 * returned as it is, any other value is converted from its text.
	 *
	 * @param <T> The type to convert to.
	 * @param aValue The value to be converted.
	 * @param aType The type to convert to.
	 * @param aDefault The value returned for a null value.
	 * 
	 * @return The converted value.
	 * 
	 * @throws IllegalArgumentException thrown in case the value cannot be
	 *         converted to the type.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T toSimpleType( Object aValue, Class<T> aType, T aDefault ) {
		if ( aValue == null ) {
			return aDefault;
		}
		if ( aType.isInstance( aValue ) ) {
			return aType.cast( aValue );
		}
		final String theText = aValue.toString().trim();
		final Object theValue;
		if ( aType == String.class ) {
			theValue = aValue.toString();
		}
		else if ( aType == Boolean.class ) {
			theValue = Boolean.valueOf( theText );
		}
		else if ( aType == Byte.class ) {
			theValue = Byte.valueOf( theText );
		}
		else if ( aType == Short.class ) {
			theValue = Short.valueOf( theText );
		}
		else if ( aType == Integer.class ) {
			theValue = Integer.valueOf( theText );
		}
		else if ( aType == Long.class ) {
			theValue = Long.valueOf( theText );
		}
		else if ( aType == Float.class ) {
			theValue = Float.valueOf( theText );
		}
		else if ( aType == Double.class ) {
			theValue = Double.valueOf( theText );
		}
		else if ( aType == Character.class && theText.length() == 1 ) {
			theValue = theText.charAt( 0 );
		}
		else if ( aType.isEnum() ) {
			theValue = Enum.valueOf( (Class<Enum>) aType, theText );
		}
		else {
			throw new IllegalArgumentException( "Cannot convert the value <" + aValue + "> to the type <" + aType.getName() + ">!" );
		}
		return (T) theValue;
	}
}

package org.zalmerel.cli;

/**
 * The {@link UnknownOptionArgsException} is thrown in case the option
 * expected by a {@link Term} is not found in the arguments.
 */
public class UnknownOptionArgsException extends ArgsSyntaxException {

	private static final long serialVersionUID = 1L;

	private final String _shortOption;
	private final String _longOption;

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 * @param aShortOption The short option expected, may be null.
	 * @param aLongOption The long option expected, may be null.
	 */
	public UnknownOptionArgsException( String aMessage, String[] aArgs, Term aSource, String aShortOption, String aLongOption ) {
		super( aMessage, aArgs, aSource );
		_shortOption = aShortOption;
		_longOption = aLongOption;
	}

	/**
	 * Retrieves the short option expected.
	 * 
	 * @return The short option or null.
	 */
	public String getShortOption() {
		return _shortOption;
	}

	/**
	 * Retrieves the long option expected.
	 * 
	 * @return The long option or null.
	 */
	public String getLongOption() {
		return _longOption;
	}
}

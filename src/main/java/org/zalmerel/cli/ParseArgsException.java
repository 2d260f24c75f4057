package org.zalmerel.cli;

/**
 * The {@link ParseArgsException} is thrown in case an argument cannot be
 * parsed to the value expected by the {@link Term}.
 */
public class ParseArgsException extends ArgsSyntaxException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 * @param aCause The cause of the parse error, may be null.
	 */
	public ParseArgsException( String aMessage, String[] aArgs, Term aSource, Throwable aCause ) {
		super( aMessage, aArgs, aSource, aCause );
	}
}

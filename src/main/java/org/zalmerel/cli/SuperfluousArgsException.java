package org.zalmerel.cli;

/**
 * The {@link SuperfluousArgsException} is thrown in case arguments are left
 * over which no {@link Term} consumed.
 */
public class SuperfluousArgsException extends ArgsSyntaxException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 * @param aCause The syntax error which may have left the arguments over, may be null.
	 */
	public SuperfluousArgsException( String aMessage, String[] aArgs, Term aSource, Throwable aCause ) {
		super( aMessage, aArgs, aSource, aCause );
	}
}

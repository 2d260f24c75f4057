package org.zalmerel.cli;

/**
 * The {@link AmbiguousArgsException} is thrown in case the arguments match
 * more than one alternative of a {@link Term}.
 */
public class AmbiguousArgsException extends ArgsSyntaxException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 */
	public AmbiguousArgsException( String aMessage, String[] aArgs, Term aSource ) {
		super( aMessage, aArgs, aSource );
	}
}

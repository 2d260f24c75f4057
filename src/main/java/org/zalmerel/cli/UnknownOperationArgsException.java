package org.zalmerel.cli;

/**
 * The {@link UnknownOperationArgsException} is thrown in case the operation
 * expected by a {@link Term} is not found in the arguments.
 */
public class UnknownOperationArgsException extends ArgsSyntaxException {

	private static final long serialVersionUID = 1L;

	private final String _operation;

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 * @param aOperation The operation expected.
	 */
	public UnknownOperationArgsException( String aMessage, String[] aArgs, Term aSource, String aOperation ) {
		super( aMessage, aArgs, aSource );
		_operation = aOperation;
	}

	/**
	 * Retrieves the operation expected.
	 * 
	 * @return The operation.
	 */
	public String getOperation() {
		return _operation;
	}
}

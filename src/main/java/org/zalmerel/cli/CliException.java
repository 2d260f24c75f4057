package org.zalmerel.cli;

import org.zalmerel.exception.AbstractException;

/**
 * The {@link CliException} is the base exception of the command line
 * interface.
 */
public abstract class CliException extends AbstractException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aCause The cause, may be null.
	 * @param aErrorCode The error code, may be null.
	 */
	protected CliException( String aMessage, Throwable aCause, String aErrorCode ) {
		super( aMessage, aCause, aErrorCode );
	}

	/**
	 * The {@link CliArgsException} is a {@link CliException} affiliated with
	 * the command line arguments.
	 */
	public abstract static class CliArgsException extends CliException {

		private static final long serialVersionUID = 1L;

		/**
		 * The command line arguments affiliated with the exception.
		 */
		protected String[] _args;

		/**
		 * Creates a new CLI exception instance.
		 * 
		 * @param aMessage The message
		 * @param aArgs The arguments being affiliated with the message
		 */
		public CliArgsException( String aMessage, String[] aArgs ) {
			this( aMessage, aArgs, null, null );
		}

		/**
		 * Creates a new CLI exception instance.
		 * 
		 * @param aMessage The message
		 * @param aArgs The arguments being affiliated with the message
		 * @param aErrorCode the error code of this exception
		 */
		public CliArgsException( String aMessage, String[] aArgs, String aErrorCode ) {
			this( aMessage, aArgs, null, aErrorCode );
		}

		/**
		 * Creates a new CLI exception instance.
		 * 
		 * @param aMessage The message
		 * @param aArgs The arguments being affiliated with the message
		 * @param aCause Aggregates nested exceptions.
		 */
		public CliArgsException( String aMessage, String[] aArgs, Throwable aCause ) {
			this( aMessage, aArgs, aCause, null );
		}

		/**
		 * Creates a new CLI exception instance.
		 * 
		 * @param aMessage The message
		 * @param aArgs The arguments being affiliated with the message
		 * @param aCause Aggregates nested exceptions.
		 * @param aErrorCode the error code of this exception
		 */
		public CliArgsException( String aMessage, String[] aArgs, Throwable aCause, String aErrorCode ) {
			super( aMessage, aCause, aErrorCode );
			_args = aArgs;
		}

		/**
		 * Creates a new CLI exception instance.
		 * 
		 * @param aArgs The arguments being affiliated with the message
		 * @param aCause Aggregates nested exceptions.
		 */
		public CliArgsException( String[] aArgs, Throwable aCause ) {
			this( aArgs, aCause, null );
		}

		/**
		 * Creates a new CLI exception instance.
		 * 
		 * @param aArgs The arguments being affiliated with the message
		 * @param aCause Aggregates nested exceptions.
		 * @param aErrorCode the error code of this exception
		 */
		public CliArgsException( String[] aArgs, Throwable aCause, String aErrorCode ) {
			this( null, aArgs, aCause, aErrorCode );
		}

		/**
		 * Retrieves the command line arguments as the pattern argument.
		 * 
		 * @return An array holding the arguments.
		 */
		@Override
		public Object[] getPatternArguments() {
			return new Object[] { _args };
		}
	}
}

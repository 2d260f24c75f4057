package org.zalmerel.exception;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

/**
 * The {@link AbstractException} keeps an error code, by which its message
 * gets localized from the message bundle.
 */
public abstract class AbstractException extends Exception {

	// /////////////////////////////////////////////////////////////////////////
	// STATIC:
	// /////////////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1L;

	private static final String MESSAGE_BUNDLE = "org.zalmerel.exception.messages";

	// /////////////////////////////////////////////////////////////////////////
	// MEMBERS:
	// /////////////////////////////////////////////////////////////////////////

	private final String _errorCode;

	// /////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Creates a new exception instance.
	 * 
	 * @param aMessage The message
	 * @param aCause The cause, may be null.
	 * @param aErrorCode The error code, may be null.
	 */
	protected AbstractException( String aMessage, Throwable aCause, String aErrorCode ) {
		super( aMessage, aCause );
		_errorCode = aErrorCode;
	}

	// /////////////////////////////////////////////////////////////////////////
	// METHODS:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Retrieves the pattern arguments required to generate a message for this
	 * exception.
	 * 
	 * @return An array of arguments used for message generation.
	 */
	public abstract Object[] getPatternArguments();

	/**
	 * Retrieves the message followed by the cause's message.
	 * 
	 * @return The message.
	 */
	public String toMessage() {
		return toMessage( getMessage(), getCause() != null ? getCause().getMessage() : null );
	}

	/**
	 * Retrieves the message localized by the error code for the given locale,
	 * else the plain message.
	 * 
	 * @param aLocale The locale.
	 * 
	 * @return The localized message.
	 */
	public String getLocalizedMessage( Locale aLocale ) {
		return localizeMessage( _errorCode, getMessage(), aLocale, getPatternArguments() );
	}

	/**
	 * Retrieves the localized message followed by the cause's localized
	 * message.
	 * 
	 * @param aLocale The locale.
	 * 
	 * @return The localized message.
	 */
	public String toLocalizedMessage( Locale aLocale ) {
		final Throwable theCause = getCause();
		return toMessage( getLocalizedMessage( aLocale ), theCause instanceof AbstractException eCause ? eCause.getLocalizedMessage( aLocale ) : theCause != null ? theCause.getLocalizedMessage() : null );
	}

	/**
	 * Words the message bundle's pattern for the given code with the given
	 * arguments, an array as a comma separated list.
	 * 
	 * @param aCode The code of the pattern.
	 * @param aDefault The message when the bundle has no such code.
	 * @param aLocale The locale.
	 * @param aArgs The arguments of the pattern.
	 * 
	 * @return The localized message.
	 */
	public String localizeMessage( String aCode, String aDefault, Locale aLocale, Object... aArgs ) {
		final ResourceBundle theBundle = ResourceBundle.getBundle( MESSAGE_BUNDLE, aLocale );
		if ( aCode == null || !theBundle.containsKey( aCode ) ) {
			return aDefault;
		}
		final Object[] theArgs = aArgs.clone();
		for ( int i = 0; i < theArgs.length; i++ ) {
			if ( theArgs[i] instanceof Object[] eArray ) {
				theArgs[i] = Arrays.stream( eArray ).map( String::valueOf ).collect( Collectors.joining( ", " ) );
			}
		}
		return new MessageFormat( theBundle.getString( aCode ), aLocale ).format( theArgs );
	}

	private static String toMessage( String aMessage, String aCauseMessage ) {
		if ( aCauseMessage == null ) {
			return aMessage;
		}
		return aMessage != null ? aMessage + " " + aCauseMessage : aCauseMessage;
	}
}

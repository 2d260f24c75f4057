package org.zalmerel.cli;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Set;

import org.zalmerel.exception.MessageLocale;
import org.zalmerel.mixin.SourceAccessor;

/**
 * The {@link ArgsSyntaxException} is thrown in case of syntax error
 * encountering command line arguments (which may contain the term being
 * processed at that time).
 */
public class ArgsSyntaxException extends CliException.CliArgsException implements SourceAccessor<Term>, MatchCountAccessor {

	// /////////////////////////////////////////////////////////////////////////
	// STATIC:
	// /////////////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1L;

	// /////////////////////////////////////////////////////////////////////////
	// MEMBERS:
	// /////////////////////////////////////////////////////////////////////////

	protected Term _source;
	protected int _matchCount;

	// /////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS:
	// /////////////////////////////////////////////////////////////////////////
	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 */
	public ArgsSyntaxException( String aMessage, String[] aArgs, Term aSource ) {
		super( aMessage, aArgs );
		_source = aSource;
		// The count is a snapshot taken at construction, and aSource must not be null here.
		// Constructors without a source leave _source null and _matchCount 0.
		_matchCount = aSource.getMatchCount();
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 * @param aErrorCode the error code of this exception
	 */
	public ArgsSyntaxException( String aMessage, String[] aArgs, Term aSource, String aErrorCode ) {
		super( aMessage, aArgs, aErrorCode );
		_source = aSource;
		_matchCount = aSource.getMatchCount();
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 * @param aCause Aggregates nested exceptions.
	 */
	public ArgsSyntaxException( String aMessage, String[] aArgs, Term aSource, Throwable aCause ) {
		super( aMessage, aArgs, aCause );
		_source = aSource;
		// A wrapper never reports fewer matches than the best syntax exception it wraps. With a
		// source at 1 and a cause at 4, the count is 4.
		_matchCount = Math.max( aSource.getMatchCount(), toMatchCount( aCause ) );
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 * @param aCause Aggregates nested exceptions.
	 * @param aErrorCode the error code of this exception
	 */
	public ArgsSyntaxException( String aMessage, String[] aArgs, Term aSource, Throwable aCause, String aErrorCode ) {
		super( aMessage, aArgs, aCause, aErrorCode );
		_source = aSource;
		_matchCount = Math.max( aSource.getMatchCount(), toMatchCount( aCause ) );
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 * @param aCause Aggregates nested exceptions.
	 */
	public ArgsSyntaxException( String[] aArgs, Term aSource, Throwable aCause ) {
		super( aArgs, aCause );
		_source = aSource;
		_matchCount = Math.max( aSource.getMatchCount(), toMatchCount( aCause ) );
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aArgs The arguments being affiliated with the message
	 * @param aSource The source with which this exception occurred.
	 * @param aCause Aggregates nested exceptions.
	 * @param aErrorCode the error code of this exception
	 */
	public ArgsSyntaxException( String[] aArgs, Term aSource, Throwable aCause, String aErrorCode ) {
		super( aArgs, aCause, aErrorCode );
		_source = aSource;
		_matchCount = Math.max( aSource.getMatchCount(), toMatchCount( aCause ) );
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 */
	public ArgsSyntaxException( String aMessage, String[] aArgs ) {
		super( aMessage, aArgs );
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aErrorCode the error code of this exception
	 */
	public ArgsSyntaxException( String aMessage, String[] aArgs, String aErrorCode ) {
		super( aMessage, aArgs, aErrorCode );
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aCause Aggregates nested exceptions.
	 */
	public ArgsSyntaxException( String aMessage, String[] aArgs, Throwable aCause ) {
		super( aMessage, aArgs, aCause );
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aMessage The message
	 * @param aArgs The arguments being affiliated with the message
	 * @param aCause Aggregates nested exceptions.
	 * @param aErrorCode the error code of this exception
	 */
	public ArgsSyntaxException( String aMessage, String[] aArgs, Throwable aCause, String aErrorCode ) {
		super( aMessage, aArgs, aCause, aErrorCode );
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aArgs The arguments being affiliated with the message
	 * @param aCause Aggregates nested exceptions.
	 */
	public ArgsSyntaxException( String[] aArgs, Throwable aCause ) {
		super( aArgs, aCause );
	}

	/**
	 * Creates a new CLI exception instance.
	 * 
	 * @param aArgs The arguments being affiliated with the message
	 * @param aCause Aggregates nested exceptions.
	 * @param aErrorCode the error code of this exception
	 */
	public ArgsSyntaxException( String[] aArgs, Throwable aCause, String aErrorCode ) {
		super( aArgs, aCause, aErrorCode );
	}

	// /////////////////////////////////////////////////////////////////////////
	// METHODS:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMatchCount() {
		return _matchCount;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Term getSource() {
		return _source;
	}

	/**
	 * Derives a heuristic message from this exception and any aggregated
	 * syntax-related causes.
	 * 
	 * @return The best-matching heuristic diagnostic message.
	 * 
	 * @see #toRootMatchCause()
	 */
	public String toHeuristicMessage() {
		// A zero match count with arguments present means nothing was consumed, so every argument
		// is reported as unknown instead of picking a cause. Null or empty args fall through to
		// the diagnostic path.
		if ( getMatchCount() == 0 && _args != null && _args.length != 0 ) {
			return toUnknownArgsMessage( _args );
		}
		return toDiagnosticMessage( toRootMatchCause() );
	}

	/**
	 * Derives a localized heuristic message from this exception and any
	 * aggregated syntax-related causes for the default locale.
	 * 
	 * @return The best-matching heuristic diagnostic message in the default
	 *         locale.
	 * 
	 * @see #toRootMatchCause()
	 */
	public String toHeuristicLocalizedMessage() {
		return toHeuristicLocalizedMessage( MessageLocale.toLocale() );
	}

	/**
	 * Derives a localized heuristic message from this exception and any
	 * aggregated syntax-related causes for the given locale.
	 * 
	 * @param aLocale The locale for which the message gets localized.
	 * 
	 * @return The best-matching heuristic diagnostic message in the given
	 *         locale.
	 * 
	 * @see #toRootMatchCause()
	 */
	public String toHeuristicLocalizedMessage( Locale aLocale ) {
		if ( getMatchCount() == 0 && _args != null && _args.length != 0 ) {
			return toLocalizedUnknownArgsMessage( _args, aLocale );
		}
		return toLocalizedDiagnosticMessage( toRootMatchCause(), aLocale );
	}

	/**
	 * Resolves the best-matching syntax-related exception associated with
	 * this exception (preferring the highest match count, then the highest
	 * priority, then the greatest nesting depth).
	 * 
	 * @return The best-matching {@link ArgsSyntaxException}.
	 */
	public ArgsSyntaxException toRootMatchCause() {
		return toRootMatchCause( this );
	}

	/**
	 * Retrieves the pattern arguments required to generate a message for this
	 * exception.
	 * 
	 * @return An array of arguments used for message generation.
	 */
	@Override
	public Object[] getPatternArguments() {
		// Message patterns refer to these by position: 0 is the args, 1 the source, 2 the match
		// count.
		return new Object[] { _args, _source, _matchCount };
	}

	private static int toMatchCount( Throwable aCause ) {
		// Only the cause itself and, recursively, its suppressed exceptions are counted, not the
		// cause's own cause. A null or non-syntax cause adds 0, but the suppressed exceptions of a
		// non-syntax cause are still scanned. For example, a cause with 2 matches holding a
		// suppressed one with 5 yields 5.
		int theMatchCount = aCause instanceof ArgsSyntaxException eException ? eException.getMatchCount() : 0;
		if ( aCause != null ) {
			for ( Throwable eSuppressed : aCause.getSuppressed() ) {
				theMatchCount = Math.max( theMatchCount, toMatchCount( eSuppressed ) );
			}
		}
		return theMatchCount;
	}

	private static ArgsSyntaxException toRootMatchCause( ArgsSyntaxException aException ) {
		final Set<ArgsSyntaxException> theVisited = Collections.newSetFromMap( new IdentityHashMap<>() );
		final Diagnostic theDiagnostic = toDiagnostic( aException, 0, theVisited );
		// The first call starts with an empty visited set, so null does not occur here. The
		// fallback returns this exception.
		return theDiagnostic != null ? theDiagnostic._exception : aException;
	}

	private static Diagnostic toDiagnostic( ArgsSyntaxException aException, int aDepth, Set<ArgsSyntaxException> aVisited ) {
		// Visits are tracked by identity, so an exception reached twice (as a cause and as a
		// suppressed one) is scored only once, at the depth where it was first reached. Revisits
		// yield null and are ignored by toPreferred.
		if ( !aVisited.add( aException ) ) {
			return null;
		}
		final Diagnostic theDiagnostic = new Diagnostic( aException, aException.getMatchCount(), toPriority( aException ), aDepth );
		Diagnostic theNestedDiagnostic = null;
		// A self-referencing cause is skipped before recursing. The visited set would reject it as
		// well.
		if ( aException.getCause() instanceof ArgsSyntaxException eCause && eCause != aException ) {
			theNestedDiagnostic = toDiagnostic( eCause, aDepth + 1, aVisited );
		}
		for ( Throwable eSuppressed : aException.getSuppressed() ) {
			if ( eSuppressed instanceof ArgsSyntaxException eException && eException != aException ) {
				theNestedDiagnostic = toPreferred( theNestedDiagnostic, toDiagnostic( eException, aDepth + 1, aVisited ) );
			}
		}
		if ( isAggregate( aException ) && theNestedDiagnostic != null ) {
			// A Condition that aggregates does not report itself: its best nested diagnostic
			// stands in for it. The match count is lifted to the larger of the two, so a condition
			// with 3 matches whose best child has 1 competes upward as that child with 3.
			return new Diagnostic( theNestedDiagnostic._exception, Math.max( aException.getMatchCount(), theNestedDiagnostic._matchCount ), theNestedDiagnostic._priority, theNestedDiagnostic._depth );
		}
		return toPreferred( theDiagnostic, theNestedDiagnostic );
	}

	private static Diagnostic toPreferred( Diagnostic aFirst, Diagnostic aSecond ) {
		if ( aFirst == null ) {
			return aSecond;
		}
		if ( aSecond == null ) {
			return aFirst;
		}
		// Ranking order is match count, then priority, then depth. On a full tie the first
		// argument is kept, so among equal siblings the cause beats suppressed ones and earlier
		// suppressed ones beat later ones.
		if ( aSecond._matchCount != aFirst._matchCount ) {
			return aSecond._matchCount > aFirst._matchCount ? aSecond : aFirst;
		}
		if ( aSecond._priority != aFirst._priority ) {
			return aSecond._priority > aFirst._priority ? aSecond : aFirst;
		}
		return aSecond._depth > aFirst._depth ? aSecond : aFirst;
	}

	/**
	 * Priority ladder: parse errors 4, superfluous or ambiguous 3, unknown option or operation 2,
	 * any other 1, and 0 for a plain exception raised by a Condition, so a concrete error wins a
	 * tie over its grouping condition.
	 */
	private static int toPriority( ArgsSyntaxException aException ) {
		if ( aException instanceof ParseArgsException ) {
			return 4;
		}
		if ( ( aException instanceof SuperfluousArgsException ) || ( aException instanceof AmbiguousArgsException ) ) {
			return 3;
		}
		if ( ( aException instanceof UnknownOptionArgsException ) || ( aException instanceof UnknownOperationArgsException ) ) {
			return 2;
		}
		return aException.getSource() instanceof Condition ? 0 : 1;
	}

	private static boolean isAggregate( ArgsSyntaxException aException ) {
		// Superfluous and ambiguous errors raised by a Condition are reported as themselves rather
		// than replaced by their nested diagnostics.
		return aException.getSource() instanceof Condition && !( aException instanceof SuperfluousArgsException ) && !( aException instanceof AmbiguousArgsException );
	}

	private static String toDiagnosticMessage( ArgsSyntaxException aException ) {
		if ( aException instanceof UnknownOptionArgsException eOptionException ) {
			final String theShortOption = eOptionException.getShortOption();
			final String theLongOption = eOptionException.getLongOption();
			// With both names known, the message offers them as alternatives. With only one, that
			// name is shown. With neither, the generic message below applies.
			if ( theShortOption != null && theLongOption != null ) {
				return "Missing option \"" + theShortOption + "\" or \"" + theLongOption + "\".";
			}
			if ( theShortOption != null || theLongOption != null ) {
				return "Missing option \"" + ( theShortOption != null ? theShortOption : theLongOption ) + "\".";
			}
		}
		if ( aException instanceof UnknownOperationArgsException eOperationException && eOperationException.getOperation() != null ) {
			return "Missing operation \"" + eOperationException.getOperation() + "\".";
		}
		// When the cause is not a syntax exception, toMessage() is used instead of getMessage().
		// Syntax causes are not drawn in here, because the ranking already chose this exception
		// over them.
		return aException.getCause() != null && !( aException.getCause() instanceof ArgsSyntaxException ) ? aException.toMessage() : aException.getMessage();
	}

	private static String toLocalizedDiagnosticMessage( ArgsSyntaxException aException, Locale aLocale ) {
		// A superfluous error caused by a syntax error keeps its own message and appends the best
		// cause found within that cause's own tree as a possible explanation.
		if ( aException instanceof SuperfluousArgsException && aException.getCause() instanceof ArgsSyntaxException eCause ) {
			final String theMessage = aException.getLocalizedMessage( aLocale );
			final String theCauseMessage = toLocalizedDiagnosticMessage( toRootMatchCause( eCause ), aLocale );
			return theMessage + " " + aException.localizeMessage( CliErrorCode.HEURISTIC_POSSIBLE_CAUSE.getCode(), "Possible cause: " + theCauseMessage, aLocale, theCauseMessage );
		}
		if ( aException instanceof UnknownOptionArgsException eOptionException ) {
			final String theShortOption = eOptionException.getShortOption();
			final String theLongOption = eOptionException.getLongOption();
			if ( theShortOption != null && theLongOption != null ) {
				// The English text from toDiagnosticMessage is passed as the default for
				// localizeMessage, so both paths stay worded alike.
				return aException.localizeMessage( CliErrorCode.HEURISTIC_OPTION_ALTERNATIVE_MISSING.getCode(), toDiagnosticMessage( aException ), aLocale, theShortOption, theLongOption );
			}
			if ( theShortOption != null || theLongOption != null ) {
				return aException.localizeMessage( CliErrorCode.HEURISTIC_OPTION_MISSING.getCode(), toDiagnosticMessage( aException ), aLocale, theShortOption != null ? theShortOption : theLongOption );
			}
		}
		if ( aException instanceof UnknownOperationArgsException eOperationException && eOperationException.getOperation() != null ) {
			return aException.localizeMessage( CliErrorCode.HEURISTIC_OPERATION_MISSING.getCode(), toDiagnosticMessage( aException ), aLocale, eOperationException.getOperation() );
		}
		return aException.getCause() != null && !( aException.getCause() instanceof ArgsSyntaxException ) ? aException.toLocalizedMessage( aLocale ) : aException.getLocalizedMessage( aLocale );
	}

	private static String toUnknownArgsMessage( String[] aArgs ) {
		// The singular form is used for exactly one argument and the plural form otherwise.
		return new StringBuilder( aArgs.length == 1 ? "Unknown command line argument " : "Unknown command line arguments " ).append( toArgumentsMessage( aArgs ) ).append( '.' ).toString();
	}

	/**
	 * This is an instance method because localizeMessage is called on this exception.
	 */
	private String toLocalizedUnknownArgsMessage( String[] aArgs, Locale aLocale ) {
		final String theErrorCode = aArgs.length == 1 ? CliErrorCode.HEURISTIC_ARGUMENT_UNKNOWN.getCode() : CliErrorCode.HEURISTIC_ARGUMENTS_UNKNOWN.getCode();
		return localizeMessage( theErrorCode, toUnknownArgsMessage( aArgs ), aLocale, toArgumentsMessage( aArgs ) );
	}

	private static String toArgumentsMessage( String[] aArgs ) {
		final StringBuilder theBuilder = new StringBuilder();
		for ( int i = 0; i < aArgs.length; i++ ) {
			if ( i != 0 ) {
				theBuilder.append( ", " );
			}
			// For the args {"-x", "foo"} this yields "-x", "foo" in quotes, giving: Unknown
			// command line arguments "-x", "foo".
			theBuilder.append( '"' ).append( aArgs[i] ).append( '"' );
		}
		return theBuilder.toString();
	}

	/**
	 * This is an immutable ranking record. Its _matchCount may exceed the exception's own count
	 * when lifted by an aggregating condition.
	 */
	private static final class Diagnostic {

		private final ArgsSyntaxException _exception;
		private final int _matchCount;
		private final int _priority;
		private final int _depth;

		private Diagnostic( ArgsSyntaxException aException, int aMatchCount, int aPriority, int aDepth ) {
			_exception = aException;
			_matchCount = aMatchCount;
			_priority = aPriority;
			_depth = aDepth;
		}
	}
}

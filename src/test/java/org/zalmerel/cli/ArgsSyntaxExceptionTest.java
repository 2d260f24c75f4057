/*
 * Checks how ArgsSyntaxException and its subclasses choose the most telling cause among nested and
 * suppressed exceptions and word it as a heuristic message, in English, in German and in the
 * default locale, and how the match count is lifted from causes. Term and Condition are made from
 * lambdas returning a fixed match count, so only that count ranks the exceptions.
 */
package org.zalmerel.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class ArgsSyntaxExceptionTest {

	private static final String[] ARGS = { "-x", "foo" };

	/**
	 * The lambda gives the one abstract method of Term the fixed count; condition does the same
	 * for Condition.
	 */
	private static Term term( int aMatchCount ) {
		return () -> aMatchCount;
	}

	private static Condition condition( int aMatchCount ) {
		return () -> aMatchCount;
	}

	@Test
	void wordsBestMatch() {
		final ArgsSyntaxException theRoot = new ArgsSyntaxException( "No alternative matches.", ARGS, condition( 1 ) );
		theRoot.addSuppressed( new UnknownOperationArgsException( "No operation.", ARGS, term( 1 ), "copy" ) );
		// Of the suppressed causes at counts 1 and 2 the option exception at 2 wins, and its
		// message names both option aliases.
		theRoot.addSuppressed( new UnknownOptionArgsException( "No option.", ARGS, term( 2 ), "-f", "--file" ) );
		assertEquals( "Missing option \"-f\" or \"--file\".", theRoot.toHeuristicMessage() );
		// A parse exception added at the same count 2 takes over, and its message is followed by
		// the text of its NumberFormatException cause.
		theRoot.addSuppressed( new ParseArgsException( "Not a number.", ARGS, term( 2 ), new NumberFormatException( "For input string: \"foo\"" ) ) );
		assertEquals( "Not a number. For input string: \"foo\"", theRoot.toHeuristicMessage() );
		// When the outer exception and its cause both have count 3, the deeper message is chosen.
		final ArgsSyntaxException theDeeper = new ArgsSyntaxException( "Shallow.", ARGS, term( 3 ), new ArgsSyntaxException( "Deep.", ARGS, term( 3 ) ) );
		assertEquals( "Deep.", theDeeper.toHeuristicMessage() );
		assertEquals( "Missing operation \"copy\".", new UnknownOperationArgsException( null, ARGS, term( 1 ), "copy" ).toHeuristicMessage() );
		// Count 0 with no cause falls back to listing every argument, quoted and comma separated.
		assertEquals( "Unknown command line arguments \"-x\", \"foo\".", new ArgsSyntaxException( "No match.", ARGS, term( 0 ) ).toHeuristicMessage() );
	}

	@Test
	void wordsBestMatchLocalized() {
		final ArgsSyntaxException theException = new SuperfluousArgsException( "Superfluous \"foo\".", ARGS, condition( 2 ), new UnknownOperationArgsException( "No operation.", ARGS, term( 1 ), "copy" ) );
		assertEquals( "Superfluous \"foo\". Possible cause: Missing operation \"copy\".", theException.toHeuristicLocalizedMessage( Locale.ENGLISH ) );
		assertEquals( "Superfluous \"foo\". Mögliche Ursache: Operation \"copy\" fehlt.", theException.toHeuristicLocalizedMessage( Locale.GERMAN ) );
		// With a single argument the message uses the singular "argument".
		assertEquals( "Unknown command line argument \"-x\".", new ArgsSyntaxException( "No match.", new String[] { "-x" }, term( 0 ) ).toHeuristicLocalizedMessage() );
	}

	@Test
	void liftsMatchCountToBestCause() {
		final ArgsSyntaxException theCause = new ArgsSyntaxException( "Cause.", ARGS, term( 2 ) );
		theCause.addSuppressed( new ArgsSyntaxException( "Suppressed.", ARGS, term( 5 ) ) );
		// The cause has count 2 but its suppressed exception has 5, so the lifted count is 5; a
		// cause that is not an ArgsSyntaxException leaves the own count 1.
		assertEquals( 5, new ArgsSyntaxException( ARGS, term( 1 ), theCause ).getMatchCount() );
		assertEquals( 1, new ArgsSyntaxException( ARGS, term( 1 ), new IllegalStateException() ).getMatchCount() );
	}
}

import org.zalmerel.cli.ArgsSyntaxException;
import org.zalmerel.cli.Condition;
import org.zalmerel.cli.UnknownOperationArgsException;
import org.zalmerel.cli.UnknownOptionArgsException;
import org.zalmerel.runtime.Options;
import org.zalmerel.runtime.Option;

/**
 * Uses the org.zalmerel library as its caller does: runtime options with a
 * namespace and registered options, and the heuristic message of a command
 * line syntax error. Run it after the build with
 * <code>java -Dexample.greeting=hello -cp target/classes examples/LibraryExample.java</code>.
 */
public class LibraryExample {

	/**
	 * The options of the example in the namespace "example".
	 */
	static class ExampleOptions extends Options {

		private static final long serialVersionUID = 1L;

		static final Option<Integer> TIMES = new Option<>( "times", Integer.class, "How often to greet." );
		static final Option<String> GREETING = new Option<>( "greeting", String.class, "The greeting." );

		ExampleOptions( Builder aBuilder ) {
			super( aBuilder, "example", TIMES, GREETING );
		}
	}

	/**
	 * Runs the example.
	 * 
	 * @param aArgs Not used.
	 */
	public static void main( String[] aArgs ) {
		final Options theOptions = new ExampleOptions( Options.builder().withProperty( ExampleOptions.TIMES, 2 ) );
		final Integer theTimes = theOptions.get( ExampleOptions.TIMES );
		final String theGreeting = theOptions.get( ExampleOptions.GREETING );
		System.out.println( "times = " + theTimes + " (Integer, provided)" );
		System.out.println( "greeting = " + theGreeting + " (String, from the system property example.greeting)" );
		System.out.println( theOptions.toSchema() );
		final String[] theArgs = { "-x", "copy" };
		// The caller's parser hands in its syntax elements, each telling how many arguments it matched:
		final Condition theAlternatives = () -> 1;
		try {
			final ArgsSyntaxException theException = new ArgsSyntaxException( "No alternative matches.", theArgs, theAlternatives );
			theException.addSuppressed( new UnknownOptionArgsException( "Option not found.", theArgs, () -> 1, "-f", "--file" ) );
			theException.addSuppressed( new UnknownOperationArgsException( "Operation not found.", theArgs, () -> 0, "move" ) );
			throw theException;
		}
		catch ( ArgsSyntaxException e ) {
			System.out.println( e.toHeuristicMessage() );
			System.out.println( e.toHeuristicLocalizedMessage() );
		}
	}
}

package club.gardatec.watchdog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.zalmerel.component.ConfigureException;

/**
 * The start of the watchdog simulation: builds the {@link GroundPlan}, prints
 * the board and clicks the watchdogs named by the lines typed.
 */
public class Main {

	// /////////////////////////////////////////////////////////////////////////
	// CONSTANTS:
	// /////////////////////////////////////////////////////////////////////////

	private static final int COLUMNS = 8;
	private static final int ROWS = 6;
	private static final String HELP = "Type \"X Y\" (column and row, from 0) to click a watchdog, an empty line to show the board again, \"q\" to quit." + System.lineSeparator() + "Each cell: I inactive, IA clicked (waits for the bone), A holds the bone, AA fetches the bone; then the hop count (-1: none).";

	private Main() {}

	// /////////////////////////////////////////////////////////////////////////
	// METHODS:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Starts the simulation on a board of 8 columns by 6 rows, the bone held
	 * by a watchdog at random, and plays the lines of the standard input.
	 * 
	 * @param aArgs Not used.
	 * 
	 * @throws IOException thrown in case the standard input fails.
	 * @throws ConfigureException thrown in case a watchdog cannot be
	 *         initialized.
	 */
	public static void main( String[] aArgs ) throws IOException, ConfigureException {
		final GroundPlan thePlan = toGroundPlan( COLUMNS, ROWS, new Random().nextInt( COLUMNS * ROWS ) );
		play( thePlan, COLUMNS, ROWS, new BufferedReader( new InputStreamReader( System.in ) ), System.out );
	}

	/**
	 * Builds the watchdogs row by row, all {@link WatchdogMode#INACTIVE} but
	 * the one holding the bone, and initializes each with their plan.
	 */
	static GroundPlan toGroundPlan( int aColumns, int aRows, int aBoneIndex ) throws ConfigureException {
		final List<WatchdogPlayer> thePlayers = new ArrayList<>();
		for ( int y = 0; y < aRows; y++ ) {
			for ( int x = 0; x < aColumns; x++ ) {
				thePlayers.add( new WatchdogPlayer( thePlayers.size() == aBoneIndex ? WatchdogMode.ACTIVE : WatchdogMode.INACTIVE, x, y ) );
			}
		}
		final GroundPlan thePlan = new GroundPlan( thePlayers );
		for ( WatchdogPlayer ePlayer : thePlan.getPlayers() ) {
			ePlayer.initialize( thePlan );
		}
		return thePlan;
	}

	/**
	 * Clicks the watchdog named by each line and prints the board after each
	 * line, until "q" or the end of the input destroys the watchdogs.
	 */
	static void play( GroundPlan aPlan, int aColumns, int aRows, BufferedReader aInput, PrintStream aOutput ) throws IOException {
		aOutput.println( HELP );
		aOutput.print( toBoard( aPlan, aColumns ) );
		String eLine;
		while ( ( eLine = aInput.readLine() ) != null && !eLine.trim().equals( "q" ) ) {
			final String[] eWords = eLine.trim().split( "\\s+" );
			if ( !eLine.isBlank() ) {
				try {
					if ( eWords.length != 2 ) {
						throw new NumberFormatException();
					}
					final int eX = Integer.parseInt( eWords[0] );
					final int eY = Integer.parseInt( eWords[1] );
					if ( eX < 0 || eX >= aColumns || eY < 0 || eY >= aRows ) {
						aOutput.println( "The cell " + eX + " " + eY + " is off the board (columns 0 to " + ( aColumns - 1 ) + ", rows 0 to " + ( aRows - 1 ) + ")." );
					}
					else {
						aPlan.getPlayers().get( eY * aColumns + eX ).click();
					}
				}
				catch ( NumberFormatException e ) {
					aOutput.println( "\"" + eLine + "\" is not two whole numbers \"X Y\"." );
				}
			}
			aOutput.print( toBoard( aPlan, aColumns ) );
		}
		for ( WatchdogPlayer ePlayer : aPlan.getPlayers() ) {
			ePlayer.destroy();
		}
	}

	private static String toBoard( GroundPlan aPlan, int aColumns ) {
		final StringBuilder theBuilder = new StringBuilder( "  " );
		for ( int x = 0; x < aColumns; x++ ) {
			theBuilder.append( String.format( "%7d", x ) );
		}
		final List<WatchdogPlayer> thePlayers = aPlan.getPlayers();
		for ( int i = 0; i < thePlayers.size(); i++ ) {
			if ( i % aColumns == 0 ) {
				theBuilder.append( System.lineSeparator() ).append( String.format( "%2d", i / aColumns ) );
			}
			final WatchdogStatus eStatus = thePlayers.get( i ).getStatus();
			theBuilder.append( String.format( "%4s%3d", toModeName( eStatus.getWatchdogMode() ), eStatus.getHopCount() ) );
		}
		return theBuilder.append( System.lineSeparator() ).toString();
	}

	private static String toModeName( WatchdogMode aMode ) {
		return switch ( aMode ) {
		case INACTIVE -> "I";
		case INACTIVE_ACTIVITY -> "IA";
		case ACTIVE -> "A";
		case ACTIVE_ACTIVITY -> "AA";
		case NONE -> "N";
		};
	}
}

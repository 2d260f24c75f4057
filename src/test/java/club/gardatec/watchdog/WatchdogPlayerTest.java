/*
 * Runs the watchdog game through its public entry points: the console main with stubbed standard
 * streams, ground plans from Main.toGroundPlan whose players are clicked or driven from extra
 * threads, the line-based play loop fed from an in-memory reader, and players built directly.
 * Asynchronous results are polled with await, which fails after ten seconds. Live threads named
 * "watchdog-state-monitor" are counted to check that play tears its players down; the other tests
 * that build players destroy them at the end.
 */
package club.gardatec.watchdog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

class WatchdogPlayerTest {

	@Test
	void startsBoardWithOneBone() throws Exception {
		// Both real streams are kept so the finally block can restore them even if main throws;
		// otherwise later tests would read from and print to these stubs.
		final InputStream theIn = System.in;
		final PrintStream theOut = System.out;
		final ByteArrayOutputStream theBuffer = new ByteArrayOutputStream();
		try {
			// One line, "q", is the whole input main gets.
			System.setIn( new ByteArrayInputStream( "q\n".getBytes() ) );
			// Autoflush is on so every println reaches the buffer before it is read below.
			System.setOut( new PrintStream( theBuffer, true ) );
			Main.main( new String[0] );
		}
		finally {
			System.setIn( theIn );
			System.setOut( theOut );
		}
		final String theBoard = theBuffer.toString();
		// With limit -1 split keeps trailing empty pieces, so pieces minus one is the exact number
		// of matches even when a match ends the text; one "A -1" cell and 47 "I -1" cells make 48
		// cells in all.
		assertEquals( 1, theBoard.split( "   A -1", -1 ).length - 1, theBoard );
		assertEquals( 47, theBoard.split( "   I -1", -1 ).length - 1, theBoard );
		// A row label " 5" at the start of a line means the board printed at least six rows,
		// counted from 0.
		assertTrue( theBoard.contains( System.lineSeparator() + " 5   " ), theBoard );
	}

	@Test
	void bringsBoneToClickedWatchdog() throws Exception {
		final GroundPlan thePlan = Main.toGroundPlan( 3, 2, 5 );
		final WatchdogPlayer theClicked = thePlan.getPlayers().get( 0 );
		theClicked.click();
		// Waits for the clicked player to reach ACTIVE_ACTIVITY, then requires hop count 0 and
		// that exactly one player on the plan holds the bone.
		await( () -> theClicked.getStatus().getWatchdogMode() == WatchdogMode.ACTIVE_ACTIVITY );
		assertEquals( 0, theClicked.getStatus().getHopCount() );
		assertEquals( 1, thePlan.getPlayers().stream().filter( e -> e.getStatus().getWatchdogMode().hasBone() ).count() );
		thePlan.getPlayers().forEach( WatchdogPlayer::destroy );
	}

	@Test
	void keepsBoneWhenItsHolderIsClicked() throws Exception {
		final GroundPlan thePlan = Main.toGroundPlan( 3, 2, 1 );
		final WatchdogPlayer theHolder = thePlan.getPlayers().get( 1 );
		// Here the clicked player is the one at index 1; the test only ends once it reports hop
		// count 0 while its mode still has the bone.
		theHolder.click();
		await( () -> theHolder.getStatus().getHopCount() == 0 && theHolder.getStatus().getWatchdogMode().hasBone() );
		thePlan.getPlayers().forEach( WatchdogPlayer::destroy );
	}

	@Test
	void clicksTogetherWhileBoneIsFetched() throws Exception {
		final GroundPlan thePlan = Main.toGroundPlan( 3, 1, 0 );
		final WatchdogPlayer theFetcher = thePlan.getPlayers().get( 0 );
		// catchBone runs on its own thread, as the test must go on to wait for its ACTIVE_ACTIVITY
		// mode.
		new Thread( theFetcher::catchBone ).start();
		await( () -> theFetcher.getStatus().getWatchdogMode() == WatchdogMode.ACTIVE_ACTIVITY );
		final Thread theFirst = new Thread( thePlan.getPlayers().get( 1 )::onActivity );
		final Thread theSecond = new Thread( thePlan.getPlayers().get( 2 )::onActivity );
		// Daemon threads so that a hung onActivity cannot keep the JVM alive after the test fails.
		theFirst.setDaemon( true );
		theSecond.setDaemon( true );
		theFirst.start();
		theSecond.start();
		// Each join waits at most 5 s; a thread still alive afterwards counts as a deadlock
		// between the two concurrent onActivity calls.
		theFirst.join( 5000 );
		theSecond.join( 5000 );
		assertFalse( theFirst.isAlive() || theSecond.isAlive(), "Deadlock" );
		thePlan.getPlayers().forEach( WatchdogPlayer::destroy );
	}

	@Test
	void answersLinesAndDestroysOnEnd() throws Exception {
		final GroundPlan thePlan = Main.toGroundPlan( 2, 1, 1 );
		// Baseline taken before play so the later check sees exactly two fewer monitor threads,
		// one per player of the two-cell plan.
		final long theMonitors = countMonitors();
		final ByteArrayOutputStream theBuffer = new ByteArrayOutputStream();
		// Input is an empty line, "foo" and "2 0"; the checked output lines show the column
		// header, the single row, the parse error for "foo" and the range error for column 2 on a
		// board with columns 0 to 1.
		Main.play( thePlan, 2, 1, new BufferedReader( new StringReader( "\nfoo\n2 0\n" ) ), new PrintStream( theBuffer, true ) );
		final String[] theLines = theBuffer.toString().split( System.lineSeparator() );
		assertEquals( 12, theLines.length, theBuffer.toString() );
		assertEquals( "        0      1", theLines[4] );
		assertEquals( " 0   I -1   A -1", theLines[5] );
		assertEquals( "\"foo\" is not two whole numbers \"X Y\".", theLines[6] );
		assertEquals( "The cell 2 0 is off the board (columns 0 to 1, rows 0 to 0).", theLines[9] );
		await( () -> countMonitors() == theMonitors - 2 );
	}

	@Test
	void monitorLeavesActivityOnceHopCountExpired() throws Exception {
		final WatchdogPlayer theFetcher = new WatchdogPlayer( WatchdogMode.ACTIVE_ACTIVITY, 0, 0 );
		final WatchdogPlayer theClicked = new WatchdogPlayer( WatchdogMode.INACTIVE_ACTIVITY, 1, 0 );
		final WatchdogPlayer theHere = new WatchdogPlayer( WatchdogMode.ACTIVE_ACTIVITY, 2, 0, 0 );
		// The fetcher must fall back to ACTIVE and the clicked one to INACTIVE; the third player,
		// built with an extra argument 0, must still be in ACTIVE_ACTIVITY 200 ms later.
		await( () -> theFetcher.getStatus().getWatchdogMode() == WatchdogMode.ACTIVE && theClicked.getStatus().getWatchdogMode() == WatchdogMode.INACTIVE );
		Thread.sleep( 200 );
		assertEquals( WatchdogMode.ACTIVE_ACTIVITY, theHere.getStatus().getWatchdogMode() );
		theFetcher.destroy();
		theClicked.destroy();
		theHere.destroy();
	}

	private static long countMonitors() {
		return Thread.getAllStackTraces().keySet().stream().filter( e -> e.isAlive() && e.getName().equals( "watchdog-state-monitor" ) ).count();
	}

	/**
	 * Polls every 20 ms and returns as soon as the condition holds; after 10 s it fails with
	 * "Timed out".
	 */
	private static void await( BooleanSupplier aCondition ) throws InterruptedException {
		final long theDeadline = System.currentTimeMillis() + 10000;
		while ( !aCondition.getAsBoolean() ) {
			assertTrue( System.currentTimeMillis() < theDeadline, "Timed out" );
			Thread.sleep( 20 );
		}
	}
}

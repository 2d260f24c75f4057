package club.gardatec.watchdog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ForkJoinPool;

import org.zalmerel.checkerboard.AbstractPlayer;
import org.zalmerel.checkerboard.Player;
import org.zalmerel.checkerboard.VonNeumannNeighbourhood;
import org.zalmerel.component.Configurable;
import org.zalmerel.component.ConfigureException;
import org.zalmerel.component.Destroyable;
import org.zalmerel.graphical.PositionAccessor;
import org.zalmerel.logger.RuntimeLogger;
import org.zalmerel.logger.RuntimeLoggerFactorySingleton;

/**
 * A single agent ("brain") within the watchdog simulation. Each player has a
 * position in the {@link GroundPlan} and holds a {@link WatchdogStatus} that
 * describes its current {@link WatchdogMode}.
 */
@SuppressWarnings("javadoc")
public class WatchdogPlayer extends AbstractPlayer<WatchdogPlayer, WatchdogStatus> implements WatchdogBrain, Player<WatchdogPlayer, WatchdogStatus>, Configurable<GroundPlan>, Destroyable {

	private static final RuntimeLogger LOGGER = RuntimeLoggerFactorySingleton.createRuntimeLogger();

	/**
	 * Simulated duration of the bone-fetching mission, in milliseconds.
	 */
	private static final int ACTIVITY_DURATION_MILLIS = 400;

	private GroundPlan _context;
	private PositionAccessor[] _neighbourhoods;
	private final Thread _monitorThread;
	private volatile boolean _isRunning = true;

	public WatchdogPlayer() {
		this( WatchdogMode.NONE, 0, 0, -1, VonNeumannNeighbourhood.values() );
	}

	public WatchdogPlayer( WatchdogMode aMode, int aPosX, int aPosY ) {
		this( aMode, aPosX, aPosY, -1, VonNeumannNeighbourhood.values() );
	}

	public WatchdogPlayer( WatchdogMode aMode, int aPosX, int aPosY, PositionAccessor[] aNeighbourhoods ) {
		this( aMode, aPosX, aPosY, -1, aNeighbourhoods );
	}

	public WatchdogPlayer( WatchdogMode aMode, int aPosX, int aPosY, int aHopCount ) {
		this( aMode, aPosX, aPosY, aHopCount, VonNeumannNeighbourhood.values() );
	}

	public WatchdogPlayer( WatchdogMode aMode, int aPosX, int aPosY, int aHopCount, PositionAccessor[] aNeighbourhoods ) {
		super( aPosX, aPosY );
		setStatus( new WatchdogStatus( this, aMode, aHopCount ) );
		_neighbourhoods = aNeighbourhoods;
		// Leave the activity modes once the hop count has expired:
		_monitorThread = new Thread( this::checkStateDaemon, "watchdog-state-monitor" );
		_monitorThread.setDaemon( true );
		_monitorThread.start();
	}

	// /////////////////////////////////////////////////////////////////////////
	// AGENT:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Initiates the fetching mission, ceasing all players and notifying the
	 * neighbors of this watchdog about its activity.
	 */
	@Override
	public void onActivity() {
		// Cease all Watchdog players (invalidates their hop counts), holding no lock of our own while waiting for theirs:
		for ( WatchdogPlayer eWatchdog : _context.getPlayers() ) {
			eWatchdog.cease();
		}
		synchronized ( this ) {
			// Mark an inactive watchdog as the origin of the activity:
			if ( getStatus().getWatchdogMode() == WatchdogMode.INACTIVE ) {
				setStatus( getStatus().toWatchdogMode( WatchdogMode.INACTIVE_ACTIVITY ).toHereHopCount() );
			}
			// Any other clicked watchdog (the one holding the bone, say) is the origin, too:
			else {
				setStatus( getStatus().toHereHopCount() );
			}
			for ( PositionAccessor eNeighbour : _neighbourhoods ) {
				PositionAccessor ePos = eNeighbour.toAddTo( this );
				WatchdogPlayer eWatchdog = _context.atPosition( ePos );
				if ( eWatchdog != null ) {
					ForkJoinPool.commonPool().execute( () -> eWatchdog.onActivity( this ) );
				}
			}
		}
	}

	/**
	 * Invalidates the hop count of this player.
	 */
	public synchronized void cease() {
		getStatus().invalidateHopCount();
	}

	/**
	 * Receives a {@link WatchdogPlayer} reference for initiating some kind of
	 * activity spawned by the {@link WatchdogPlayer} providing this event. This
	 * is way we call also {@link #onActivity(WatchdogPlayer)} on the neighboring
	 * players. In turn they notify their neighbors of the first player's
	 * activity.
	 *
	 * @param aPlayer The {@link WatchdogPlayer} instance being the actor of the
	 *        current activity event.
	 */
	@Override
	public synchronized void onActivity( WatchdogPlayer aPlayer ) {
		// ---------------------------------------------------------------------
		// Broadcast message hop counts in order to locate the bone:
		// ---------------------------------------------------------------------
		int thePlayerHopCount = aPlayer.getStatus().getHopCount();
		// My hop count, -1 if expired:
		int theHopCount = getStatus().isHopCountExpired() ? -1 : getStatus().getHopCount();
		if ( theHopCount == -1 || theHopCount > ( thePlayerHopCount + 1 ) ) {
			setStatus( getStatus().toIncrementHopCount( thePlayerHopCount ) );
			for ( PositionAccessor eNeighbour : _neighbourhoods ) {
				PositionAccessor ePos = eNeighbour.toAddTo( this );
				WatchdogPlayer eWatchdog = _context.atPosition( ePos );
				if ( eWatchdog != null && eWatchdog != aPlayer ) {
					ForkJoinPool.commonPool().execute( () -> eWatchdog.onActivity( this ) );
				}
			}
		}
		if ( getStatus().getWatchdogMode().hasBone() ) {
			catchBone();
		}
	}

	@Override
	public synchronized void catchBone() {
		setStatus( getStatus().toWatchdogMode( WatchdogMode.ACTIVE_ACTIVITY ) );
		try {
			Thread.sleep( ACTIVITY_DURATION_MILLIS );
		}
		catch ( InterruptedException e ) {
			Thread.currentThread().interrupt();
			return;
		}
		if ( getStatus().getHopCount() != 0 ) {
			WatchdogPlayer theFetcher = toNextFetcher();
			if ( theFetcher == null ) { // Bone lost?
				return;
			}
			setStatus( getStatus().toWatchdogMode( WatchdogMode.INACTIVE ) );
			ForkJoinPool.commonPool().execute( theFetcher::catchBone );
		}
	}

	WatchdogPlayer toNextFetcher() {
		int theHopCount = getStatus().getHopCount();
		WatchdogPlayer theFetcher = null;
		List<PositionAccessor> theNeighbours = new ArrayList<>( Arrays.asList( _neighbourhoods ) );
		Collections.shuffle( theNeighbours );
		for ( PositionAccessor eNeighbour : theNeighbours ) {
			PositionAccessor thePosition = eNeighbour.toAddTo( this );
			WatchdogPlayer theNeighbouringPlayer = _context.atPosition( thePosition );
			if ( theNeighbouringPlayer != null ) {
				int theNeighbouringHopCount = theNeighbouringPlayer.getStatus().getHopCount();
				if ( theNeighbouringHopCount >= 0 && theNeighbouringHopCount < theHopCount ) {
					theFetcher = theNeighbouringPlayer;
					theHopCount = theNeighbouringHopCount;
				}
			}
		}
		return theFetcher;
	}

	@Override
	public void initialize( GroundPlan aConfig ) throws ConfigureException {
		LOGGER.debug( "Initializing WatchdogPlayer<" + toString() + "> ..." );
		_context = aConfig;
	}

	@Override
	public void destroy() {
		_isRunning = false;
		_monitorThread.interrupt();
	}

	/**
	 * Daemon loop which transitions the activity {@link WatchdogMode} values
	 * back to their resting modes once the hop count has expired.
	 */
	private void checkStateDaemon() {
		while ( _isRunning ) {
			synchronized ( this ) {
				if ( getStatus().isHopCountExpired() ) {
					switch ( getStatus().getWatchdogMode() ) {
					case ACTIVE_ACTIVITY -> setStatus( getStatus().toWatchdogMode( WatchdogMode.ACTIVE ) );
					case INACTIVE_ACTIVITY -> setStatus( getStatus().toWatchdogMode( WatchdogMode.INACTIVE ) );
					default -> { /* leave state as is */ }
					}
				}
			}
			try {
				Thread.sleep( 7500L );
			}
			catch ( InterruptedException e ) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// ACTION:
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * Clicking on a player initiates the bone-fetching mission. Players whose
	 * hop count is not 0 notify their neighbors of this watchdog's activity.
	 */
	@Override
	public void click() {
		super.click();
		if ( getStatus().getHopCount() != 0 ) {
			// Asynchronously forward the request quickly:
			ForkJoinPool.commonPool().execute( this::onActivity );
		}
	}
}

package club.gardatec.watchdog;

/**
 * The status of a {@link WatchdogPlayer}: its {@link WatchdogMode} and its
 * hop count, the number of hops to the watchdog which started the current
 * mission (-1 for none or expired).
 */
public class WatchdogStatus {

	private final WatchdogPlayer _player;
	private final WatchdogMode _watchdogMode;
	private volatile int _hopCount;

	/**
	 * Instantiates a new status.
	 * 
	 * @param aPlayer The watchdog of the status.
	 * @param aWatchdogMode The mode.
	 * @param aHopCount The hop count, -1 for none.
	 */
	public WatchdogStatus( WatchdogPlayer aPlayer, WatchdogMode aWatchdogMode, int aHopCount ) {
		_player = aPlayer;
		_watchdogMode = aWatchdogMode;
		_hopCount = aHopCount;
	}

	/**
	 * Retrieves the mode.
	 * 
	 * @return The mode.
	 */
	public WatchdogMode getWatchdogMode() {
		return _watchdogMode;
	}

	/**
	 * Retrieves the hop count.
	 * 
	 * @return The hop count, -1 for none or expired.
	 */
	public int getHopCount() {
		return _hopCount;
	}

	/**
	 * Tells whether the hop count is none or expired.
	 * 
	 * @return True if the hop count is -1.
	 */
	public boolean isHopCountExpired() {
		return _hopCount == -1;
	}

	/**
	 * Expires the hop count of this status.
	 */
	public void invalidateHopCount() {
		_hopCount = -1;
	}

	/**
	 * Creates a status with the given mode.
	 * 
	 * @param aWatchdogMode The mode.
	 * 
	 * @return The new status.
	 */
	public WatchdogStatus toWatchdogMode( WatchdogMode aWatchdogMode ) {
		return new WatchdogStatus( _player, aWatchdogMode, _hopCount );
	}

	/**
	 * Creates a status with the hop count 0.
	 * 
	 * @return The new status.
	 */
	public WatchdogStatus toHereHopCount() {
		return new WatchdogStatus( _player, _watchdogMode, 0 );
	}

	/**
	 * Creates a status one hop further than the given hop count.
	 * 
	 * @param aHopCount The hop count of the neighbour.
	 * 
	 * @return The new status.
	 */
	public WatchdogStatus toIncrementHopCount( int aHopCount ) {
		return new WatchdogStatus( _player, _watchdogMode, aHopCount + 1 );
	}
}

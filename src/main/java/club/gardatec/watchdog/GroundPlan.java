package club.gardatec.watchdog;

import java.util.List;

import org.zalmerel.graphical.PositionAccessor;

/**
 * The {@link GroundPlan} holds the {@link WatchdogPlayer}s of the simulation.
 */
public class GroundPlan {

	private final List<WatchdogPlayer> _players;

	/**
	 * Instantiates a new ground plan.
	 * 
	 * @param aPlayers The players, each on its own cell.
	 */
	public GroundPlan( List<WatchdogPlayer> aPlayers ) {
		_players = List.copyOf( aPlayers );
	}

	/**
	 * Retrieves the players.
	 * 
	 * @return The players.
	 */
	public List<WatchdogPlayer> getPlayers() {
		return _players;
	}

	/**
	 * Retrieves the player on the given cell.
	 * 
	 * @param aPosition The position of the cell.
	 * 
	 * @return The player or null if no player is on that cell.
	 */
	public WatchdogPlayer atPosition( PositionAccessor aPosition ) {
		for ( WatchdogPlayer ePlayer : _players ) {
			if ( ePlayer.getPositionX() == aPosition.getPositionX() && ePlayer.getPositionY() == aPosition.getPositionY() ) {
				return ePlayer;
			}
		}
		return null;
	}
}

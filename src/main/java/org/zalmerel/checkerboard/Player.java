package org.zalmerel.checkerboard;

import org.zalmerel.graphical.PositionAccessor;

/**
 * A {@link Player} stands on a cell of a checkerboard and holds a status.
 *
 * @param <P> The type of the player itself.
 * @param <S> The type of the player's status.
 */
public interface Player<P extends Player<P, S>, S> extends PositionAccessor {

	/**
	 * Retrieves the player's status.
	 * 
	 * @return The status.
	 */
	S getStatus();

	/**
	 * Sets the player's status.
	 * 
	 * @param aStatus The status.
	 */
	void setStatus( S aStatus );

	/**
	 * Clicks the player.
	 */
	void click();
}

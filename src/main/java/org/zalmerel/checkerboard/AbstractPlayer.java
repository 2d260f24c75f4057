package org.zalmerel.checkerboard;

/**
 * The {@link AbstractPlayer} holds the position and the status of a
 * {@link Player}.
 *
 * @param <P> The type of the player itself.
 * @param <S> The type of the player's status.
 */
public abstract class AbstractPlayer<P extends Player<P, S>, S> implements Player<P, S> {

	private final int _positionX;
	private final int _positionY;
	private volatile S _status;

	/**
	 * Instantiates a new player at the given position.
	 * 
	 * @param aPositionX The X coordinate (the column).
	 * @param aPositionY The Y coordinate (the row).
	 */
	protected AbstractPlayer( int aPositionX, int aPositionY ) {
		_positionX = aPositionX;
		_positionY = aPositionY;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getPositionX() {
		return _positionX;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getPositionY() {
		return _positionY;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public S getStatus() {
		return _status;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setStatus( S aStatus ) {
		_status = aStatus;
	}

	/**
	 * {@inheritDoc} Subclasses act on the click; this does nothing.
	 */
	@Override
	public void click() {}
}

package org.zalmerel.checkerboard;

import org.zalmerel.graphical.PositionAccessor;

/**
 * The offsets of the four neighbours of a cell sharing an edge with it.
 */
public enum VonNeumannNeighbourhood implements PositionAccessor {

	/**
	 * The neighbour above.
	 */
	NORTH(0, -1),

	/**
	 * The neighbour to the right.
	 */
	EAST(1, 0),

	/**
	 * The neighbour below.
	 */
	SOUTH(0, 1),

	/**
	 * The neighbour to the left.
	 */
	WEST(-1, 0);

	private final int _positionX;
	private final int _positionY;

	VonNeumannNeighbourhood( int aPositionX, int aPositionY ) {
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
}

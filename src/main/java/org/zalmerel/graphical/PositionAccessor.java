package org.zalmerel.graphical;

/**
 * Provides access to a position on a two dimensional plane.
 */
public interface PositionAccessor {

	/**
	 * Retrieves the X coordinate (the column).
	 * 
	 * @return The X coordinate.
	 */
	int getPositionX();

	/**
	 * Retrieves the Y coordinate (the row).
	 * 
	 * @return The Y coordinate.
	 */
	int getPositionY();

	/**
	 * Adds this position to the given one.
	 * 
	 * @param aPosition The position to which to add this one.
	 * 
	 * @return The sum of both positions.
	 */
	default PositionAccessor toAddTo( PositionAccessor aPosition ) {
		final int thePositionX = getPositionX() + aPosition.getPositionX();
		final int thePositionY = getPositionY() + aPosition.getPositionY();
		return new PositionAccessor() {

			@Override
			public int getPositionX() {
				return thePositionX;
			}

			@Override
			public int getPositionY() {
				return thePositionY;
			}
		};
	}
}

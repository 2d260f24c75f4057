package org.zalmerel.logger;

import java.util.logging.Logger;

/**
 * The {@link RuntimeLogger} logs on top of {@link java.util.logging}.
 */
public class RuntimeLogger {

	private final Logger _logger;

	RuntimeLogger( String aName ) {
		_logger = Logger.getLogger( aName );
	}

	/**
	 * Logs a debug message (at the level {@link java.util.logging.Level#FINE}).
	 * 
	 * @param aMessage The message.
	 */
	public void debug( String aMessage ) {
		_logger.fine( aMessage );
	}
}

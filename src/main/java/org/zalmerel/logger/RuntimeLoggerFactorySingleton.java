package org.zalmerel.logger;

/**
 * The {@link RuntimeLoggerFactorySingleton} creates {@link RuntimeLogger}
 * instances.
 */
public final class RuntimeLoggerFactorySingleton {

	private RuntimeLoggerFactorySingleton() {}

	/**
	 * Creates a {@link RuntimeLogger} named after the calling class.
	 * 
	 * @return The {@link RuntimeLogger}.
	 */
	public static RuntimeLogger createRuntimeLogger() {
		return new RuntimeLogger( StackWalker.getInstance( StackWalker.Option.RETAIN_CLASS_REFERENCE ).getCallerClass().getName() );
	}
}

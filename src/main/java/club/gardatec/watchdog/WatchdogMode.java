package club.gardatec.watchdog;

/**
 * The modes of a {@link WatchdogPlayer}.
 */
public enum WatchdogMode {

	/**
	 * No mode set.
	 */
	NONE,

	/**
	 * Resting, without the bone.
	 */
	INACTIVE,

	/**
	 * Clicked, waiting for the bone to be brought.
	 */
	INACTIVE_ACTIVITY,

	/**
	 * Resting, holding the bone.
	 */
	ACTIVE,

	/**
	 * Fetching the bone.
	 */
	ACTIVE_ACTIVITY;

	/**
	 * Tells whether the watchdog holds the bone in this mode.
	 * 
	 * @return True for {@link #ACTIVE} and {@link #ACTIVE_ACTIVITY}.
	 */
	public boolean hasBone() {
		return this == ACTIVE || this == ACTIVE_ACTIVITY;
	}
}

package club.gardatec.watchdog;

/**
 * The {@link WatchdogBrain} reacts on the activities of the watchdogs.
 */
public interface WatchdogBrain {

	/**
	 * Starts the mission which brings the bone to this watchdog.
	 */
	void onActivity();

	/**
	 * Receives the activity spread by the given watchdog.
	 * 
	 * @param aPlayer The watchdog spreading the activity.
	 */
	void onActivity( WatchdogPlayer aPlayer );

	/**
	 * Catches the bone and hands it on towards the watchdog which started the
	 * mission.
	 */
	void catchBone();
}

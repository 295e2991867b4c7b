package app.movement;

/**
 * Interface used to receive man down notifications
 */
public interface MovementListener
{
	/**
	 * Called when detection library detects the transition from man up to man down state.
	 */
	void onManDown();

	/**
	 * Called when detection library detects the transition from man down to man up state.
	 */
	void onManUp();

	/**
	 * Called when device is at rest.
	 */
	void onNoMovement();

	/**
	 * Called when there is device movement.
	 */
	void onMovement();
}

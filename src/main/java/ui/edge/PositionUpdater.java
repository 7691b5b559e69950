/*
 * Runnable posted by PlayerController that calls updatePosition, which schedules the next run.
 */
package ui.edge;

public final class PositionUpdater implements Runnable
{
	public final PlayerController player;

	public PositionUpdater(PlayerController player)
	{
		this.player = player;
	}

	@Override
	public final void run()
	{
		player.updatePosition();
	}
}

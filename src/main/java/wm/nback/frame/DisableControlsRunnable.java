/*
 * Disables the frame's controls through setControlsEnabled(false), then moves focus to the focus
 * label.
 */
package wm.nback.frame;

final class DisableControlsRunnable implements Runnable {

	private StartAction action;
	
	DisableControlsRunnable(StartAction action) {
		this.action = action;
	}
	
	@Override
	public final void run() {
		this.action.frame.setControlsEnabled(false);
		this.action.frame.focusLabel.requestFocus();
	}

}

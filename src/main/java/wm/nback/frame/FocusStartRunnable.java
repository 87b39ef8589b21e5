/*
 * Requests keyboard focus for the focus label of the start action's frame.
 */
package wm.nback.frame;

final class FocusStartRunnable implements Runnable {

	private StartAction action;
	
	FocusStartRunnable(StartAction action) {
		this.action = action;
	}
	
	@Override
	public final void run() {
		this.action.frame.focusLabel.requestFocus();
	}

}

/*
 * Disables the audio match button of the action's frame and moves focus to its focus label.
 */
package wm.nback.frame;

final class DisableAudioMatchRunnable implements Runnable {

	private AudioMatchAction action;
	
	DisableAudioMatchRunnable(AudioMatchAction action){
		this.action = action;
	}
	
	@Override
	public final void run() {
		this.action.frame.audioMatchButton.setEnabled(false);
		this.action.frame.focusLabel.requestFocus();
	}

}

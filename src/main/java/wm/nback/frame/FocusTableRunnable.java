package wm.nback.frame;

final class FocusTableRunnable implements Runnable {

	private VisualMatchAction listener;
	
	FocusTableRunnable(VisualMatchAction listener){
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// The button stays disabled until something re-enables it, such as EnableControlsRunnable.
		this.listener.frame.visualMatchButton.setEnabled(false);
		this.listener.frame.focusLabel.requestFocus();
	}

}

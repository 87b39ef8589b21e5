package wm.nback.frame;

final class DisableVisualMatchRunnable implements Runnable {

	private VisualMatchAction listener;
	
	DisableVisualMatchRunnable(VisualMatchAction listener){
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// The button stays disabled until something re-enables it, such as EnableMatchButtonsRunnable.
		this.listener.frame.visualMatchButton.setEnabled(false);
		this.listener.frame.focusLabel.requestFocus();
	}

}

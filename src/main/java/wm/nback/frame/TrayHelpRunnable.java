package wm.nback.frame;

final class TrayHelpRunnable implements Runnable {

	private TrayHelpListener listener;
	
	TrayHelpRunnable(TrayHelpListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Runs showHelp on the frame through the listener's frame field.
		NBackFrame.showHelp(listener.frame);
	}

}

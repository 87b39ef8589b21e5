package wm.nback.frame;

final class ResetResultRunnable implements Runnable {

	private ResultActionListener listener;
	
	ResetResultRunnable(ResultActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Same call as TrayHelpRunnable; only the holding listener differs.
		NBackFrame.showHelp(listener.frame);
	}

}

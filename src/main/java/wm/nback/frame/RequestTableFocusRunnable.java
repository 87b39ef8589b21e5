package wm.nback.frame;

final class RequestTableFocusRunnable implements Runnable {

	private TableMouseListener listener;
	
	RequestTableFocusRunnable(TableMouseListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		// Focus goes to focusLabel, not to the table.
		listener.frame.focusLabel.requestFocusInWindow();
	}

}

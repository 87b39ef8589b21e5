/*
 * Renders the count in the session frame's message label as bold, dark grey, 16px HTML, so a count
 * of 2 shows as a large bold 2.
 */
package wm.nback.frame;

final class ShowCountRunnable implements Runnable {

	private int count;
	
	private TrainingSession session;
	
	ShowCountRunnable(TrainingSession session, int count) {
		this.session = session;
		this.count = count;
	}
	
	@Override
	public final void run() {
		String number = String.valueOf(count);
		session.frame.messageLabel.setText("<html><b><font color=#222222 style=\"font-size: 16px;\">" + number + "</font></b></html>");
	}

}

/*
 * Puts the given text into the message label of the training session's frame.
 */
package wm.nback.frame;

final class SetStatusRunnable implements Runnable {

	private String text;
	
	private TrainingSession session;
	
	SetStatusRunnable(TrainingSession session, String text) {
		this.session = session;
		this.text = text;
	}
	
	@Override
	public final void run() {
		session.frame.messageLabel.setText(this.text);
	}

}

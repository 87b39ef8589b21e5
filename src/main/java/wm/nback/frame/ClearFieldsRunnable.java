/*
 * Blanks the today and result labels on the frame of the given training session.
 */
package wm.nback.frame;

final class ClearFieldsRunnable implements Runnable {

	private TrainingSession session;
	
	ClearFieldsRunnable(TrainingSession session) {
		this.session = session;
	}
	
	@Override
	public final void run() {
		session.frame.todayLabel.setText("");
		session.frame.resultLabel.setText("");
	}

}

/*
 * Writes the session summary to the result label, refreshes today's summary, then stops the
 * session with index -1.
 */
package wm.nback.frame;

final class ShowSummaryRunnable implements Runnable {

	private TrainingSession session;
	
	ShowSummaryRunnable(TrainingSession session) {
		this.session = session;
	}
	
	@Override
	public final void run() {
		session.frame.resultLabel.setText(session.summaryText());
		session.frame.updateTodaySummary();
		session.stopTraining(-1);
	}

}

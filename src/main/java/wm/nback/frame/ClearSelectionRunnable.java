/*
 * Moves focus to the listener's blank panel, then clears the score table selection only when the
 * table has rows.
 */
package wm.nback.frame;

final class ClearSelectionRunnable implements Runnable {

	private PanelClearListener listener;
	
	ClearSelectionRunnable(PanelClearListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		this.listener.panel.requestFocusInWindow();
		if (this.listener.frame.scoreTable.getRowCount() == 0) {
			return;
		}
		this.listener.frame.scoreTable.clearSelection();
		
	}

}

/*
 * Asks for Yes/No confirmation with the given message and, on Yes, removes the given row indexes
 * from the frame, refreshes the total-count label and saves the score table.
 */
package wm.nback.frame;

import javax.swing.JOptionPane;

final class ConfirmDeleteRunnable implements Runnable {

	private String message;
	
	private int[] rows;
	
	private NBackFrame frame;
	
	ConfirmDeleteRunnable(NBackFrame frame, String message, int[] rows) {
		this.frame = frame;
		this.message = message;
		this.rows = rows;
	}
	
	@Override
	public final void run() {
		int option = JOptionPane.showConfirmDialog(null, this.message, "選択行の削除", JOptionPane.YES_NO_OPTION);
		// Only Yes deletes; No or closing the dialog keeps the rows.
		if (option == JOptionPane.YES_OPTION) {
			// 選択項目を削除
			NBackFrame.removeRows(this.frame, this.rows);
			// The count is read after removal, so deleting 2 of 10 rows shows 8.
			this.frame.totalCountLabel.setText(
					"<html><font style=\"font-size: 12px;\">全データ件数 = <font color=#0000aa><b>#kensuu</b></font></font></html>"
					.replaceAll("#kensuu", String.valueOf(this.frame.scoreTable.getRowCount())));
			try {
				// データ保存
				NBackFrame.saveScoreTable(this.frame);
			} catch (Exception e) {
				// A failed save only shows an error dialog; the rows stay removed from the table.
				JOptionPane.showMessageDialog(null, "トレーニング成績を保存できませんでした。", "トレにーング成績の保存に失敗", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

}

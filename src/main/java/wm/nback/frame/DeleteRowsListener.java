/*
 * Starts deletion of the selected rows by passing the held frame to NBackFrame.confirmDeleteRows,
 * which handles confirmation, whenever the action fires.
 */
package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 選択行の削除用クラス。
 *
 */
final class DeleteRowsListener implements ActionListener {

	/**
	 * 親ウィンドウへの参照。
	 * 
	 */
	private NBackFrame frame;

	/**
	 * 親ウィンドウを保持する。
	 * 
	 * @param nBackFrame
	 *            　親ウィンドウ
	 */
	DeleteRowsListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	/**
	 * イベントハンドラ。<br>
	 * 選択行を削除する。
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// 実行
		NBackFrame.confirmDeleteRows(this.frame);
	}

}

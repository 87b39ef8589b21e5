/*
 * Copies the selected rows to the clipboard by passing the held frame to
 * NBackFrame.copySelectedRows whenever the action fires, from a menu or shortcut.
 */
package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 選択行のコピー用クラス。
 *
 */
final class CopyRowsListener implements ActionListener {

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
	CopyRowsListener(NBackFrame nBackFrame) {
		this.frame = nBackFrame;
	}

	/**
	 * イベントハンドラ。<br>
	 * 選択行をクリップボードにコピーする。
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// 実行
		NBackFrame.copySelectedRows(this.frame);
	}

}

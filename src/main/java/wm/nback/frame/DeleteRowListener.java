package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 画面内テーブル「選択行を削除」用クラス。
 *
 */
final class DeleteRowListener implements ActionListener {

	/**
	 * 親のポップアップメニュー。
	 * 
	 */
	private RowPopupMenu menu;

	/**
	 * 親ウィンドウを保持する。
	 * 
	 * @param pMenu
	 *            　親のポップアップメニュー
	 * @param frame
	 */
	DeleteRowListener(RowPopupMenu pMenu, NBackFrame frame) {
		// The menu is held because actionPerformed reaches confirmDeleteRows through its frame field.
		this.menu = pMenu;
	}

	/**
	 * イベントハンドラ。<br>
	 * テーブルから選択行を削除する。
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// 実行
		NBackFrame.confirmDeleteRows(this.menu.frame);
	}

}

package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 画面内テーブル「選択行をクリップボードにコピー」用クラス。
 *
 */
final class CopyRowListener implements ActionListener {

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
	CopyRowListener(RowPopupMenu pMenu, NBackFrame frame) {
		// The menu is held because actionPerformed reaches copySelectedRows through its frame field.
		this.menu = pMenu;
	}

	/**
	 * イベントハンドラ。<br>
	 * テーブルをクリップボードにコピーする。
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// 実行
		NBackFrame.copySelectedRows(this.menu.frame);
	}

}

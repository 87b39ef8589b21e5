/*
 * Context menu for the score table offering copy and delete of selected rows; each item's listener
 * reaches the frame through this menu's frame field, and show enables the items only when a row is
 * selected.
 */
package wm.nback.frame;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * 画面内テーブル用のポップアップメニュー。
 *
 */
final class RowPopupMenu extends JPopupMenu {

	final NBackFrame frame;
	
	/**
	 * コピー用メニュー項目。
	 * 
	 */
	private JMenuItem copyItem = null;

	/**
	 * 削除用メニュー項目。
	 * 
	 */
	private JMenuItem deleteItem = null;

	/**
	 * メニューを生成し、アクションコマンドをセットする。
	 * 
	 */
	public RowPopupMenu(NBackFrame frame) {
		super();

		this.frame = frame;
		
		// コピー項目
		this.copyItem = new JMenuItem("選択行をクリップボードにコピー");
		this.copyItem.addActionListener(new CopyRowListener(this, frame));
		this.add(this.copyItem);

		// 区切り線
		this.addSeparator();

		// 削除項目
		this.deleteItem = new JMenuItem("選択行を削除");
		this.deleteItem.addActionListener(new DeleteRowListener(this, frame));
		this.add(this.deleteItem);
	}

	/**
	 * ポップアップメニューを表示する。<br>
	 * 行が選択されていないときは選択肢を無効にしておく。
	 * 
	 */
	@Override
	public final void show(Component c, int selectedX, int selectedY) {
		// With no selection JTable returns an empty array, so both items are disabled before the
		// menu appears.
		int[] selectedRows = this.frame.scoreTable.getSelectedRows();
		if (selectedRows != null && selectedRows.length > 0) {
			// 行が選択されているときは選択肢を有効に
			this.copyItem.setEnabled(true);
			this.deleteItem.setEnabled(true);
		} else {
			// 行がないときは選択肢を無効に
			this.copyItem.setEnabled(false);
			this.deleteItem.setEnabled(false);
		}

		// 親クラスのメソッドを呼び出し
		super.show(c, selectedX, selectedY);
	}

}

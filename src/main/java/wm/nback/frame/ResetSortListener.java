package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ソート状態解除用クラス。
 *
 */
final class ResetSortListener implements ActionListener {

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
	ResetSortListener(NBackFrame nBackFrame) {
		// actionPerformed only resets the sort of this frame, so the frame must be non-null.
		this.frame = nBackFrame;
	}

	/**
	 * イベントハンドラ。<br>
	 * 親ウィンドウの表のソート状態を解除する。
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// 実行
		NBackFrame.resetSort(this.frame);
	}

}

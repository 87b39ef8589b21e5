package wm.nback.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * バージョン情報表示用クラス。
 *
 */
final class TrayAboutListener implements ActionListener {

	/**
	 * 親ウィンドウへの参照。
	 * 
	 */
	private NBackFrame frame;

	/**
	 * 親ウィンドウを保持する。
	 * 
	 * @param pFrame
	 *            　親ウィンドウ
	 */
	TrayAboutListener(NBackFrame pFrame) {
		// The frame must be non-null; actionPerformed calls showAbout with it without a check.
		this.frame = pFrame;
	}

	/**
	 * イベントハンドラ。<br>
	 * バージョン情報を表示する。
	 * 
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// 実行
		NBackFrame.showAbout(this.frame);
		
	}

}

/*
 * Presents a colour stimulus on one label. highlight posts an RgbColorTask that paints the label
 * with the RGB row chosen by the index, and reset posts a ResetColorTask that restores the stored
 * colour. Both calls return at once, and the changes run later on the AWT event dispatch thread in
 * posting order. The fields are package-private so those tasks can read them.
 */
package wm.nback.ui;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JLabel;

/**
 * RGB値の色を提示する視覚的色刺激のUI実装を構成するクラス。
 *
 */
public final class RgbLabelDisplay implements Display {

    //========================================================================
    // 内部状態
    //========================================================================

    /** 表示を行うラベル */
    JLabel label = null;

    /** 背景色 */
    Color color = null;

    /** RGB値の配列 */
    int[][] rgbValues = null;

    //========================================================================
    // コンストラクタ
    //========================================================================

    /**
     * コンストラクタ。
     *
     * @param label 操作対象のラベル
     * @param rgb RGB値の配列
     * @param color 背景色
     */
    public RgbLabelDisplay(JLabel label, int[][] rgb, Color color) {

        // 内部状態を更新
        this.label = label;
        // Each row is one stimulus colour, indexed by the value passed to highlight.
        this.rgbValues = rgb;
        // reset ignores its index and always restores this single colour, because only one label
        // is shown.
        this.color = color;

    }

    //========================================================================
    // メソッド
    //========================================================================

    /*
     * (非 Javadoc)
     * @see wm.nback.ui.Display#highlight(int)
     */
    @Override
    public final void highlight(int index) {

        // 背景色を設定
        EventQueue.invokeLater(new RgbColorTask(this, index));

    }

    /*
     * (非 Javadoc)
     * @see wm.nback.ui.Display#reset(int)
     */
    @Override
    public final void reset(int index) {

        // 背景色をリセットする
        EventQueue.invokeLater(new ResetColorTask(this));

    }

}

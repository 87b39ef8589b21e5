/*
 * Presents a spatial stimulus by colouring one label out of an array. highlight and reset do not
 * touch Swing directly. Each posts a task to the AWT event queue and returns at once, and the
 * change happens later on the event dispatch thread in posting order. The fields are
 * package-private so those tasks can read the labels and the reset colour. The array is stored as
 * given, so the caller's array and this display refer to the same labels.
 */
package wm.nback.ui;

import java.awt.Color;
import java.awt.EventQueue;

import javax.swing.JLabel;

/**
 * 場所を提示する視覚的空間刺激のUI実装を構成するクラス。
 *
 */
public final class LabelArrayDisplay implements Display {

    //========================================================================
    // 内部状態
    //========================================================================

    /** 表示を行うラベル群 */
    JLabel[] labels = null;

    /** 背景色 */
    Color color = null;

    //========================================================================
    // コンストラクタ
    //========================================================================

    /**
     * コンストラクタ。
     *
     * @param labels 操作対象のラベル群
     * @param color 背景色
     */
    public LabelArrayDisplay(JLabel[] labels, Color color) {

        // 内部状態を更新
        this.labels = labels;
        // color is the background that ResetLabelTask restores, so a reset returns a highlighted
        // label to this colour.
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

        // ラベルをハイライトする
        EventQueue.invokeLater(new HighlightLabelTask(this, index));

    }

    /*
     * (非 Javadoc)
     * @see wm.nback.ui.Display#reset(int)
     */
    @Override
    public final void reset(int index) {

        // ラベルをリセットする
        EventQueue.invokeLater(new ResetLabelTask(this, index));

    }

}

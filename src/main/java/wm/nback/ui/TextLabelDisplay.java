/*
 * Presents a character stimulus on one label. highlight posts a CharShowTask that writes
 * texts[index] as bold HTML in the stored font size, and reset posts a ClearTextTask that empties
 * the label, so reset's index is unused. Both return at once, and the label changes later on the
 * AWT event dispatch thread in posting order. The fields are package-private so the tasks can read
 * them.
 */
package wm.nback.ui;

import java.awt.EventQueue;

import javax.swing.JLabel;

/**
 * 文字刺激のUI実装を構成するクラス。
 *
 */
public final class TextLabelDisplay implements Display {

    //========================================================================
    // 内部状態
    //========================================================================

    /** 表示を行うラベル */
    JLabel label = null;

    /** 表示する文字刺激の全パターン */
    String[] texts = null;

    /** 文字刺激のフォントサイズ */
    String fontSize = null;

    //========================================================================
    // コンストラクタ
    //========================================================================

    /**
     * コンストラクタ。
     *
     * @param label 操作対象のラベル
     * @param texts 表示する文字刺激の全パターン
     * @param fontSize 文字刺激のフォントサイズ
     */
    public TextLabelDisplay(JLabel label, String[] texts, String fontSize) {

        // 内部状態を更新
        this.label = label;
        // highlight uses indices into this array, so every index passed to it must be below
        // texts.length.
        this.texts = texts;
        // The size is inserted into the CSS as written, so it needs its unit, for example 220px.
        this.fontSize = fontSize;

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

        // 文字刺激を表示する
        EventQueue.invokeLater(new CharShowTask(this, index));

    }

    /*
     * (非 Javadoc)
     * @see wm.nback.ui.Display#reset(int)
     */
    @Override
    public final void reset(int index) {

        // 文字刺激をクリアする
        EventQueue.invokeLater(new ClearTextTask(this));

    }

}

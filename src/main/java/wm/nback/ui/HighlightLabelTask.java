/*
 * On the event thread, paints the background of labels[index] cyan. The index must lie within the
 * label array held by the owning LabelArrayDisplay.
 */
package wm.nback.ui;

import java.awt.Color;

/**
 * ラベル背景色をハイライトするタスク。
 *
 */
final class HighlightLabelTask implements Runnable {

    /** 呼び出し元のディスプレイ */
    private LabelArrayDisplay owner = null;

    /** 提示配列のインデックス */
    private int index = 0;

    /**
     * コンストラクタ。
     *
     * @param owner 呼び出し元のディスプレイ
     * @param index 提示配列のインデックス
     */
    HighlightLabelTask(LabelArrayDisplay owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {

        // ラベルをハイライトする
        owner.labels[index].setBackground(Color.CYAN);
    }
}

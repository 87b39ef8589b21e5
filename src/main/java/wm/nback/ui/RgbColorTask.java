/*
 * On the event thread, colours the display's label with the RGB triple at rgbValues[index]. For
 * example a row {255, 0, 0} gives pure red.
 */
package wm.nback.ui;

import java.awt.Color;

/**
 * RGB値により背景色を設定するタスク。
 */
final class RgbColorTask implements Runnable {

    /** 呼び出し元のディスプレイ */
    private RgbLabelDisplay owner = null;

    /** RGB値の配列のインデックス */
    private int index = 0;

    /**
     * コンストラクタ。
     *
     * @param owner 呼び出し元のディスプレイ
     * @param index RGB値の配列のインデックス
     */
    RgbColorTask(RgbLabelDisplay owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Each row needs at least three entries in the range 0 to 255, otherwise the Color constructor
     * throws IllegalArgumentException on the event thread.
     */
    @Override
    public final void run() {

        // 指定したインデックスのRGB値を順に取得
        int r = owner.rgbValues[index][0],
                g = owner.rgbValues[index][1],
                b = owner.rgbValues[index][2];

        // RGB値を設定（背景色の設定）
        owner.label.setBackground(new Color(r, g, b));

    }

}

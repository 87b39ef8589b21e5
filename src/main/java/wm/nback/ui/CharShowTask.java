/*
 * Sets the display's shared label to HTML that shows texts[index] in bold, using the display's
 * font size string directly as the CSS size, for example 220px. It is posted to the event thread
 * by TextLabelDisplay.highlight.
 */
package wm.nback.ui;

/**
 * 文字刺激を表示するタスク。
 */
final class CharShowTask implements Runnable {

    /** 呼び出し元のディスプレイ */
    private TextLabelDisplay owner = null;

    /** 提示配列のインデックス */
    private int index = 0;

    /**
     * コンストラクタ。
     *
     * @param owner 呼び出し元のディスプレイ
     * @param index 提示配列のインデックス
     */
    CharShowTask(TextLabelDisplay owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {

        // 文字刺激ラベルの内容を設定
        owner.label.setText("<html><span style=\"text-align: center; "
                + "font-family: century,verdana;" + "font-size: "
                + owner.fontSize + ";" + "\"><b>" + owner.texts[index]
                + "</b></span></html>");

    }

}

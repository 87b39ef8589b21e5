/*
 * Empties the display's label text on the event thread, so the stimulus disappears.
 */
package wm.nback.ui;

/**
 * 文字刺激をクリアするタスク。
 */
final class ClearTextTask implements Runnable {

    /** 呼び出し元のディスプレイ */
    private TextLabelDisplay owner = null;

    /**
     * コンストラクタ。
     *
     * @param owner 呼び出し元のディスプレイ
     */
    ClearTextTask(TextLabelDisplay owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        // 文字刺激ラベルの内容をクリア
        owner.label.setText("");

    }

}

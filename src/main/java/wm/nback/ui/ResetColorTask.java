/*
 * On the event thread, sets the single label's background back to the display's stored colour.
 */
package wm.nback.ui;

/**
 * 背景色をリセットするタスク。
 */
final class ResetColorTask implements Runnable {

    /** 呼び出し元のディスプレイ */
    private RgbLabelDisplay owner = null;

    /**
     * コンストラクタ。
     *
     * @param owner 呼び出し元のディスプレイ
     */
    ResetColorTask(RgbLabelDisplay owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        // 背景色を設定（リセット処理）
        owner.label.setBackground(owner.color);

    }

}

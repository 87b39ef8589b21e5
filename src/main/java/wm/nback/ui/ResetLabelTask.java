package wm.nback.ui;

/**
 * ラベル背景色をリセットするタスク。
 *
 */
final class ResetLabelTask implements Runnable {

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
    ResetLabelTask(LabelArrayDisplay owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Restores only the label at index to the stored color; other highlighted labels keep their
     * cyan.
     */
    @Override
    public final void run() {

        // リセット処理
        owner.labels[index].setBackground(owner.color);
    }
}

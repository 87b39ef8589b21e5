package wm.nback.ui;

/**
 * 各刺激モダリティにおける刺激提示UIの実装のためのインターフェース。
 *
 */
public interface Display {

    /**
     * 刺激をハイライトする。
     *
     * @param index 刺激のインデックス
     */
    public void highlight(int index);

    /**
     * 刺激をリセットする。
     *
     * @param index 刺激のインデックス
     */
    public void reset(int index);

}

package wm.nback.frame;

/**
 * 初期化処理.
 * {@link NBackFrame} の静的な初期化タスクを実行する。
 *
 */
final class InitTask implements Runnable {

    @Override
    public void run() {
        // Only runs NBackFrame's static start task.
        NBackFrame.startApplication();
    }
}

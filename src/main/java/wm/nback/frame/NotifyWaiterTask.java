package wm.nback.frame;

import java.util.concurrent.RejectedExecutionException;

import wm.nback.chart.TrainingChart;

/**
 * 成績グラフのパネルを構築し、
 * 実行待ちスレッドに通知を出す処理.
 * {@linkplain java.awt.EventQueue#invokeLater(Runnable) Event Dispatching Thread}
 * 経由で実行される。
 * 
 */
final class NotifyWaiterTask implements Runnable {

    /**
     * @param frame N-back フレーム
     */
    NotifyWaiterTask(NBackFrame frame) {
    }

    @Override
    public void run() {
        // buildPanel and notify share TrainingChart.lock, so a waiter wakes only after the panel
        // is built; notify wakes one waiter.
        synchronized (TrainingChart.lock) {
            try {
                TrainingChart.buildPanel();
                // 待機中のスレッドに通知
                TrainingChart.lock.notify();
            } catch (RejectedExecutionException ex) {
                // 無視する
            }
        }
    }
}

/*
 * Runs TrialTable.insertAverageColumn on the score file off the caller's thread. A
 * RejectedExecutionException ends the task quietly, while other exceptions still propagate.
 */
package wm.nback.config;

import java.util.concurrent.RejectedExecutionException;

import wm.nback.table.TrialTable;

/**
 * 成績ファイルの処理を行う非同期タスク。
 */
final class ScoreLoaderTask implements Runnable {

    @Override
    public final void run() {

        // 成績ファイルの処理
        try {
            TrialTable.insertAverageColumn("./conf/score.dat");
        } catch (RejectedExecutionException e) {
            return;
        }

    }

}

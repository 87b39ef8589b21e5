package wm.nback.frame;

import java.awt.EventQueue;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import wm.nback.audio.AudioPlayer;
import wm.nback.ui.LabelArrayDisplay;
import wm.nback.ui.RgbLabelDisplay;
import wm.nback.ui.TextLabelDisplay;

/**
 * トレーニング開始から終了までのタスクを一貫して処理するクラス.
 * このクラスの{@link #run()}が {@linkplain Runnable 通常スレッド}で実行される。
 * 「トレーニングスレッド」とは、このクラスのことを指す
 *
 * @see #run()
 * 
 */
final class TrainingSession extends Thread {
    
    /** N-back フレーム. */
    final NBackFrame frame;
    
    /** 視覚の正答数 */
    int positionHits = 0;
    
    /** 視覚の誤答数. */
    private int positionMisses = 0;
    
    /** 聴覚の正答数. */
    int soundHits = 0;
    
    /** 聴覚の誤答数. */
    private int soundMisses = 0;
    
    /** 1つ前の視覚の「○」の累積回数. */
    private int prevPositionHits = 0;
    
    /** 1つ前の聴覚の「○」の累積回数. */
    private int prevSoundHits = 0;
    
    /** 各N-back試行の視覚刺激の位置を格納する配列. */
    int[] positions = null;
    
    /** 各N-back試行の聴覚刺激（音の種類）を格納する配列. */
    private int[] sounds = null;
    
    /** 視覚正答率（％） */
    int positionPercent = 0;
    
    /** 聴覚正答率（％） */
    int soundPercent = 0;
    
    /** 平均正答率（％） */
    int averagePercent = 0;

    /** パルス音再生クラス. */
    private AudioPlayer[] soundClips = null;
    
    /** 成績表の視覚刺激の設定条件項目. */
    private String positionLabel = null;
    
    /** 成績表の聴覚刺激の設定条件項目. */
    private String soundLabel = null;
    
    
    /**
     * トレーニングスレッドの構築.
     * @param frame N-back フレーム
     */
    TrainingSession(NBackFrame frame) {
        // One instance covers one session: counters start at 0 and only ever grow in run(), so
        // each new session needs a new instance.
        this.frame = frame;
    }
    
    /**
     * トレーニングを実行するメインメソッド.
     * 指定の刺激提示回数に至るか、トレーニングが中断されるまで
     * 処理が継続される。
     */
    @Override
    public final void run() {
        
        //--------------------------------------------------------------------
        // トレーニング準備
        //--------------------------------------------------------------------
        // カウントダウンを表示
        EventQueue.invokeLater(new ClearFieldsRunnable(this));
        // Counts down 3, 2, 1 at 500 ms each before any trial; an interrupt here stops with -1
        // because no trial has been shown yet.
        try {
            for (int i=3; i > 0; i--) {
                EventQueue.invokeLater(new ShowCountRunnable(this, i));
                Thread.sleep(500);
            }
            frame.messageLabel.setText("");
        } catch (InterruptedException e) {
            // トレーニングスレッドが中断された場合
            stopAt(-1);
            return;
        }
        
        // 今回のトレーニングで表示する試行数
        int nTrial = frame.n + frame.problemCount;
        
        // 試行された位置と音を格納する配列
        positions = new int[nTrial];
        // nTrial is n + problemCount, e.g. 2 + 20 = 22; the first n trials have
        // no partner to compare with and are never scored.
        sounds = new int[nTrial];
        
        //--------------------------------------------------------------------
        // トレーニングに必要な制御クラスを判別し設定する
        //--------------------------------------------------------------------
        // 視覚刺激の試行画面表示クラス
        if (frame.visualTypeButtons[0].isSelected()) {
            // マス目表示タイプ
            int target = 0;
            // Uses the last row whose length equals visualCount; if no row matches, row 0 is
            // used.
            for (int i=0; i<frame.stimulusCells.length; i++) {
                if (frame.stimulusCells[i].length == frame.visualCount) {
                    target = i;
                }
            }
            frame.display = new LabelArrayDisplay(
                        frame.stimulusCells[target], 
                        frame.stimulusCells[target][0].getBackground());
            setPositionLabel("位置");
        } else if (frame.visualTypeButtons[1].isSelected()) {
            // 単語表示タイプ
            frame.display = new TextLabelDisplay(
                    frame.stimulusCells[0][0], 
                    frame.randomWords, 
                    frame.wordFontSize);
            setPositionLabel("単語");
        } else if (frame.visualTypeButtons[2].isSelected()) {
            // 一文字表示タイプ
            frame.display = new TextLabelDisplay(
                    frame.stimulusCells[0][0], 
                    frame.randomChars, 
                    frame.charFontSize);
            setPositionLabel("一字");
        } else if (frame.visualTypeButtons[3].isSelected()) {
            // 数字表示タイプ
            frame.display = new TextLabelDisplay(
                    frame.stimulusCells[0][0], 
                    frame.randomNumbers, 
                    frame.numberFontSize);
            setPositionLabel("数字");
        } else if (frame.visualTypeButtons[4].isSelected()) {
            // 記号表示タイプ
            frame.display = new TextLabelDisplay(
                    frame.stimulusCells[0][0], 
                    frame.symbols, 
                    frame.symbolFontSize);
            setPositionLabel("記号");
        } else if (frame.visualTypeButtons[5].isSelected()) {
            // 四角形カラー表示タイプ
            frame.display = new RgbLabelDisplay(
                    frame.stimulusCells[0][0], 
                    frame.randomColors, 
                    frame.stimulusCells[0][0].getBackground());
            setPositionLabel("色");
        } else {
            // 四角形カラー表示タイプ（デフォルト）
            frame.display = new RgbLabelDisplay(
                    frame.stimulusCells[0][0], 
                    frame.randomColors, 
                    frame.stimulusCells[0][0].getBackground());
            // With no visual type selected, this falls back to the colour display, the same as
            // index 5.
            setPositionLabel("色");
        }
        
        // 聴覚刺激の制御クラス
        String prefix = null;
        if (frame.auditoryTypeButtons[0].isSelected()) {
            prefix = "./audio/";
            setSoundLabel("一音");
        } else if (frame.auditoryTypeButtons[1].isSelected()) {
            prefix = "./audio/n";
            setSoundLabel("数音");
        }
        // Clip files are prefix + 0..4 + .wav, e.g. ./audio/n3.wav for the 数音 type; sounds[trial]
        // picks one of these five.
        soundClips = new AudioPlayer[5];
        for (int i=0; i<5; i++) {
            soundClips[i] = new AudioPlayer(prefix + i + ".wav");
        }
        
        //--------------------------------------------------------------------
        // トレーニングループ開始
        //--------------------------------------------------------------------
        for (int trial=0; trial<nTrial; trial++) {
            
            // Controls, results and scoring start at trial n, the first trial that has an
            // N-back partner.
            if (frame.n <= trial) {
                EventQueue.invokeLater(new EnableMatchButtonsRunnable(this));
            }
            
            // 乱数位置を発生
            positions[trial] = (int)(Math.random() * frame.visualCount);
            
            // 乱数で音の種類を発生
            sounds[trial] = (int)(Math.random() * frame.auditoryCount);
            
            // パルス音再生クラスを準備
            soundClips[sounds[trial]].open();
            
            // positions lie in 0..visualCount-1 and sounds in 0..auditoryCount-1, both drawn
            // fresh for each trial.
            try {
                // 位置情報を刺激に設定
                frame.display.highlight(positions[trial]);
                
                // 開始パルスを鳴らす
                soundClips[sounds[trial]].play();
                
                // 提示時間を掛ける
                sleepMillis(450);
                
            } catch (InterruptedException e) {
                // An interrupt during presentation reports the current trial; interrupts during
                // the waits report -1 instead.
                stopAt(trial);
                return;
            }
            
            // 提示したランダム図形をリセット
            frame.display.reset(positions[trial]);
            
            if (frame.n <= trial) {
                EventQueue.invokeLater(new ShowProgressRunnable(this, trial));
            }
            
            // A stop request takes effect only here, after the stimulus is cleared and its result
            // is queued, so the stop reports the trial in progress.
            if (frame.stopRequested) {
                // 停止指示があれば現在の試行で中断
                stopAt(trial);
                return;
            }
            
            // The wait is intervalMillis - 160 ms and is read every trial, so a change applies to the
            // next gap; e.g. 2500 gives 2340 ms after the 450 ms display.
            try {
                // 現在の待ち時間を反映
                sleepMillis(frame.intervalMillis - 160);
            } catch (InterruptedException e) {
                stopAt(-1);
                return;
            }
            
            EventQueue.invokeLater(new ClearDisplayRunnable(this));
            
            if (frame.n <= trial) {
                // Nバック以降の判定
                prevPositionHits = positionHits;
                prevSoundHits = soundHits;
                // A press on a match, or no press on a non-match, is correct; the partner is trial
                // - n, e.g. trial 5 with n = 2 is compared with trial 3.
                if ((positions[trial] == positions[trial - frame.n] 
                        && frame.visualPressed) 
                    || (positions[trial] != positions[trial - frame.n] 
                            && !frame.visualPressed)) {
                    // 一致時にボタンが押されている、または
                    // 不一致時にボタンが押されていない場合に正答とする
                    positionHits++;
                } else {
                    positionMisses++;
                }
                // Same rule for sound, using audioPressed as the audio press flag.
                if ((sounds[trial] == sounds[trial - frame.n] 
                        && frame.audioPressed) 
                    || (sounds[trial] != sounds[trial - frame.n] 
                            && !frame.audioPressed)) {
                    soundHits++;
                } else {
                    soundMisses++;
                }
                // Visual評価結果を表示
                StringBuffer sb = new StringBuffer();
                sb.append("<html>");
                if (positionHits == (prevPositionHits + 1)) {
                    // 正答の場合
                    sb.append("<font style=\"font-size: 15px;\">");
                    sb.append("○");
                } else {
                    // 誤答の場合
                    sb.append("<font style=\"font-weight: bold; font-size: 19px;\">");
                    sb.append("×");
                }
                sb.append("</font>");
                // Eleven ideographic spaces keep the visual and auditory marks apart.
                sb.append("\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000");
                // Auditory評価結果を表示
                if (soundHits == (prevSoundHits + 1)) {
                    // 正答の場合
                    sb.append("<font style=\"font-size: 15px;\">");
                    sb.append("○");
                } else {
                    // 誤答の場合
                    sb.append("<font style=\"font-weight: bold; font-size: 19px;\">");
                    sb.append("×");
                }
                sb.append("</font>");
                
                sb.append("</html>");
                
                final String result = sb.toString();
                
                // 評価状況を表示
                EventQueue.invokeLater(new SetStatusRunnable(this, result));
                
                // 解答ボタン処理済フラグをクリア
                frame.visualPressed = false;
                // Both flags are cleared after each scored trial, so every trial needs its own
                // press; the match actions set a flag only while it is false.
                frame.audioPressed = false;
            }
            
        }
        
        //--------------------------------------------------------------------
        // トレーニングループ終了
        //--------------------------------------------------------------------
        try {
            // Short pause after the last trial; an interrupt here skips saving and the table
            // refresh.
            sleepMillis(250);
        } catch (InterruptedException e) {
            stopAt(-1);
            return;
        }
        
        BufferedWriter bw = null;
        try {
            try {
                // 成績の取得し整形
                Date d = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String date = sdf.format(d);
                
                // Both rates divide by problemCount, the scored-trial count: 15 of 20 gives 75, and
                // 2 of 3 truncates to 66. With problemCount 0 nothing is scored, and 0f/0 is NaN,
                // which casts to 0.
                positionPercent = (int) 
                        ((((float)positionHits) / frame.problemCount) * 100);
                soundPercent = (int) 
                        ((((float)soundHits) / frame.problemCount) * 100);
                // Integer average truncates: (75 + 60) / 2 = 67.
                averagePercent = (positionPercent + soundPercent)/2;
                
                StringBuffer resultBuff = new StringBuffer();
                // One CSV line per session: date, problemCount, both hit counts, three rates,
                // n, two labels and the interval, ending in CRLF. Readers of score.dat
                // rely on this order.
                resultBuff.append(date).append(",");
                resultBuff.append(frame.problemCount).append(",");
                resultBuff.append(positionHits).append(",");
                resultBuff.append(soundHits).append(",");
                resultBuff.append(positionPercent).append(",");
                resultBuff.append(soundPercent).append(",");
                resultBuff.append(averagePercent).append(",");
                resultBuff.append(frame.n).append(",");
                resultBuff.append(positionLabel).append(",");
                resultBuff.append(soundLabel).append(",");
                resultBuff.append(((String)frame.intervalModel.getValue()).trim());
                resultBuff.append("\r\n");
                // ファイル保存
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("./conf/score.dat", true), "Windows-31J"));
                // score.dat is opened in append mode, so each finished session adds one line.
                bw.write(resultBuff.toString());
                bw.flush();
            } catch (Exception ex) {
                // 成績保存が失敗した場合
                ex.printStackTrace();
                // Rethrown after logging so the outer catch shows the dialog; the finally block
                // closes the writer either way.
                throw ex;
            } finally {
                // bw stays null if opening the file failed.
                if (bw != null) {
                    bw.close();
                }
            }
        } catch (Exception ex) {
            // 失敗したことをユーザに伝える
            JOptionPane.showMessageDialog(null,
                    "トレーニング成績を保存できませんでした。",
                    "トレにーング成績の保存に失敗",
                    JOptionPane.ERROR_MESSAGE);
        }
        
        // Runs whether or not saving succeeded.
        EventQueue.invokeLater(new ShowSummaryRunnable(this));
        
    }
    
    /**
     * トレーニングの停止処理を画面スレッドに依頼する.
     *
     * @param index 中断時の試行番号、または -1
     */
    private void stopAt(int index) {
        // Every stop path goes through here; -1 marks a stop outside a shown trial (countdown,
        // wait, end pause).
        EventQueue.invokeLater(new ResetDisplayRunnable(this, index));
    }
    
    /**
     * 指定のミリ秒の間スレッドを待機させる.
     * @param duration 待機ミリ秒
     * @throws InterruptedException トレーニングの停止等で待機が中断された場合
     * @see Thread#sleep(long)
     */
    private static void sleepMillis(int duration) 
            throws InterruptedException {
        Thread.sleep(duration);
    }
    
    /**
     * 視覚刺激の設定を表す文字列を設定.
     * @param label 設定値
     */
    private void setPositionLabel(String label) {
        StringBuffer sb = new StringBuffer();
        // e.g. 位置 with visualCount 9 gives 位置[9], which is written to score.dat.
        sb.append(label).append("[").append(frame.visualCount).append("]");
        positionLabel = sb.toString();
    }
    
    /**
     * 聴覚刺激の設定を表す文字列を設定.
     * @param label 設定値
     */
    private void setSoundLabel(String label) {
        StringBuffer sb = new StringBuffer();
        // e.g. 数音 with auditoryCount 5 gives 数音[5].
        sb.append(label).append("[").append(frame.auditoryCount).append("]");
        soundLabel = sb.toString();
    }
    
    /**
     * 問題数と現在の問題番号を表す文字列を作成.
     * @param trial 現在の試行番号
     * @return 表示用の HTML 文字列
     */
    String progressText(int trial) {
        // Question numbers count only scored trials: trial n shows 1. The first
        // replaceAll leaves #nowMondaisuu untouched because its # is followed by now.
        return "<html><font color=#333333 style=\"font-size: 14px;\">#mondaisuu 問中 #nowMondaisuu 問目</font></html>"
                .replaceAll("#mondaisuu", String.valueOf(frame.problemCount))
                .replaceAll("#nowMondaisuu", String.valueOf(trial - frame.n + 1));
    }
    
    /**
     * 問題数・正答数・正答率をまとめた文字列を作成.
     * @return 表示用の HTML 文字列
     */
    String summaryText() {
        // e.g. 20 / 15(75%) ： 12(60%) / 67%; the rates stay 0 until a session has saved its
        // results.
        StringBuffer sb = new StringBuffer();
        sb.append("<html><span style=\"font-size: 12px;\">");
        sb.append(frame.problemCount);
        sb.append(" / ");
        sb.append(positionHits);
        sb.append("(").append(positionPercent).append("%)");
        sb.append(" ： ");
        sb.append(soundHits);
        sb.append("(").append(soundPercent).append("%)");
        sb.append(" / ");
        sb.append(averagePercent);
        sb.append("%");
        sb.append("</span></html>");
        return sb.toString();
    }
    
    /**
     * 外部からの停止処理.
     * 引数によらず -1 を指定して停止する。
     * @param index 試行番号（使用しない）
     */
    void stopTraining(int index) {
        // index is ignored; external stops always report -1.
        stopAt(-1);
    }
}

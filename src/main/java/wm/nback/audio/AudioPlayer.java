/*
 * Plays one audio file through the default sound output. The constructor only stores the file
 * name, and open() must run before play(). open() builds the audio stream and a started output
 * line in the file's own format, and keeps both in fields. play() copies the stream into that line
 * until the stream ends and then releases both, setting the fields to null. A further play()
 * therefore needs a new open(). play() blocks the calling thread while it writes, and any failure
 * in either method is printed and not rethrown.
 */
package wm.nback.audio;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

/**
 * 音声の再生を行うアダプタクラス。
 *
 */
public final class AudioPlayer {

    //========================================================================
    // 内部状態
    //========================================================================

    /** 音声ストリーム */
    private AudioInputStream stream = null;

    /** 音声ファイルから出力されたデータを書き込むスピーカー */
    private SourceDataLine line = null;

    /** 音声ファイル名 */
    private String fileName = null;

    //========================================================================
    // コンストラクタ
    //========================================================================

    /**
     * コンストラクタ。
     *
     * @param fname 音声ファイル名
     */
    public AudioPlayer(String fname) {
        this.fileName = fname;
    }

    //========================================================================
    // メソッド
    //========================================================================

    /**
     * 音声を再生する。
     */
    public final void play() {

        // 一時変数およびバッファ
        int numRead = 0;
        // Audio is copied in chunks of up to 6000 bytes, so the whole file never has to fit in
        // memory.
        byte[] buf = new byte[6000];

        // 音声ストリームからの出力結果をスピーカーに書き込む
        try {
            while (numRead != -1) {
                // read returns -1 at end of stream, and the check skips writing in that case, so
                // the loop condition then ends the copy.
                if ((numRead = stream.read(buf, 0, buf.length)) >= 0) {
                    line.write(buf, 0, numRead);
                }
            }

            // 音声ストリームをクローズする
            try {

                // リソースを開放
                stream.close();
                stream = null;
                // drain waits until the queued bytes have been played, so the end of the sound is
                // not cut off before stop, flush and close release the device.
                line.drain();
                line.stop();
                line.flush();
                line.close();
                line = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音声の再生準備を行う。
     */
    public final void open() {

        try {

            // 音声入力ストリームを取得
            stream = AudioSystem.getAudioInputStream(new BufferedInputStream(new FileInputStream(fileName)));

            // オーディオフォーマットを取得
            AudioFormat format = stream.getFormat();

            // ラインの取得
            DataLine.Info dataLineInfo =
                    new DataLine.Info(SourceDataLine.class, format);
            // The line is requested for the stream's own format, so the bytes read in play() can
            // be written to it unchanged.
            line = (SourceDataLine) AudioSystem.getLine(dataLineInfo);

            // ラインを開く
            line.open(format);

            // ラインを開始
            line.start();

        } catch (Exception e) {
            e.printStackTrace();

            // 開いた音声ストリームを閉じる
            try {
                // stream is still null here when getAudioInputStream itself failed.
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

}

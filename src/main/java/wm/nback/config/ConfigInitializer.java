/*
 * Runs at startup and adds missing default entries to two existing configuration files, then
 * starts background processing of the score file. Each file is checked first and left alone if it
 * does not exist, so nothing is ever created here. Relative paths under ./conf resolve against the
 * working directory. The properties file is scanned line by line and the defaults are appended
 * only when neither the random character key nor the font size key is found. The ini file is
 * loaded as Properties and gets a selected index of 0 when that key is absent. Any read or write
 * error is printed and the remaining steps still run.
 */
package wm.nback.config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Properties;

import wm.nback.table.TrialTable;

/**
 * 各種設定に関する初期化処理を行うクラス。
 * 初期化に必要なデータがない場合、設定用のプロパティファイル内へ初期値の
 * 記述を行う。
 */
public final class ConfigInitializer {

    /**
     * 初期化処理を行う。
     */
    public static void init() {

        //====================================================================
        // 1. プロパティファイルの存在チェック・文字刺激用初期値の自動設定
        //====================================================================
        File propertiesFile = new File("./conf/nback.properties");
        if (propertiesFile.exists()) {

            // 一時変数
            String line = null;
            // Both flags start true and a matching line clears one. The append below needs both
            // still true, so a file with only charFontSize set gets neither entry added.
            boolean charMissing = true, fontSizeMissing = true;

            // プロパティファイルをオープン
            FileInputStream fis = null;
            InputStreamReader isr = null;
            BufferedReader br = null;
            try {
                fis = new FileInputStream("./conf/nback.properties");
                // The file is read as Windows-31J, and the defaults below are appended in the
                // same encoding.
                isr = new InputStreamReader(fis, "Windows-31J");
                br = new BufferedReader(isr);

                // プロパティファイル中の文章を読み込み
                while ((line = br.readLine()) != null) {

                    // ランダム文字刺激用の設定有無のチェック
                    if (line.startsWith("randomChar", 0)) {
                        // startsWith matches a prefix, so any key beginning with randomChar counts
                        // as present, while a commented line starting with # does not.
                        charMissing = false;

                        // フォントサイズのチェック
                    } else if (line.startsWith("charFontSize", 0)) {
                        fontSizeMissing = false;
                    }

                }

            } catch (Exception e) {
                // If reading fails partway, the flags reflect only the lines read before the
                // failure.
                e.printStackTrace();
            } finally {
                try {

                    // リソースを開放
                    if (fis != null) {
                        fis.close();
                    }
                    if (isr != null) {
                        isr.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // ランダム文字刺激用の設定が存在しない場合
            if (charMissing && fontSizeMissing) {
                BufferedWriter bw = null;

                // ランダムの文字刺激用の配置情報
                StringBuffer sb = new StringBuffer();
                // The leading line break keeps the first new entry off the end of the file's last
                // line when that line has no newline.
                sb.append("\r\n");
                // Sixteen characters, separated by commas, as the default value.
                sb.append("randomChar=あ,い,う,え,お,か,き,く,け,こ,さ,"
                        + "し,す,せ,そ,た");
                sb.append("\r\n");

                // フォントサイズの設定
                sb.append("charFontSize=220px");
                sb.append("\r\n");

                // The file is opened with append set to true, so existing entries are kept and
                // the new lines go at the end.
                try {

                    // プロパティファイルのエントリを追加
                    bw = new BufferedWriter(new OutputStreamWriter(
                            new FileOutputStream("./conf/nback.properties", true), "Windows-31J"));
                    bw.write(sb.toString());
                    bw.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {

                        // リソースを開放
                        if (bw != null) {
                            bw.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //====================================================================
        // 2. defaultCondition.iniファイルの存在チェック・選択値の初期値の自動設定
        //====================================================================
        File defaultIniFile = new File("./conf/defaultCondition.ini");
        if (defaultIniFile.exists()) {

            // 一時変数
            boolean indexMissing = true;

            // エントリ読み込み用の一時ストリーム
            FileInputStream fis = null;
            Properties prop = null;
            try {

                // ファイルのオープン
                fis = new FileInputStream("./conf/defaultCondition.ini");

                // プロパティファイルを読み込み
                prop = new Properties();
                // Only the presence of the key matters here; its value is never checked.
                prop.load(fis);

                // エントリの有無をチェック
                String str = prop.getProperty("chokakuSelectedIndex");
                // A key present with an empty value still counts as present, so no default is
                // appended.
                if (str != null) {
                    indexMissing = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {

                    // ファイルのクローズ
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // エントリが存在しない場合
            if (indexMissing) {
                BufferedWriter bw = null;

                // デフォルトの選択情報
                StringBuffer sb = new StringBuffer();
                sb.append("\r\n");
                sb.append("chokakuSelectedIndex=0");
                sb.append("\r\n");

                // FileWriter uses the platform's default encoding, which is enough here because
                // the appended text is plain ASCII.
                try {

                    // defaultCondition.iniのエントリを追加
                    bw = new BufferedWriter(
                            new FileWriter("./conf/defaultCondition.ini", true));
                    bw.write(sb.toString());
                    bw.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {

                        // リソースを開放
                        if (bw != null) {
                            bw.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //====================================================================
        // 3. 成績ファイルの処理を行う（非同期）
        //====================================================================
        if (TrialTable.isValidDataFile("./conf/score.dat")) {
            // The score file is processed on its own thread, so init returns without waiting for
            // it.
            Thread loaderTh = new Thread(new ScoreLoaderTask());
            loaderTh.start();
        }

    }

}

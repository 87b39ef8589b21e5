/*
 * Builds and runs the main window of an n-back training program, and holds the static helpers that
 * its listeners and tasks call. The constructor reads two files under ./conf. The first gives the
 * stimulus word, character, number and color lists and font sizes; the second gives the last
 * training conditions. It then lays out the condition inputs, the result panels, a card-switched
 * stimulus grid and the match buttons, and finally pushes the loaded conditions into the widgets.
 * startApplication draws splash progress, creates the single frame stored in instance and installs
 * a tray icon. The static methods build the score, help and about views once each, and edit the
 * score table and write it back to ./conf/score.dat.
 */
package wm.nback.frame;

import java.awt.AWTException;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SplashScreen;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SpinnerListModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import wm.nback.chart.TrainingChart;
import wm.nback.config.ConfigInitializer;
import wm.nback.ui.Display;
import wm.nback.table.TrialTable;

/**
 * The static desktop, icon and instance fields are shared by the static helpers. They only hold
 * values after startApplication and the constructor have run.
 */
public class NBackFrame extends JFrame {
  /**
   * Set by startApplication only when the platform supports Desktop. While it is null, openWebsite
   * and openMail return without doing anything.
   */
  static Desktop desktop = null;
  /**
   * Loaded by the constructor and read by startApplication for the frame icon, so it must not be
   * used before a frame has been built.
   */
  static ImageIcon trayIcon = null;
  static ImageIcon appIcon = null;
  Thread trainingThread = null;
  boolean stopRequested = false;
  /**
   * Labels for the problem-count radio buttons. The condition file stores the position in this
   * array, not the label, so index 2 means "50". Its length also sizes the problemCountButtons
   * field, which works because field initializers run in textual order and this one comes first.
   */
  private final String[] problemCountOptions = { "10", "30", "50", "100", "300" };
  // 表示用文字列
  private final String[] stimulusTypeNames = { "位置", "単語", "一字", "数字", "記号", "色" };
  private final String[] auditoryTypeNames = { "一音", "数音" };
  // 入力項目の設定値
  private String nSpinnerValue = "1";
  private String problemCountIndex = "0";
  private String intervalValue = "2.5";
  private String visualTypeIndex = "0";
  private String auditoryTypeIndex = "0";
  private String visualCountValue = "9";
  private String auditoryCountValue = "3";
  // SpinnerListModel
  SpinnerListModel nSpinnerModel = null;
  SpinnerListModel intervalModel = null;
  SpinnerListModel visualCountModel = null;
  SpinnerListModel auditoryCountModel = null;
  // 表示コンポーネント
  JLabel todayLabel = null;
  JLabel resultLabel = null;
  /**
   * Uses stimulusLayout as a CardLayout holding one card per entry of gridSizes, each named by its
   * cell count followed by "masu", for example "9masu".
   */
  JPanel stimulusPanel = null;
  private JPanel[] gridPanels = null;
  CardLayout stimulusLayout = null;
  /**
   * Every cell count for which a grid card is built. Each value selectable in the visual-count
   * spinner is in this array, so each spinner value has a matching card; 1 is the card used by the
   * non-position stimulus types.
   */
  private final int[] gridSizes = { 1, 2, 3, 4, 6, 9, 12, 16 };
  JLabel messageLabel = null;
  private JPanel controlPanel = null;
  // 刺激評価用
  JLabel[][] stimulusCells = null;
  int problemCount = 0;
  int n = 0;
  int intervalMillis = 0;
  // 制御用フラグ
  boolean visualPressed = false;
  boolean audioPressed = false;
  boolean trainingStarted = false;
  // メニュー
  private JMenu fileMenu = null;
  private JMenu toolMenu = null;
  private JMenu helpMenu = null;
  JFileChooser fileChooser = null;
  // スレッド用排他ロック
  final Object lock = new Object();
  /**
   * The order of steps matters. The properties and conditions are loaded into fields first, then
   * every widget is created, and only then does applyConditions copy the fields into the widgets,
   * because it dereferences the models and button arrays. The two helper threads are started first
   * so their work runs in parallel with building the window.
   */
  NBackFrame() {
    ConfigInitializer.init();
    // 別スレッドで準備処理を開始
    final Thread fileChooserThread = new Thread(new CreateFileChooserTask(this));
    fileChooserThread.start();
    final Thread chartThread = new Thread(new NotifyWaiterTask(this));
    chartThread.start();
    try {
      // This look and feel is only present on some platforms; anywhere else the exception is
      // printed and the default look and feel stays in place.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    } catch (Exception e) {
      e.printStackTrace();
    }
    SwingUtilities.updateComponentTreeUI(this);
    // Must run before the window is used for training, because it fills randomWords, randomChars,
    // randomNumbers, randomColors and the font-size strings.
    loadProperties();
    loadConditions("./conf/defaultCondition.ini");
    // アイコン
    trayIcon = new ImageIcon(getClass().getResource("/wm/nback/img/softwareTrayIcon.png"));
    appIcon = new ImageIcon(getClass().getResource("/wm/nback/img/softwareIcon.png"));
    // 所定のアクション
    final StartAction startAction = new StartAction(this);
    final StopAction stopAction = new StopAction(this);
    final VisualMatchAction visualMatchAction = new VisualMatchAction(this);
    final AudioMatchAction audioMatchAction = new AudioMatchAction(this);
    final JPanel contentPane = (JPanel) getContentPane();
    final InputMap iMap = contentPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), startAction);
    iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), stopAction);
    iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), visualMatchAction);
    iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), audioMatchAction);
    final ActionMap aMap = contentPane.getActionMap();
    aMap.put(startAction, startAction);
    aMap.put(stopAction, stopAction);
    aMap.put(visualMatchAction, visualMatchAction);
    aMap.put(audioMatchAction, audioMatchAction);
    // コンテンツを構築
    final JPanel trialPanel = new JPanel(null);
    trialPanel.setSize(670, 104);
    trialPanel.setLocation(0, 0);
    trialPanel.setBorder(new MatteBorder(0, 0, 1, 0, new Color(130, 130, 130)));
    // An empty label with no behavior of its own. Focus is parked on it at the end of construction
    // and after saving conditions, so no spinner or radio button keeps focus.
    focusLabel = new JLabel("");
    focusLabel.setSize(200, 25);
    focusLabel.setLocation(20, 0);
    trialPanel.add(focusLabel);
    nLabel = new JLabel("n  = ");
    nLabel.setSize(100, 25);
    nLabel.setLocation(20, 7);
    trialPanel.add(nLabel);
    // Each entry is padded with eight spaces. applyConditions prepends the same eight spaces to a
    // stored value, and saveCurrentConditions trims them off, so "3" in the file corresponds to "
    // 3" here.
    final ArrayList<String> nList = new ArrayList<String>();
    nList.add("        1");
    nList.add("        2");
    nList.add("        3");
    nList.add("        4");
    nList.add("        5");
    nList.add("        6");
    nList.add("        7");
    nList.add("        8");
    nList.add("        9");
    nList.add("        10");
    nSpinnerModel = new SpinnerListModel(nList);
    nSpinner = new JSpinner(nSpinnerModel);
    nSpinner.setSize(50, 22);
    ((JSpinner.ListEditor) nSpinner.getEditor()).getTextField().setEditable(false);
    nSpinner.setLocation(50, 9);
    trialPanel.add(nSpinner);
    problemCountLabel = new JLabel("問題数");
    problemCountLabel.setSize(100, 25);
    problemCountLabel.setLocation(125, 7);
    trialPanel.add(problemCountLabel);
    final ButtonGroup problemCountGroup = new ButtonGroup();
    final JPanel problemCountPanel = new JPanel();
    problemCountPanel.setSize(248, 30);
    problemCountPanel.setLocation(150, 4);
    problemCountPanel.setOpaque(false);
    // One radio button per problemCountOptions entry. The ButtonGroup keeps at most one selected,
    // and its array position is the index saved in the condition file.
    for (int i = 0; i < problemCountOptions.length; i++) {
      problemCountButtons[i] = new JRadioButton(problemCountOptions[i]);
      problemCountButtons[i].setSize(65, 25);
      problemCountButtons[i].setOpaque(false);
      problemCountGroup.add(problemCountButtons[i]);
      problemCountPanel.add(problemCountButtons[i]);
    }
    trialPanel.add(problemCountPanel);
    intervalLabel = new JLabel("ｲﾝﾀｰﾊﾞﾙ(秒)");
    intervalLabel.setSize(120, 25);
    intervalLabel.setLocation(401, 7);
    trialPanel.add(intervalLabel);
    // The stored intervalValue must equal one of these entries once it is padded.
    // SpinnerListModel.setValue rejects a value that is not in its list with
    // IllegalArgumentException, so a default of "2.5" works because "        2.5" is present.
    final ArrayList<String> intervalList = new ArrayList<String>();
    intervalList.add("        0.5");
    intervalList.add("        0.8");
    intervalList.add("        1.0");
    intervalList.add("        1.2");
    intervalList.add("        1.5");
    intervalList.add("        1.8");
    intervalList.add("        2.0");
    intervalList.add("        2.5");
    intervalList.add("        3.0");
    intervalList.add("        3.5");
    intervalList.add("        4.0");
    intervalList.add("        4.5");
    intervalList.add("        5.0");
    intervalList.add("        7.0");
    intervalList.add("        10.0");
    intervalModel = new SpinnerListModel(intervalList);
    intervalSpinner = new JSpinner(intervalModel);
    intervalSpinner.setSize(50, 22);
    ((JSpinner.ListEditor) intervalSpinner.getEditor()).getTextField().setEditable(false);
    intervalSpinner.setLocation(477, 9);
    trialPanel.add(intervalSpinner);
    visualLabel = new JLabel("視覚");
    visualLabel.setSize(30, 25);
    visualLabel.setLocation(18, 39);
    visualLabel.setOpaque(true);
    visualLabel.setHorizontalAlignment(JLabel.CENTER);
    visualLabel.setBackground(new Color(170, 200, 255));
    visualLabel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    trialPanel.add(visualLabel);
    final ButtonGroup stimulusTypeGroup = new ButtonGroup();
    final JPanel stimulusTypePanel = new JPanel();
    stimulusTypePanel.setSize(339, 30);
    stimulusTypePanel.setLocation(39, 37);
    stimulusTypePanel.setOpaque(false);
    // The array is sized from stimulusTypeNames, so the listener wiring below assumes exactly six
    // buttons at indices 0 to 5.
    visualTypeButtons = new JRadioButton[stimulusTypeNames.length];
    for (int i = 0; i < stimulusTypeNames.length; i++) {
      visualTypeButtons[i] = new JRadioButton(stimulusTypeNames[i]);
      visualTypeButtons[i].setSize(65, 25);
      visualTypeButtons[i].setOpaque(false);
      stimulusTypeGroup.add(visualTypeButtons[i]);
      stimulusTypePanel.add(visualTypeButtons[i]);
    }
    // Button 0 (grid position) gets the listener that shows the grid matching the count spinner.
    // Buttons 1 to 5 all share the single-cell behavior.
    visualTypeButtons[0].addActionListener(new ShowMasuCountListener(this));
    visualTypeButtons[1].addActionListener(new ShowOneMasuListener(this));
    visualTypeButtons[2].addActionListener(new ShowOneMasuListener(this));
    visualTypeButtons[3].addActionListener(new ShowOneMasuListener(this));
    visualTypeButtons[4].addActionListener(new ShowOneMasuListener(this));
    visualTypeButtons[5].addActionListener(new ShowOneMasuListener(this));
    trialPanel.add(stimulusTypePanel);
    visualCountLabel = new JLabel("要素数");
    visualCountLabel.setSize(60, 25);
    visualCountLabel.setLocation(375, 40);
    trialPanel.add(visualCountLabel);
    // Every value here is also a gridSizes entry, so the change listener and applyConditions can
    // always find a card named after the trimmed value.
    final ArrayList sikakuList = new ArrayList();
    sikakuList.add("        2");
    sikakuList.add("        3");
    sikakuList.add("        4");
    sikakuList.add("        6");
    sikakuList.add("        9");
    sikakuList.add("        12");
    sikakuList.add("        16");
    visualCountModel = new SpinnerListModel(sikakuList);
    // Created here, ahead of the stimulus panel that uses it as its layout.
    stimulusLayout = new CardLayout();
    // The listener is on the model, not the spinner, so the setValue call in applyConditions fires
    // it as well as user clicks, whenever the value actually changes.
    visualCountModel.addChangeListener(new SpinnerChangeListener(this));
    visualCountSpinner = new JSpinner(visualCountModel);
    visualCountSpinner.setSize(50, 22);
    ((JSpinner.ListEditor) visualCountSpinner.getEditor()).getTextField().setEditable(false);
    visualCountSpinner.setLocation(420, 40);
    trialPanel.add(visualCountSpinner);
    auditoryLabel = new JLabel("聴覚");
    auditoryLabel.setSize(30, 25);
    auditoryLabel.setLocation(18, 68);
    auditoryLabel.setOpaque(true);
    auditoryLabel.setHorizontalAlignment(JLabel.CENTER);
    auditoryLabel.setBackground(new Color(255, 200, 170));
    auditoryLabel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    trialPanel.add(auditoryLabel);
    final ButtonGroup auditoryGroup = new ButtonGroup();
    final JPanel auditoryPanel = new JPanel();
    auditoryPanel.setSize(122, 30);
    auditoryPanel.setLocation(46, 65);
    auditoryPanel.setOpaque(false);
    auditoryTypeButtons = new JRadioButton[auditoryTypeNames.length];
    for (int i = 0; i < auditoryTypeNames.length; i++) {
      auditoryTypeButtons[i] = new JRadioButton(auditoryTypeNames[i]);
      auditoryTypeButtons[i].setSize(65, 25);
      auditoryTypeButtons[i].setOpaque(false);
      auditoryGroup.add(auditoryTypeButtons[i]);
      auditoryPanel.add(auditoryTypeButtons[i]);
    }
    // A starting selection that applyConditions overrides with the stored auditory index.
    auditoryTypeButtons[0].setSelected(true);
    trialPanel.add(auditoryPanel);
    auditoryCountLabel = new JLabel("要素数");
    auditoryCountLabel.setSize(60, 25);
    auditoryCountLabel.setLocation(375, 68);
    trialPanel.add(auditoryCountLabel);
    // Auditory element counts range from 2 to 5, padded like the other lists.
    final ArrayList<String> ondoList = new ArrayList<String>();
    ondoList.add("        2");
    ondoList.add("        3");
    ondoList.add("        4");
    ondoList.add("        5");
    auditoryCountModel = new SpinnerListModel(ondoList);
    auditoryCountSpinner = new JSpinner(auditoryCountModel);
    auditoryCountSpinner.setSize(50, 22);
    ((JSpinner.ListEditor) auditoryCountSpinner.getEditor()).getTextField().setEditable(false);
    auditoryCountSpinner.setLocation(420, 68);
    trialPanel.add(auditoryCountSpinner);
    final ImageIcon saveIcon = new ImageIcon(getClass().getResource("/wm/nback/img/save2.png"));
    saveButton = new JButton(saveIcon);
    saveButton.setSize(46, 25);
    saveButton.setLocation(550, 7);
    // The toolbar save button and the save menu item share the same kind of action, which saves to
    // the default condition file.
    saveButton.addActionListener(new DefaultConditionAction(this));
    final StringBuffer smsg1 = new StringBuffer();
    smsg1.append("<html><p style=\"font-size: 11px; padding: 6px;\">");
    smsg1.append("現在表示中のトレーニング条件を保存します。<br>");
    smsg1.append("次回起動時に保存された条件で画面を表示します。").append("</p></html>");
    saveButton.setToolTipText(smsg1.toString());
    trialPanel.add(saveButton);
    final ImageIcon scoreIcon = new ImageIcon(getClass().getResource("/wm/nback/img/score2.png"));
    scoreButton = new JButton(scoreIcon);
    scoreButton.setSize(46, 25);
    scoreButton.setLocation(598, 7);
    scoreButton.addActionListener(new ScoreButtonListener(this));
    scoreButton.setToolTipText("<html><p style=\"font-size: 11px; padding: 6px;\">トレーニング成績表を表示します。</p></html>");
    trialPanel.add(scoreButton);
    final ImageIcon listIcon = new ImageIcon(getClass().getResource("/wm/nback/img/help2.png"));
    helpButton = new JButton("ヘルプ", listIcon);
    helpButton.setSize(94, 25);
    helpButton.setLocation(550, 37);
    helpButton.addActionListener(new HelpButtonListener(this));
    trialPanel.add(helpButton);
    // Created from stopAction so it shares the Backspace binding's behavior. It starts disabled
    // and is enabled only through setControlsEnabled(false) while the condition inputs are locked.
    stopButton = new JButton(stopAction);
    stopButton.setSize(94, 25);
    stopButton.setLocation(550, 67);
    stopButton.setEnabled(false);
    trialPanel.add(stopButton);
    final ImageIcon audioIcon = new ImageIcon(getClass().getResource("/wm/nback/img/volume.gif"));
    volumeButton = new JButton(audioIcon);
    volumeButton.setSize(25, 24);
    volumeButton.setLocation(477, 67);
    volumeButton.addActionListener(new VolumeButtonListener(this));
    volumeButton.setToolTipText("<html><p style=\"font-size: 11px; padding: 6px;\">音量調節</p></html>");
    trialPanel.add(volumeButton);
    this.add(trialPanel);
    // A FlowLayout row: today's summary on the left, the start button in the middle and the latest
    // result on the right.
    final JPanel historyPanel = new JPanel();
    historyPanel.setSize(668, 70);
    historyPanel.setLocation(0, 110);
    final FlowLayout fLo = new FlowLayout();
    historyPanel.setLayout(fLo);
    final JPanel reportPanel = new JPanel();
    reportPanel.setPreferredSize(new Dimension(272, 54));
    final TitledBorder titledBorder1 = BorderFactory.createTitledBorder("本日のトレーニング記録");
    titledBorder1.setTitleColor(Color.BLACK);
    reportPanel.setBorder(titledBorder1);
    reportPanel.setBackground(new Color(240, 240, 230));
    reportPanel.setEnabled(false);
    todayLabel = new JLabel("");
    todayLabel.setFont(new Font("SansSerif", Font.PLAIN, 14));
    reportPanel.add(todayLabel);
    historyPanel.add(reportPanel);
    startButton = new JButton(startAction);
    startButton.setPreferredSize(new Dimension(98, 40));
    historyPanel.add(startButton);
    final JPanel resultPanel = new JPanel();
    resultPanel.setPreferredSize(new Dimension(272, 54));
    final TitledBorder titledBorder2 = BorderFactory.createTitledBorder("結果 [ 問題数 / 視覚 ： 聴覚 / 平均 ]");
    titledBorder2.setTitleColor(Color.BLACK);
    resultPanel.setBorder(titledBorder2);
    resultPanel.setBackground(new Color(240, 240, 230));
    resultLabel = new JLabel("");
    resultPanel.add(resultLabel);
    historyPanel.add(resultPanel);
    this.add(historyPanel);
    // A fixed 340x340 area whose CardLayout shows one grid panel at a time.
    stimulusPanel = new JPanel();
    stimulusPanel.setSize(340, 340);
    stimulusPanel.setLocation(164, 193);
    stimulusPanel.setLayout(stimulusLayout);
    // Rows and columns for each entry of gridSizes, in the same order. Each product equals its
    // cell count, for example {2, 3} gives 6 and {3, 4} gives 12, which is what lets GridLayout
    // fill every cell.
    final int[][] layout = new int[][] { { 1, 1 }, { 1, 2 }, { 1, 3 }, { 2, 2 }, { 2, 3 }, { 3, 3 }, { 3, 4 }, {
      4, 4 } };
    // Maps a cell count to its {rows, columns} pair, so each grid is built from its size rather
    // than its array position.
    final HashMap<Integer, int[]> gridSizeMap = new HashMap<Integer, int[]>();
    for (int i = 0; i < gridSizes.length; i++) {
      gridSizeMap.put(gridSizes[i], layout[i]);
    }
    gridPanels = new JPanel[gridSizes.length];
    stimulusCells = new JLabel[gridSizes.length][];
    for (int i = 0; i < gridPanels.length; i++) {
      gridPanels[i] = new JPanel();
      gridPanels[i].setPreferredSize(new Dimension(160, 160));
      gridPanels[i].setLocation(0, 0);
      final int[] grid = gridSizeMap.get(gridSizes[i]);
      gridPanels[i].setLayout(new GridLayout(grid[0], grid[1]));
      stimulusCells[i] = new JLabel[gridSizes[i]];
      for (int j = 0; j < gridSizes[i]; j++) {
        stimulusCells[i][j] = new JLabel();
        stimulusCells[i][j].setOpaque(true);
        stimulusCells[i][j].setHorizontalAlignment(JLabel.CENTER);
        // Every cell draws a top and left line, and only the last column adds a right line and
        // only the last row a bottom line, so the grid is outlined with single-width lines. For 6
        // cells laid out as {2, 3}, cells 3 and 6 get the right line (number % 3 == 0), and cells
        // numbered above (2-1)*3 = 3, that is 4 to 6, get the bottom line.
        int topWall = 1, leftWall = 1, bottomWall = 0, rightWall = 0;
        final int number = j + 1;
        if (number == grid[1] || number % grid[1] == 0) {
          rightWall = 1;
        }
        if ((grid[0] - 1) * grid[1] < number) {
          bottomWall = 1;
        }
        // The single-cell card used by word, character, number, symbol and color stimuli has no
        // border at all.
        if (gridSizes[i] == 1) {
          topWall = 0;
          leftWall = 0;
          rightWall = 0;
          bottomWall = 0;
        }
        stimulusCells[i][number - 1].setBorder(new MatteBorder(topWall, leftWall, bottomWall, rightWall, new Color(60, 60, 60)));
        gridPanels[i].add(stimulusCells[i][j]);
      }
      // The card name is the cell count plus "masu". applyConditions and the listeners use the
      // same form to switch cards.
      stimulusPanel.add(gridPanels[i], gridSizes[i] + "masu");
    }
    this.add(stimulusPanel);
    final JPanel statusPanel = new JPanel();
    statusPanel.setSize(670, 35);
    statusPanel.setLocation(0, 534);
    messageLabel = new JLabel();
    messageLabel.setPreferredSize(new Dimension(220, 25));
    messageLabel.setHorizontalAlignment(JLabel.CENTER);
    // Status text is centered in a 220-pixel slot beneath the stimulus area.
    statusPanel.add(messageLabel, 0);
    this.add(statusPanel);
    controlPanel = new JPanel();
    controlPanel.setSize(670, 35);
    controlPanel.setLocation(0, 569);
    // Both match buttons start disabled and respond only to their actions, which are also bound to
    // the Left and Right keys.
    visualMatchButton = new JButton(visualMatchAction);
    visualMatchButton.setEnabled(false);
    controlPanel.add(visualMatchButton);
    audioMatchButton = new JButton(audioMatchAction);
    audioMatchButton.setEnabled(false);
    controlPanel.add(audioMatchButton);
    this.add(controlPanel);
    final JPanel logPanel = new JPanel();
    // A zero-height panel added to the content pane.
    logPanel.setSize(670, 0);
    this.add(logPanel);
    final JMenuBar menuBar = new JMenuBar();
    setJMenuBar(menuBar);
    fileMenu = new JMenu("ファイル(F) ");
    fileMenu.setMnemonic(KeyEvent.VK_F);
    menuBar.add(fileMenu);
    final ImageIcon openIcon = new ImageIcon(getClass().getResource("/wm/nback/img/open.png"));
    final ImageIcon saveAsIcon = new ImageIcon(getClass().getResource("/wm/nback/img/save.png"));
    final ImageIcon saveNameIcon = new ImageIcon(getClass().getResource("/wm/nback/img/saveName.png"));
    final ImageIcon exitIcon = new ImageIcon(getClass().getResource("/wm/nback/img/exit.png"));
    final JMenuItem openMenuItem = new JMenuItem("開く(O)", openIcon);
    openMenuItem.setMnemonic(KeyEvent.VK_O);
    openMenuItem.addActionListener(new OpenConditionAction(this));
    final JMenuItem saveMenuItem = new JMenuItem("条件を保存(S)", saveAsIcon);
    saveMenuItem.setMnemonic(KeyEvent.VK_S);
    saveMenuItem.addActionListener(new DefaultConditionAction(this));
    final JMenuItem saveAsMenuItem = new JMenuItem("名前を付けて保存(A)", saveNameIcon);
    saveAsMenuItem.setMnemonic(KeyEvent.VK_A);
    saveAsMenuItem.addActionListener(new SaveAsAction(this));
    final JMenuItem finMenuItem = new JMenuItem("終了(X)", exitIcon);
    finMenuItem.setMnemonic(KeyEvent.VK_X);
    finMenuItem.addActionListener(new ExitActionListener(this));
    fileMenu.add(openMenuItem);
    fileMenu.addSeparator();
    fileMenu.add(saveMenuItem);
    fileMenu.add(saveAsMenuItem);
    fileMenu.addSeparator();
    fileMenu.add(finMenuItem);
    toolMenu = new JMenu("ツール(T) ");
    toolMenu.setMnemonic(KeyEvent.VK_T);
    menuBar.add(toolMenu);
    final ImageIcon reportIcon = new ImageIcon(getClass().getResource("/wm/nback/img/score.png"));
    final JMenuItem reportMenuItem = new JMenuItem("トレーニング成績表", reportIcon);
    reportMenuItem.addActionListener(new ScoreMenuListener(this));
    toolMenu.add(reportMenuItem);
    helpMenu = new JMenu("ヘルプ(H) ");
    helpMenu.setMnemonic(KeyEvent.VK_H);
    menuBar.add(helpMenu);
    final ImageIcon helpIcon = new ImageIcon(getClass().getResource("/wm/nback/img/help.png"));
    final ImageIcon infoIcon = new ImageIcon(getClass().getResource("/wm/nback/img/info.png"));
    final JMenuItem helpMenuItem = new JMenuItem("ヘルプ", helpIcon);
    helpMenuItem.addActionListener(new HelpMenuListener(this));
    final JMenuItem aboutMenuItem = new JMenuItem("バージョン情報", infoIcon);
    aboutMenuItem.addActionListener(new AboutMenuListener(this));
    helpMenu.add(helpMenuItem);
    helpMenu.addSeparator();
    helpMenu.add(aboutMenuItem);
    // These settings change the shared ToolTipManager, so they apply to every tooltip in the
    // application: 750 ms before showing and 8 s before hiding.
    final ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
    toolTipManager.setInitialDelay(750);
    toolTipManager.setDismissDelay(8000);
    // Runs only after every widget exists, because it reads the models and all three radio-button
    // arrays.
    applyConditions();
    updateTodaySummary();
    focusLabel.requestFocusInWindow();
    addMouseListener(new FrameMouseListener(this));
  }
  /**
   * Ensures ./conf/nback.properties exists by writing a default file in Windows-31J, then reads it
   * back in the same encoding. Each line is matched by key prefix, and the value is everything
   * after the first "=". List values are split on commas. Lines such as the "//" note line match
   * no key and are ignored. A parse error, for example a non-numeric color part, lands in the
   * outer catch and stops processing the lines after it.
   */
  private void loadProperties() {
    final File file = new File("./conf/nback.properties");
    if (!file.exists()) {
      try {
        final String fullName = "./conf/nback.properties";
        BufferedWriter writer = null;
        // Any failure while writing is printed, rethrown to the enclosing catch where it is
        // printed again, and does not stop the read attempt below.
        try {
          final StringBuffer sbuf = new StringBuffer();
          // n-back課題の単語リスト
          sbuf.append("randomWord=ねずみ,うし,とら,うさぎ,りゅう,へび,うま,ひつじ,さる,とり,いぬ,いのしし,ネコ,ゾウ,クマ,ライオン").append("\r\n");
          // n-back課題の文字表示リスト
          sbuf.append("randomChar=あ,い,う,え,お,か,き,く,け,こ,さ,し,す,せ,そ,た").append("\r\n");
          // n-back課題の数字表示リスト
          sbuf.append("randomNumber=1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16").append("\r\n");
          // n-back課題の色表示リスト
          sbuf.append("// black, blue, red, yellow, green, cyan, gray, magenta, springgreen, orange, pink, purple, tan, saddlebrown, navy, powderblue")
              .append("\r\n");
          // Each color is written as red-green-blue, and the reader below splits each entry on
          // "-".
          sbuf.append("randomColor=0-0-0,0-0-255,255-0-0,255-255-0,0-128-0,0-255-255,128-128-128,255-0-255,0-255-127,255-165-0,255-192-203,128-0-128,210-180-140,139-69-19,0-0-128,176-224-230")
              .append("\r\n");
          sbuf.append("\r\n");
          // フォントサイズ
          sbuf.append("wordFontSize=60px").append("\r\n");
          sbuf.append("charFontSize=220px").append("\r\n");
          sbuf.append("numberFontSize=210px").append("\r\n");
          sbuf.append("symbolFontSize=220px").append("\r\n");
          // 書き込み
          writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fullName), "Windows-31J"));
          writer.write(sbuf.toString());
          writer.flush();
        } catch (final Exception ex) {
          ex.printStackTrace();
          throw ex;
        } finally {
          if (writer != null) {
            writer.close();
          }
        }
      } catch (final Exception ex) {
        ex.printStackTrace();
      }
    }
    // All lines are read first and parsed afterwards, so the stream is fully consumed before any
    // parsing can fail.
    final ArrayList<String> readList = new ArrayList<String>();
    FileInputStream in = null;
    InputStreamReader reader = null;
    BufferedReader breader = null;
    String line = null;
    try {
      in = new FileInputStream("./conf/nback.properties");
      reader = new InputStreamReader(in, "Windows-31J");
      breader = new BufferedReader(reader);
      while ((line = breader.readLine()) != null) {
        readList.add(line);
      }
      for (int i = 0; i < readList.size(); i++) {
        line = readList.get(i);
        // startsWith is applied in this order, so a longer key that happens to begin with an
        // earlier key's name would be captured by the earlier branch.
        if (line.startsWith("randomWord", 0)) {
          randomWords = line.substring(line.indexOf("=") + 1).split(",");
        } else if (line.startsWith("randomChar", 0)) {
          randomChars = line.substring(line.indexOf("=") + 1).split(",");
        } else if (line.startsWith("randomNumber", 0)) {
          randomNumbers = line.substring(line.indexOf("=") + 1).split(",");
        } else if (line.startsWith("randomColor", 0)) {
          String[] colorStrings, rgbStrings = null;
          colorStrings = line.substring(line.indexOf("=") + 1).split(",");
          randomColors = new int[colorStrings.length][];
          // Each color becomes an int array of its parts, so "255-165-0" becomes {255, 165, 0}.
          // The part count is not checked, so an entry with two parts yields a two-element array.
          for (int j = 0; j < colorStrings.length; j++) {
            rgbStrings = colorStrings[j].split("-");
            randomColors[j] = new int[rgbStrings.length];
            for (int k = 0; k < rgbStrings.length; k++) {
              randomColors[j][k] = Integer.parseInt(rgbStrings[k]);
            }
          }
        } else if (line.startsWith("wordFontSize", 0)) {
          wordFontSize = line.substring(line.indexOf("=") + 1);
        } else if (line.startsWith("charFontSize", 0)) {
          charFontSize = line.substring(line.indexOf("=") + 1);
        } else if (line.startsWith("numberFontSize", 0)) {
          numberFontSize = line.substring(line.indexOf("=") + 1);
        } else if (line.startsWith("symbolFontSize", 0)) {
          symbolFontSize = line.substring(line.indexOf("=") + 1);
        }
      }
    } catch (final Exception ex) {
      ex.printStackTrace();
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (reader != null) {
          reader.close();
        }
        if (breader != null) {
          breader.close();
        }
      } catch (final IOException ex) {
        ex.printStackTrace();
      }
    }
  }
  /**
   * If the named file is missing, it is first created from the current field values, which on the
   * first run are the defaults declared above. The file is then read with Properties and each
   * field is overwritten. Only the fields change; the widgets are updated only when
   * applyConditions is called later.
   */
  private void loadConditions(String fullName) {
    final File file = new File(fullName);
    if (!file.exists()) {
      try {
        saveConditions(fullName, nSpinnerValue, problemCountIndex, intervalValue, visualTypeIndex, auditoryTypeIndex,
            visualCountValue, auditoryCountValue);
      } catch (final Exception ex) {
        ex.printStackTrace();
      }
    }
    FileInputStream in = null;
    try {
      in = new FileInputStream(fullName);
      final Properties prop = new Properties();
      // Properties.load reads ISO-8859-1, which is sufficient because the stored values are only
      // digits and dots.
      prop.load(in);
      nSpinnerValue = prop.getProperty("nSpinnerModelValue");
      problemCountIndex = prop.getProperty("mondaisuuSelectedIndex");
      intervalValue = prop.getProperty("intSpinnerModelValue");
      visualTypeIndex = prop.getProperty("sikakuSelectedIndex");
      auditoryTypeIndex = prop.getProperty("chokakuSelectedIndex");
      visualCountValue = prop.getProperty("sikakuSpinnerModelValue");
      auditoryCountValue = prop.getProperty("chokakuSpinnerModelValue");
    } catch (final Exception ex) {
      ex.printStackTrace();
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (final IOException ex) {
        ex.printStackTrace();
      }
    }
  }
  /**
   * Copies the condition fields into the widgets. Spinner values are padded with eight spaces to
   * match the list entries, and indices are parsed to select radio buttons. The stimulus card is
   * then chosen: for example, grid mode with visualCountValue "9" shows card "9masu", and every
   * other visual type shows "1masu". A stored index outside its button array throws
   * ArrayIndexOutOfBoundsException.
   */
  final void applyConditions() {
    nSpinnerModel.setValue("        " + nSpinnerValue);
    problemCountButtons[Integer.parseInt(problemCountIndex)].setSelected(true);
    intervalModel.setValue("        " + intervalValue);
    visualTypeButtons[Integer.parseInt(visualTypeIndex)].setSelected(true);
    auditoryTypeButtons[Integer.parseInt(auditoryTypeIndex)].setSelected(true);
    visualCountModel.setValue("        " + visualCountValue);
    auditoryCountModel.setValue("        " + auditoryCountValue);
    if (visualTypeButtons[0].isSelected()) {
      // Reads the value back from the model, rather than from visualCountValue, so the card always
      // matches what the spinner now displays.
      stimulusLayout.show(stimulusPanel, visualCountModel.getValue().toString().trim() + "masu");
    } else {
      stimulusLayout.show(stimulusPanel, "1masu");
    }
  }
  /**
   * Passing false locks every condition input, the save, score, help and volume buttons and all
   * three menus, and enables stop; passing true reverses each of these. The match buttons are not
   * touched here.
   */
  public final void setControlsEnabled(boolean enables) {
    startButton.setEnabled(enables);
    nLabel.setEnabled(enables);
    nSpinner.setEnabled(enables);
    problemCountLabel.setEnabled(enables);
    for (int i = 0; i < problemCountOptions.length; i++) {
      problemCountButtons[i].setEnabled(enables);
    }
    intervalLabel.setEnabled(enables);
    intervalSpinner.setEnabled(enables);
    visualLabel.setEnabled(enables);
    for (int i = 0; i < stimulusTypeNames.length; i++) {
      visualTypeButtons[i].setEnabled(enables);
    }
    visualCountLabel.setEnabled(enables);
    visualCountSpinner.setEnabled(enables);
    auditoryLabel.setEnabled(enables);
    for (int i = 0; i < auditoryTypeNames.length; i++) {
      auditoryTypeButtons[i].setEnabled(enables);
    }
    auditoryCountLabel.setEnabled(enables);
    auditoryCountSpinner.setEnabled(enables);
    saveButton.setEnabled(enables);
    scoreButton.setEnabled(enables);
    helpButton.setEnabled(enables);
    volumeButton.setEnabled(enables);
    fileMenu.setEnabled(enables);
    toolMenu.setEnabled(enables);
    helpMenu.setEnabled(enables);
    stopButton.setEnabled(!enables);
  }
  /**
   * Overwrites fullName with one key=value line per condition, separated by CRLF. The key names
   * are the ones loadConditions reads, so renaming a key on one side breaks loading. Values are
   * written exactly as given, so callers pass trimmed spinner text and index strings.
   */
  static void saveConditions(String fullName, String nValue, String problemValue, String interval,
      String stimulusType, String auditoryType, String stimulusCount, String auditoryCount) throws IOException {
    BufferedWriter writer = null;
    try {
      final StringBuffer sbuf = new StringBuffer();
      sbuf.append("nSpinnerModelValue=").append(nValue).append("\r\n");
      sbuf.append("mondaisuuSelectedIndex=").append(problemValue).append("\r\n");
      sbuf.append("intSpinnerModelValue=").append(interval).append("\r\n");
      sbuf.append("sikakuSelectedIndex=").append(stimulusType).append("\r\n");
      sbuf.append("chokakuSelectedIndex=").append(auditoryType).append("\r\n");
      sbuf.append("sikakuSpinnerModelValue=").append(stimulusCount).append("\r\n");
      sbuf.append("chokakuSpinnerModelValue=").append(auditoryCount).append("\r\n");
      // FileWriter uses the platform default charset, which is adequate for the ASCII keys and
      // values written here.
      writer = new BufferedWriter(new FileWriter(fullName));
      writer.write(sbuf.toString());
      writer.flush();
    } catch (final Exception ex) {
      ex.printStackTrace();
      throw ex;
    } finally {
      if (writer != null) {
        writer.close();
      }
    }
  }
  /**
   * Totals today's training time and problem count from ./conf/score.dat. Only lines starting with
   * today's yyyy/MM/dd date count, and reading stops at the first blank line. Column 1 is the
   * problem count and column 10 the interval; each problem is charged interval + 0.5 s of
   * presentation. For example, 30 problems at 2.5 s give 30 * 3.0 = 90 s, shown as 1 min 30 s.
   */
  final void updateTodaySummary() {
    String second = "0";
    String minute = "0";
    int problemCount = 0;
    float readtime = 0;
    final File file = new File("./conf/score.dat");
    // With no score file yet, zeros are shown and nothing is read.
    if (!file.exists()) {
      showSummary("0", "0", "0");
      return;
    }
    FileInputStream in = null;
    InputStreamReader reader = null;
    BufferedReader breader = null;
    String line = null;
    String[] records = null;
    try {
      in = new FileInputStream("./conf/score.dat");
      reader = new InputStreamReader(in, "Windows-31J");
      breader = new BufferedReader(reader);
      final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
      final String today = sdf.format(new Date());
      while ((line = breader.readLine()) != null) {
        if (line.trim().equals("")) {
          break;
        }
        if (line.startsWith(today)) {
          records = line.split(",");
          final int prob = Integer.parseInt(records[1]);
          final String str = records[10];
          // Accumulated as a float, so fractional seconds across several lines add up before being
          // truncated.
          readtime += prob * (Float.parseFloat(str) + 0.5F);
          problemCount += prob;
        }
      }
      // Only positive totals are converted; otherwise minute and second stay "0".
      if (readtime > 0) {
        // The cast binds before the division, so the float total is truncated to whole seconds and
        // then split, for example 125.7 s becomes 2 min 5 s.
        minute = String.valueOf((int) readtime / 60);
        second = String.valueOf((int) readtime % 60);
      }
      showSummary(minute, second, String.valueOf(problemCount));
    } catch (final Exception ex) {
      ex.printStackTrace();
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (reader != null) {
          reader.close();
        }
        if (breader != null) {
          breader.close();
        }
      } catch (final IOException ex) {
        ex.printStackTrace();
      }
    }
  }
  /**
   * Writes one line of the form time = minutes and seconds : problem count into todayLabel. The
   * caller supplies preformatted strings, so no arithmetic happens here.
   */
  private void showSummary(String minute, String second, String problemCount) {
    final StringBuffer sb1 = new StringBuffer();
    sb1.append("時間 = ");
    sb1.append(minute);
    sb1.append("分");
    sb1.append(second);
    sb1.append("秒");
    sb1.append(" ： ");
    sb1.append("問題数 = ");
    sb1.append(problemCount);
    todayLabel.setText(sb1.toString());
  }
  /**
   * Does nothing when Desktop was unavailable at startup or cannot browse. I/O and URI errors are
   * printed, not reported to the user.
   */
  public static void openWebsite() {
    if (desktop == null) {
      return;
    }
    if (!desktop.isSupported(Desktop.Action.BROWSE)) {
      return;
    }
    try {
      desktop.browse(new URI("http://www.nback-soft.example/index.html"));
    } catch (final IOException e) {
      e.printStackTrace();
    } catch (final URISyntaxException e) {
      e.printStackTrace();
    }
  }
  /**
   * Same guard pattern as openWebsite but for MAIL support, opening a mailto URI in the default
   * mail client.
   */
  public static void openMail() {
    if (desktop == null) {
      return;
    }
    if (!desktop.isSupported(Desktop.Action.MAIL)) {
      return;
    }
    try {
      desktop.mail(new URI("mailto:contact@nback-soft.example"));
    } catch (final IOException e) {
      e.printStackTrace();
    } catch (final URISyntaxException e) {
      e.printStackTrace();
    }
  }
  /**
   * Runs the whole startup sequence: splash progress, frame creation stored in instance, window
   * setup, then the tray icon whose listeners all receive that frame. The progress bar draws a
   * 9x14 block every 12 pixels while x < width - 20, with a 50 ms pause per block. A 400-pixel
   * splash gives x = 0 to 372, which is 32 blocks and about 1.6 s.
   */
  static void startApplication() {
    // スプラッシュ画面に進捗を描画
    final SplashScreen splash = SplashScreen.getSplashScreen();
    // getSplashScreen returns null when no splash image was configured at launch, and then drawing
    // is skipped.
    if (splash != null) {
      final Dimension size = splash.getSize();
      final Graphics2D g2 = splash.createGraphics();
      g2.setFont(new Font("SansSerif", Font.PLAIN, 11));
      g2.setColor(Color.BLACK);
      g2.drawString("（バージョン 1.7.0 ）", 283, 65);
      splash.update();
      g2.setColor(new Color(60, 60, 60));
      final RoundRectangle2D.Double progressFrame = new RoundRectangle2D.Double(0.76, size.height - 32 + 2.15,
          size.width - 2.5, 19.0, 9.95, 25.0);
      g2.setStroke(new BasicStroke(1.0F));
      g2.draw(progressFrame);
      g2.setFont(new Font("SansSerif", Font.PLAIN, 12));
      g2.setColor(Color.BLACK);
      g2.drawString("読み込んでいます...", 282, 126);
      splash.update();
      g2.setColor(new Color(0, 200, 0));
      for (int x = 0; x < size.width - 20.0; x += 12) {
        g2.fillRect(x + 7, size.height - 32 + 5, 9, 14);
        splash.update();
        try {
          Thread.sleep(50L);
        } catch (final InterruptedException e) {
        }
      }
      g2.dispose();
    }
    if (Desktop.isDesktopSupported()) {
      desktop = Desktop.getDesktop();
    }
    // Assigned before the tray menu is built, so the static helpers that use instance see this
    // frame.
    instance = new NBackFrame();
    instance.setTitle("n-back課題トレーニングソフト「エムズメス」");
    instance.setResizable(false);
    instance.setSize(670, 657);
    instance.setIconImage(trayIcon.getImage());
    instance.setLocationRelativeTo(null);
    // Closing the window ends the whole program, including the tray icon.
    instance.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    instance.setVisible(true);
    final NBackFrame frame = instance;
    // タスクトレイのメニュー
    final SystemTray systemTray = SystemTray.getSystemTray();
    final MenuItem siteItem = new MenuItem("ソフトウェアサイト");
    siteItem.addActionListener(new TraySiteListener(frame));
    final MenuItem mailItem = new MenuItem("バグ報告、ご意見");
    mailItem.addActionListener(new TrayMailListener(frame));
    final MenuItem scoreItem = new MenuItem("トレーニング成績表");
    scoreItem.addActionListener(new TrayScoreListener(frame));
    final MenuItem helpItem = new MenuItem("ヘルプ");
    helpItem.addActionListener(new TrayHelpListener(frame));
    final MenuItem aboutItem = new MenuItem("バージョン情報");
    aboutItem.addActionListener(new TrayAboutListener(frame));
    final MenuItem exitItem = new MenuItem("終了");
    exitItem.addActionListener(new ExitListener(frame));
    final PopupMenu popupMenu = new PopupMenu();
    popupMenu.add(siteItem);
    popupMenu.add(mailItem);
    // In AWT menus, an item labelled "-" is rendered as a separator.
    popupMenu.add(new MenuItem("-"));
    popupMenu.add(scoreItem);
    popupMenu.add(helpItem);
    popupMenu.add(aboutItem);
    popupMenu.add(new MenuItem("-"));
    popupMenu.add(exitItem);
    final URL iconUrl = frame.getClass().getResource("/wm/nback/img/softwareTrayIcon.png");
    try {
      // A failure to read the icon or add it to the tray is printed, and the window stays usable
      // without a tray icon.
      final BufferedImage image = ImageIO.read(iconUrl);
      final TrayIcon icon = new TrayIcon(image, "n-back課題トレーニングソフト「エムズメス」", popupMenu);
      icon.addMouseListener(new RestoreWindowListener(frame));
      systemTray.add(icon);
    } catch (final IOException e) {
      e.printStackTrace();
    } catch (final AWTException e) {
      e.printStackTrace();
    }
  }
  /**
   * Builds the score view once, guarded by scorePanelBuilt; later calls only make the main frame
   * visible. It loads the table from ./conf/score.dat, adds a sorter, a row popup and action
   * buttons, then blocks until TrainingChart.panel is set. Finally the dialog is handed to the
   * event thread. scoreTable and totalCountLabel are stored on the frame so the row helpers below
   * can reach them.
   */
  static void showScoreTable(NBackFrame frame) {
    if (frame.scorePanelBuilt == 1) {
      instance.setVisible(true);
      return;
    }
    frame.scorePanelBuilt = 1;
    final JPanel scorePanel = new JPanel();
    scorePanel.setLayout(new BorderLayout());
    frame.scoreTable = new TrialTable("./conf/score.dat");
    frame.scoreTable.setAutoCreateRowSorter(true);
    frame.scoreTable.setGridColor(new Color(180, 180, 180));
    frame.scoreTable.setSelectionBackground(new Color(205, 255, 215));
    frame.scoreTable.setSelectionForeground(Color.BLACK);
    final JScrollPane scrollPane = new JScrollPane(frame.scoreTable);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.setPreferredSize(new Dimension(818, 197));
    scrollPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    scrollPane.setAutoscrolls(false);
    scrollPane.setComponentPopupMenu(new RowPopupMenu(frame));
    frame.scoreTable.setInheritsPopupMenu(true);
    scorePanel.add(scrollPane, BorderLayout.CENTER);
    final JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout());
    // The #kensuu placeholder is replaced with the row count at build time, so it holds the count
    // from when the panel was built until other code changes the label.
    frame.totalCountLabel = new JLabel(
        "<html><font style=\"font-size: 12px;\">全データ件数 = <font color=#0000aa><b>#kensuu</b></font></font></html>"
            .replaceAll("#kensuu", String.valueOf(frame.scoreTable.getRowCount())));
    buttonPanel.add(frame.totalCountLabel);
    final JLabel spacer1 = new JLabel();
    spacer1.setPreferredSize(new Dimension(7, 45));
    buttonPanel.add(spacer1);
    final JButton selectAllButton = new JButton("<html><font color=#007000>全て選択</font></html>");
    selectAllButton.setPreferredSize(new Dimension(82, 24));
    selectAllButton.addActionListener(new SelectAllRowsListener(frame));
    buttonPanel.add(selectAllButton);
    final JButton clearSelectionButton = new JButton("<html><font color=#007000>選択解除</font></html>");
    clearSelectionButton.setPreferredSize(new Dimension(82, 24));
    clearSelectionButton.addActionListener(new ClearSelectionListener(frame));
    buttonPanel.add(clearSelectionButton);
    final JButton resetSortButton = new JButton("ソート状態を解除");
    resetSortButton.setPreferredSize(new Dimension(122, 24));
    resetSortButton.addActionListener(new ResetSortListener(frame));
    final StringBuffer smsg = new StringBuffer();
    smsg.append("<html><p style=\"font-size: 11px; padding: 6px;\">");
    smsg.append("ソート状態を解除し、データの並び順をデフォルト設定に戻します。<br>");
    smsg.append("デフォルト設定は、「日付」項目を降順で並べた状態です。</p></html>");
    resetSortButton.setToolTipText(smsg.toString());
    buttonPanel.add(resetSortButton);
    final JLabel spacer2 = new JLabel();
    spacer2.setPreferredSize(new Dimension(5, 45));
    buttonPanel.add(spacer2);
    final JButton copyButton = new JButton("選択行をクリップボードにコピー");
    copyButton.setPreferredSize(new Dimension(180, 24));
    copyButton.addActionListener(new CopyRowsListener(frame));
    buttonPanel.add(copyButton);
    final JButton deleteButton = new JButton("選択行を削除");
    deleteButton.setPreferredSize(new Dimension(103, 24));
    deleteButton.addActionListener(new DeleteRowsListener(frame));
    buttonPanel.add(deleteButton);
    buttonPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    scorePanel.add(buttonPanel, BorderLayout.SOUTH);
    // A mouse listener on the panel itself, given both the frame and this panel.
    scorePanel.addMouseListener(new PanelClearListener(frame, scorePanel));
    // グラフが用意されるまで待機
    synchronized (TrainingChart.lock) {
      while (TrainingChart.panel == null) {
        try {
          TrainingChart.lock.wait();
        } catch (final InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
    scorePanel.add(TrainingChart.panel, BorderLayout.NORTH);
    // Called after the chart panel has been added, once it is known to exist.
    TrainingChart.reset();
    EventQueue.invokeLater(new ScoreDialogTask(frame, scorePanel));
  }
  /**
   * Builds the five-tab help panel once, guarded by helpPanelBuilt; later calls only make the main
   * frame visible. The panel is shown by a task queued on the event thread.
   */
  static void showHelp(NBackFrame frame) {
    if (frame.helpPanelBuilt == 1) {
      instance.setVisible(true);
      return;
    }
    frame.helpPanelBuilt = 1;
    final JPanel helpPanel = new JPanel();
    final JTabbedPane tabbedPane = new JTabbedPane();
    // 解説
    final JPanel aboutSoftPanel = new JPanel();
    final JTextArea aboutSoftArea = new JTextArea();
    // Each text tab uses a fixed 465x450 size with line wrapping, so long paragraphs wrap inside
    // the tab instead of widening the dialog.
    aboutSoftArea.setPreferredSize(new Dimension(465, 450));
    aboutSoftArea.setOpaque(false);
    aboutSoftArea.setEditable(false);
    aboutSoftArea.setLineWrap(true);
    final StringBuffer sbuf1 = new StringBuffer();
    sbuf1.append("\n");
    sbuf1.append("本ソフトウェア・n-back課題トレーニングソフト「エムズメス」は流動性知能を高めることを目的としたフリーソフトウェアです。\n");
    sbuf1.append("流動性知能とは、新しい問題・環境に直面した時にそれを解決する能力のことであり、");
    sbuf1.append("元来、流動性知能は生得的なもので不変のものとされてきました。\n");
    sbuf1.append("しかし、複雑なn-back課題(視覚と聴覚の課題を混合したn-back課題)をトレーニングした被験者に");
    sbuf1.append("表れる効果を検証した研究において、トレーニング次第で流動性知能を高められることが");
    sbuf1.append("確認されました。[*1]\n");
    sbuf1.append("このソフトウェアを使えば、その研究で使用されたn-back課題とほぼ同じ課題で");
    sbuf1.append("トレーニングを行うことができます。[*2]\n");
    sbuf1.append("トレーニングの効果の程は、ご自身で確認してください。\n");
    sbuf1.append("効果がなくても、作者は責任を負いませんので、あしからず。(^^;)\n");
    sbuf1.append("\n");
    sbuf1.append("[脚注]\n");
    sbuf1.append("1. 文献\n");
    sbuf1.append("Proc Natl Acad Sci U S A. 2008 May 13;105(19):6829-33. Epub 2008 Apr 28.\n");
    sbuf1.append("Improving fluid intelligence with training on working memory.\n");
    sbuf1.append("Jaeggi SM, Buschkuehl M, Jonides J, Perrig WJ.\n");
    sbuf1.append("\n");
    sbuf1.append("2. このソフトウェアは、Jiro Tanaka氏のブログの記事(http://blog.example/2008/05/blog-post_17.html)");
    sbuf1.append("を参考に作成しました。課題の内容など研究の詳細・考察が素人にもわかりやすく解説されていて、");
    sbuf1.append("大変参考になる記事です。\n");
    sbuf1.append("\n");
    aboutSoftArea.setText(sbuf1.toString());
    aboutSoftPanel.add(aboutSoftArea);
    // 利用規約
    final JPanel cautionPanel = new JPanel();
    final JTextArea cautionArea = new JTextArea();
    cautionArea.setPreferredSize(new Dimension(465, 450));
    cautionArea.setOpaque(false);
    cautionArea.setEditable(false);
    cautionArea.setLineWrap(true);
    final StringBuffer sbuf2 = new StringBuffer();
    sbuf2.append("\n");
    sbuf2.append("■ 利用規約\n");
    sbuf2.append("本ソフトウェア、および付属文書の著作権は、山田太郎が所有しています。\n");
    sbuf2.append("\n");
    sbuf2.append("本ソフトウェアの利用は、営利を伴わない個人の利用に限らせていただき、");
    sbuf2.append("商用利用、再配布、改造、転売等、著作権を侵害するような使い方は、固くお断りいたします。\n");
    sbuf2.append("\n");
    sbuf2.append("本ソフトウェアの利用によるあらゆる直接的・間接的被害に関して、");
    sbuf2.append("山田太郎はいかなる責任も負いません。\n");
    cautionArea.setText(sbuf2.toString());
    cautionPanel.add(cautionArea);
    // トレーニング
    final JPanel trainingPanel = new JPanel();
    final JTextArea trainingArea = new JTextArea();
    trainingArea.setPreferredSize(new Dimension(465, 450));
    trainingArea.setOpaque(false);
    trainingArea.setEditable(false);
    trainingArea.setLineWrap(true);
    final StringBuffer sbuf3 = new StringBuffer();
    sbuf3.append("\n");
    sbuf3.append("■ トレーニングの流れ\n");
    sbuf3.append("(1) 0.5秒間、視覚と聴覚の情報が提示されます。\n");
    sbuf3.append("(2) 「ｲﾝﾀｰﾊﾞﾙ(秒)」に指定した秒間、解答時間が与えられます");
    sbuf3.append("(視覚と聴覚の情報を提示中に解答できるので、実質的に解答時間は「ｲﾝﾀｰﾊﾞﾙ(秒)」に指定した秒間＋0.5秒間になります。)。");
    sbuf3.append("(1)で提示された情報がN個前に提示された情報と一致していればボタンを押してください。");
    sbuf3.append("ボタンを押す代わりに、キー操作でも大丈夫です。");
    sbuf3.append("「視覚一致」ボタンは「←」キー、「聴覚一致」ボタンは「→」キーに対応しています。\n");
    sbuf3.append("(3) 視覚、聴覚それぞれについて、前問の解答の正誤が表示され、(1)に戻ります。\n");
    sbuf3.append("\n");
    sbuf3.append("トレーニング条件を「n=1」としてお使いいただくと、トレーニング内容を把握しやすいかと思います。\n");
    sbuf3.append("はじめのうちは、視覚の要素数は9、聴覚の要素数は3くらいでトレーニングするといい感じに");
    sbuf3.append("トレーニングできるかもしれません。");
    sbuf3.append("\n\n");
    sbuf3.append("■ 上達のためのヒント\n");
    sbuf3.append("トレーニング条件のnが3以上になると、格段に難しくなります。\n");
    sbuf3.append("その原因は、インターバル時間中に解答した後、さらに直前に提示された新たな情報を記憶しなければなりませんが、");
    sbuf3.append("この記憶の更新作業が正確にスムーズにできていないためです。");
    sbuf3.append("慣れないうちは、インターバル時間を長めに設定し、記憶の更新作業が正確にスムーズにできるように");
    sbuf3.append("トレーニングしていくと、上達が早まる？かもしれません。");
    trainingArea.setText(sbuf3.toString());
    trainingPanel.add(trainingArea);
    // カスタマイズ方法
    final JPanel settingPanel = new JPanel();
    // This tab uses an HTML JLabel instead of a JTextArea so that it can show a table and colored
    // text.
    final JLabel settingLabel = new JLabel();
    settingLabel.setPreferredSize(new Dimension(470, 425));
    settingLabel.setOpaque(false);
    final StringBuffer sbuf4 = new StringBuffer();
    sbuf4.append("<html>");
    sbuf4.append("<p style=\" font-size: 10px; \">下記のトレーニング条件は、任意のものに置き換えることができます。<br>");
    sbuf4.append("※置き換える前に、<font color=#0000ff>青文字</font>のファイルをコピーして、バックアップをとっておくことをお奨めします。</p>");
    sbuf4.append("<table border=1>");
    sbuf4.append("<tr><td colspan=2 bgcolor=#90bbff>視覚</td></tr>");
    sbuf4.append("<tr><td colspan=2>視覚のトレーニング条件を変更するには、");
    sbuf4.append("<u>confフォルダ直下にある<font color=blue>nback.properties</font>ファイル</u>を修正する必要があります。");
    sbuf4.append("すでに記述されている内容を参考に修正してください。</td></tr>");
    sbuf4.append("<tr><td>単語</td>");
    sbuf4.append("<td>単語は「<b>randomWord</b>」を修正してください。<br>");
    sbuf4.append("単語の大きさは「<b>wordFontSize</b>」を修正してください。</td></tr>");
    sbuf4.append("<tr><td>一字</td>");
    sbuf4.append("<td>一字は「<b>randomChar</b>」を修正してください。<br>");
    sbuf4.append("一字の大きさは「<b>charFontSize</b>」を修正してください。</td></tr>");
    sbuf4.append("<tr><td>数字</td>");
    sbuf4.append("<td>数字は「<b>randomNumber</b>」を修正してください。<br>");
    sbuf4.append("数字の大きさは「<b>numberFontSize</b>」を修正してください。</td></tr>");
    sbuf4.append("<tr><td>色</td>");
    sbuf4.append("<td>色は「<b>randomColor</b>」を修正してください。※RGB値で指定する必要があります。</td></tr>");
    sbuf4.append("<tr><td colspan=2 bgcolor=#ffbb90>聴覚</td></tr>");
    sbuf4.append("<tr><td colspan=2>聴覚のトレーニング条件を変更するには、<u>audioフォルダ直下にある");
    sbuf4.append("<font color=blue>wav</font>ファイル</u>を置き換える必要があります。");
    sbuf4.append("なお、情報(視覚と聴覚)の提示時間は0.5秒間ですので、プログラム処理時間を考慮すると、");
    sbuf4.append("音ファイルは0.2\u301c0.3秒くらいで再生が終了するものが適当かと思います。</td></tr>");
    sbuf4.append("<tr><td>一音</td>");
    sbuf4.append("<td>「<b>0.wav\u301c4.wav</b>」ファイルをご自身で用意されたwavファイルで置き換えてください。</td></tr>");
    sbuf4.append("<tr><td>数音</td>");
    sbuf4.append("<td>「<b>n0.wav\u301cn4.wav</b>」ファイルをご自身で用意されたwavファイルで置き換えてください。</td></tr>");
    sbuf4.append("</table>");
    sbuf4.append("</html>");
    settingLabel.setText(sbuf4.toString());
    settingPanel.add(settingLabel);
    // ご連絡
    final JPanel contactPanel = new JPanel();
    final JTextArea contactArea = new JTextArea();
    contactArea.setPreferredSize(new Dimension(465, 450));
    contactArea.setOpaque(false);
    contactArea.setEditable(false);
    contactArea.setLineWrap(true);
    final StringBuffer sbuf5 = new StringBuffer();
    sbuf5.append("ソフトウェアの品質向上のために、クリアな音ファイルを提供してくださる方が");
    sbuf5.append("いましたら、ご連絡していただけると助かります。");
    sbuf5.append("（当方が作成した音ファイルは、少しノイズが多いようで品質に不満があります…。）");
    sbuf5.append("\n");
    sbuf5.append("音ファイルは音声に限らず、再生時間が0.2\u301c0.3秒間くらいの音であれば、どんな音でも歓迎します。");
    sbuf5.append("(ただし、せっかく提供していただいた音ファイルでも、ソフトウェアの主旨に合わないと判断した場合は、");
    sbuf5.append("申し訳ありませんがお断りさせていただくこともあります。)\n");
    sbuf5.append("ある程度、音ファイルが用意できましたら、ソフトウェアに同梱させていただきます。_(._.)_\n");
    contactArea.setText(sbuf5.toString());
    final JPanel contactInnerPanel = new JPanel();
    contactInnerPanel.setPreferredSize(new Dimension(470, 395));
    contactInnerPanel.setOpaque(false);
    final ImageIcon mailSmallIcon = new ImageIcon(frame.getClass().getResource("/wm/nback/img/mailSmall.gif"));
    final ImageIcon homeSmallIcon = new ImageIcon(frame.getClass().getResource("/wm/nback/img/homeSmall.gif"));
    final JButton siteButton = new JButton("ソフトウェアサイト", homeSmallIcon);
    siteButton.setSize(188, 25);
    siteButton.addActionListener(new HelpSiteListener(frame));
    final JButton mailButton = new JButton("メール", mailSmallIcon);
    mailButton.setSize(94, 25);
    mailButton.addActionListener(new HelpMailListener(frame));
    final JLabel contactLabel = new JLabel("バグ報告など、ご意見がありましたら、お聞かせください。");
    contactLabel.setPreferredSize(new Dimension(465, 50));
    contactLabel.setOpaque(false);
    final JPanel contactButtonPanel = new JPanel();
    contactButtonPanel.setPreferredSize(new Dimension(450, 50));
    contactButtonPanel.add(mailButton);
    contactButtonPanel.add(new JLabel("  "));
    contactButtonPanel.add(siteButton);
    contactInnerPanel.add(contactLabel);
    contactInnerPanel.add(contactButtonPanel);
    contactInnerPanel.add(contactArea);
    contactPanel.add(contactInnerPanel);
    final ImageIcon aboutSoftIcon = new ImageIcon(frame.getClass().getResource("/wm/nback/img/aboutSoft.png"));
    final ImageIcon cautionIcon = new ImageIcon(frame.getClass().getResource("/wm/nback/img/caution.png"));
    final ImageIcon trainingIcon = new ImageIcon(frame.getClass().getResource("/wm/nback/img/trainingContents.png"));
    final ImageIcon settingIcon = new ImageIcon(frame.getClass().getResource("/wm/nback/img/setting.png"));
    final ImageIcon mailIcon = new ImageIcon(frame.getClass().getResource("/wm/nback/img/mail.png"));
    tabbedPane.addTab("解説 ", aboutSoftIcon, aboutSoftPanel);
    tabbedPane.addTab("利用規約 ", cautionIcon, cautionPanel);
    tabbedPane.addTab("トレーニング ", trainingIcon, trainingPanel);
    tabbedPane.addTab("カスタマイズ方法 ", settingIcon, settingPanel);
    tabbedPane.addTab("ご連絡 ", mailIcon, contactPanel);
    tabbedPane.setPreferredSize(new Dimension(500, 515));
    helpPanel.add(tabbedPane);
    EventQueue.invokeLater(new ShowHelpDialogRunnable(frame, helpPanel));
  }
  /**
   * Builds the about message as an HTML table, guarded by aboutPanelBuilt, and hands it to a task
   * on the event thread for display. After the first call only the main frame is made visible.
   */
  static void showAbout(NBackFrame frame) {
    if (frame.aboutPanelBuilt == 1) {
      instance.setVisible(true);
      return;
    }
    frame.aboutPanelBuilt = 1;
    final StringBuffer sbuf = new StringBuffer();
    sbuf.append("<html><table>");
    sbuf.append("<tr><td><b>n-back課題トレーニングソフト</b></td></tr>");
    sbuf.append("<tr><td>");
    // Ideographic spaces indent the product name under the heading, because the HTML table has no
    // other indent.
    sbuf.append("\u3000\u3000\u3000\u3000\u3000\u3000\u3000");
    sbuf.append("<font size=+1 color=#003399>エムズメス</font>\u3000( バージョン ").append("1.7.0").append(" )</td></tr>");
    sbuf.append("<tr><td align=right><font color=#222222>")
        .append("Copyright (C) 2008-2009 山田太郎, All rights reserved.").append("</font></td></tr>");
    sbuf.append("<tr><td height=22></td></tr>");
    sbuf.append("<tr><td><font color=#222222 size=-1>バグ報告など、ご意見がありましたら、お聞かせください。</font></td></tr>");
    sbuf.append("<tr><td><font color=#222222>").append("contact@nback-soft.example").append("</font></td></tr>");
    sbuf.append("<tr><td height=24></td></tr>");
    sbuf.append("</table></html>");
    final String message = sbuf.toString();
    EventQueue.invokeLater(new ShowVersionRunnable(frame, message));
  }
  /**
   * Puts the selected rows on the system clipboard as tab-separated columns and newline-terminated
   * rows, then queues a completion notice. Cells that are not Strings are written as empty text
   * but keep their tab, so a row "a", "b", 7 becomes "a\tb\t\n". Nothing happens when no row is
   * selected.
   */
  static void copySelectedRows(NBackFrame frame) {
    final int[] selectedRows = frame.scoreTable.getSelectedRows();
    if (selectedRows != null && selectedRows.length > 0) {
      final int columnCount = frame.scoreTable.getColumnCount();
      final StringBuffer sbuf = new StringBuffer();
      // タブ区切り・改行区切りのテキストにする
      for (int i = 0; i < selectedRows.length; i++) {
        for (int j = 0; j < columnCount; j++) {
          final Object value = frame.scoreTable.getValueAt(selectedRows[i], j);
          if (value instanceof String) {
            sbuf.append(value);
          }
          if (j < columnCount - 1) {
            sbuf.append("\t");
          }
        }
        sbuf.append("\n");
      }
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sbuf.toString()), null);
      EventQueue.invokeLater(new CopyDoneRunnable(frame));
    }
  }
  /**
   * Only builds the confirmation text, for example "3" rows, and queues the dialog with the
   * selected view indices; the actual removal happens later through removeRows.
   */
  static void confirmDeleteRows(NBackFrame frame) {
    final int[] selectedRows = frame.scoreTable.getSelectedRows();
    if (selectedRows != null && selectedRows.length > 0) {
      final String message = selectedRows.length + "件のデータを削除します。\nよろしいですか？";
      EventQueue.invokeLater(new ConfirmDeleteRunnable(frame, message, selectedRows));
    }
  }
  /**
   * Setting null sort keys drops every sort, so rows appear in model order again. The check skips
   * this when nothing is sorted.
   */
  static void resetSort(NBackFrame frame) {
    final RowSorter<?> rowSorter = frame.scoreTable.getRowSorter();
    if (rowSorter != null && rowSorter.getSortKeys().size() != 0) {
      rowSorter.setSortKeys(null);
    }
  }
  /**
   * When every row is selected, the model is simply emptied. Otherwise the view indices from
   * getSelectedRows come in ascending order and are removed from the last one back. Removing view
   * rows 1 then 4 would shift row 4 to 3 and delete the wrong row, so 4 goes first. Each view
   * index is converted to a model index just before its removal.
   */
  static void removeRows(NBackFrame frame, int[] rows) {
    final DefaultTableModel model = (DefaultTableModel) frame.scoreTable.getModel();
    if (rows.length == frame.scoreTable.getRowCount()) {
      model.setRowCount(0);
      return;
    }
    // 後ろの行から削除して、残りの表示行番号がずれないようにする
    for (int length = rows.length; length > 0; length--) {
      model.removeRow(frame.scoreTable.convertRowIndexToModel(rows[length - 1]));
    }
  }
  /**
   * Rewrites ./conf/score.dat from the table model in Windows-31J, the encoding updateTodaySummary
   * and the table loader read. Cells are joined with commas and rows end in CRLF. Rows are written
   * from the last model row to the first, so the last model row becomes the first line of the
   * file. The file is truncated first, so an error partway through leaves only the rows written so
   * far.
   */
  static void saveScoreTable(NBackFrame frame) throws IOException {
    BufferedWriter writer = null;
    try {
      final DefaultTableModel model = (DefaultTableModel) frame.scoreTable.getModel();
      final int size = model.getDataVector().size();
      writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("./conf/score.dat", false), "Windows-31J"));
      // モデルの末尾の行から書き込む
      for (int i = size - 1; i >= 0; i--) {
        final StringBuffer sbuf = new StringBuffer();
        final Vector row = model.getDataVector().elementAt(i);
        for (int j = 0; j < row.size(); j++) {
          sbuf.append(row.elementAt(j));
          if (j + 1 < row.size()) {
            sbuf.append(",");
          }
        }
        sbuf.append("\r\n");
        writer.write(sbuf.toString());
        writer.flush();
      }
    } catch (final Exception ex) {
      ex.printStackTrace();
      throw ex;
    } finally {
      if (writer != null) {
        writer.close();
      }
    }
  }
  /**
   * Only reloads the condition fields; the caller must run applyConditions for the widgets to show
   * them.
   */
  static void readConditions(NBackFrame frame, String fullName) {
    frame.loadConditions(fullName);
  }
  /**
   * Collects the widget state in the stored format: spinner text is trimmed, and each radio group
   * is saved as the index of its selected button, or an empty string if none is selected. It then
   * returns focus to focusLabel and writes the file. A write failure shows an error dialog and
   * returns early. The confirmation dialog appears only when the target is the default condition
   * file.
   */
  static void saveCurrentConditions(NBackFrame frame, String fullName) {
    String problemValue = "";
    String stimulusType = "";
    String auditoryType = "";
    final String nValue = ((String) frame.nSpinnerModel.getValue()).trim();
    for (int i = 0; i < frame.problemCountButtons.length; i++) {
      if (frame.problemCountButtons[i].isSelected()) {
        problemValue = String.valueOf(i);
      }
    }
    final String interval = ((String) frame.intervalModel.getValue()).trim();
    for (int i = 0; i < frame.visualTypeButtons.length; i++) {
      if (frame.visualTypeButtons[i].isSelected()) {
        stimulusType = String.valueOf(i);
      }
    }
    for (int i = 0; i < frame.auditoryTypeButtons.length; i++) {
      if (frame.auditoryTypeButtons[i].isSelected()) {
        auditoryType = String.valueOf(i);
      }
    }
    final String stimulusCount = ((String) frame.visualCountModel.getValue()).trim();
    final String auditoryCount = ((String) frame.auditoryCountModel.getValue()).trim();
    frame.focusLabel.requestFocusInWindow();
    try {
      saveConditions(fullName, nValue, problemValue, interval, stimulusType, auditoryType, stimulusCount,
          auditoryCount);
    } catch (final Exception ex) {
      JOptionPane.showMessageDialog(null, "トレーニング条件を保存できませんでした。", "トレにーング条件の保存に失敗",
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    if ("./conf/defaultCondition.ini".equals(fullName)) {
      JOptionPane.showMessageDialog(null, "トレーニング条件を保存しました。\n次回起動時に保存された条件で画面を表示します。",
          "トレにーング条件の保存", JOptionPane.INFORMATION_MESSAGE);
    }
  }
  /**
   * Build-once flags for the help, about and score views: 0 means not yet built, 1 means built.
   */
  int helpPanelBuilt = 0;
  int aboutPanelBuilt = 0;
  int scorePanelBuilt = 0;
  public TrialTable scoreTable = null;
  boolean trainingRunning = false;
  int visualCount = 0;
  int auditoryCount = 0;
  Display display = null;
  // 条件入力コンポーネント
  private JLabel nLabel = null;
  private JLabel problemCountLabel = null;
  private JLabel intervalLabel = null;
  private JLabel visualLabel = null;
  private JLabel visualCountLabel = null;
  private JLabel auditoryLabel = null;
  private JLabel auditoryCountLabel = null;
  /**
   * Sized from problemCountOptions, which is initialized earlier in the class, so the array exists
   * before the constructor fills it.
   */
  final JRadioButton[] problemCountButtons = new JRadioButton[problemCountOptions.length];
  private JSpinner nSpinner = null;
  private JSpinner intervalSpinner = null;
  private JSpinner visualCountSpinner = null;
  private JSpinner auditoryCountSpinner = null;
  private JButton helpButton = null;
  private JButton saveButton = null;
  private JButton scoreButton = null;
  private JButton startButton = null;
  private JButton stopButton = null;
  private JButton volumeButton = null;
  JButton visualMatchButton = null;
  JButton audioMatchButton = null;
  JLabel focusLabel = null;
  JRadioButton[] visualTypeButtons = null;
  JRadioButton[] auditoryTypeButtons = null;
  String[] randomWords = null;
  String[] randomChars = null;
  String[] randomNumbers = null;
  /**
   * Fixed at 16 symbols, the same count as each list written to the default properties file,
   * rather than being read from that file like the other stimulus sets.
   */
  final String[] symbols = { "○", "△", "□", "☆", "\u301c", "※", "！", "＜", "＞", "＝", "＋", "\u2212", "×", "÷", "∞", "♪" };
  /**
   * One array per configured color, normally {red, green, blue}, parsed from the randomColor line.
   */
  int[][] randomColors = null;
  /**
   * Kept as strings with their unit, for example "60px", exactly as read from the properties file.
   */
  String wordFontSize = null;
  String charFontSize = null;
  String numberFontSize = null;
  String symbolFontSize = null;
  /**
   * Set by startApplication. The static show methods call setVisible on it when their view has
   * already been built.
   */
  public static NBackFrame instance = null;
  public JLabel totalCountLabel = null;
  /**
   * Startup work is queued on the event dispatch thread, so the frame is created and configured on
   * that thread.
   */
  public static void main(final String[] args) {
    EventQueue.invokeLater(new InitTask());
  }
}

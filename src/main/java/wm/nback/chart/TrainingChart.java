/*
 * Builds and holds one JFreeChart line chart of training accuracy, kept entirely in static fields
 * so that the package's listener classes can change it directly. buildPanel must run first: it
 * creates the dataset, chart, renderer, range axis and popup items, calls reset for placeholder
 * data, and wraps everything in panel. After that, loadScores fills the three series from string
 * lists and setMarker draws a vertical line at one category. The listeners switch series
 * visibility and the Y-axis zoom through the shared lowerBound, upperBound and tickUnit fields.
 */
package wm.nback.chart;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Stroke;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.border.EtchedBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.plot.CategoryMarker;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleEdge;

/**
 * 線グラフを用いたチャートを表示するクラスです。
 * 
 */
public final class TrainingChart {

  static final NumberTickUnit tickUnit10 = new NumberTickUnit(10.0);
  static final NumberTickUnit tickUnit5 = new NumberTickUnit(5.0);
  /**
   * Current Y-axis tick spacing, replaced by the zoom listeners; it is 10 except under the 70-100
   * zoom, which uses 5.
   */
  static NumberTickUnit tickUnit = tickUnit10;
  /**
   * Y-axis range remembered for reset and restoreAxis; it starts at 50-100, matching the zoom item
   * preselected in the popup menu.
   */
  static int lowerBound = 50;
  static int upperBound = 100;

  public static JPanel panel = null;
  public static final Object lock = new Object();
  private static JFreeChart chart = null;
  private static DefaultCategoryDataset dataset = null;
  private static TextTitle subtitle = null;
  static NumberAxis rangeAxis = null;
  
  /**
   * Row keys of the dataset. A DefaultCategoryDataset numbers its rows in the order they are first
   * added, and the renderer colours and visibility work by those numbers. reset adds the rows as
   * view, hearing, average, so they become series 0, 1 and 2; if loadScores gets an empty view
   * list, hearing becomes series 0.
   */
  private static String viewSeriesKey = "視覚";
  private static String hearingSeriesKey = "聴覚";
  private static String averageSeriesKey = "平均";
  static CategoryPlot categoryPlot = null;
  /**
   * Marker currently or last added to the plot; clearMarker takes it off the plot but leaves this
   * reference set.
   */
  static CategoryMarker marker = null;
  static final Color markerColor = Color.GRAY;
  static final Stroke markerStroke = new BasicStroke(1.0F);
  static JCheckBoxMenuItem markerToggle = null;
  private static JRadioButtonMenuItem zoom0Item = null;
  private static JRadioButtonMenuItem zoom30Item = null;
  private static JRadioButtonMenuItem zoom50Item = null;
  private static JRadioButtonMenuItem zoom70Item = null;
  /**
   * Last category passed to setMarker, kept so that MarkerToggleListener can redraw the marker
   * when the box is ticked again.
   */
  static String markerLabel = null;
  private static JRadioButtonMenuItem viewLineItem = null;
  private static JRadioButtonMenuItem averageLineItem = null;
  /**
   * True shows series 0 and 1, false shows only series 2; set by ViewLineListener and
   * AverageLineListener before updateSeriesVisibility.
   */
  static boolean showViewLine = true;
  private static CategoryItemRenderer renderer = null;
  
  
  /**
   * Creates every chart object and must run before any other method here, because they all
   * dereference the fields it assigns. It calls reset once rangeAxis is known, then inserts its
   * own items at fixed positions 6 to 15 of ChartPanel's built-in popup menu.
   */
  public static void buildPanel() {

    dataset = new DefaultCategoryDataset();

    // チャートオブジェクトを生成
    chart = ChartFactory.createLineChart(
        "トレーニング成績の推移",           // タイトル
        "トレーニング回数",                 // 横軸表示名
        "正答率(%)",                       // 縦軸表示名
        dataset,                          // データ
        PlotOrientation.VERTICAL,         // チャートの向き
        true,                             // 凡例を表示するか
        true,                             // ツールチップを表示するか
        false);                           // URLを表示するか
    chart.setBackgroundPaint(new Color(250, 255, 245));
    
    TextTitle title = chart.getTitle();
    title.setFont(new Font("ＭＳ 明朝", Font.BOLD, 19));
    title.setPaint(new Color(25, 25, 35));
    title.setHorizontalAlignment(HorizontalAlignment.LEFT);
    title.setMargin(8.0, 8.0, 14.0, 0.0);
    title.setPadding(3.5, 5.5, 3.5, 10.0);
    title.setText("トレーニング成績の推移");
    title.setBorder(0.3, 0.0, 0.25, 0.0);
    title.setBackgroundPaint(new Color(245, 240, 245));
    
    Plot plot = chart.getPlot();
    plot.setOutlineVisible(false);
    plot.setBackgroundPaint(
        new GradientPaint(0.0f, 0.0f,
            new Color(200, 200, 255),
            0.0f, 0.0f, Color.WHITE));
    plot.setBackgroundAlpha(0.7f);

    
    // カテゴリープロット（線グラフ）を取得
    categoryPlot = chart.getCategoryPlot();

    // グリッド線を設定
    categoryPlot.setRangeGridlinePaint(Color.GRAY);
    categoryPlot.setDomainGridlinePaint(Color.GRAY);
    categoryPlot.setDomainGridlinesVisible(true);
    
    // レンダラを取得（線の形・色など）
    renderer = categoryPlot.getRenderer();
    
    // レンダラのカスタマイズ
    renderer.setSeriesStroke(0, new BasicStroke(1.0f));
    // Blue, red and dark green go to series 0, 1 and 2, following the row order set up in reset.
    renderer.setSeriesPaint(0, Color.BLUE);
    renderer.setSeriesStroke(1, new BasicStroke(1.0f));
    renderer.setSeriesPaint(1, Color.RED);
    renderer.setSeriesStroke(2, new BasicStroke(1.0f));
    renderer.setSeriesPaint(2, new Color(0, 70, 0));

    // 凡例のカスタマイズ
    LegendTitle legend = chart.getLegend();
    legend.setFrame(new BlockBorder(1.0, 1.0, 1.0, 1.0, Color.GRAY));
    legend.setPosition(RectangleEdge.RIGHT);
    legend.setItemFont(
        new Font(null, Font.PLAIN, 13));
    legend.setPadding(1.0, 5.0, 1.0, 7.0);
    legend.setMargin(0.0, 4.0, 0.0, 10.0);

    // 線グラフの縦軸範囲の設定
    rangeAxis = (NumberAxis) categoryPlot.getRangeAxis();
    // Needs dataset, chart and rangeAxis, all assigned above, so it cannot be moved earlier.
    reset();
    
    // チャートパネルを生成
    ChartPanel chartPanel =
      new ChartPanel(chart, true, true, true, true, true);
    chartPanel.setPreferredSize(new Dimension(750, 240));
    chartPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

    // 背景のマーカー（現在回数を示す）の設定
    JPopupMenu popupMenu = chartPanel.getPopupMenu();
    
    markerToggle =
        new JCheckBoxMenuItem("現在行マーカーを表示する", true);
    markerToggle.addActionListener(new MarkerToggleListener());
    // Each insert index counts the items already in the menu, so adding or removing one item here
    // shifts the position of every item after it.
    popupMenu.add(markerToggle, 6);
    popupMenu.add(new JPopupMenu.Separator(), 7);
    viewLineItem = new
        JRadioButtonMenuItem("視聴覚線", true);
    viewLineItem.addActionListener(new ViewLineListener());
    popupMenu.add(viewLineItem, 8);
    averageLineItem =
        new JRadioButtonMenuItem("平均線");
    averageLineItem.addActionListener(new AverageLineListener());
    popupMenu.add(averageLineItem, 9);
    ButtonGroup viewGroup = new ButtonGroup();
    viewGroup.add(viewLineItem);
    viewGroup.add(averageLineItem);

    popupMenu.add(new JPopupMenu.Separator(), 10);
    
    zoom0Item =
        new JRadioButtonMenuItem("ズーム Y軸 = 0-100%");
    zoom0Item.addActionListener(new Zoom0Listener());
    popupMenu.add(zoom0Item, 11);

    zoom30Item =
        new JRadioButtonMenuItem("ズーム Y軸 = 30-100%");
    zoom30Item.addActionListener(new Zoom30Listener());
    popupMenu.add(zoom30Item, 12);
 
    // Preselected to match the initial lowerBound of 50; reset and restoreAxis change the axis but
    // never these radio selections.
    zoom50Item =
        new JRadioButtonMenuItem("ズーム Y軸 = 50-100%", true);
    zoom50Item.addActionListener(new Zoom50Listener());
    popupMenu.add(zoom50Item, 13);

    zoom70Item =
        new JRadioButtonMenuItem("ズーム Y軸 = 70-100%");
    zoom70Item.addActionListener(new Zoom70Listener());
    popupMenu.add(zoom70Item, 14);

    ButtonGroup rangeGroup = new ButtonGroup();
    rangeGroup.add(zoom0Item);
    rangeGroup.add(zoom30Item);
    rangeGroup.add(zoom50Item);
    rangeGroup.add(zoom70Item);
    
    popupMenu.add(new JPopupMenu.Separator(), 15);

    panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(chartPanel, BorderLayout.NORTH);
    // Empty 6-pixel-high panel that only adds space below the chart.
    JPanel dummyPanel = new JPanel();
    dummyPanel.setPreferredSize(new Dimension(100, 6));

    panel.add(dummyPanel, BorderLayout.SOUTH);

  }

  // 各リストを末尾から順に読み、1 から始まる回数をカテゴリとして登録する
  public static void loadScores(List viewScores,
      List hearingScores, List averageScores) {
    // Clearing first also drops the placeholder column "x" that reset adds.
    dataset.clear();

    int i = 0;
    // n runs from size-1 down to 0 while i counts up, so the last element becomes category "1".
    // For example ["80","65","90"] gives 1=90, 2=65, 3=80.
    for (int n = viewScores.size(); 0 <= --n; ) {
      i++;

      // Each element must be a String holding an integer; anything else throws ClassCastException
      // or NumberFormatException and leaves the dataset partly filled.
      int score = Integer.parseInt((String) viewScores.get(n));

      dataset.setValue(score, viewSeriesKey, String.valueOf(i));
    }
    i = 0;
    // Lists may differ in length; a shorter series simply has no value in the later categories.
    for (int n = hearingScores.size(); 0 <= --n; ) {
      i++;
      int score = Integer.parseInt((String) hearingScores.get(n));
      dataset.setValue(score, hearingSeriesKey, String.valueOf(i));
    }
    i = 0;
    for (int n = averageScores.size(); 0 <= --n; ) {
      i++;
      int score = Integer.parseInt((String) averageScores.get(n));
      dataset.setValue(score, averageSeriesKey, String.valueOf(i));
    }
  
  }

  // 視覚・聴覚の線と平均線のどちらか一方だけを表示する
  public static void updateSeriesVisibility() {
    
    // Reads only showViewLine and does not touch the radio items, so callers must set the flag
    // first.
    renderer.setSeriesVisible(0, Boolean.valueOf(showViewLine));
    renderer.setSeriesVisible(1, Boolean.valueOf(showViewLine));
    renderer.setSeriesVisible(2, Boolean.valueOf(!showViewLine));
  
  }
  
  /**
   * チャートパネルのサブタイトルを設定します。
   * @param strSubtitle サブタイトルの文字列
   */
  public static void setSubtitle(String strSubtitle) {
    // Removing the previous subtitle before adding the new one keeps exactly one subtitle after
    // repeated calls.
    chart.removeSubtitle(subtitle);
    // チャートのサブタイトルを設定
    subtitle =
      new TextTitle(strSubtitle);
    subtitle.setPosition(RectangleEdge.TOP);
    subtitle.setWidth(5.0);
    subtitle.setHeight(10.0);
    subtitle.setHorizontalAlignment(HorizontalAlignment.RIGHT);
    subtitle.setFont(
        new Font("ＭＳ ゴシック", Font.PLAIN, 15));
    subtitle.setPaint(new Color(10, 20, 20));
    subtitle.setMargin(0.0, 0.0, 0.0, 4.0);
    subtitle.setPadding(1.0, 4.0, 1.0, 4.0);
    // Index 0 places it first among the chart's subtitles, ahead of the legend that
    // createLineChart added.
    chart.addSubtitle(0, subtitle);
  }

  
  /**
   * Returns the chart to its idle state: one placeholder column "x" with the view series at 100
   * and the other two at 0, the default subtitle, the remembered Y range and no marker.
   */
  public static void reset() {
    dataset.clear();
    dataset.setValue(100.0, viewSeriesKey, "x");
    dataset.setValue(0.0, hearingSeriesKey, "x");
    dataset.setValue(0.0, averageSeriesKey, "x");
   
    setSubtitle(
        "データを１件選択すると、「問題数、n、問題の種類」別でグラフを表示します。");
    
    rangeAxis.setUpperBound(upperBound);
    rangeAxis.setTickMarkInsideLength(3.0F);
    rangeAxis.setTickMarkOutsideLength(3.0F);
    rangeAxis.setTickUnit(tickUnit);
    rangeAxis.setLowerBound(lowerBound);
    
    // Takes the marker off the plot but keeps markerLabel, so re-ticking the toggle draws it again
    // at the same category.
    clearMarker();
  }

  /**
   * Reapplies the remembered range and tick unit and nothing else; unlike reset, it leaves data,
   * subtitle, marker and tick mark lengths as they are.
   */
  public static void restoreAxis() {
    rangeAxis.setUpperBound(upperBound);
    rangeAxis.setTickUnit(tickUnit);
    rangeAxis.setLowerBound(lowerBound);
  }
  
  public static void setMarker(String strMarkerLabel) {
    // The label is stored even when the toggle is off, so ticking it later draws the marker at
    // this category.
    markerLabel = strMarkerLabel;
    
    if (!markerToggle.isSelected())
        return;
    
    // Removes the old marker first so that only one line is shown when the label changes.
    clearMarker();
    marker =
        new CategoryMarker(markerLabel);
    marker.setPaint(markerColor);
    marker.setDrawAsLine(true);
    marker.setStroke(markerStroke);
    
    categoryPlot.addDomainMarker(marker);
  }
  
  /**
   * Does nothing until a marker has been created. Afterwards the marker field still points at the
   * removed marker, so a second call just repeats the removal.
   */
  static void clearMarker() {
    if (marker != null) {
      categoryPlot.removeDomainMarker(marker);
    }
  }
  


}

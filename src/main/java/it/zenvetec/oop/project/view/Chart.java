package it.zenvetec.oop.project.view;

import java.awt.Color;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.labels.StandardXYSeriesLabelGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Points chart representation made using JFreeChart Library.
 *
 */
public class Chart extends JPanel {

	private static final long serialVersionUID = 9084303092735845170L;
	private final TimeSeries timeseries;
	private final TimeSeriesCollection timeseriescollection;
	private TimeSeries proiection;

	/**
	 * Class constructor.
	 * @param title the chart title
	 * @param x the x axis label
	 * @param y the y axis label
	 */
	public Chart(final String title, final String x, final String y) {
		super();
		this.setLayout(new FlowLayout());
		// inizialization
		timeseries = new TimeSeries("Utile");
		timeseriescollection = new TimeSeriesCollection();
		timeseriescollection.addSeries(timeseries);
		// creating chart
		JFreeChart chart = ChartFactory.createTimeSeriesChart(title, x, y, timeseriescollection, true, true, false);
		// plot chart
		XYPlot plot = (XYPlot) chart.getPlot();
		DateAxis domainAxis = (DateAxis) plot.getDomainAxis();
		// One tick per day, labelled like "05-Jul" in the default locale.
		domainAxis.setTickUnit(new DateTickUnit(DateTickUnit.DAY, 1, new SimpleDateFormat("dd-MMM")));
		domainAxis.setVerticalTickLabels(true);
		// renderer
		XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) plot.getRenderer();
		renderer.setBaseShapesVisible(true);
		// Series 0 is "Utile" and is red. Series 1, the first projection added, is green.
		renderer.setSeriesFillPaint(0, Color.red);
		renderer.setSeriesFillPaint(1, Color.green);
		renderer.setSeriesPaint(0, Color.red);
		renderer.setSeriesPaint(1, Color.green);
		renderer.setUseFillPaint(true);
		renderer.setLegendItemToolTipGenerator(new StandardXYSeriesLabelGenerator("Tooltip {0}"));
		// panel
		final ChartPanel chartPanel = new ChartPanel(chart);
		this.add(chartPanel);
	}

	/**
	 * Add series to the chart.
	 * @param day the new series day
	 * @param month the new series month
	 * @param year the new series year
	 * @param value the new series value
	 */
	public void addSeries(final int day, final int month, final int year, final Double value) {
		// Only items older than the series' maximum item age are dropped.
		this.timeseries.removeAgedItems(true);
		// addOrUpdate keeps one point per day: a second value for the same day replaces the first.
		// month here is 1-based.
		timeseries.addOrUpdate(new Day(day, month, year), value);
		this.validate();
	}

	/**
	 * Add series projection to the chart.
	 * @param day the new series day
	 * @param month the new series month
	 * @param year the new series year
	 * @param value the new series value
	 */
	public void addProiection(final int day, final int month, final int year, final Double value) {
		// Each call adds a new series, and earlier projections stay in the chart.
		proiection = new TimeSeries("Proiezione utile");
		// The projection starts at today with value 0.0. If the target day is also today, the
		// value below overwrites it.
		proiection.addOrUpdate(new Day(), 0.0);
		// month is 0-based here: passing 6 plots July.
		proiection.addOrUpdate(new Day(day, month + 1, year), value);
		this.timeseriescollection.addSeries(proiection);
		this.validate();
	}

}

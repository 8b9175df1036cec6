/*
 * Shows two profit labels and a chart panel whose content is rebuilt on demand from a
 * GraphController. Radio buttons choose monthly or total mode and enable either the month combo
 * box or the projection date and checkbox. Pressing refresh discards the current Chart, builds a
 * new one and fills it with dated values from the controller, either for the chosen month or for
 * the year plus an optional projection point. setDailyProfit and setAllProfit only rewrite the
 * label texts.
 */
package it.zenvetec.oop.project.view;

import com.toedter.calendar.JDateChooser;

import it.zenvetec.oop.project.controller.GraphController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.stream.Stream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Implements the view.
 */
public class GraphViewImpl extends JPanel implements GraphView {

    private static final long serialVersionUID = -4952934906796421488L;
    private final JLabel lblDaily;
    private final JLabel lblTotal;
    private final JButton btnRefresh;
    /**
     * Queried on every refresh for the values to plot and for the projection.
     */
    private final GraphController observer;
    private Chart chart;
    private final JRadioButton rdbMonthly;
    private final JRadioButton rdbTotal;
    private final JDateChooser date;
    private final JCheckBox chbProiection;
    private final JComboBox<String> cmbMonth;
    /**
     * One-based number of the month last charted in monthly mode (1 is January), kept as the combo
     * index plus one.
     */
    private int lastMonthSelected;

    /**
     * Constructor.
     * 
     * @param gc
     *            controller.
     */
    public GraphViewImpl(final GraphController gc) {
        this.observer = gc;
        this.setLayout(new BorderLayout());
        this.setBorder(new TitledBorder("Grafici"));
        btnRefresh = new JButton("Aggiorna");
        lblDaily = new JLabel("Guadagno giornaliero: ");
        lblTotal = new JLabel("Guadagno totale: ");

        rdbMonthly = new JRadioButton("Mensile");
        rdbTotal = new JRadioButton("Totale");

        date = new JDateChooser();
        date.setDate(Date.from(Instant.now()));
        // la data attuale come default per la proiezione
        chbProiection = new JCheckBox("Proiezione");
        cmbMonth = new JComboBox<>();
        // nella combo box aggiungo tutti i mesi dell'anno in lingua italiana
        Stream.of(Month.values()).forEach(m -> cmbMonth.addItem(m.getDisplayName(TextStyle.FULL, Locale.ITALIAN)));
        // rendo selezionato il mese attuale
        cmbMonth.setSelectedIndex(LocalDate.now().getMonthValue() - 1);
        lastMonthSelected = cmbMonth.getSelectedIndex() + 1;

        final JPanel containerPane = new JPanel();
        containerPane.setLayout(new GridLayout(0, 1));
        containerPane.add(lblDaily);
        containerPane.add(lblTotal);

        final JPanel pa = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pa.add(new JLabel("Grafico: "));
        pa.add(rdbMonthly);
        pa.add(rdbTotal);
        containerPane.add(pa);
        var bg = new ButtonGroup();
        bg.add(rdbMonthly);
        bg.add(rdbTotal);

        final JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p.add(new JLabel("Data proiezione: "));
        p.add(date);
        p.add(chbProiection);

        containerPane.add(p);

        final JPanel monthlyPane = new JPanel();
        monthlyPane.setLayout(new FlowLayout(FlowLayout.LEFT));
        monthlyPane.add(new JLabel("Seleziona mese: "));
        monthlyPane.add(cmbMonth);

        containerPane.add(monthlyPane);

        // Total mode uses the projection date and checkbox instead of the month.
        rdbTotal.addActionListener(e -> {
            cmbMonth.setEnabled(false);
            date.setEnabled(true);
            chbProiection.setEnabled(true);
        });

        rdbMonthly.addActionListener(e -> {
            cmbMonth.setEnabled(true);
            date.setEnabled(false);
            chbProiection.setEnabled(false);
        });

        final JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPane.add(btnRefresh);

        containerPane.add(buttonPane);
        this.chart = new Chart("Grafico mensile", "Data", "Euro");
        this.add(chart, BorderLayout.CENTER);

        // Each refresh replaces the Chart instead of clearing it, so old series never mix with new
        // ones; validate after remove and add lays out the new chart.
        btnRefresh.addActionListener(e -> {

            if (rdbMonthly.isSelected()) {
                // When the month changed, the new month is recorded first; in both branches
                // getValues is called on the controller before the chart is filled.
                if (lastMonthSelected != cmbMonth.getSelectedIndex() + 1) { // mese cambiato, nuovo grafico
                    this.remove(chart);
                    this.chart = new Chart(
                            "Grafico " + cmbMonth.getSelectedItem(),
                            "Data",
                            "Euro");
                    this.add(chart, BorderLayout.CENTER);
                    this.validate();
                    lastMonthSelected = cmbMonth.getSelectedIndex() + 1;
                    observer.getValues();
                    populateMonthlyChart(Month.of(cmbMonth.getSelectedIndex() + 1));
                    chart.validate();
                } else {
                    this.remove(chart);
                    this.chart = new Chart(
                            "Grafico " + cmbMonth.getSelectedItem(),
                            "Data",
                            "Euro");
                    this.add(chart, BorderLayout.CENTER);
                    this.validate();
                    observer.getValues();
                    populateMonthlyChart(Month.of(cmbMonth.getSelectedIndex() + 1));
                    chart.validate();
                }
            }
            if (rdbTotal.isSelected()) {
                this.remove(chart);
                this.chart = new Chart("Grafico totale", "Data", "Euro");
                this.add(chart, BorderLayout.CENTER);
                this.validate();
                // Calendar.MONTH is zero-based and is passed on unchanged; populateTotalChart adds
                // one only where it builds a LocalDate.
                populateTotalChart(Month.of(cmbMonth.getSelectedIndex() + 1), chbProiection.isSelected(),
                        date.getCalendar().get(Calendar.YEAR), date.getCalendar().get(Calendar.MONTH),
                        date.getCalendar().get(Calendar.DAY_OF_MONTH));
                chart.validate();
            }
        });
        this.add(containerPane, BorderLayout.NORTH);
        // setSelected fires no action listener, so the monthly-mode enabled states are set by hand
        // on the following lines.
        rdbMonthly.setSelected(true); // setto come riferimento il grafico mensile
        cmbMonth.setEnabled(true); // abilito il mese e disabilito l'uso della data
        date.setEnabled(false);
        setVisible(true);
    }

    @Override
    public void setDailyProfit(final double dailyProfit) {
        // For example 12.5 shows as "Guadagno giornaliero: 12.5".
        this.lblDaily.setText("Guadagno giornaliero: ".concat(String.valueOf(dailyProfit)));

    }

    @Override
    public void setAllProfit(final double allProfit) {
        this.lblTotal.setText("Guadagno totale: ".concat(String.valueOf(allProfit)));

    }

    /**
     * Each map entry becomes one point: its date key is split into day, month from 1 to 12 and
     * year, and the value is the amount.
     */
    private void populateMonthlyChart(final Month m) {
        observer.getMonthlyProfit(m)
                .forEach((k, v) -> chart.addSeries(k.getDayOfMonth(), k.getMonth().getValue(), k.getYear(), v));
    }

    private void populateTotalChart(final Month m, final boolean proiection, final int year, final int month,
            final int day) {
        // The yearly values are added the same way as the monthly ones, one point per dated entry.
        observer.getYearProfit()
                .forEach((k, v) -> chart.addSeries(k.getDayOfMonth(), k.getMonth().getValue(), k.getYear(), v));

        if (proiection) {
            // Day 15 of March arrives as month 2, so addProiection gets 2 while the controller
            // gets LocalDate.of(year, 3, 15).
            chart.addProiection(day, month, year,
                    observer.getProiectionValue(LocalDate.of(year, month + 1, day))); // month is 0 indexed
            chart.validate();
        }
    }

}

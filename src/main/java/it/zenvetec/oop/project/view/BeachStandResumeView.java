/*
 * Frame listing one stand's bookings in a read-only, single-selection table whose columns come
 * from JTABLETITLES. Selecting a row passes its model index to the controller's selectBooking and
 * enables the delete button. That button calls removeBooking, so the controller must already hold
 * the selection. init shows the frame, which is disposed on close.
 */
package it.zenvetec.oop.project.view;

import it.zenvetec.oop.project.controller.BeachStandResumeController;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * 
 * This class manage a dialogue to show the placement correlated data.
 *
 */

public class BeachStandResumeView extends JFrame implements View {

	private static final long serialVersionUID = -1806062774536837356L;

	/**
	 * 
	 * Delete booking button label.
	 */
	private static final String RIMUOVI = "Rimuovi prenotazione";

	/**
	 * 
	 * Table's columns name.
	 * 
	 */
	private static final String[] JTABLETITLES = { "Da", "A", "Cliente", "Servizio", "Pagato", "Prezzo" };
	private final BeachStandResumeController controller;
	private final JTable table;
	private final JPanel center;
	private final JPanel south;

	/**
	 * Costruttore.
	 * @param data {@link JTable}'s data
	 * @param ctrl view's controller
	 */
	public BeachStandResumeView(Object[][] data, final BeachStandResumeController ctrl) {
		this.controller = ctrl;
		final JButton btnDeleteBooking = new JButton(RIMUOVI);
		// Disabled until a row is picked, so removeBooking is only reachable after selectBooking
		// has run.
		btnDeleteBooking.addActionListener(e -> controller.removeBooking());
		// Enabled by the row selection listener below, once a booking is chosen.
		btnDeleteBooking.setEnabled(false);
		// interface
		this.setLayout(new GridLayout(0, 1));
		center = new JPanel();
		// Returning false from isCellEditable for every cell keeps the data read-only, even on
		// double-click.
		table = new JTable(new DefaultTableModel(data, JTABLETITLES) {
			private static final long serialVersionUID = -6247280434611850688L;

			@Override
			public boolean isCellEditable(final int row, final int column) {
				return false;
			}
		});
		// Columns stay in JTABLETITLES order, so a column's on-screen position always matches its
		// title.
		table.getTableHeader().setReorderingAllowed(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(event -> {
			// Converts the view row to a model row so the index sent to the controller refers to
			// the rows of data.
			final int row = table.convertRowIndexToModel(table.getSelectedRow());
			this.controller.selectBooking(row);
			btnDeleteBooking.setEnabled(true);
		});
		center.add(table);
		final JScrollPane scrollPane = new JScrollPane(center);
		// The viewport shows the table itself, which also places its header row at the top of the
		// scroll pane.
		scrollPane.setViewportView(table);
		this.add(scrollPane);
		south = new JPanel(new FlowLayout());
		south.add(btnDeleteBooking);
		this.add(south);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void init() {
		this.setVisible(true);
		// DISPOSE_ON_CLOSE closes only this frame and leaves the main window running.
		this.setDefaultCloseOperation(BeachStandResumeView.DISPOSE_ON_CLOSE);
		this.pack();
	}
}

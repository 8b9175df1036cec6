/*
 * Builds the summary window for finishing the booking of one beach equipment item. It shows the
 * item, one spinner per PossibleAddServices value, the cost, the date range and a paid checkbox,
 * then a choice between a generic and a registered guest with a guest table, and it forwards every
 * user action to a CompleteBookingController. The controller must be set with setController before
 * init or any interaction, because the spinner, checkbox, table and button listeners all call it.
 * init selects registered-guest mode, sends the starting service counts to the controller and
 * shows the frame; quit only hides it.
 */
package it.zenvetec.oop.project.view;

import it.zenvetec.oop.project.controller.CompleteBookingController;
import it.zenvetec.oop.project.controller.PossibleAddServices;
import it.zenvetec.oop.project.model.BeachEquipment;
import it.zenvetec.oop.project.model.Ombrellone;
import it.zenvetec.oop.project.view.configuration.ImagesConfiguration;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * Frame for completing the booking.
 */
public class CompleteBookingFrame extends JFrame implements View {

    private static final long serialVersionUID = -6233970522863948083L;
    /**
     * The frame is a third of the screen wide and the full screen tall, e.g. a 1920x1080 screen
     * gives 640x1080; this size is used as the preferred size and again whenever the
     * registered-guest radio is chosen.
     */
    private static final int FRAME_SIZE_W = Toolkit.getDefaultToolkit().getScreenSize().width / 3;
    private static final int FRAME_SIZE_H = Toolkit.getDefaultToolkit().getScreenSize().height;
    private static final String[] GUEST_TABLE_TITLES = { "Cognome", "Nome", "Codice Fiscale" };
    /**
     * Minimum of every service spinner; the listeners read the spinner values back as Double and
     * truncate them to whole counts.
     */
    private static final double LOWER_BOUND_SPINNERS = 0;
    private static final String NO_GUESTS = "No guest registered";
    private final JButton btnConfirmBooking;
    private final JButton btnDoNotCompleteBooking;
    private final JTextField txtCost;
    private final JCheckBox chbPaid;
    /**
     * Spinners are added in PossibleAddServices.values() order, so position i in the list of
     * strings sent to the controller always belongs to the i-th service.
     */
    private final List<JSpinner> listJSpinner;
    // radio button per selezionare ospite registrato o meno
    private final JRadioButton rdbGenericGuest;
    private final JRadioButton rdbRegisteredGuest;
    /**
     * Stays null when the constructor gets no guest matrix, which is why the generic-guest
     * listener wraps it in Optional.
     */
    private JTable guestTable;
    private final JScrollPane tableScroll;
    private CompleteBookingController controller;

    /**
     * @param from
     *            start date.
     * @param to
     *            end date.
     * @param pos
     *            beach equipment.
     * @param gst
     *            matrix with the guests info: first column is for surname, second for
     *            name and third for fiscal code.
     */
    public CompleteBookingFrame(final String from, final String to, final BeachEquipment pos,
            final Object[][] gst) {
        super();
        // Single column of equal-height rows holding, in order, the services pane, the customer
        // pane and the button pane.
        setLayout(new GridLayout(0, 1));
        this.setTitle("Riepilogo Prenotazione");
        this.setIconImage(ImagesConfiguration.getConfig().getbedImage().get());
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel servicesPane = new JPanel(new GridLayout(0, 1));
        // pannello servizi aggiuntivi
        // icona ombrellone/gazebo e numero ombrellone
        JLabel lOmbr = new JLabel(
                pos instanceof Ombrellone ? ImagesConfiguration.getConfig().getBedIcon().get()
                        : ImagesConfiguration.getConfig().getGazeboIcon().get());
        lOmbr.setText(pos.getName());
        JTextField fOmbr = new JTextField("Numero: " + pos.getNumber());
        fOmbr.setHorizontalAlignment(SwingConstants.RIGHT);
        fOmbr.setEditable(false);
        servicesPane.add(packOnGrid(lOmbr, fOmbr));

        // spinners
        listJSpinner = new ArrayList<>();
        txtCost = new JTextField();
        // Shared by all spinners: on any change it rebuilds the full list of current counts, not
        // just the changed one, sends it to the controller and shows the cost the controller then
        // returns. The event argument is never read, which is what lets init call it with null.
        final ChangeListener splist = e -> {
            final List<String> list = listJSpinner.stream()
                    .map(sp -> String.valueOf(((Double) sp.getValue()).intValue()))
                    .collect(Collectors.toList());
            controller.updateServices(list);
            this.txtCost.setText(String.valueOf(controller.getCurrentCost()));
        };

        Stream.of(PossibleAddServices.values()).forEach(pd -> {
            // icona del servizio + nome del servizio
            JLabel label = new JLabel(pd.getIconPath().get());
            label.setText(pd.getName() + ":          ");
            JSpinner spinner = new JSpinner(
                    new SpinnerNumberModel(pd.getStartValue(), LOWER_BOUND_SPINNERS, pd.getMaxSelectable(), 1));
            // A DefaultEditor shows the value without letting it be typed, so counts change only
            // through the arrows and stay between LOWER_BOUND_SPINNERS and the service's maximum.
            spinner.setEditor(new JSpinner.DefaultEditor(spinner));
            spinner.addChangeListener(splist);
            listJSpinner.add(spinner);
            servicesPane.add(packOnGrid(label, spinner));
        });
        JLabel lblCosto = new JLabel(ImagesConfiguration.getConfig().getMoneyIcon().get());
        lblCosto.setText("Costo:           ");
        txtCost.setHorizontalAlignment(SwingConstants.RIGHT);
        servicesPane.add(packOnGrid(lblCosto, txtCost));

        /*
         * date in campi di testo in sola lettura
         */
        JLabel lblFrom = new JLabel("Da:     ");
        lblFrom.setHorizontalAlignment(SwingConstants.CENTER);

        JTextField txtFrom = new JTextField(from);
        txtFrom.setEditable(false);
        txtFrom.setHorizontalAlignment(SwingConstants.RIGHT);

        JLabel lblTo = new JLabel("A:      ");
        lblTo.setHorizontalAlignment(SwingConstants.CENTER);

        JTextField txtTo = new JTextField(to);
        txtTo.setEditable(false);
        txtTo.setHorizontalAlignment(SwingConstants.RIGHT);

        servicesPane.add(packOnGrid(lblFrom, txtFrom));
        servicesPane.add(packOnGrid(lblTo, txtTo));

        chbPaid = new JCheckBox("Pagato");
        // Each toggle sends the new paid state to the controller right away, independently of the
        // confirm button.
        chbPaid.addActionListener(e -> controller.changePaymentStatus(chbPaid.isSelected()));
        chbPaid.setAlignmentX(Component.LEFT_ALIGNMENT);
        servicesPane.add(packOnGrid(new JLabel(), chbPaid));

        // pannello cliente

        ButtonGroup bg = new ButtonGroup();
        rdbGenericGuest = new JRadioButton("Cliente generico");
        rdbGenericGuest.setActionCommand("gen");
        rdbRegisteredGuest = new JRadioButton("Cliente registrato");
        rdbRegisteredGuest.setActionCommand("reg");

        bg.add(rdbGenericGuest);
        bg.add(rdbRegisteredGuest);

        JPanel gu = new JPanel(new GridLayout(0, 1));
        gu.setBorder(new TitledBorder("Cliente"));
        gu.add(packOnGrid(rdbGenericGuest, rdbRegisteredGuest));

        servicesPane.setBorder(new TitledBorder("Servizi"));
        this.add(servicesPane);
        this.add(gu);
        // tabella ospiti con i titoli delle colonne; il modello impedisce
        // la modifica delle celle mediante l'interfaccia grafica

        btnConfirmBooking = new JButton("Prenota");
        JPanel p = new JPanel(new BorderLayout());
        tableScroll = new JScrollPane(p);
        // A null matrix means there are no guests to show: a label takes the table's place and
        // guestTable stays null.
        if (Optional.ofNullable(gst).isPresent()) {
            // la tabella viene creata se ci sono ospiti
            DefaultTableModel dtm = new DefaultTableModel(gst, GUEST_TABLE_TITLES) {
                @Override
                public boolean isCellEditable(final int row, final int column) {
                    return false;
                }
            };
            guestTable = new JTable(dtm);
            p.add(guestTable, BorderLayout.NORTH);
            guestTable.getSelectionModel().addListSelectionListener(s -> {
                // A cleared selection (row -1) chooses no guest.
                if (guestTable.getSelectedRow() < 0) {
                    return;
                }
                // The view row is converted to a model row so the index given to the controller
                // matches the row of gst; a selected guest is enough to enable confirm.
                int row = guestTable.convertRowIndexToModel(guestTable.getSelectedRow());
                controller.selectGuest(row);
                this.btnConfirmBooking.setEnabled(true);
            });
            // Making the table the viewport view moves it out of p, since a Swing component has
            // only one parent, so the scroll pane shows the table directly.
            tableScroll.setViewportView(guestTable);
        } else {
            // altrimenti viene mostrata un'etichetta
            JLabel noGuest = new JLabel(NO_GUESTS);
            p.add(noGuest, BorderLayout.NORTH);
            tableScroll.setViewportView(noGuest);
        }
        gu.add(tableScroll);
        // confirm booking button
        btnConfirmBooking.addActionListener(e -> {
            // updateCost receives the cost field's text, which the user can edit; confirm is
            // called only when the controller accepts it, otherwise the click does nothing
            // further.
            if (controller.updateCost(txtCost.getText())) {
                controller.confirm();
            }
        });
        // not complete button
        btnDoNotCompleteBooking = new JButton("Annulla");
        btnDoNotCompleteBooking.addActionListener(e -> {
            // Only a YES answer hides the frame; NO, CANCEL or closing the dialog leave it open
            // unchanged.
            if (JOptionPane.showConfirmDialog(this, "Annullare l'operazione?") == JOptionPane.YES_OPTION) {
                quit();
            }
        });
        JPanel btnPane = new JPanel(new BorderLayout());
        btnPane.add(packOnGrid(btnConfirmBooking, btnDoNotCompleteBooking), BorderLayout.NORTH);
        this.add(btnPane);

        // ascolto radio buttons
        rdbGenericGuest.addActionListener(e -> {
            // A generic guest needs no table selection, so the previous selection is cleared and
            // confirm is enabled; choosing a registered guest again takes a new row selection.
            Optional.ofNullable(guestTable).ifPresent(JTable::clearSelection);
            controller.deselectGuest();
            tableScroll.setVisible(false);
            btnConfirmBooking.setEnabled(true);
        });
        rdbRegisteredGuest.addActionListener(e -> {
            // Each switch to registered mode restores the full frame size, shows the table and
            // disables confirm until a row is selected, when the table listener enables it again.
            this.setSize(FRAME_SIZE_W, FRAME_SIZE_H);
            tableScroll.setVisible(true);
            btnConfirmBooking.setEnabled(false);
        });
        this.setPreferredSize(new Dimension(FRAME_SIZE_W, FRAME_SIZE_H));
        this.pack();
    }

    /**
     * Pack the two components on GridLayout.
     * 
     * @param c
     *            first component.
     * @param c2
     *            second component.
     * @return a JPanel with the components.
     */
    public static JPanel packOnGrid(final JComponent c, final JComponent c2) {
        // GridLayout(0, 2) makes one row of two equal cells, so each component gets half the
        // width.
        JPanel p = new JPanel(new GridLayout(0, 2));
        p.add(c);
        p.add(c2);
        return p;
    }

    @Override
    public void init() {
        // setSelected does not fire action listeners, so the registered-guest listener does not
        // run here, and confirm is disabled explicitly on the next line.
        rdbRegisteredGuest.setSelected(true); // default show the table
        btnConfirmBooking.setEnabled(false);
        // Calls the first registered change listener of each spinner with a null event; when that
        // listener is splist, which ignores its event, the service counts reach the controller and
        // the cost field is filled before the frame appears.
        this.listJSpinner.forEach(sp -> sp.getChangeListeners()[0].stateChanged(null));
        this.setVisible(true);
    }

    /**
     * Hides the view.
     */
    public void quit() {
        // Hides without disposing, so the frame can be shown again; DISPOSE_ON_CLOSE applies only
        // to the window's close button.
        this.setVisible(false);
    }

    /**
     * @param ctrl
     *            the controller.
     */
    public void setController(final CompleteBookingController ctrl) {
        controller = ctrl;
    }

}

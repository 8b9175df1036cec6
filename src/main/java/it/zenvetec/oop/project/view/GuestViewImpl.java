/*
 * Lays out the guest panel: on the left a form with one input per GuestInfo value, on the right a
 * read-only guest table with remove and modify buttons, all forwarding to a GuestController. The
 * form inputs are kept in a map keyed by GuestInfo; confirm sends a snapshot of their texts, and
 * resetSubmissionForm clears or refills them. rebuildTable replaces the whole table whenever new
 * rows are given, and row selection reports the model index to the controller. The remove and
 * modify buttons pass no index and call the controller's current-guest methods.
 */
package it.zenvetec.oop.project.view;

import it.zenvetec.oop.project.controller.GuestController;
import it.zenvetec.oop.project.controller.GuestInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * 
 * Implementation of the GuestView.
 */
public class GuestViewImpl extends JPanel implements GuestView, View {

    /**
     * The form pane is the full screen height and a third of its width, e.g. 1080 by 640 on a
     * 1920x1080 screen.
     */
    private static final int SIZE_H = Toolkit.getDefaultToolkit().getScreenSize().height;
    private static final int SIZE_W = Toolkit.getDefaultToolkit().getScreenSize().width / 3;
    /**
     * Six column titles; each row of the data passed to rebuildTable is matched to them by
     * position.
     */
    private static final String[] GUEST_TABLE_TITLES = { "Cognome", "Nome", "Codice Fiscale", "Servizi utilizzati",
            "Da", "A" };
    private static final int TEXT_FIELD_LENGTH = 20;
    /**
     * Preferred pixel width of column index 2, the Codice Fiscale column.
     */
    private static final int CF_COLUMN_WIDTH = 100;
    private static final long serialVersionUID = -1582455860803755004L;
    /**
     * Filled once in the constructor with one input per GuestInfo; later code reads and writes the
     * inputs only through the InputComponent interface.
     */
    private final Map<GuestInfo, InputComponent> map;
    private final JButton btnAddGuest;
    private final JButton rmvGuest;
    private final JButton modify;
    private final GuestController observer;
    private final JPanel tablePane;
    private final JPanel east;
    private JTable table;
    private final JPanel eastSouth;

    /**
     * @param ctrl the controller.
     * @param data the data to build the table with.
     */
    public GuestViewImpl(final GuestController ctrl, final Object[][] data) {
        this.observer = ctrl;
        this.setLayout(new BorderLayout());
        // sinistra registrazione nuovo ospite
        final JPanel addGuestPane = new JPanel();
        addGuestPane.setLayout(new BoxLayout(addGuestPane, BoxLayout.X_AXIS));
        addGuestPane.setBorder(new TitledBorder("Aggiungi cliente"));
        addGuestPane.setPreferredSize(new Dimension(SIZE_W, SIZE_H));
        // pannello UI sinistra
        final JPanel guestContainer = new JPanel();
        guestContainer.setLayout(new BoxLayout(guestContainer, BoxLayout.X_AXIS));
        final JPanel leftBox = new JPanel();
        leftBox.setLayout(new BoxLayout(leftBox, BoxLayout.Y_AXIS));
        final JPanel rightBox = new JPanel();
        rightBox.setLayout(new BoxLayout(rightBox, BoxLayout.Y_AXIS));
        guestContainer.add(leftBox);
        guestContainer.add(rightBox);
        map = new HashMap<>();
        // PROVINCIA gets a combo box listing every province and each other key a 20-column text
        // field. Each input is cast to JComponent to be laid out, so every InputComponent created
        // here must also be a JComponent.
        Stream.of(GuestInfo.values()).forEach(gi -> {
            InputComponent comp = null;
            if (gi.equals(GuestInfo.PROVINCIA)) {
                comp = new MyJComboBox<String>(GuestInfo.getAllProv().toArray(new String[0]));
            } else {
                comp = new MyJTextField(TEXT_FIELD_LENGTH);
            }
            map.put(gi, comp);
            final JLabel label = new JLabel(gi.getInfo());
            // Every GuestInfo adds one row to the label column and one to the input column, in the
            // same order.
            leftBox.add(wrapperPanel(label, FlowLayout.LEFT));
            rightBox.add(wrapperPanel((JComponent) comp, FlowLayout.LEFT));
        });

        // pulsante di conferma
        btnAddGuest = new JButton("Conferma");
        // convertMap runs at click time, so the controller gets the texts present when confirm is
        // pressed.
        btnAddGuest.addActionListener(e -> observer.confirmChanges(convertMap()));

        final JPanel container = new JPanel();
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        container.add(guestContainer);
        container.add(wrapperPanel(btnAddGuest, FlowLayout.CENTER));

        final JPanel bordGuestContainer = new JPanel(new BorderLayout());
        bordGuestContainer.add(container, BorderLayout.NORTH);

        addGuestPane.add(bordGuestContainer);
        this.add(addGuestPane, BorderLayout.WEST);

        // centro visualizzazione clienti
        final JPanel showGuestPane = new JPanel();
        showGuestPane.setLayout(new BoxLayout(showGuestPane, BoxLayout.X_AXIS));
        showGuestPane.setBorder(new TitledBorder("Visualizza clienti"));
        this.tablePane = new JPanel(new FlowLayout());
        this.east = new JPanel(new BorderLayout());
        this.east.setBorder(new TitledBorder("Visualizza clienti"));
        this.rmvGuest = new JButton("Rimuovi cliente");
        this.modify = new JButton("Modifica");
        // Neither button passes a row; the controller acts on the guest chosen earlier through the
        // table's selection listener.
        modify.addActionListener(e -> observer.modifyCurrentGuest());

        rmvGuest.addActionListener(e -> observer.removeCurrentGuest());
        east.add(tablePane, BorderLayout.NORTH);
        eastSouth = new JPanel(new FlowLayout());
        eastSouth.add(rmvGuest);
        eastSouth.add(this.modify);
        this.east.add(this.eastSouth, BorderLayout.CENTER);
        this.add(east, BorderLayout.CENTER);

        // set table
        rebuildTable(data);
    }

    /**
     * Pack a component in a JPanel with FlowLayout.
     * @param component
     *            the component.
     * @param orientation
     *            the orientation.
     * @return the JPanel packed with the component.
     */
    private static JPanel wrapperPanel(final JComponent component, final int orientation) {
        final JPanel panel = new JPanel(new FlowLayout(orientation));
        panel.add(component);
        return panel;
    }

    /**
     * Converts a map with GuestInfo as keys and InputComponent as values in a map
     * with same keys and text as value.
     * @return the Map converted.
     */
    private Map<GuestInfo, String> convertMap() {
        final Map<GuestInfo, String> mapToPass = new HashMap<>();
        // The texts are copied into a new map, so later edits to the form do not change the map
        // already passed on.
        this.map.forEach((gi, comp) -> mapToPass.put(gi, comp.getText()));
        return mapToPass;
    }

    @Override
    public void init() {
    }

    @Override
    public void resetSubmissionForm(final Optional<Map<GuestInfo, String>> ginfo) {
        // An empty Optional clears every field; a present map sets each field to the value stored
        // under its key.
        this.map.forEach((gi, c) -> c.setText(ginfo.isPresent() ? ginfo.get().get(gi) : ""));
    }

    @Override
    public void rebuildTable(final Object[][] data) {
        // A new non-editable model is built on every call, so the table always shows exactly the
        // given rows.
        final DefaultTableModel dtm = new DefaultTableModel(data, GUEST_TABLE_TITLES) {
            private static final long serialVersionUID = -3607203150074239908L;

            @Override
            public boolean isCellEditable(final int row, final int column) {
                return false;
            }
        };
        table = new JTable(dtm);
        table.getColumnModel().getColumn(2).setPreferredWidth(CF_COLUMN_WIDTH);
        // Converts the selected view row to a model row before reporting it, so the index matches
        // the row of data.
        table.getSelectionModel().addListSelectionListener(x -> {
            var index = table.convertRowIndexToModel(table.getSelectedRow());
            observer.selectGuest(index);
        });
        // removeAll drops the previous table's scroll pane before the new one is added, so only
        // one table is shown; validate and repaint lay out and draw the swapped components.
        tablePane.removeAll();
        final JScrollPane tableScroll = new JScrollPane(table);
        // Both sides come from the screen width, 40% and 30%, e.g. 768x576 on a screen 1920 wide.
        tableScroll.setPreferredSize(new Dimension(
                (int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() * 0.4),
                (int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() * 0.3)
        ));
        tablePane.add(wrapperPanel(tableScroll, FlowLayout.CENTER));
        this.validate();
        this.repaint();
    }

    /**
     * 
     * @return the string array with the titles of the Guest table.
     */
    public static String[] getGuestTableTitles() {
        // Returns the same array used for the table's column titles.
        return GUEST_TABLE_TITLES;
    }

}

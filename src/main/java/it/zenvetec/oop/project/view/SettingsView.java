/*
 * Builds the settings form panel and connects it to the settings controller. Two settings use text
 * fields, and two use combo boxes that list every integer in that setting's range. init() fills
 * each input from the controller's current settings map. The confirm button reads each input's
 * text and passes the list to the controller's save. Both paths look up an input for every
 * ConfigField constant, so each constant needs an entry in fields.
 */
package it.zenvetec.oop.project.view;

import com.google.common.collect.Range;

import it.zenvetec.oop.project.controller.SettingsController;
import it.zenvetec.oop.project.controller.SettingsController.ConfigField;
import it.zenvetec.oop.project.controller.SettingsControllerImpl;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * A {@link View} that handle {@link SettingsController}.
 */
public class SettingsView extends JPanel implements View {

    private static final long serialVersionUID = -4952934906796421488L;
    private static final int FIELDS_COLUMNS = 20;
    private final SettingsController ctrl;
    /**
     * Keyed by ConfigField so that init() and the confirm handler reach the same input for each
     * setting.
     */
    private final Map<ConfigField, InputComponent> fields;
    private final JButton confirm;
    private final JPanel north;
    private final JPanel formsPane;
    private final JPanel canvas;

    /**
     * A {@link JPanel} that can be added to {@link JFrame}. It implements
     * {@link View} and provides graphic communication logics with
     * {@link SettingsController}.
     */
    public SettingsView() {
        super();

        setBorder(new TitledBorder("Impostazioni"));
        setLayout(new BorderLayout());

        this.ctrl = SettingsControllerImpl.getSingleton();

        this.fields = new HashMap<>();
        this.fields.put(ConfigField.NUMOMBRELLONI, new MyJTextField(FIELDS_COLUMNS));
        this.fields.put(ConfigField.NUMROWS, new MyJComboBox<>(toComboArray(ConfigField.NUMROWS.getRange())));
        this.fields.put(ConfigField.NUMCATWALK, new MyJComboBox<>(toComboArray(ConfigField.NUMCATWALK.getRange())));
        this.fields.put(ConfigField.NUMGAZEBO, new MyJTextField(FIELDS_COLUMNS));

        this.confirm = new JButton("Conferma");
        // The list is built in ConfigField.values() order, so save receives the values by position
        // in enum declaration order.
        this.confirm.addActionListener(e -> ctrl.save(Stream.of(ConfigField.values())
                .map(c -> fields.get(c).getText())
                .collect(Collectors.toList())));

        // Zero rows lets the grid add rows as needed, and two columns put each label beside its
        // input.
        this.formsPane = new JPanel(new GridLayout(0, 2));
        Stream.of(ConfigField.values()).forEach(cf -> {
            this.formsPane.add(wrapperPanel(new JLabel(cf.getName()), FlowLayout.LEFT));
            // The cast works because each map value is a MyJTextField or MyJComboBox, and both are
            // JComponents.
            this.formsPane.add(wrapperPanel((JComponent) this.fields.get(cf), FlowLayout.LEFT));
        });

        this.canvas = new JPanel(new BorderLayout());
        this.canvas.add(wrapperPanel(this.confirm, FlowLayout.LEFT), BorderLayout.SOUTH);
        // The FlowLayout keeps the form at its preferred size instead of stretching it across the
        // canvas.
        this.north = new JPanel(new FlowLayout(FlowLayout.LEFT));
        this.north.add(this.formsPane);
        this.canvas.add(this.north, BorderLayout.NORTH);

        add(this.canvas, BorderLayout.NORTH);
    }

    private static String[] toComboArray(final Range<Integer> range) {
        // For example, a range from 1 to 3 yields {"1", "2", "3"}; both endpoints must be bounded.
        return IntStream.range(range.lowerEndpoint(), range.upperEndpoint() + 1) // IntStream.range excludes its upper bound
                .boxed()
                .map(String::valueOf)
                .collect(Collectors.toList())
                .toArray(new String[0]);
    }

    /**
     * The FlowLayout wrapper keeps the component at its preferred size inside a grid or border
     * cell.
     */
    private static JPanel wrapperPanel(final JComponent component, final int orientation) {
        final JPanel panel = new JPanel(new FlowLayout(orientation));
        panel.add(component);
        return panel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.view.View#init()
     */
    @Override
    public void init() {
        final Map<ConfigField, String> init = this.ctrl.getBeachSettings();
        // A combo box only shows a stored value that matches one of its string items.
        Stream.of(ConfigField.values()).forEach(cf -> this.fields.get(cf).setText(init.get(cf)));
    }

}

/*
 * Shows every view of the program as a tab of one maximized frame, and closing that frame ends the
 * program. Views are added, swapped in place and selected through the tabbed pane. Each View
 * passed in must itself be a Swing component, because the methods cast it to Component.
 */
package it.zenvetec.oop.project.view;

import it.zenvetec.oop.project.view.configuration.ImagesConfiguration;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

/**
 * The main window of the application: a frame holding every {@link View} in its own tab.
 */
public class MainViewTabbedImpl extends JFrame implements MainViewTabbed {

    private static final long serialVersionUID = -2218412655826376913L;
    private final JTabbedPane tabs;

    /**
     * Builds the frame with no tabs; {@link #init()} shows it.
     */
    public MainViewTabbedImpl() {
        super();
        this.tabs = new JTabbedPane();
        this.add(this.tabs);
        this.setIconImage(ImagesConfiguration.getConfig().getMainIconImage().get());
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }

    @Override
    public void init() {
        // Packing first gives the frame its preferred size before it is maximized and made
        // visible.
        this.pack();
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);
        this.setVisible(true);
    }

    @Override
    public void goToTab(final View view) {
        this.tabs.setSelectedComponent((Component) view);
    }

    @Override
    public void addTab(final JPanel component, final String name, final Icon icon) {
        this.tabs.addTab(name, icon, component);
    }

    @Override
    public void replaceTab(final View oldV, final View newV) {
        // If oldV is not one of the tabs, indexOfComponent gives -1 and setComponentAt then throws
        // IndexOutOfBoundsException.
        this.tabs.setComponentAt(this.tabs.indexOfComponent((Component) oldV), (Component) newV);
    }
}

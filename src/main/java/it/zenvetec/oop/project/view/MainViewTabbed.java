package it.zenvetec.oop.project.view;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * The MainViewTabbed interface, which is the main GUI of the application
 * organized in tabs.
 */
public interface MainViewTabbed extends View {

    /**
     * @param view the view to give focus to.
     */
    void goToTab(View view);

    /**
     * @param component the JPanel to insert.
     * @param name the name on the tab on which insert the panel.
     * @param icon the icon on the top panel.
     */
    void addTab(JPanel component, String name, Icon icon);

    /**
     * @param oldV the view to substitute.
     * @param newV the view to insert.
     */
    void replaceTab(View oldV, View newV);
}

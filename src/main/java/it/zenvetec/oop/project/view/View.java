package it.zenvetec.oop.project.view;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * <p>
 * Represent a graphic object that provides user interaction. <br>
 * <br>
 * 
 * Every class that implements this interface can show some graphic objects to
 * the outside world. These implementation should link the user interface to the
 * {@link Controller}.
 * </p>
 */
public interface View {

    /**
     * Initialize the {@link View}. This method is called before any
     * other {@link javax.swing.JPanel} method by a graphic component that knows it
     * (like a {@link javax.swing.JFrame}).<br>
     * <br>
     * 
     * When a {@link javax.swing.JFrame} calls this method, he want to set the
     * {@link View} and prepare to show it to the user.
     */
    void init();

    /**
     * Print an error message usign {@link JOptionPane} panels.
     * 
     * @param msg
     *            the message to be shown
     * @param view
     *            the component response for the popup message
     */
    default void logError(final String msg, final Component view) {
        // A null view shows the dialog centred over a default frame; the call is modal and blocks
        // until the user closes it.
        JOptionPane.showMessageDialog(view, msg, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Show message using {@link JOptionPane} panels.
     * 
     * @param msg
     *            the message to be shown
     * @param view
     *            the component response for the popup message
     */
    default void showMessage(final String msg, final Component view) {
        // Shown as an information dialog with the default title; like logError it blocks the
        // calling thread until dismissed, so it is meant to run on the Swing event thread.
        JOptionPane.showMessageDialog(view, msg);
    }

}

/*
 * Starts the program: applies the cross-platform Swing look and feel, then creates the main
 * controller, which builds its tabbed views, and starts it.
 */
package it.zenvetec.oop.project.controller;

import javax.swing.UIManager;

public class TestApp {

    /**
     * @param args utility 
     */
    public static void main(final String[] args) throws Exception{
        /**
         * cross-platform look and feel.
           */
          UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName()); 
           MainControllerImpl.getSingleton().startApp();
    }
}

package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.view.View;

/**The controller of the application, manages view changes.
 * 
 *
 */
public interface MainController {
    /**
     * start the app.
     */
    void startApp();
    
    
    /**
     * @param view view to go.
     */
    void show(View view);
    
    /**
     * @param newView new view for previous
     * @param previous the current view
     */
    void updateView(View newView, View previous);
}

package it.zenvetec.oop.project.controller;

/**
 * Controller interface of BeachStandResumeView.
 *
 */
public interface BeachStandResumeController {

/**
 * @param pos position of the Booking in the arraylist 
 **/
    void selectBooking(int pos);

    /**
     * Removes selected Booking. 
     */
    void removeBooking();
}

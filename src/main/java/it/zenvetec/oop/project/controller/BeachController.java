package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.model.BeachEquipment;
import it.zenvetec.oop.project.model.Booking;
import it.zenvetec.oop.project.model.BookingManager;
import it.zenvetec.oop.project.view.BeachView;

import java.util.Date;
import java.util.List;

/**
 * Controller for BeachView. Uses a BookingManager (model).
 *
 */
public interface BeachController {

    /**
     * @return a List representing all beach stands in the Beach
     */
    List<BeachEquipment> getBeachStands(); 

    /**
    * @param from the start of the Period
    * @param to  the end of the Period
    */
    void selectDates(Date from, Date to);

    /**
     * Selects the beach stand at the given position and enables booking if it is free.
     * @param pos position of the selected beach stand
     */
    void hitOmbrellone(int pos);

    /**
     * Performs new computation and update beach data.
     */
    void computeBeach();

    /**
     * Creates a new CompleteBookingFrame.
     */
    void tryToBook();

    /**
     * Creates a new BeachStandResumeView showing data about the chosen equipment, if one is present.
     */
    void ombrellonePlan();

    /**
     * Adds to the BookingManager the Booking b associated with the selected beach stand.
     * @param b booking
     */
    void addBooking(Booking b);

    /**
    * Removes from the BookingManager the Booking b associated with the selected beach stand.
    * @param b Booking to remove
    */
    void removeBooking(Booking b);

    /**
     * @return BeachView currently used
     */
    BeachView getBeachView();

    /**
     * Updates view and model.
     */
    void update();

    /**
     * @return BookingManager associated with this controller
     */
    BookingManager getBookingManager(); 
}

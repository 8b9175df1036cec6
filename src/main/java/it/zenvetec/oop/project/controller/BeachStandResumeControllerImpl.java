/*
 * Shows every booking of one beach stand as a table and lets the user delete one. The constructor
 * turns each booking into a six-cell row, start date, end date, guest surname, service name, paid
 * label and cost, in list order, so row i stands for bklist element i. selectBooking records the
 * chosen row and removeBooking passes that booking to the BeachController singleton, then hides
 * the window.
 */
package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.model.Booking;
import it.zenvetec.oop.project.view.BeachStandResumeView;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.List;

/**
 * Controller implementation of BeachStandResumeView.
 */
public class BeachStandResumeControllerImpl implements BeachStandResumeController {

    private static final int BOOKING_TABLE_COLS = 6;
    private final BeachStandResumeView view;
    private final List<Booking> bklist;
    /**
     * Set by selectBooking; the view enables removal only after a row has been chosen.
     */
    private int lastSelected;

    /**
     * @param bklist list of booking selected
     */
    public BeachStandResumeControllerImpl(final  List<Booking> bklist) {
        this.bklist = bklist;
        final Object[][] bookingTable = new Object[bklist.size()][BOOKING_TABLE_COLS];

        for (int i = 0; i < bklist.size(); i++) {
            final Booking b = bklist.get(i);
            // Dates use the default locale's short style.
            bookingTable[i][0] = b.getDates().getX().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
            bookingTable[i][1] = b.getDates().getY().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
            bookingTable[i][2] = b.getGuest().getSurname();
            bookingTable[i][3] = b.getBeachService().getName();
            bookingTable[i][4] = b.isPaid() ? "Pagato" : "Non pagato";
            bookingTable[i][5] = b.getCost();
        }

        view = new BeachStandResumeView(bookingTable, this);
        view.init();
    }

    @Override
    public void selectBooking(final int i) {
        this.lastSelected = i;
    }

    @Override
    public void removeBooking() {
        // The beach controller removes it from the stand it currently has selected, not from a
        // stand kept here.
        BeachControllerImpl.getInstance().removeBooking(this.bklist.get(lastSelected));
        view.setVisible(false);
    }
}

package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.model.BasicBooking;
import it.zenvetec.oop.project.model.BeachEquipment;
import it.zenvetec.oop.project.model.Booking;
import it.zenvetec.oop.project.model.Guest;
import it.zenvetec.oop.project.model.GuestImpl;
import it.zenvetec.oop.project.model.TemporaryGuest;
import it.zenvetec.oop.project.view.CompleteBookingFrame;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Controller of CompleteBookingFrame.
 *
 */

public class CompleteBookingController {

    private final CompleteBookingFrame view;
    private final LocalDate from;
    private final LocalDate to;
    private final BeachEquipment pos;
    private final List<GuestImpl> guests;
    private BeachEquipment current;
    private Booking userBk;
    private double cost;
    private Optional<Guest> selectedGuest;
    private boolean paymentStatus;

    /**
     * @param from LocalDate of the start of the Period
     * @param to  LocalDate of the end of the Period
     * @param ombrellone clicked beach stand
     */
    public CompleteBookingController(final LocalDate from, final LocalDate to, final BeachEquipment ombrellone) {
        super();
        this.from = from;
        this.to = to;
        this.pos = ombrellone;
        this.selectedGuest = Optional.empty();
        this.guests = GuestControllerImpl.getInstance().getAllGuests();
        Object[][] table = GuestControllerImpl.getInstance().getGuestTable(); 
        // an empty guest table is passed as null
        if ((Stream.of(table).flatMap(t -> Stream.of(t)).count()) == 0) {  
                table = null;
         } 

        final String fromFrmt = this.from.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
        final String toFrmt = this.to.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
        this.view = new CompleteBookingFrame(fromFrmt, toFrmt, this.pos, table);
        view.setController(this);
        view.init();
    }

    /**
     * @param values number of each additional service to add to the beach stand
     */
    public void updateServices(final List<String> values) {
        //update current beachstand
        current = pos;
        for (int i = 0; i < values.size(); i++) {
            // values.get(i) is the count for the i-th PossibleAddServices constant. For example,
            // ["2","0","1"] wraps the stand twice with the first service and once with the third.
            // Non-numeric entries throw NumberFormatException; more entries than constants throw
            // ArrayIndexOutOfBoundsException.
            for (int j = 0; j < Integer.parseInt(values.get(i)); j++) {
                current = PossibleAddServices.values()[i].getDecoration().apply(current);
            }
        }
        updateBooking();
    }

    /**
     * 
     * @param current string current cost
     * @return true if no exception (bad format)
     */
    public boolean updateCost(final String current) {
        try {
            this.cost = Double.parseDouble(current);
            return true;
        } catch (NumberFormatException e) {
           view.showMessage("Costo errato", this.view);
           return false;
        }  
    }

    private void updateBooking() {
        // With no guest chosen, a fresh TemporaryGuest is used on every rebuild.
        final Guest guest = this.selectedGuest.orElse(new TemporaryGuest());
        this.userBk = BasicBooking.create(guest, from, to, this.current);
        // Each rebuild keeps the payment flag last set by changePaymentStatus.
        this.userBk.pay(paymentStatus);
    }

    /**
     * @return the cost of the booking being edited
     */
    public double getCurrentCost() {
        // userBk is null until updateServices, selectGuest or deselectGuest has run.
        return this.userBk.getCost();
    }

    /**
     * Stores the current booking.
     * Disposes the view getting back to BeachView.
     */
    public void confirm() {
       // The typed cost replaces the computed one. It is 0.0 if updateCost never succeeded, and a
       // failed parse keeps the previous value.
       this.userBk.setCost(this.cost);
       BeachControllerImpl.getInstance().addBooking(this.userBk);
       view.quit();
    }

    /**
     * Sets the selected guest to the Guest at the given index.
     * @param guestIndex number of the selected Guest.
     */
    public void selectGuest(final int guestIndex) {
        this.selectedGuest = Optional.of(guests.get(guestIndex));
        updateBooking();
      }

    /**
     * Sets the selected guest to none.
     */
      public void deselectGuest() {
        this.selectedGuest = Optional.empty();
        updateBooking();
      }

    /**
     * @param payment changes paymentStatus.
     */
      public void changePaymentStatus(final boolean payment) {
        this.paymentStatus = payment;
        this.userBk.pay(payment);
      }
}

package it.zenvetec.oop.project.model;

import java.time.LocalDate;

/**
 * Ties one guest to one piece of equipment over a pair of dates. Costs are in hundredths of a
 * euro, held as double, while equipment costs are int. Paid state and cost can both change after
 * creation.
 */
public interface Booking {

    /**
     * Returns the guest linked to this booking.
     * @return the guest associated to this booking
     */
    Guest getGuest();

    /**
     *  
     * @return the period during the guest has booked the service
     */
    Pair<LocalDate, LocalDate> getDates();

    /**
     *
     * @return the equipment booked by the guest
     */
    BeachEquipment getBeachService();

    /**
     * Returns the cost that the guest has to pay. The cost is calculated only
     * based on the number of days the equipment has been booked, if the guest
     * has other bookings, they are ignored.
     *
     * @return the total cost of the booking in centoneuro, or Euro / 100
     */
    double getCost();

    /**
     *
     * @return true if this booking has been paid, false otherwise
     */
    boolean isPaid();

    /**
     * Changes the status of this booking to paid if {@code paid} is true.
     * 
     * @param paid
     *            true if the booking must be paid, false otherwise
     */
    void pay(boolean paid);

    /**
     * Changes the total cost to be paid.
     * @param cost the new cost, expressed in centoneuro
     */
    void setCost(double cost);
}

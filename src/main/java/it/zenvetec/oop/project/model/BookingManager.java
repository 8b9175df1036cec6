package it.zenvetec.oop.project.model;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;

/**
 * Groups bookings by equipment. In the implementation, a booking may appear only once across all
 * equipment. A new booking must not share any day with existing bookings on the same equipment,
 * and both ends of a period count as booked days.
 */
public interface BookingManager {

    /**
     * Adds the booking for the given equipment. The same booking can only be
     * added once, and only if the equipment is free in the booked period.
     *
     * @param pos
     *            the booked equipment
     * @param b
     *            the booking to be added
     */
    void addBooking(BeachEquipment pos, Booking b);

    /**
     * Removes the booking.
     *
     * @param pos
     *            the booked equipment
     * @param b
     *            the booking to be removed
     */
    void removeBooking(BeachEquipment pos, Booking b);

    /**
     * Checks whether the given equipment is free in the given period.
     *
     * @param pos
     *            the equipment to check
     * @param from
     *            the first day of the period
     * @param to
     *            the last day of the period
     * @return true if the position has no booking in the period, false otherwise
     */
    boolean isFree(BeachEquipment pos, LocalDate from, LocalDate to);

    /**
     *
     * @return all the bookings set by this manager
     */
    Map<BeachEquipment, Set<Booking>> getSummary();

}

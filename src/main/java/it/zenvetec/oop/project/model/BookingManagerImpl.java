/*
 * Keeps one set of bookings per equipment key. A new booking is refused if the same booking is
 * already filed under any key, or if any of its days overlaps a booking stored on that key.
 * Overlap is found by expanding each stored booking into its single days. The summary hands out
 * the live map.
 */
package it.zenvetec.oop.project.model;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Manages all bookings for a beach.
 */
public class BookingManagerImpl implements BookingManager, Serializable {

    private static final long serialVersionUID = 5663121859011260339L;
    /**
     * Keys are matched through equipment equals and hashCode. Ombrellone and Gazebo compare by
     * number, but decorated items compare by identity.
     */
    private final Map<BeachEquipment, Set<Booking>> bkset;

    public BookingManagerImpl() {
        bkset = new HashMap<BeachEquipment, Set<Booking>>();
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.BookingManager#addBooking(it.zenvetec.oop.
     * project.model.BeachEquipment, it.zenvetec.oop.project.model.Booking)
     */
    @Override
    public void addBooking(final BeachEquipment position, final Booking b) {
        final LocalDate from = b.getDates().getX();
        final LocalDate to = b.getDates().getY();

        // Searches the set of every key, so a booking filed under another equipment is also
        // refused; contains relies on the booking's equals.
        checkOrException(this.bkset.values().stream().anyMatch(s -> s.contains(b)), IllegalStateException::new);
        checkOrException(!this.isFree(position, from, to), IllegalStateException::new);

        // A new key stores the fresh one-element set; an existing key merges it into the stored
        // set.
        this.bkset.merge(position, new HashSet<>(Arrays.asList(b)), (s1, s2) -> {
            s1.addAll(s2);
            return s1;
        });

    }

    private static void checkOrException(final boolean cond, final Supplier<RuntimeException> exc) {
        if (cond) {
            throw exc.get();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * it.zenvetec.oop.project.model.BookingManager#removeBooking(it.zenvetec.oop.project
     * .model.BeachEquipment, it.zenvetec.oop.project.model.Booking)
     */
    @Override
    public void removeBooking(final BeachEquipment pos, final Booking b) {
        // A key that was never added gives null from get, so the call throws NullPointerException.
        // Sets that become empty stay in the map.
        this.bkset.get(pos).remove(b);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * it.zenvetec.oop.project.model.BookingManager#getSummary()
     */
    @Override
    public Map<BeachEquipment, Set<Booking>> getSummary() {
        return this.bkset;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.BookingManager#isFree(it.zenvetec.oop.project.
     * model.BeachEquipment, java.time.LocalDate, java.time.LocalDate)
     */
    @Override
    public boolean isFree(final BeachEquipment pos, final LocalDate from, final LocalDate to) {
        // Both ends are inclusive: a stored booking on days 1 to 5 blocks a request for days 5 to
        // 7, because day 5 matches. A key with no entry is free.
        return this.bkset.getOrDefault(pos, new HashSet<Booking>()).stream()
                .flatMap(b -> DateUtils.datesBetween(b.getDates().getX(), b.getDates().getY()).stream())
                .noneMatch(d -> DateUtils.isBetween(d, from, to));
    }
}

/*
 * Books a doubly decorated umbrella for a temporary guest and prints the resulting booking map.
 */
package it.zenvetec.oop.project.model;

import java.time.LocalDate;

public class TestModel {

    public static final void main(final String... s) throws Exception {

        final BookingManager bkmgr = new BookingManagerImpl();

        final LocalDate d1 = LocalDate.of(2016, 5, 1);
        final LocalDate d2 = LocalDate.of(2016, 6, 30);

        final Booking b1 = BasicBooking.create(new TemporaryGuest(), d1, d2,
                new Lettino(new Lettino(new Ombrellone(5))));

        // The key is a plain Ombrellone 5, which equals any other Ombrellone 5; the decorated item
        // inside the booking would not.
        bkmgr.addBooking(new Ombrellone(5), b1);

        System.out.println(bkmgr.getSummary());
    }
}

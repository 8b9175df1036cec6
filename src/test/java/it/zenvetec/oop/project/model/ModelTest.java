/*
 * Checks the model with no window open: stand prices by length of stay, the prices that extra
 * services add, the August rate on bookings, the overlap rules of the booking manager, the guest
 * checks, and the console output of the two demo mains.
 */
package it.zenvetec.oop.project.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.NoSuchElementException;
import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * Prices, bookings and guests of the model, and its two mains.
 */
class ModelTest {

    private static final LocalDate JUNE_1 = LocalDate.of(2030, 6, 1);

    /**
     * Every booking here is on umbrella 1 with a generic guest, so only the dates change its cost.
     */
    private static Booking booking(final LocalDate from, final LocalDate to) {
        return BasicBooking.create(new TemporaryGuest(), from, to, new Ombrellone(1));
    }

    @Test
    void job9PricesFollowPeriodsLayersAndHighSeason() {
        // One umbrella day costs 1000 and eight gazebo days cost 5200. Each wrapping service adds
        // its own price, names are joined from the base outward, and the number stays the base's.
        assertEquals(1000, new Ombrellone(1).getCost(1));
        assertEquals(5200, new Gazebo(1).getCost(8));
        final BeachEquipment full = new Sdraio(new Sedia(new Lettino(new Gazebo(3))));
        assertEquals("Gazebo, Lettino, Sedia, Sdraio", full.getName());
        assertEquals(3, full.getNumber());
        assertEquals(1000 + 350 + 150 + 250, full.getCost(1));
        // Forty days go past the longest period, so every layer takes its season price.
        assertEquals(50_000 + 25_000 + 5_000 + 20_000, full.getCost(40));
        assertEquals(1000.0, booking(JUNE_1, JUNE_1).getCost());
        // One August day costs 1250, that is 1000 times 1.25, while June 1 keeps the plain 1000.
        assertEquals(1250.0, booking(LocalDate.of(2030, 8, 31), LocalDate.of(2030, 8, 31)).getCost());
    }

    @Test
    void periodsBoundariesAndSeasonPriceAbove32Days() {
        // One day, 2 to 8 days and 9 to 16 days each get their own period, and 32 days falls in
        // MONTH. choosePeriod throws past 32, yet getCost still prices 33 days, at the season
        // price of 50,000 for both stands.
        assertEquals(Periods.GIORNALIERO, Periods.choosePeriod(1));
        assertEquals(Periods.SETTIMANALE, Periods.choosePeriod(2));
        assertEquals(Periods.SETTIMANALE, Periods.choosePeriod(8));
        assertEquals(Periods.FITFTEENDAYS, Periods.choosePeriod(9));
        assertEquals(Periods.FITFTEENDAYS, Periods.choosePeriod(16));
        assertEquals(Periods.MONTH, Periods.choosePeriod(32));
        assertThrows(NoSuchElementException.class, () -> Periods.choosePeriod(33));
        assertEquals(12_800, new Ombrellone(1).getCost(32));
        assertEquals(50_000, new Ombrellone(1).getCost(33));
        assertEquals(50_000, new Gazebo(1).getCost(33));
    }

    @Test
    void highSeasonCountsABookingThatEndsInAugust() {
        // A two-day stay priced at 1300 takes the 1.25 rate when its last day is 1 August, but not
        // when it ends on 31 July.
        assertEquals(1300 * 1.25, booking(LocalDate.of(2030, 7, 31), LocalDate.of(2030, 8, 1)).getCost());
        assertEquals(1300.0, booking(LocalDate.of(2030, 7, 30), LocalDate.of(2030, 7, 31)).getCost());
    }

    @Test
    void bookingManagerRefusesSharedDaysAndTheSameBookingTwice() {
        final BookingManager manager = new BookingManagerImpl();
        final Booking first = booking(JUNE_1, JUNE_1.plusDays(2));
        manager.addBooking(new Ombrellone(1), first);
        // Bookings that share even one end day with June 1 to 3 are refused, and so is the same
        // booking object on another umbrella. June 4 to 5 touches no booked day, so it is
        // accepted.
        assertThrows(IllegalStateException.class, () -> manager.addBooking(new Ombrellone(1), booking(JUNE_1.plusDays(2), JUNE_1.plusDays(4))));
        assertThrows(IllegalStateException.class, () -> manager.addBooking(new Ombrellone(1), booking(JUNE_1.minusDays(2), JUNE_1)));
        assertThrows(IllegalStateException.class, () -> manager.addBooking(new Ombrellone(2), first));
        manager.addBooking(new Ombrellone(1), booking(JUNE_1.plusDays(3), JUNE_1.plusDays(4)));
        manager.addBooking(new Gazebo(1), booking(JUNE_1, JUNE_1));
        // Stands are kept apart, so a booking on gazebo 1 leaves gazebo 2 free.
        assertFalse(manager.isFree(new Gazebo(1), JUNE_1, JUNE_1));
        assertTrue(manager.isFree(new Gazebo(2), JUNE_1, JUNE_1));
        assertTrue(manager.isFree(new Ombrellone(1), JUNE_1.plusDays(5), JUNE_1.plusDays(9)));
    }

    @Test
    void guestChecksAndArchiveRefuseWrongGuests() {
        final GuestImpl.Builder builder = new GuestImpl.Builder();
        // The builder refuses a 15-character fiscal code, a phone with a blank and a mail without
        // '@'.
        assertThrows(IllegalArgumentException.class, () -> builder.cf("RSSMRA80A01H501"));
        assertThrows(IllegalArgumentException.class, () -> builder.phone(Optional.of("333 1234")));
        assertThrows(IllegalArgumentException.class, () -> builder.mail(Optional.of("mario.rossi.it")));
        final GuestManager archive = GuestManager.createArchive();
        final GuestImpl rossi = Guest.basicFactory("Mario", "Rossi", "RSSMRA80A01H501U", "Roma", "RM", "Via Po 1",
                Optional.empty(), Optional.of("mario@rossi.it"));
        archive.add(rossi);
        // The archive treats a guest with the same fiscal code as a duplicate even with another
        // name and phone, and a second removal of the same guest fails.
        assertThrows(IllegalStateException.class, () -> archive.add(Guest.basicFactory("Marco", "Rossi",
                "RSSMRA80A01H501U", "Roma", "RM", "Via Po 1", Optional.of("3331234"), Optional.empty())));
        archive.remove(rossi);
        assertThrows(IllegalStateException.class, () -> archive.remove(rossi));
    }

    @Test
    void job10MainsPrintDecoratedCostsAndABookingSummary() throws Exception {
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured, and it is put back in finally so that a failing main cannot
        // leave it redirected for other tests.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            TestDecorator.main();
            TestModel.main();
        } finally {
            System.setOut(out);
        }
        final String text = printed.toString(StandardCharsets.UTF_8);
        // The decorated umbrella's cost line and a booking summary with its dates and cost must
        // appear in what the two mains printed.
        assertTrue(text.contains("Ombrellone, Lettino, Lettino   COSTO: 17.0€"), text);
        assertTrue(text.contains("2016-05-01 - 2016-06-30") && text.contains("100000.0"), text);
    }
}

package it.zenvetec.oop.project.model;

import com.google.common.collect.Range;

import java.util.Arrays;

/**
 * Useful for calculating equipment prices.
 */
public enum Periods {

    /**
     * No lower bound, so 0 and negative day counts fall here.
     */
    GIORNALIERO(Range.atMost(1)),
    SETTIMANALE(Range.closed(2, 8)),
    FITFTEENDAYS(Range.closed(8, 16)),
    MONTH(Range.closed(16, 32));

    private final Range<Integer> dayRange;

    private Periods(final Range<Integer> range) {
        this.dayRange = range;
    }

    /**
     * Returns the range of days that this period represents.
     *
     * @return the range of this period
     */
    public Range<Integer> getDaysRange() {
        return this.dayRange;
    }

    /**
     * Chooses the correct {@link Periods period} based on the {@code numDays
     * value}.
     *
     * @param numDays
     *            the number of days to check
     * @return the correct period
     */
    public static Periods choosePeriod(final int numDays) {
        // Boundary days lie in two ranges, and findFirst takes the earlier constant, so 8 is
        // SETTIMANALE and 16 is FITFTEENDAYS. Above 32 nothing matches and get throws
        // NoSuchElementException.
        return Arrays.asList(values()).stream().filter(p -> p.getDaysRange().contains(numDays)).findFirst().get();
    }
}

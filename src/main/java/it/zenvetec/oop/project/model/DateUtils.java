package it.zenvetec.oop.project.model;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Utility class for "decoupling" date operations from the model classes.
 */
public final class DateUtils {

    private DateUtils() {

    }

    /**
     * Checks whether a specified day falls within a certain time range
     * 
     * @param day
     *            the specified day to check
     * @param from
     *            the start date
     * @param to
     *            the end date
     * @return true if the specified day is higher (after or equal) than the start date
     *         and lower (before or equal) than the end date, false otherwise
     */
    public static boolean isBetween(final LocalDate day, final LocalDate from, final LocalDate to) {
        // A null in any argument throws IllegalArgumentException rather than NullPointerException.
        if (Objects.isNull(day) || Objects.isNull(from) || Objects.isNull(to)) {
            throw new IllegalArgumentException("Cannot have null values");
        }

        // Both ends are inclusive, so a day equal to from or to returns true. If from is after to,
        // no day matches.
        if (day.isAfter(to) || day.isBefore(from)) {
            return false;
        }
        return true;
    }

    /**
     * Creates a {@link Set} containing each day between the specified ones.
     * 
     * @param from
     *            the start date
     * @param to
     *            the end date
     * @return the set of each day
     */
    public static Set<LocalDate> datesBetween(final LocalDate from, final LocalDate to) {
        if (Objects.isNull(from) || Objects.isNull(to)) {
            throw new IllegalArgumentException("Cannot have null values");
        }
        // Includes both ends: 1 to 3 June gives three days. If to is before from, the count is
        // zero or negative and the set is empty. The long day count is cast to int.
        return IntStream.range(0, (int) from.until(to, ChronoUnit.DAYS) + 1).boxed()
                .map(i -> from.plusDays(i)).collect(Collectors.toSet());
    }

    /**
     * Converts the specified {@link Date} in a {@link LocalDate}.
     * 
     * @param date
     *            the date to be converted
     * @return the converted date
     */
    public static LocalDate convert(final Date date) {
        if (Objects.isNull(date)) {
            throw new IllegalArgumentException("Cannot have null values");
        }
        // Uses the JVM's default time zone, so the same Date can map to a different day on a
        // machine in another zone.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}

package it.zenvetec.oop.project.model;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.Month;

/**
 * applyCostStrategy applies the high season rate to a booking that starts or ends in it.
 */
public class BasicBooking extends AbstractBooking implements Serializable {

    private static final long serialVersionUID = 7879524112903840086L;

    /**
     * High season as day-month pairs: the start pair and the end pair.
     */
    private static final Pair<Pair<Integer, Month>, Pair<Integer, Month>> HIGH_SEASON = new Pair<>(
            new Pair<>(1, Month.AUGUST), new Pair<>(31, Month.AUGUST));

    /**
     * Every day of August lies between 1 and 31, so any start or end date in August gets 1.25.
     */
    private static final double SEASON_INC_PERCENT = 1.25;
    private static final double NULL_PERCENT = 1d;
    
    private BasicBooking(final Guest g, final LocalDate from, final LocalDate to, final BeachEquipment bs) {
        super(g, from, to, bs);
    }

    @Override
    public double applyCostStrategy(final LocalDate from, final LocalDate to) {

        if (from.getDayOfMonth() >= HIGH_SEASON.getX().getX()
                && from.getMonth().equals(HIGH_SEASON.getX().getY())) {
            return SEASON_INC_PERCENT;
        } else if (to.getDayOfMonth() <= HIGH_SEASON.getY().getX()
                && to.getMonth().equals(HIGH_SEASON.getY().getY())) {
            return SEASON_INC_PERCENT;
        }

        // A booking that neither starts nor ends in August keeps the cost multiplier at 1.0.
        return NULL_PERCENT;
    }

    /**
     * The constructor is private, so this is the only way to build a BasicBooking.
     */
    public static BasicBooking create(final Guest g, final LocalDate from, final LocalDate to, final BeachEquipment eq) {
        return new BasicBooking(g, from, to, eq);
    }
}

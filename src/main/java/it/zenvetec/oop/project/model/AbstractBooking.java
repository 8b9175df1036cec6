package it.zenvetec.oop.project.model;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * Base booking: the cost is computed once, at creation, from the equipment's price for the booked
 * days (both ends counted) times the multiplier of {@link #applyCostStrategy(LocalDate, LocalDate)}.
 */
public abstract class AbstractBooking implements Booking, Serializable {

    private static final long serialVersionUID = -3161528296466731093L;

    private final Guest guest;
    private final Pair<LocalDate, LocalDate> dates;
    private final BeachEquipment equipment;
    private double cost;
    private boolean paid;

    /**
     * @param guest
     *            the guest who books
     * @param from
     *            the first booked day
     * @param to
     *            the last booked day
     * @param equipment
     *            the booked equipment, with its additional services
     */
    protected AbstractBooking(final Guest guest, final LocalDate from, final LocalDate to,
            final BeachEquipment equipment) {
        this.guest = guest;
        this.dates = new Pair<>(from, to);
        this.equipment = equipment;
        this.cost = equipment.getCost(DateUtils.datesBetween(from, to).size()) * this.applyCostStrategy(from, to);
    }

    /**
     * Returns the multiplier applied to the equipment's price for the booked period.
     *
     * @param from
     *            the first booked day
     * @param to
     *            the last booked day
     * @return the cost multiplier
     */
    public abstract double applyCostStrategy(LocalDate from, LocalDate to);

    @Override
    public Guest getGuest() {
        return this.guest;
    }

    @Override
    public Pair<LocalDate, LocalDate> getDates() {
        return this.dates;
    }

    @Override
    public BeachEquipment getBeachService() {
        return this.equipment;
    }

    @Override
    public double getCost() {
        return this.cost;
    }

    @Override
    public boolean isPaid() {
        return this.paid;
    }

    @Override
    public void pay(final boolean paid) {
        this.paid = paid;
    }

    @Override
    public void setCost(final double cost) {
        this.cost = cost;
    }

    @Override
    public String toString() {
        return this.equipment.getName() + " " + this.dates.getX() + " - " + this.dates.getY() + ", "
                + this.guest + ", " + this.cost + (this.paid ? ", pagato" : ", non pagato");
    }
}

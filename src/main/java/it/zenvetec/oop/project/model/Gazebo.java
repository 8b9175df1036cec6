package it.zenvetec.oop.project.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Priced exactly like Ombrellone. Like Ombrellone, equality is defined by number, so separate
 * instances with the same number find the same map entry; a Gazebo never equals an Ombrellone.
 */
public class Gazebo implements BeachEquipment {

    private static final long serialVersionUID = 8979859790674470579L;

    private static final String NAME = "Gazebo";

    private static final int SINGLE_DAY_COST = 1_000;
    private static final int SEASON_COST = 50_000;

    private static final Map<Periods, Double> RATES = new HashMap<>();

    static {
        RATES.put(Periods.GIORNALIERO, 1d);
        RATES.put(Periods.SETTIMANALE, 0.65d);
        RATES.put(Periods.FITFTEENDAYS, 0.5d);
        RATES.put(Periods.MONTH, 0.4d);
    }

    private final int num;

    public Gazebo(final int num) {
        this.num = num;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * it.zenvetec.oop.project.model.BeachEquipment#getName()
     */
    @Override
    public String getName() {
        return NAME;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * it.zenvetec.oop.project.model.BeachEquipment#getCost(int)
     */
    @Override
    public int getCost(final int numDays) {
        // More than 32 days costs the flat season price. Otherwise the cost is the daily cost
        // times the rate, truncated: 12 days gives 0.5 * 12 * 1000 = 6000. Zero or negative days
        // fall in GIORNALIERO.
        if (numDays > Periods.MONTH.getDaysRange().upperEndpoint()) {
            return SEASON_COST;

        } else {
            return (int) (RATES.get(Periods.choosePeriod(numDays)) * numDays * SINGLE_DAY_COST);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.BeachEquipment#getNumber()
     */
    @Override
    public int getNumber() {
        return this.num;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.num;
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Gazebo)) {
            return false;
        }
        return this.num == ((Gazebo) obj).num;
    }
}

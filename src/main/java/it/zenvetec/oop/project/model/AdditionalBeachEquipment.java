/*
 * Base of the add-on decorators. Each layer appends its own label to the wrapped item's name and
 * adds its own price to the wrapped item's cost, so a chain of layers sums every layer's share.
 */
package it.zenvetec.oop.project.model;

import java.util.HashMap;
import java.util.Map;

abstract class AdditionalBeachEquipment extends BeachEquipmentFilter {

    private static final long serialVersionUID = -7990211252032569902L;
    private final String name;
    private final int singleDayCost;
    private final int seasonCost;

    private static final Map<Periods, Double> RATES = new HashMap<>();

    static {
        RATES.put(Periods.GIORNALIERO, 1d);
        RATES.put(Periods.SETTIMANALE, 0.65d);
        RATES.put(Periods.FITFTEENDAYS, 0.5d);
        RATES.put(Periods.MONTH, 0.4d);
    }

    public AdditionalBeachEquipment(final BeachEquipment decorated, final String name, final int cost, final int seasonCost) {
        super(decorated);

        this.name = name;
        this.singleDayCost = cost;
        this.seasonCost = seasonCost;
    }

    @Override
    public String getName() {
        return super.getName() + ", " + this.name;
    }

    @Override
    public int getCost(final int nDays) {
        // Above the end of the MONTH range (32) the flat season price is added; otherwise the
        // period fraction applies and is truncated to int for each layer. For example, Lettino
        // over 12 days falls in FITFTEENDAYS: 0.5 × 12 × 350 = 2100, plus the wrapped cost.
        return nDays > Periods.MONTH.getDaysRange().upperEndpoint()
                ? this.seasonCost + super.getCost(nDays)
                : (int) (RATES.get(Periods.choosePeriod(nDays)) * nDays * this.singleDayCost) + super.getCost(nDays);
    }
}

/*
 * Add-on layer named Lettino, priced at 350 per day or 25000 beyond a month. Over 12 days it adds
 * 0.5 × 12 × 350 = 2100.
 */
package it.zenvetec.oop.project.model;

public class Lettino extends AdditionalBeachEquipment {
    
    private static final long serialVersionUID = -5544456425766610651L;

    private static final String NAME = "Lettino";

    private static final int SINGLE_DAY_COST = 350;
    private static final int SEASON_COST = 25_000;

    public Lettino(final BeachEquipment decrt) {
        super(decrt, NAME, SINGLE_DAY_COST, SEASON_COST);
    }
}

/*
 * Add-on layer named Sdraio, priced at 250 per day or 20000 beyond a month. Over 7 days it adds
 * 0.65 × 7 × 250 = 1137.5, truncated to 1137.
 */
package it.zenvetec.oop.project.model;

/**
 * Decorator for BeachEquipment
 *
 */

public class Sdraio extends AdditionalBeachEquipment {

    private static final long serialVersionUID = -8678911464847038340L;

    private static final String NAME = "Sdraio";

    private static final int SINGLE_DAY_COST = 250;
    private static final int SEASON_COST = 20_000;

    public Sdraio(final BeachEquipment decrt) {
        super(decrt, NAME, SINGLE_DAY_COST, SEASON_COST);
    }
}

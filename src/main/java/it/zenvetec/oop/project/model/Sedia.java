/*
 * Add-on layer named Sedia, priced at 150 per day or 5000 beyond a month. Over 30 days it adds 0.4
 * × 30 × 150 = 1800.
 */
package it.zenvetec.oop.project.model;

public class Sedia extends AdditionalBeachEquipment {

    private static final long serialVersionUID = 143872224221923410L;

    private static final String NAME = "Sedia";

    private static final int SINGLE_DAY_COST = 150;
    private static final int SEASON_COST = 5_000;

    public Sedia(final BeachEquipment decrt) {
        super(decrt, NAME, SINGLE_DAY_COST, SEASON_COST);
    }
}

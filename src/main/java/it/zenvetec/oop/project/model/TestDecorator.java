/*
 * Prints the name and the cost in euros of an umbrella wrapped in two Lettino layers, for 1, 12
 * and 30 days.
 */
package it.zenvetec.oop.project.model;

public class TestDecorator {

    public static void main(final String... s) throws Exception {

        final BeachEquipment be = new Lettino(new Lettino(new Ombrellone(5)));

        // Costs are in hundredths of a euro: 1 day gives 1000 + 350 + 350 = 1700.
        System.out.println(be.getName() + "   COSTO: " + (be.getCost(1) * 0.01D) + "€");
        System.out.println(be.getName() + "   COSTO: " + (be.getCost(12) * 0.01D) + "€");
        System.out.println(be.getName() + "   COSTO: " + (be.getCost(30) * 0.01D) + "€");

    }
}

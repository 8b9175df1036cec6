package it.zenvetec.oop.project.model;

import java.io.Serializable;

/**
 * A single unit of beach equipment, that a {@link Guest} can book. This
 * interface is mainly intended to be used with the Decorator pattern.
 *
 */
public interface BeachEquipment extends Serializable {

    /**
     * Returns the cost of the service for the specified number of days.
     *
     * @param nDays
     *            the number of days
     * @return the cost of the service expressed in centoneuro (Euro / 100)
     */
    int getCost(int nDays);

    /**
     * Returns the name of this item.
     *
     * @return the name of the {@link BeachEquipment}
     */
    String getName();

    /**
     * Useful for unique identification.
     * 
     * @return the unique "key" associated to this equipment
     */
    int getNumber();
}

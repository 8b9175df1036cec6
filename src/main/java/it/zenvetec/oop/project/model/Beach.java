package it.zenvetec.oop.project.model;

import java.util.List;

/**
 * Represents a beach with a specified number of {@link BeachEquipment} and a price for each of them.
 */
public interface Beach {

    /**
     * Returns the current beach "map" with all services.
     *
     * @return the list of services.
     *         The list is "immutable"
     */
    List<BeachEquipment> getBeach();

    /**
     * 
     * @return the number of umbrellas currently added to the beach
     */
    int getNumOmbrelloni();

    /**
     * @return the number of gazebos currently added to the beach
     */
    int getNumGazebo();

    /**
     * Changes the number of umbrellas on the beach.
     * The equipment cannot assume a negative quantity.
     * @param number the new numver of umbrellas 
     * @throws IllegalArgumentException if number is negative
     */
    void setNumOmbrelloni(int number);
    
    /**
     * Changes the number of gazebos on the beach.
     * The equipment cannot assume a negative quantity.
     * @param number the new number of gazebos
     * @throws IllegalArgumentException if number is negative
     */
    void setNumGazebo(int number);
}

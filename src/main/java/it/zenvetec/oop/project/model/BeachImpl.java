/*
 * Keeps the beach as a list of umbrellas followed by gazebos. The list is rebuilt from the two
 * counts whenever either count changes. The beach starts with 200 umbrellas and no gazebos.
 */
package it.zenvetec.oop.project.model;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public class BeachImpl implements Beach {

    private int nOmbrelloni = 200;
    private int nGazebo = 0;
    private List<BeachEquipment> list;

    public BeachImpl() {
        this.updateBeach();
    }

    /*
     * Updates the list 
     */
    private void updateBeach() {
        // Umbrellas are numbered 1 to nOmbrelloni and gazebos 1 to nGazebo, so a number can repeat
        // across kinds, such as Ombrellone 1 and Gazebo 1. A count of 0 adds no items of that
        // kind. Every rebuild creates new instances.
        this.list = Stream
                .concat(IntStream.range(1, this.nOmbrelloni + 1).boxed().map(Ombrellone::new),
                        IntStream.range(1, this.nGazebo + 1).boxed().map(Gazebo::new))
                .collect(Collectors.toList());
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Beach#getBeach()
     */
    @Override
    public List<BeachEquipment> getBeach() {
        // The view wraps the list held at this moment; updates assign a new list, so a view taken
        // earlier keeps showing the old layout.
        return Collections.unmodifiableList(this.list);
    }

    /**
     * @return the nOmbrelloni
     */
    @Override
    public int getNumOmbrelloni() {
        return this.nOmbrelloni;
    }

    /**
     * @return the nGazebo
     */
    @Override
    public int getNumGazebo() {
        return this.nGazebo;
    }

    /**
     * @param nOmbrelloni
     *            the nOmbrelloni to set
     */
    @Override
    public void setNumOmbrelloni(final int nOmbrelloni) {
        // The check runs before assigning, so a rejected value leaves both the count and the list
        // unchanged.
        if (nOmbrelloni < 0) {
            throw new IllegalArgumentException();
        }
        this.nOmbrelloni = nOmbrelloni;
        this.updateBeach();
    }

    /**
     * @param nGazebo
     *            the nGazebo to set
     */
    @Override
    public void setNumGazebo(final int nGazebo) {
        if (nGazebo < 0) {
            throw new IllegalArgumentException();
        }
        this.nGazebo = nGazebo;
        this.updateBeach();
    }
}

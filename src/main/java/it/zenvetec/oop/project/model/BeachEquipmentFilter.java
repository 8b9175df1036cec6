/*
 * Forwards name, cost and number to the wrapped item unchanged; subclasses override and call super
 * so their share stacks on top. Equals and hashCode are not overridden, so distinct wrappers never
 * compare equal.
 */
package it.zenvetec.oop.project.model;

/**
 * Public abstract class useful for simplifying the subclasses' implementation.
 */
public abstract class BeachEquipmentFilter implements BeachEquipment {

    private static final long serialVersionUID = 3479474056209739867L;

    protected final BeachEquipment decorated;

    public BeachEquipmentFilter(final BeachEquipment decorated) {
        this.decorated = decorated;
    }

    @Override
    public String getName() {
        return this.decorated.getName();
    }

    @Override
    public int getCost(final int nDays) {
        return this.decorated.getCost(nDays);
    }

    @Override
    public int getNumber() {
        return this.decorated.getNumber();
    }
}

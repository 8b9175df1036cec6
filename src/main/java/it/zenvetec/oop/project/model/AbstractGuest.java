package it.zenvetec.oop.project.model;

/**
 * Basic guest implementation, to be used when one doesn't need all informations
 * about a client.
 */
public abstract class AbstractGuest implements Guest {

    /**
     * AbstractGuest is Serializable through Guest, so changing this value breaks reading guests
     * saved earlier.
     */
    private static final long serialVersionUID = -4685122065062653392L;

    /**
     * Starts false for every new guest, and only setIndebted changes it.
     */
    private boolean isIndebted; // true se ha un debito

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Guest#isIndebted()
     */
    @Override
    public boolean isIndebted() {
        return this.isIndebted;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Guest#setIndebted(boolean)
     */
    @Override
    public void setIndebted(final boolean isIndebted) {
        this.isIndebted = isIndebted;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Guest#getName()
     */
    @Override
    public abstract String getName();

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Guest#getSurname()
     */
    @Override
    public abstract String getSurname();

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Guest#getCf()
     */
    @Override
    public abstract String getCf();

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Built only from the abstract getters, so each subclass controls the text. A null name or
        // surname prints as "null".
        return this.getName() + " " + this.getSurname();
    }
}

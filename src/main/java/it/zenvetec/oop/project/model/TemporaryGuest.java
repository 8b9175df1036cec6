package it.zenvetec.oop.project.model;

/**
 * Useful only to generate a temporary user with a generic name and CF in case
 * no one has been specified.
 */
public class TemporaryGuest extends AbstractGuest {

    private static final long serialVersionUID = -2892794821622517986L;
    
    private static final String GENERIC_NAME = "Cliente generico";
    /**
     * Every TemporaryGuest reports this same cf. There is no equals, so instances stay distinct.
     */
    private static final String GENERIC_CF = "Not avaiable";

    /* (non-Javadoc)
     * @see it.zenvetec.oop.project.model.Guest#getName()
     */
    @Override
    public String getName() {
        return GENERIC_NAME;
    }

    /* (non-Javadoc)
     * @see it.zenvetec.oop.project.model.Guest#getSurname()
     */
    @Override
    public String getSurname() {
        return GENERIC_NAME;
    }

    /* (non-Javadoc)
     * @see it.zenvetec.oop.project.model.Guest#getCf()
     */
    @Override
    public String getCf() {
        return GENERIC_CF;
    }

    /* (non-Javadoc)
     * @see it.zenvetec.oop.project.model.AbstractGuest#toString()
     */
    @Override
    public String toString() {
        // Prints the name only, since the surname repeats the same generic text.
        return this.getName();
    }
}

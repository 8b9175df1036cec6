package it.zenvetec.oop.project.model;

import java.io.Serializable;

/**
 * An immutable pair of values. It is stored inside every booking, so it is Serializable.
 *
 * @param <X>
 *            the type of the first value
 * @param <Y>
 *            the type of the second value
 */
public class Pair<X, Y> implements Serializable {

    private static final long serialVersionUID = 2710470367581276302L;

    private final X x;
    private final Y y;

    /**
     * @param x
     *            the first value
     * @param y
     *            the second value
     */
    public Pair(final X x, final Y y) {
        this.x = x;
        this.y = y;
    }

    /**
     * @return the first value
     */
    public X getX() {
        return this.x;
    }

    /**
     * @return the second value
     */
    public Y getY() {
        return this.y;
    }
}

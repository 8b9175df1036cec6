package it.zenvetec.oop.project.model;

import java.util.Set;

/**
 * Holds guests according to GuestImpl equality, which compares cf only.
 */
public interface GuestManager {

    /**
     * @return all guest
     */
    Set<GuestImpl> getAll();

    /**
     * Returns the archived guest matching the given one.
     *
     * @param g
     *            the guest to look up
     * @return the guest
     *          null if there's no such guest
     */
    Guest getGuest(GuestImpl g);

    /**
     * Adds the guest in the archive.
     *
     * @param g
     *            the guest to add
     */
    void add(GuestImpl g);

    /**
     * Deletes the guest from the archive.
     *
     * @param g
     *            the guest to delete
     */
    void remove(GuestImpl g);

    /**
     * Replaces the whole archive with the given set of guests.
     *
     * @param set
     *            the guests to keep
     */
    void setAllSavedGuest(Set<GuestImpl> set);

    /**
     * Each call returns a new, empty archive.
     */
    static GuestManagerImpl createArchive() {
        return new GuestManagerImpl();
    }
}

/*
 * Stores guests in a hash set, so duplicates are decided by GuestImpl equality on cf. Add and
 * remove throw IllegalStateException when the set does not change.
 */
package it.zenvetec.oop.project.model;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class GuestManagerImpl implements GuestManager {

    private Set<GuestImpl> archive;

    public GuestManagerImpl() {
        this.archive = new HashSet<GuestImpl>();
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.GuestManager#getAll()
     */
    @Override
    public Set<GuestImpl> getAll() {
        // Returns the live set, so changes made by the caller change the archive.
        return this.archive;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.GuestManager#getGuest(it.zenvetec.oop.project.model.GuestImpl)
     */
    @Override
    public Guest getGuest(final GuestImpl g) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.GuestManager#add(it.zenvetec.oop.project.model.
     * GuestImpl)
     */
    @Override
    public void add(final GuestImpl g) {
        Objects.requireNonNull(g);
        if (!this.archive.add(g)) {
            throw new IllegalStateException("Guest already registered");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.GuestManager#remove(it.zenvetec.oop.project.
     * model.GuestImpl)
     */
    @Override
    public void remove(final GuestImpl g) {
        if (!this.archive.remove(g)) {
            throw new IllegalStateException("Guest not registered");
        }
    }

    @Override
    public void setAllSavedGuest(final Set<GuestImpl> g) {
        // Keeps the given set itself, so the caller and this archive keep sharing it.
        this.archive = g;
    }
}

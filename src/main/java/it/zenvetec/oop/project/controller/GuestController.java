package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.model.GuestImpl;

import java.util.List;
import java.util.Map;

/**
 * Controller interface of GuestView.
 */
public interface GuestController {

    /**
     * Switches given messages to labels.
     * @param changes map.
     */
    void confirmChanges(Map<GuestInfo, String> changes);

    /**
     * Creates a modifyingView.
     */
    void modifyCurrentGuest();

    /**
     * Removes the informations of the last selected guest.
     */
    void removeCurrentGuest();

    /**
     * Shows the information of the selected guest.
     * @param guestIndex
     *          index of the selected guest.
     */
    void selectGuest(int guestIndex);

    /**
     * @return a list of all the guests stored in the beach booking software.
     */
    List<GuestImpl> getAllGuests(); 

    /**
     * @return a table with the actual information about all guests.
     */
    Object[][] getGuestTable();
}

package it.zenvetec.oop.project.view;

import it.zenvetec.oop.project.controller.GuestInfo;

import java.util.Map;
import java.util.Optional;

/**
 * Simple GuestView GUI with the table rebuilded.
 */
public interface GuestView {

    /**
     * Resets the submission form and fills it in case of modification.
     * @param guestInfo the information in case of modify.
     */
    void resetSubmissionForm(Optional<Map<GuestInfo, String>> guestInfo);

    /**
     * Rebuild the table.
     * @param data the new info.
     */
    void rebuildTable(Object[][] data);
}

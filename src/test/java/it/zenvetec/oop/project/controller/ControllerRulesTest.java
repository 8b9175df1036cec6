/*
 * Checks that the settings, guest and booking-cost controllers refuse bad input with the expected
 * dialog message, and that they leave the files and the guest list as they were. Every dialog is
 * answered by TestSupport, and lastMessage gives the text that was shown. The tests share the
 * singleton controllers and the files of one program start. The settings tests put config.yml back
 * as they found it.
 */
package it.zenvetec.oop.project.controller;

import static it.zenvetec.oop.project.TestSupport.file;
import static it.zenvetec.oop.project.TestSupport.lastMessage;
import static it.zenvetec.oop.project.TestSupport.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenvetec.oop.project.TestSupport;
import it.zenvetec.oop.project.model.Ombrellone;
import it.zenvetec.oop.project.view.CompleteBookingFrame;

import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The checks and error paths of the controllers that the jobs rest on.
 */
@ExtendWith(TestSupport.class)
class ControllerRulesTest {

    @BeforeAll
    static void start() {
        TestSupport.startProgram();
    }

    @Test
    void settingsRefuseNonNumbersNegativesTooManyRowsAndCatwalks() throws Exception {
        // The file is read first so that the last check can prove no refused save touched it.
        final String before = Files.readString(file("config.yml"));
        // Each list breaks one rule: a word instead of a number, a negative count, and two mixes
        // of counts that the test's name calls too many rows and too many catwalks.
        for (final List<String> values : List.of(List.of("cento", "0", "10", "1"), List.of("100", "-1", "10", "1"),
                List.of("5", "0", "10", "1"), List.of("100", "0", "2", "3"))) {
            SettingsControllerImpl.getSingleton().save(values);
            // The list itself is the failure message, so a failing case names itself.
            assertEquals("Inserimento non valido", lastMessage(), values.toString());
        }
        assertEquals(before, Files.readString(file("config.yml")));
    }

    @Test
    void settingsFileLackingFieldsTakesTheirDefaults() throws Exception {
        final String before = Files.readString(file("config.yml"));
        try {
            // Only the umbrella count is written, so every other field must come from its default,
            // such as "1" for the catwalks.
            Files.writeString(file("config.yml"), "Numero ombrelloni: '40'\n");
            final Map<SettingsController.ConfigField, String> read = SettingsControllerImpl.getSingleton().getBeachSettings();
            assertEquals("40", read.get(SettingsController.ConfigField.NUMOMBRELLONI));
            assertEquals("1", read.get(SettingsController.ConfigField.NUMCATWALK));
            // An empty file drops the umbrella count too, so its default "100" comes back.
            Files.writeString(file("config.yml"), "");
            assertEquals("100", SettingsControllerImpl.getSingleton().getBeachSettings().get(SettingsController.ConfigField.NUMOMBRELLONI));
        } finally {
            // Restoring in finally keeps the other tests, which read config.yml, from seeing the
            // shortened file even when an assertion fails.
            Files.writeString(file("config.yml"), before);
        }
    }

    @Test
    void guestFormShowsTheMessageOfTheWrongField() {
        // The map is copied because Map.of gives an unmodifiable map, and each case puts one wrong
        // value into its own copy.
        final Map<GuestInfo, String> form = new HashMap<>(JobsTest.guest("Piero", "Gialli", "GLLPRI75D12A944K"));
        final GuestController guests = GuestControllerImpl.getInstance();
        // Each entry spoils one field: a digit in the name, a 15-character fiscal code, letters in
        // place of the digits of a valid code, a phone with a blank, and a mail without '@'.
        for (final var wrong : List.of(Map.entry(GuestInfo.NOME, "Piero2"), Map.entry(GuestInfo.CODICEFISCALE, "GLLPRI75D12A944"),
                Map.entry(GuestInfo.CODICEFISCALE, "GLLPRIMODIAAEAAK"), Map.entry(GuestInfo.TELEFONO, "+39 333"),
                Map.entry(GuestInfo.MAIL, "piero.gialli.it"))) {
            final Map<GuestInfo, String> bad = new HashMap<>(form);
            bad.put(wrong.getKey(), wrong.getValue());
            guests.confirmChanges(bad);
            // The message must be the spoiled field's own message, not a general refusal.
            assertEquals(wrong.getKey().getErrorMsg(), lastMessage());
        }
        // None of the five forms may have stored the guest.
        assertFalse(guests.getAllGuests().stream().anyMatch(g -> g.getSurname().equals("Gialli")));
    }

    @Test
    void modifyWithNoGuestSelectedLeavesConfirmAdding() {
        final GuestController guests = GuestControllerImpl.getInstance();
        // With no guest selected the controller only warns, so the confirm that follows still
        // works as an add.
        guests.modifyCurrentGuest();
        assertEquals("No guests selected", lastMessage());
        guests.confirmChanges(JobsTest.guest("Sara", "Blu", "BLUSRA88E50D612T"));
        assertEquals("Cliente aggiunto", lastMessage());
        assertTrue(guests.getAllGuests().stream().anyMatch(g -> g.getSurname().equals("Blu")));
    }

    @Test
    void refusedOrLeftModificationLosesNoGuest() {
        final GuestController guests = GuestControllerImpl.getInstance();
        final String gray = "GRGLNE60A41H501W";
        final String pink = "RSAPLA65B01H501K";
        guests.confirmChanges(JobsTest.guest("Elena", "Grigi", gray));
        guests.confirmChanges(JobsTest.guest("Paolo", "Rosa", pink));
        // The row is looked up again at each use because positions in the guest list can shift
        // when guests are added or renamed.
        final Runnable selectGray = () -> guests.selectGuest(index(gray));

        selectGray.run();
        guests.modifyCurrentGuest();
        // Giving the guest being modified a fiscal code already in use is refused as a duplicate.
        // The modification stays open, so the next confirm renames the guest.
        guests.confirmChanges(JobsTest.guest("Elena", "Grigi", pink));
        assertEquals("Il cliente è già stato aggiunto", lastMessage());
        guests.confirmChanges(JobsTest.guest("Elena Maria", "Grigi", gray));
        assertEquals("Cliente modificato", lastMessage());

        selectGray.run();
        guests.modifyCurrentGuest();
        // Selecting another guest during a modification drops it. The confirm then adds a new
        // guest, and both earlier guests must still be present.
        guests.selectGuest(index(pink));
        guests.confirmChanges(JobsTest.guest("Nino", "Viola", "VLINNI72C03H501S"));
        assertEquals("Cliente aggiunto", lastMessage());
        assertTrue(index(pink) >= 0 && index(gray) >= 0);

        selectGray.run();
        guests.modifyCurrentGuest();
        // Removing the guest being modified ends the modification too, so the same data is added
        // back as a new guest.
        guests.removeCurrentGuest();
        guests.confirmChanges(JobsTest.guest("Elena", "Grigi", gray));
        assertEquals("Cliente aggiunto", lastMessage());
    }

    private static int index(final String cf) {
        final List<String> cfs = GuestControllerImpl.getInstance().getAllGuests().stream().map(g -> g.getCf())
                .collect(Collectors.toList());
        // indexOf gives -1 for a fiscal code that is not in the list, and the assertion above
        // counts that as a lost guest.
        return cfs.indexOf(cf);
    }

    @Test
    void costThatIsNoNumberIsRefused() {
        final LocalDate day = LocalDate.of(2030, 9, 1);
        // Building this controller opens a CompleteBookingFrame. The last line disposes it so that
        // later window lookups do not find it.
        final CompleteBookingController booking = new CompleteBookingController(day, day, new Ombrellone(1));
        // A text that is not a number is refused with false and a dialog, while a plain number is
        // accepted.
        assertFalse(booking.updateCost("dieci euro"));
        assertEquals("Costo errato", lastMessage());
        assertTrue(booking.updateCost("1000"));
        window(CompleteBookingFrame.class).dispose();
    }
}

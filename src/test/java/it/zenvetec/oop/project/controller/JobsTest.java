/*
 * Drives each job of the program through its singleton controllers and real Swing components, as a
 * user would, in the order fixed by @Order. Later tests rely on what earlier ones left. The
 * settings of job 5 fix the stands, the July booking of job 3 is listed and removed in job 4, and
 * job 8 reads back the files that earlier saves wrote. TestSupport answers every dialog with its
 * first option and keeps the dialog's text for the checks on lastMessage.
 */
package it.zenvetec.oop.project.controller;

import static it.zenvetec.oop.project.TestSupport.button;
import static it.zenvetec.oop.project.TestSupport.file;
import static it.zenvetec.oop.project.TestSupport.find;
import static it.zenvetec.oop.project.TestSupport.lastMessage;
import static it.zenvetec.oop.project.TestSupport.readBack;
import static it.zenvetec.oop.project.TestSupport.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.toedter.calendar.JDateChooser;

import it.zenvetec.oop.project.TestSupport;
import it.zenvetec.oop.project.model.BasicBooking;
import it.zenvetec.oop.project.model.Booking;
import it.zenvetec.oop.project.model.BookingManager;
import it.zenvetec.oop.project.model.Gazebo;
import it.zenvetec.oop.project.model.GuestImpl;
import it.zenvetec.oop.project.model.Ombrellone;
import it.zenvetec.oop.project.model.TemporaryGuest;
import it.zenvetec.oop.project.view.BeachButtonImpl;
import it.zenvetec.oop.project.view.BeachStandResumeView;
import it.zenvetec.oop.project.view.CompleteBookingFrame;
import it.zenvetec.oop.project.view.GraphViewImpl;
import it.zenvetec.oop.project.view.MainViewTabbedImpl;
import it.zenvetec.oop.project.view.MyJTextField;
import it.zenvetec.oop.project.view.configuration.ImagesConfiguration;

import java.awt.Color;
import java.awt.Container;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jfree.chart.ChartPanel;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * One test a job, through the controllers as TestApp joins them; each step works on what the
 * earlier ones left, as a user's session would.
 */
@ExtendWith(TestSupport.class)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JobsTest {

    private static final LocalDate MAY_10 = LocalDate.of(2030, 5, 10);
    private static final LocalDate JUNE_1 = LocalDate.of(2030, 6, 1);
    private static final LocalDate JULY_1 = LocalDate.of(2030, 7, 1);
    private static final LocalDate JULY_3 = LocalDate.of(2030, 7, 3);
    private static final String ROSSI_CF = "RSSMRA80A01H501U";
    /**
     * stand() compares icons with ==, so these constants find a button only when the beach view
     * holds these same Icon objects.
     */
    private static final Icon UMBRELLA = ImagesConfiguration.getConfig().getBedIcon().get();
    private static final Icon GAZEBO = ImagesConfiguration.getConfig().getGazeboIcon().get();

    @BeforeAll
    static void start() {
        TestSupport.startProgram();
    }

    /**
     * Builds a valid guest form with an empty phone and mail, which the controller accepts, as the
     * additions in job 6 show.
     */
    static Map<GuestInfo, String> guest(final String name, final String surname, final String cf) {
        return Map.of(GuestInfo.NOME, name, GuestInfo.COGNOME, surname, GuestInfo.CODICEFISCALE, cf,
                GuestInfo.CITTA, "Rimini", GuestInfo.PROVINCIA, "RN", GuestInfo.INDIRIZZO, "Via del Mare 1",
                GuestInfo.TELEFONO, "", GuestInfo.MAIL, "");
    }

    private static Date date(final LocalDate day) {
        // JDateChooser works with java.util.Date, so a day becomes midnight of that day in the
        // system zone.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static JTabbedPane tabs() {
        // The first tabbed pane inside the showing main window is the one that holds the four
        // tabs.
        return find(window(MainViewTabbedImpl.class), JTabbedPane.class).get(0);
    }

    private static Container beachView() {
        return (Container) BeachControllerImpl.getInstance().getBeachView();
    }

    private static BeachButtonImpl stand(final Icon kind, final int number) {
        // Buttons are matched on both icon and number text, because umbrellas and gazebos share
        // numbers.
        return find(beachView(), BeachButtonImpl.class).stream()
                .filter(b -> b.getIcon() == kind && b.getText().equals(String.valueOf(number))).findFirst().orElseThrow();
    }

    private static List<String> surnames() {
        // Positions in this list are used as selection indexes and as row indexes of the guest
        // tables in the views, so the tests rely on all of them keeping the same order.
        return Stream.of(GuestControllerImpl.getInstance().getGuestTable()).map(r -> (String) r[0])
                .collect(Collectors.toList());
    }

    @Test
    @Order(1)
    void job1StartOpensTheMainWindowWithFourTabs() {
        // startApp opens the main window. config.yml and prov_list.txt must then exist in the
        // program folder, which TestSupport emptied before the run.
        TestSupport.startProgram().startApp();
        final JTabbedPane tabs = tabs();
        assertTrue(tabs.isShowing());
        assertEquals(List.of("Gestione", "Impostazioni", "Clienti", "Statistiche"),
                IntStream.range(0, tabs.getTabCount()).mapToObj(tabs::getTitleAt).collect(Collectors.toList()));
        assertTrue(Files.exists(file("config.yml")) && Files.exists(file("prov_list.txt")));
    }

    @Test
    @Order(2)
    void job5SettingsAreWrittenAndGestioneIsRebuiltInPlace() throws Exception {
        // Among the four values is "2" for the gazebos, found again in config.yml below. The beach
        // view must be rebuilt, stay selected as the first tab, and hold 32 stand buttons, the sum
        // of the first two counts.
        SettingsControllerImpl.getSingleton().save(List.of("30", "2", "5", "2"));
        assertTrue(Files.readString(file("config.yml")).contains("Numero gazebo: '2'"));
        assertSame(BeachControllerImpl.getInstance().getBeachView(), tabs().getSelectedComponent());
        assertEquals(0, tabs().getSelectedIndex());
        assertEquals(32, find(beachView(), BeachButtonImpl.class).size());
    }

    @Test
    @Order(3)
    void job2BookedStandsTurnRedAndFreeOnesGreen() {
        stand(GAZEBO, 1).doClick();
        // Gazebo 1 is booked from May 10 to May 12, with both ends counted.
        BeachControllerImpl.getInstance().addBooking(BasicBooking.create(new TemporaryGuest(), MAY_10,
                MAY_10.plusDays(2), new Gazebo(1)));
        final List<JDateChooser> dates = find(beachView(), JDateChooser.class);
        // Viewing May 12 to May 14 shares only May 12 with that booking, and that is enough to
        // paint gazebo 1 red, while stands with no booking stay green.
        dates.get(0).setDate(date(MAY_10.plusDays(2)));
        dates.get(1).setDate(date(MAY_10.plusDays(4)));
        button(beachView(), "Visualizza").doClick();
        assertEquals(Color.RED, stand(GAZEBO, 1).getBackground());
        assertEquals(Color.GREEN, stand(GAZEBO, 2).getBackground());
        assertEquals(Color.GREEN, stand(UMBRELLA, 1).getBackground());

        // Moving the start to May 13 leaves no shared day, so gazebo 1 turns green again.
        dates.get(0).setDate(date(MAY_10.plusDays(3)));
        button(beachView(), "Visualizza").doClick();
        assertEquals(Color.GREEN, stand(GAZEBO, 1).getBackground());
    }

    @Test
    @Order(4)
    void job3BookingStoresThePaidBookingOfTheChosenGuest() throws Exception {
        // Neri is added first so that the booking form has a guest to choose.
        GuestControllerImpl.getInstance().confirmChanges(guest("Carla", "Neri", "NRECRL70A41H501Z"));
        BeachControllerImpl.getInstance().selectDates(date(JULY_1), date(JULY_3));
        stand(UMBRELLA, 5).doClick();
        button(beachView(), "Prenota selezionato").doClick();
        final CompleteBookingFrame frame = window(CompleteBookingFrame.class);

        find(frame, JSpinner.class).get(1).setValue(1d);
        // The cost field is picked as the only editable field whose class is exactly JTextField,
        // which leaves out its subclasses.
        final JTextField cost = find(frame, JTextField.class).stream()
                .filter(f -> f.getClass() == JTextField.class && f.isEditable()).findFirst().orElseThrow();
        assertEquals("3606.0", cost.getText());
        final JTable guests = find(frame, JTable.class).get(0);
        assertEquals("Cognome", guests.getColumnName(0));
        // The row index comes from the controller's guest table, so the form's table must list
        // guests in the same order.
        final int neri = surnames().indexOf("Neri");
        assertEquals("Neri", guests.getValueAt(neri, 0));
        // Choosing the guest and marking the booking paid before Prenota is clicked makes the
        // stored booking carry both, as the read back from bk_storage.dat shows below.
        guests.setRowSelectionInterval(neri, neri);
        button(frame, "Pagato").doClick();
        button(frame, "Prenota").doClick();

        // After a successful booking the form closes, and umbrella 5 turns red for the July days
        // still shown.
        assertEquals("Prenotazione andata a buon fine", lastMessage());
        assertFalse(frame.isShowing());
        assertEquals(Color.RED, stand(UMBRELLA, 5).getBackground());
        // The booking is read from the file rather than from memory to prove that it was saved.
        final Booking saved = TestSupport.<BookingManager>readBack("bk_storage.dat").getSummary()
                .get(new Ombrellone(5)).iterator().next();
        assertTrue(saved.isPaid());
        assertEquals("Neri", saved.getGuest().getSurname());
        assertEquals(3606.0, saved.getCost());
    }

    @Test
    @Order(5)
    void job3CancelAsksThenCloses() {
        // Nothing is stored when the user cancels: TestSupport answers the question with yes, the
        // form closes, and umbrella 6 stays out of the summary.
        stand(UMBRELLA, 6).doClick();
        button(beachView(), "Prenota selezionato").doClick();
        final CompleteBookingFrame frame = window(CompleteBookingFrame.class);
        button(frame, "Annulla").doClick();
        assertEquals("Annullare l'operazione?", lastMessage());
        assertFalse(frame.isShowing());
        assertFalse(BeachControllerImpl.getInstance().getBookingManager().getSummary().containsKey(new Ombrellone(6)));
    }

    @Test
    @Order(6)
    void job4CalendarListsTheStandBookingsByDateAndRemovesTheChosenOne() throws Exception {
        // A second booking on umbrella 5, on June 1, goes straight into the manager so that the
        // calendar has two rows to order.
        BeachControllerImpl.getInstance().getBookingManager().addBooking(new Ombrellone(5),
                BasicBooking.create(new TemporaryGuest(), JUNE_1, JUNE_1, new Ombrellone(5)));
        stand(UMBRELLA, 5).doClick();
        button(beachView(), "Visualizza calendario").doClick();
        final BeachStandResumeView plan = window(BeachStandResumeView.class);
        final JTable table = find(plan, JTable.class).get(0);
        final var remove = button(plan, "Rimuovi prenotazione");
        // The remove button stays disabled until a row is chosen.
        assertFalse(remove.isEnabled());
        // Rows come sorted by date: June 1 with its generic guest first, then Neri's July booking,
        // whose guest, equipment, payment state and cost fill columns 2 to 5.
        assertEquals("Cliente generico", table.getValueAt(0, 2));
        assertEquals(List.of("Neri", "Ombrellone, Lettino, Lettino, Sedia", "Pagato", 3606.0),
                IntStream.range(2, 6).mapToObj(c -> table.getValueAt(1, c)).collect(Collectors.toList()));

        // Removing the July row must leave only the June booking in the file, which also shows
        // that the file was written again with the June booking in it.
        table.setRowSelectionInterval(1, 1);
        remove.doClick();
        assertEquals("Prenotazione rimossa", lastMessage());
        final Set<Booking> left = TestSupport.<BookingManager>readBack("bk_storage.dat").getSummary()
                .get(new Ombrellone(5));
        assertEquals(1, left.size());
        assertEquals(JUNE_1, left.iterator().next().getDates().getX());
    }

    @Test
    @Order(7)
    void job6GuestsAreAddedSortedModifiedAndRemoved() throws Exception {
        final GuestControllerImpl guests = GuestControllerImpl.getInstance();
        guests.confirmChanges(guest("Mario", "Rossi", ROSSI_CF));
        assertEquals("Cliente aggiunto", lastMessage());
        guests.confirmChanges(guest("Anna", "Bianchi", "BNCNNA85B41F205X"));
        // The same fiscal code is refused a second time, and the table stays sorted by surname.
        guests.confirmChanges(guest("Mario", "Rossi", ROSSI_CF));
        assertEquals("Il cliente è già stato aggiunto", lastMessage());
        assertEquals(surnames().stream().sorted().collect(Collectors.toList()), surnames());

        // Modifying fills the guest form with the chosen guest's data, seen here in its fiscal
        // code field. Confirming with a new name then replaces Mario with Marco instead of adding
        // a second Rossi.
        guests.selectGuest(surnames().indexOf("Rossi"));
        guests.modifyCurrentGuest();
        assertTrue(find(guests.getGuestView(), MyJTextField.class).stream().anyMatch(f -> f.getText().equals(ROSSI_CF)));
        guests.confirmChanges(guest("Marco", "Rossi", ROSSI_CF));
        assertEquals("Cliente modificato", lastMessage());
        guests.confirmChanges(guest("Luca", "Verdi", "VRDLCU90C03L219Y"));
        assertEquals("Cliente aggiunto", lastMessage());

        guests.selectGuest(surnames().indexOf("Verdi"));
        guests.removeCurrentGuest();
        assertEquals("Cliente rimosso con successo", lastMessage());
        // The saved set is mapped from surname to name, so the file must hold the renamed Rossi
        // and Bianchi but no Verdi.
        final Map<String, String> saved = TestSupport.<Set<GuestImpl>>readBack("guest_storage.dat").stream()
                .collect(Collectors.toMap(GuestImpl::getSurname, GuestImpl::getName));
        assertEquals("Marco", saved.get("Rossi"));
        assertTrue(saved.containsKey("Bianchi") && !saved.containsKey("Verdi"));
    }

    @Test
    @Order(8)
    void job7StatisticsChartTakingsAndProjectThem() {
        final BookingManager bookings = BeachControllerImpl.getInstance().getBookingManager();
        // A one-day booking for today feeds the daily takings label, and the March 2040 bookings
        // feed the chart.
        final Booking today = BasicBooking.create(new TemporaryGuest(), LocalDate.now(), LocalDate.now(), new Ombrellone(10));
        bookings.addBooking(new Ombrellone(10), today);
        bookings.addBooking(new Ombrellone(11), BasicBooking.create(new TemporaryGuest(),
                LocalDate.of(2040, 3, 5), LocalDate.of(2040, 3, 5), new Ombrellone(11)));
        bookings.addBooking(new Ombrellone(12), BasicBooking.create(new TemporaryGuest(),
                LocalDate.of(2040, 3, 5), LocalDate.of(2040, 3, 5), new Ombrellone(12)));
        bookings.addBooking(new Ombrellone(11), BasicBooking.create(new TemporaryGuest(),
                LocalDate.of(2040, 3, 9), LocalDate.of(2040, 3, 9), new Ombrellone(11)));
        // The total sums the cost of every booking in the manager, including those left by earlier
        // jobs.
        final double total = bookings.getSummary().values().stream().flatMap(Set::stream).mapToDouble(Booking::getCost).sum();
        final GraphViewImpl view = GraphControllerImpl.getInstance().getGraphView();

        find(view, JComboBox.class).get(0).setSelectedIndex(2);
        button(view, "Aggiorna").doClick();
        final List<String> labels = find(view, JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
        assertTrue(labels.contains("Guadagno giornaliero: " + today.getCost()));
        assertTrue(labels.contains("Guadagno totale: " + total));
        TimeSeriesCollection chart = (TimeSeriesCollection) find(view, ChartPanel.class).get(0).getChart().getXYPlot().getDataset();
        // Two one-day umbrella bookings of 1000 each fall on 5 March 2040, so that day's point is
        // 2000, and 9 March has 1000.
        assertEquals(2000.0, chart.getSeries(0).getValue(new Day(5, 3, 2040)));
        assertEquals(1000.0, chart.getSeries(0).getValue(new Day(9, 3, 2040)));

        button(view, "Totale").doClick();
        // After Totale, Proiezione and the date 6 March 2040, the chart must hold two series. The
        // second one, at 6 March, is the total less the 1000 of the 9 March booking, the only
        // booking dated after that day.
        button(view, "Proiezione").doClick();
        find(view, JDateChooser.class).get(0).setDate(date(LocalDate.of(2040, 3, 6)));
        button(view, "Aggiorna").doClick();
        chart = (TimeSeriesCollection) find(view, ChartPanel.class).get(0).getChart().getXYPlot().getDataset();
        assertEquals(2, chart.getSeriesCount());
        assertEquals(total - 1000, chart.getSeries(1).getValue(new Day(6, 3, 2040)).doubleValue());
    }

    @Test
    @Order(9)
    void job8BookingsGuestsAndSettingsComeBackFromTheirFiles() throws Exception {
        // The files are read as the program reads them at start. The gazebo booking of job 2 and
        // the June booking of job 4 must still be there, Rossi must keep the name Marco, and the
        // gazebo count must stay at 2.
        final BookingManager saved = readBack("bk_storage.dat");
        assertFalse(saved.isFree(new Gazebo(1), MAY_10, MAY_10));
        assertTrue(saved.isFree(new Ombrellone(1), MAY_10, MAY_10));
        assertFalse(saved.isFree(new Ombrellone(5), JUNE_1, JUNE_1));
        assertTrue(TestSupport.<Set<GuestImpl>>readBack("guest_storage.dat").stream()
                .anyMatch(g -> g.getCf().equals(ROSSI_CF) && g.getName().equals("Marco")));
        assertEquals("2", SettingsControllerImpl.getSingleton().getBeachSettings().get(SettingsController.ConfigField.NUMGAZEBO));
    }
}

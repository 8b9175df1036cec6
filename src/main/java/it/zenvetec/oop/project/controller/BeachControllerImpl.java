/*
 * Drives the beach screen: it loads the saved BookingManager from a serialized file in the user's
 * home folder, builds the Beach and BeachView from the beach settings, and answers view events.
 * The usual order is selectDates, then computeBeach, which asks the model whether each stand is
 * free for that period, repaints it and records the answer by position, then hitOmbrellone, which
 * remembers the chosen stand and enables booking from that flag. addBooking and removeBooking
 * change the model, rewrite the whole file and recompute the beach.
 */
package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.model.Beach;
import it.zenvetec.oop.project.model.BeachEquipment;
import it.zenvetec.oop.project.model.BeachImpl;
import it.zenvetec.oop.project.model.Booking;
import it.zenvetec.oop.project.model.BookingManager;
import it.zenvetec.oop.project.model.BookingManagerImpl;
import it.zenvetec.oop.project.model.DateUtils;
import it.zenvetec.oop.project.view.BeachView;
import it.zenvetec.oop.project.view.BeachViewImpl;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Implementation of BeachController, using a BookingManager to perform some related
 * operations like drawing. A serialized file is used as support for persisting data.
 *
 */
public class BeachControllerImpl implements BeachController  { 

    private static final String BOOKING_CONFIRM = "Prenotazione andata a buon fine";
    private static final String FOLDER_NAME = ".beachmanager";
    private static final String FILE_NAME = "bk_storage.dat";
    /**
     * Home folder, FOLDER_NAME and FILE_NAME joined by the platform separator; the folder is not
     * created here, so writing throws an IOException while it is missing.
     */
    private static final String PATH_TO_FILE = System.getProperty("user.home")
     + System.getProperty("file.separator") + FOLDER_NAME 
            + System.getProperty("file.separator") + FILE_NAME;

    /**
     * Declared after the path constants so they are already set when the constructor calls load();
     * placed earlier, PATH_TO_FILE would still be null during loading.
     */
    private static final BeachController SINGLETON = new BeachControllerImpl();

    private BeachView view;
    private final BookingManager model;
    private Beach beach;
    private int nRows;
    private Optional<BeachEquipment> lastSelection; 
    private LocalDate currentFrom;
    private LocalDate currentTo;
    /**
     * Free flags from the last computeBeach, indexed like beach.getBeach(); hitOmbrellone reads
     * from it.
     */
    private final List<Boolean> lastBeachComputation;

    private BeachControllerImpl() {
        //Loading
        BookingManager mod = null;
        try {
            mod = load();
            System.out.println("Successfuly loaded " + FILE_NAME);
        } catch (IOException | ClassNotFoundException e) {
            System.out.println("Impossible loading " + FILE_NAME);
        }

        // A failed load leaves mod null, so the controller starts with an empty BookingManagerImpl
        // instead of stopping.
        this.model = Optional.ofNullable(mod).orElse(new BookingManagerImpl());
        this.lastBeachComputation = new ArrayList<>(); 
        this.lastSelection = Optional.empty();
        // Builds the beach and view from the current settings; lastBeachComputation stays empty
        // until computeBeach runs.
        this.update();
    }
    /**
     * @return the loaded BookingManager
     * @throws IOException generic io exception
     * @throws ClassNotFoundException if the class of the stored object can't be found
     */
    private static BookingManager load() throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(
            new FileInputStream(PATH_TO_FILE)));) { 
            return (BookingManager) in.readObject();
        }
    }
    /**
     *
     * @param plan 
     *              BookingManager to serialize
     * @throws IOException 
     *              if the file can't be written
     */
    private static void store(final BookingManager plan) throws IOException {
        try (ObjectOutputStream ou = new ObjectOutputStream(new BufferedOutputStream(
                new FileOutputStream(PATH_TO_FILE)));) {
            ou.writeObject(plan);
        }
    }

    @Override
    public List<BeachEquipment> getBeachStands() {

       // Collects into a new list, so callers changing the returned list do not change
       // this.beach's list.
       return beach.getBeach().stream().collect(Collectors.toList()); 
    }

    @Override
    public void selectDates(final Date from, final Date to) { 

        this.currentFrom = DateUtils.convert(from);
        this.currentTo = DateUtils.convert(to);
    }

    @Override
    public void hitOmbrellone(final int pos) {
        lastSelection = Optional.of(beach.getBeach().get(pos));
        // Needs a computeBeach after the latest update, since pos indexes both lists; booking is
        // enabled only when that stand was free.
        view.setPrenotaEnabled(lastBeachComputation.get(pos));
    }
    private void checkIfSelection() {

        try {
            // Shows a warning instead of throwing when nothing is selected, so callers still test
            // lastSelection themselves.
            lastSelection.orElseThrow(IllegalStateException::new);
        } catch (IllegalStateException e) {
            view.showMessage("Nessun lettino selezionato", (Component) view);
        }
    }

    @Override
    public void computeBeach() {
        // Cleared first so index i of the flags lines up with slot i of this run.
        lastBeachComputation.clear();

        final List<BeachEquipment> slots = this.beach.getBeach();
        slots.forEach(b -> { 
            boolean state = model.isFree(b, currentFrom, currentTo);
            // The position repainted is the stand's index in the slot list, the same index
            // hitOmbrellone later receives.
            view.repaintPosition(slots.indexOf(b), state);
            lastBeachComputation.add(state); //saves whether each position is free
        });
    }

    @Override
    public void addBooking(final Booking b) {
        try {
            // The model changes first, then the file is rewritten, and only then the beach is
            // recomputed so the stand repaints as taken. If store throws, the booking stays in
            // memory, the remaining steps are skipped and an error is shown.
            model.addBooking(lastSelection.get(), b);
            store(model);
              computeBeach();
              view.showMessage(BOOKING_CONFIRM, (Component) view);
              view.setPrenotaEnabled(false);

        } catch (IOException exc) {
           System.out.print("Error saving " + FILE_NAME);
           view.logError("File " + FILE_NAME + " not found", (Component) view);

        } catch (IllegalStateException exc) {
            view.showMessage(exc.getMessage(), (Component) view);
        }
    }

    @Override
    public void removeBooking(final Booking b) {
        try {
            // Same order as addBooking, removing the booking from the stand currently held in
            // lastSelection.
            model.removeBooking(lastSelection.get(), b);
            store(model);
            computeBeach();
            view.showMessage("Prenotazione rimossa", (Component) view);
            view.setPrenotaEnabled(false);

        } catch (IOException exc) {
           System.out.print("Error saving " + FILE_NAME);
           view.logError("File " + FILE_NAME + " not found", (Component) view);
        } catch (IllegalStateException exc) {
            view.showMessage(exc.getMessage(), (Component) view);
        }
    }

    @Override
    public void tryToBook() {
        checkIfSelection();
        //if nothing is selected do nothing
        lastSelection.ifPresent(ls -> new CompleteBookingController(currentFrom, currentTo, ls));      
    }

    @Override
    public void ombrellonePlan() {

        checkIfSelection();
        if (this.lastSelection.isPresent()) {
            //show plan of the ombrellone
            new BeachStandResumeControllerImpl(this.model.getSummary()
                                                    .getOrDefault(lastSelection.get(), Collections.emptySet())
                                                    .stream()
                                                    .sorted((d1, d2) -> d1.getDates().getX()
                                                    .compareTo(d2.getDates().getX()))
                                                    .collect(Collectors.toList()));
        }
    }

    @Override
    public BeachView getBeachView() {
        return view;
    }

    /**
     * @return the singleton of BeachController
     */
    public static BeachController getInstance() {
        return SINGLETON;
    }

    @Override
    public void update() {
        final Map<SettingsController.ConfigField, String> newSett = SettingsControllerImpl.getSingleton().getBeachSettings();
        final Beach beach = new BeachImpl();

        // Settings values must be integer strings; Integer.parseInt throws NumberFormatException
        // otherwise.
        beach.setNumOmbrelloni(Integer.parseInt(newSett.get(SettingsController.ConfigField.NUMOMBRELLONI)));
        beach.setNumGazebo(Integer.parseInt(newSett.get(SettingsController.ConfigField.NUMGAZEBO)));

        this.beach = beach;

        this.nRows = Integer.parseInt(newSett.get(SettingsController.ConfigField.NUMROWS));

        // A new view replaces the old one on every update and shows no free states until
        // computeBeach runs.
        this.view = new BeachViewImpl(this, 
                                    nRows,
                                    Integer.parseInt(newSett.get(SettingsController.ConfigField.NUMCATWALK)));  
        this.view.init();
    }

    @Override
    public BookingManager getBookingManager() {
       return model; 
    }
}

/*
 * Connects the guest form and table to the guest model, and keeps a serialized copy of all guests
 * on disk. The single instance is created when the class is first used. At that point it loads the
 * saved set into the model and builds the view with the first table. The selected guest and the
 * modification flag are the state shared between the view's calls. modifyCurrentGuest must run on
 * a selection before confirmChanges replaces that guest instead of adding a new one. Each accepted
 * change is saved to the file, and the table is rebuilt from the surname-sorted list.
 */
package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.model.Guest;
import it.zenvetec.oop.project.model.GuestImpl;
import it.zenvetec.oop.project.model.GuestManagerImpl;
import it.zenvetec.oop.project.view.GuestViewImpl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**Controller between view and model for guests.
 * Singleton 
 */
public class GuestControllerImpl implements GuestController {

    /**
     * Archive location inside the application folder under the user home, the same folder
     * MainControllerImpl creates and fills at install.
     */
    private static final String PATH_TO_FILE = System.getProperty("user.home")+System.getProperty("file.separator")+".beachmanager"+System.getProperty("file.separator")+"guest_storage.dat";
    private final GuestManagerImpl model;
    private GuestViewImpl view;
    private Optional<GuestImpl> selectedGuest;
    /**
     * True from modifyCurrentGuest until a confirm succeeds, the guest is removed or another guest
     * is selected; while it is set, confirmChanges first removes the selected guest.
     */
    private boolean isModifing;
    /**
     * Declared after PATH_TO_FILE so that field is already set when static initialization runs the
     * constructor, which reads the archive.
     */
    private static final GuestControllerImpl SINGLETON  =  new GuestControllerImpl();
    
    private GuestControllerImpl() {
        this.model = new GuestManagerImpl();
        // Loading happens before the view is built so the first table already shows the saved
        // guests; an unreadable file gives an empty set.
        this.model.setAllSavedGuest(loadArchive());
        this.view = new GuestViewImpl(this, getGuestTable());
        this.selectedGuest =Optional.empty();
    }

    @Override
    public void confirmChanges(final Map<GuestInfo, String> map) {
        if(checkFields(map)) {
            if(isModifing) {
                // The old record leaves the model before the edited one is added, so the two never
                // sit in the model together.
                model.remove(this.selectedGuest.get());
            }
            if (this.addGuest(map)) {
                this.view.showMessage(this.isModifing ? "Cliente modificato" : "Cliente aggiunto", this.view);
                // The modification ends here, so the next confirm adds a new guest.
                this.isModifing = false;
            } else if (this.isModifing) {
                // A refused edit puts the old record back, and the modification goes on.
                model.add(this.selectedGuest.get());
            }
        }
	}

    private boolean addGuest(final Map<GuestInfo, String> map) {
        try {
            // Expects every GuestInfo key in the map with a non-null value; an empty phone or mail
            // becomes an empty Optional, so the guest stores no value rather than an empty string.
            model.add(Guest.basicFactory (
                    map.get(GuestInfo.NOME), 
                    map.get(GuestInfo.COGNOME), 
                    map.get(GuestInfo.CODICEFISCALE), 
                    map.get(GuestInfo.CITTA), 
                    map.get(GuestInfo.PROVINCIA), 
                    map.get(GuestInfo.INDIRIZZO), 
                    Optional.ofNullable(map.get(GuestInfo.TELEFONO).isEmpty() ? null : map.get(GuestInfo.TELEFONO)), 
                    Optional.ofNullable(map.get(GuestInfo.MAIL).isEmpty() ? null : map.get(GuestInfo.MAIL))));
            // Form reset, save and table rebuild run only after the model accepted the guest, so
            // the file never holds a guest the model refused.
            view.resetSubmissionForm(Optional.empty());
            this.storeGuestArchive();
            view.rebuildTable(this.getGuestTable());
            return true;
        } catch (IllegalStateException e) {
            this.view.logError("Il cliente è già stato aggiunto", this.view);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
            this.view.logError("Inserimento invalido", this.view);
        }
        return false;
    }

    @Override
    public void removeCurrentGuest() {
        this.checkIfSelection();
        this.selectedGuest.ifPresent(g->{
            this.model.remove(g);
            // Removing the guest being modified ends its modification.
            this.isModifing = false;
            this.selectedGuest = Optional.empty();
            this.storeGuestArchive();
            this.view.rebuildTable(this.getGuestTable());
            this.view.showMessage("Cliente rimosso con successo", this.view);
        });
    }

    @Override
    public void modifyCurrentGuest() {
        this.checkIfSelection();
        this.selectedGuest.ifPresent(g->{
                // Setting the flag here makes the next successful confirmChanges replace this
                // guest instead of adding a new one.
                this.isModifing = true;
                final Map<GuestInfo, String> map = new HashMap<>();
                map.put(GuestInfo.NOME, g.getName());
                map.put(GuestInfo.COGNOME, g.getSurname());
                map.put(GuestInfo.CODICEFISCALE, g.getCf());
                map.put(GuestInfo.CITTA, g.getCity());
                map.put(GuestInfo.PROVINCIA, g.getProv());
                map.put(GuestInfo.INDIRIZZO, g.getAddress());
                // An absent phone or mail fills the form with an empty string, which addGuest
                // turns back into an empty Optional, so an unchanged edit keeps the same values.
                map.put(GuestInfo.TELEFONO, g.getPhone().orElse(""));
                map.put(GuestInfo.MAIL, g.getMail().orElse(""));
                this.view.resetSubmissionForm(Optional.of(map));
        });
    }

    private boolean checkFields(final Map<GuestInfo, String> userChoose) {
        // Stops at the first entry whose predicate fails, so the user sees one error message per
        // confirm.
        for(final Map.Entry<GuestInfo, String> e : userChoose.entrySet()) {
            if (!e.getKey().getValidity().test(e.getValue())) {
                this.view.showMessage(e.getKey().getErrorMsg(), this.view);
                return false;
            }
        }
        return true;
    }

    private void checkIfSelection() {
        if(!this.selectedGuest.isPresent()) {
            this.view.showMessage("No guests selected", this.view);
        }
    }

    @Override
    public List<GuestImpl> getAllGuests() {
        // Sorted by surname with String.compareTo, which is case-sensitive: "Rossi" comes before
        // "bianchi" because uppercase letters order first. Table rows and selectGuest indexes both
        // rely on this order.
        return this.model.getAll()
                .stream()
                .sorted((g1, g2)-> g1.getSurname().compareTo(g2.getSurname()))
                .collect(Collectors.toList());
    }
    
    private void storeGuestArchive() {
        // Overwrites the whole file with the model's current set on each call; an IOException is
        // only logged and the model keeps the change.
        try(ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(PATH_TO_FILE)))) {
            out.writeObject(this.model.getAll());
        }catch(IOException e) {
            this.view.logError("File guest_storage.dat not found", this.view);
            System.out.print("Error saving guest_storage.dat");
        }
    }
    @SuppressWarnings("unchecked")
    private Set<GuestImpl> loadArchive(){
        try(ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(PATH_TO_FILE)))){
            System.out.println("Successfuly loaded guest_storage.dat");
            return  (Set<GuestImpl>) in.readObject() ;
        }catch(IOException  | ClassNotFoundException e) {
            System.out.println("Impossible loading guest_storage.dat");
        }
        // A missing, unreadable or incompatible file leaves the program with no guests instead of
        // stopping startup.
        return new HashSet<>();
    }
    
    @Override
    public Object[][] getGuestTable(){
        final List<GuestImpl> glist = this.getAllGuests();
        // One row per guest in getAllGuests order, so three guests give a 3-row table whose column
        // count follows the view's title array.
        final Object[][] guestTable = new Object[glist.size()][GuestViewImpl.getGuestTableTitles().length];
        for(int i = 0 ; i < glist.size(); i++) {
            final GuestImpl gu = glist.get(i);
            guestTable[i][0]=gu.getSurname();
            guestTable[i][1] = gu.getName();
            guestTable[i][2] = gu.getCf();
            guestTable[i][3]="";
            guestTable[i][4] = "";
            guestTable[i][5] = "";
        }
       return guestTable;
        
    }

    /**
     * 
     * @return singleton instance
     */
   public static GuestControllerImpl getInstance() {
        return GuestControllerImpl.SINGLETON ;
    }

    /**
     * @return the guestView
     */
    public GuestViewImpl getGuestView() {
        return view;
    }

    @Override
    public void selectGuest(final int index) {
        // The index is a row of the table built from the same sorted list; a value outside it
        // throws IndexOutOfBoundsException from List.get.
        this.selectedGuest = Optional.of(this.getAllGuests().get(index));
        // Choosing another guest ends a modification, so its confirm never removes this one.
        this.isModifing = false;
    }
    
    

}

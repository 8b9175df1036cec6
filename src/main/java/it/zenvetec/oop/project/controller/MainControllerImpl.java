/*
 * Sets up the application's data folder and main window. The single instance is created on first
 * use. It copies any missing configuration and storage files from the classpath into a folder
 * under the user home. It then builds a tabbed frame from the beach, settings, guest and
 * statistics views taken from their controllers. Other controllers call show and updateView to
 * switch to or replace a tab, and startApp initializes the frame.
 */
package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.view.BeachView;
import it.zenvetec.oop.project.view.MainViewTabbedImpl;
import it.zenvetec.oop.project.view.SettingsView;
import it.zenvetec.oop.project.view.View;
import it.zenvetec.oop.project.view.configuration.ImagesConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;

/**The implementation of a controller for the app.
 * 
 *
 */
public class MainControllerImpl implements MainController {
    
    
    /**
     * Folder shared with the guest and settings controllers, which build their file paths the same
     * way.
     */
    private static final String MAIN_FOLDER = System.getProperty("user.home")+System.getProperty("file.separator")+".beachmanager";
    
    /**
     * Files that install copies when missing; each name is also looked up at the classpath root.
     */
    private static final List<String> CONF_FILES = Arrays.asList("bk_storage.dat", "guest_storage.dat", "config.yml", "prov_list.txt");
    /**
     * Declared after MAIN_FOLDER and CONF_FILES so both are set before the constructor runs
     * install.
     */
    private static final MainController SINGLETON =  new MainControllerImpl();
    private MainViewTabbedImpl frame;
    
    private MainControllerImpl() {
        try {
            // Install runs before any other controller is touched, so the copied files exist when
            // the controllers load them. A failure is only logged, and startup continues.
            this.install();
        } catch (IOException e) {
            System.out.println("Installazione fallita");
        }
        this.frame = new MainViewTabbedImpl();
        // Each controller accessor here may be that controller's first use, so any file it reads
        // when created is read after install has copied the defaults.
        final BeachView bv = BeachControllerImpl.getInstance().getBeachView();
        // Optional.get throws NoSuchElementException if an icon could not be loaded, so all four
        // tab icons must be available.
        final Icon bvIcon= ImagesConfiguration.getConfig().getBookingIcon().get();
        frame.addTab((JPanel) bv, "Gestione", bvIcon);
        
        final Icon imgSettings = ImagesConfiguration.getConfig().getSettingsIcon().get();
        SettingsControllerImpl.getSingleton().setView(new SettingsView());
        SettingsControllerImpl.getSingleton().getView().init();
        frame.addTab(SettingsControllerImpl.getSingleton().getView(), "Impostazioni", imgSettings);
        
        final Icon imgGuest = ImagesConfiguration.getConfig().getGuestIcon().get();
        frame.addTab(GuestControllerImpl.getInstance().getGuestView(), "Clienti", imgGuest);
        
        final Icon imgGraph = ImagesConfiguration.getConfig().getGraphIcon().get();
        frame.addTab(GraphControllerImpl.getInstance().getGraphView(), "Statistiche", imgGraph);
    }
    
    private static void createIfAbsent() {
        final File directory = new File(MAIN_FOLDER);
        // mkdir creates only the last folder, so the user home must already exist; a failure is
        // only printed and install continues.
        if (! directory.exists()){
            System.out.println("Directory not exists, creating now");
            boolean success = directory.mkdir();
            if (success) {
                System.out.println("Successfully created new directory : "+ MAIN_FOLDER);
            } else {
                System.out.println("Failed to create new directory: "+ MAIN_FOLDER);
            }
        }
        else {
            System.out.println("Directory already exists ...");
        }
    }
    
    private void install() throws IOException {
        createIfAbsent();
            for (final String f: CONF_FILES) {
            final String path = MAIN_FOLDER + System.getProperty("file.separator") + f;
            // Files already in the folder are left untouched, so stored data and edited settings
            // survive restarts.
            if(!Files.exists(Paths.get(path))) {
                try (InputStream in = this.getClass().getResourceAsStream("/"+ f)) {
                    // getResourceAsStream returns null for a missing resource, and the copy then
                    // fails with the NullPointerException caught below before creating the file.
                    Files.copy(in, Paths.get(path));
                }catch(NullPointerException exc) {
                    System.out.println("File "+ f +" not found in classpath");
                }
               
            }
        }
   }

    @Override
    public void startApp() {
        this.frame.init();

    }

    @Override
    public void show(final View view)  {
        this.frame.goToTab(view);
    }
    
    @Override
    public void updateView(final View newView, final View previous)  {
        this.frame.replaceTab(previous, newView);
    }

    /**
     * @return singleton
     */
    public static MainController getSingleton() {
        return MainControllerImpl.SINGLETON;
    }

}

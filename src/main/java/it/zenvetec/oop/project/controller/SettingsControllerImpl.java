/*
 * Reads and writes the beach layout settings as a YAML file in the application folder, and
 * rebuilds the beach view after a save. Settings are exchanged as strings keyed or ordered by
 * ConfigField, and fields missing from the file fall back to built-in defaults. save validates the
 * values and writes them. It then asks the beach controller to update and the main controller to
 * swap in and show the new beach view. setView must be called before save can report errors.
 */
package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.view.SettingsView;
import it.zenvetec.oop.project.view.View;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * This class manage the view for settings of beach and set the beach model.
 */
public class SettingsControllerImpl implements SettingsController {

    private static final String PATH_TO_FILE = System.getProperty("user.home")
            + System.getProperty("file.separator") + ".beachmanager"
            + System.getProperty("file.separator") + "config.yml";
    /**
     * Fallback values are 100 umbrellas, no gazebos, 10 rows and 1 catwalk, which also pass
     * checkFields.
     */
    private static final Map<ConfigField, String> DEFAULT = new HashMap<>();
    private static final SettingsController SINGLETON;
    private SettingsView view;
    
    static {
        DEFAULT.put(ConfigField.NUMOMBRELLONI, "100");
        DEFAULT.put(ConfigField.NUMGAZEBO, "0");
        DEFAULT.put(ConfigField.NUMROWS, "10");
        DEFAULT.put(ConfigField.NUMCATWALK, "1");
        // Created after DEFAULT is filled so the instance never works with an empty default map.
        SINGLETON = new SettingsControllerImpl();
    }

    /**
     * the constructor, private for the singleton.
     */
    private SettingsControllerImpl() {
    }

    @Override
    public Map<ConfigField, String> getBeachSettings() {
        try(BufferedReader in = new BufferedReader(new FileReader(PATH_TO_FILE))){
            final Yaml yml = new Yaml();
            final Map<String,String> loaded = Optional.ofNullable(yml.<Map<String, String>>load(in)).orElse(Map.of());
            
            // Each field is looked up in the YAML by its display name; one the file lacks (or an
            // empty file) takes its DEFAULT value.
            return Stream.of(ConfigField.values()).collect(Collectors.toMap(e->e, e-> loaded.getOrDefault(e.getName(), DEFAULT.get(e))));
        }catch(IOException exc) {
            // A missing or unreadable file yields the DEFAULT map itself.
            return DEFAULT;
        }
    }

    @Override
    public void save(final List<String> values) {
        // Values are positional in ConfigField order: umbrellas, gazebos, rows, catwalks.
        if (this.checkFields(values)) {
            try(BufferedWriter out = new BufferedWriter(new FileWriter(PATH_TO_FILE))){
               final DumperOptions options = new DumperOptions();
               options.setIndent(4);
               options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
               final Yaml yml = new Yaml(options);
               final Map<String,String> toWrite = new HashMap<>();
               for(int i = 0 ; i < values.size(); i++) {
                   // YAML keys are the fields' display names, the same keys getBeachSettings looks
                   // up.
                   toWrite.put(ConfigField.values()[i].getName(), values.get(i));
               }
               yml.dump(toWrite, out);
            }catch(IOException e) {
                this.view.logError("File config.yml not found", this.view);
            }
            // The current view is taken before update so the main frame can find its tab and put
            // the rebuilt view there; this runs even when writing the file failed.
            final View old = BeachControllerImpl.getInstance().getBeachView();
            BeachControllerImpl.getInstance().update();
            MainControllerImpl.getSingleton().updateView(BeachControllerImpl.getInstance().getBeachView(), old);
            MainControllerImpl.getSingleton().show(BeachControllerImpl.getInstance().getBeachView());
        } else {
            this.view.logError("Inserimento non valido", this.view);
        }

    }

    /**
     * Requires one integer per ConfigField, none negative, rows not above umbrellas and catwalks
     * not above rows. For example, 100, 0, 10, 1 passes, and 5, 0, 10, 1 fails because 10 rows
     * exceed 5 umbrellas. An empty string fails parsing.
     */
    private boolean checkFields(final List<String> values) {
        final List<Integer> toCheck = new ArrayList<>();
        for (final String s : values) {
            try {
                toCheck.add(Integer.parseInt(s));
            } catch (NumberFormatException exc) {
                return false;
            }
        }
        if (toCheck.stream().anyMatch(i -> i < 0)) {
            return false;
        }
        if (toCheck.get(ConfigField.NUMROWS.ordinal())
                > toCheck.get(ConfigField.NUMOMBRELLONI.ordinal())) {
            return false;
        }
        if (toCheck.get(ConfigField.NUMCATWALK.ordinal())
                > toCheck.get(ConfigField.NUMROWS.ordinal())) {
            return false;
        }
        return true;
    }

    @Override
    public SettingsView getView() {
        return this.view;
    }

    @Override
    public void setView(final SettingsView view) {
        this.view = view;
        this.view.init();
    }

    /**
     * @return the singleton
     */
    public static SettingsController getSingleton() {
        return SINGLETON;
    }

}

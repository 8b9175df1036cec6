package it.zenvetec.oop.project.controller;

import com.google.common.collect.Range;

import it.zenvetec.oop.project.view.SettingsView;

import java.util.List;
import java.util.Map;

/**
 * This class manage the view for settings of beach and set the beach model.
 */
public interface SettingsController {

    /**
     * @return a list of parameters for the beach model.
     */
    Map<ConfigField, String> getBeachSettings();
    /**Save the beach settings.
     * @param values new settings after user's change
     */
    void save(List<String> values);
    
    
    /**
     * @return the att settingsView
     */
    SettingsView getView();

    /**
     * @param view the att settingsView to set
     */
    void setView(SettingsView view);

    /**
     * This enum specify the standard configuration for a beach.
     */
    public enum ConfigField {
        /**
         * from 1 to 1001 beach umbrellas.
         */
        NUMOMBRELLONI("Numero ombrelloni", Range.closed(1, 1001)),
        /**
         * from 1 to 1001 gazebos.
         */
        NUMGAZEBO("Numero gazebo", Range.closed(1, 1001)),
        /**
         * max 100 rows.
         */
        NUMROWS("Numero file", Range.closed(1, 100)),
        /**
         * max 10 catwalk.
         */
        NUMCATWALK("Numero passerelle", Range.closed(1, 10));

        /**
         * Also used as the key in config.yml, so renaming it stops older files from matching.
         * Declaration order matters too, because settings lists are positional by ordinal.
         */
        private final String name;

        /**
         * Guava closed ranges include both ends. For example, NUMROWS accepts 1 and 100.
         */
        private final Range<Integer> range;

        ConfigField(final String name, final Range<Integer> range) {
            this.name = name;
            this.range = range;
        }

        /**
         * @return name parametre
         */
        public String getName() {
            return this.name;
        }

        /**
         * @return range of parameter
         */
        public Range<Integer> getRange() {
            return this.range;
        }

    }
}

package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.model.BeachEquipment;
import it.zenvetec.oop.project.model.Lettino;
import it.zenvetec.oop.project.model.Sdraio;
import it.zenvetec.oop.project.model.Sedia;
import it.zenvetec.oop.project.view.configuration.ImagesConfiguration;

import java.util.Optional;
import java.util.function.Function;

import javax.swing.Icon;

/**
 * A list that collect the type of available service that a user can add to the
 *         booking.
 */
public enum PossibleAddServices {
    /**
     * different beach service as option.
     */
    LETTINO("Lettino", ImagesConfiguration.getConfig().getLettinoIcon(), 2, 4 , eq -> new Lettino(eq)),
    /**
     * Start values and maxima per service: Lettino starts at 2, Sedia and Sdraio at 0, and all
     * three allow up to 4.
     */
    SEDIA("Sedia", ImagesConfiguration.getConfig().getChairIcon(), 0, 4, eq -> new Sedia(eq)), 
    SDRAIO("Sdraio", ImagesConfiguration.getConfig().getSdraioIcon(), 0, 4, eq -> new Sdraio(eq));

    /**
     * Icons are read from ImagesConfiguration when this enum is first loaded, so that
     * configuration must be usable by then.
     */
    private final Optional<Icon> iconPath;
    private final String name;
    private final int startValue;
    private final int maxSelectable;
    /**
     * Each application wraps the given equipment in one more Lettino, Sedia or Sdraio layer.
     */
    private final Function<BeachEquipment, BeachEquipment> decoration;

    /**
     * Nothing here checks that startValue stays within 0 and maxSelectable.
     */
    PossibleAddServices(final String name, final Optional<Icon> icon, final int startValue,
            final int maxSelectable,
            final Function<BeachEquipment, BeachEquipment> decoration) {
        this.name = name;
        this.iconPath = icon;
        this.startValue = startValue;
        this.maxSelectable = maxSelectable;
        this.decoration = decoration;
    }

    /**
     * @return the service name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @return the icon path
     */
    public Optional<Icon> getIconPath() {
        return this.iconPath;
    }

    /**
     * @return the max number selectable of that services
     */
    public int getMaxSelectable() {
        return this.maxSelectable;
    }

    /**
     * @return the service to decorate the model
     */
    public Function<BeachEquipment, BeachEquipment> getDecoration() {
        return this.decoration;
    }

    /**
     * @return the start value for checklist
     */
    public int getStartValue() {
        return this.startValue;
    }

}

/*
 * Beach-stand button labelled with the equipment's number, showing the bed icon for an Ombrellone
 * and the gazebo icon for any other equipment.
 */
package it.zenvetec.oop.project.view;

import it.zenvetec.oop.project.model.BeachEquipment;
import it.zenvetec.oop.project.model.Ombrellone;

/**
 * 
 * {@link BeachButton}'s implementation.
 *
 */

public class BeachButtonImpl extends AbstractBeachButton {

	private static final long serialVersionUID = 7718213274733082420L;

	/**
	 * Costruttore.
	 * @param stand the {@link BeachEquipment} to represent
	 */
	public BeachButtonImpl(final BeachEquipment stand) {
		super(String.valueOf(stand.getNumber()));
		this.setIcon(stand instanceof Ombrellone ? config.getBedIcon().get() : config.getGazeboIcon().get());
	}
}

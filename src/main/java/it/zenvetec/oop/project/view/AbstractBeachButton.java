/*
 * Toggle button for one beach stand. Its text is also its action command, and it sits centred
 * below any icon. setStatus paints the background green for true (free) and red for false
 * (occupied). Subclasses read icons from the shared static images configuration.
 */
package it.zenvetec.oop.project.view;

import it.zenvetec.oop.project.view.configuration.ImagesConfiguration;

import java.awt.Color;

import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * 
 * This class provide implementation for {@link BeachButton}.
 *
 */

public abstract class AbstractBeachButton extends JToggleButton implements BeachButton {
	private static final long serialVersionUID = 8132978285061435804L;

	private static final Color OCCUPIED = Color.RED;
	private static final Color FREE = Color.GREEN;

	/**
	 * Costruttore.
	 * @param name the button text
	 */
	public AbstractBeachButton(final String name) {
		super();
		this.setText(String.valueOf(name));
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.setActionCommand(String.valueOf(name));
	}

	protected static final ImagesConfiguration config = ImagesConfiguration.getConfig();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setStatus(final boolean state) {
		// The flag means free: true gives green and false gives red.
		this.setBackground(state ? FREE : OCCUPIED);
	}
}

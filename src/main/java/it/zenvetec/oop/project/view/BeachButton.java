package it.zenvetec.oop.project.view;

/**
 * 
 * {@link AbstractBeachButton}'s representation.
 *
 */

public interface BeachButton {

	/**
	 * 
	 * @param state the status of the button, free or busy
	 */
	void setStatus(boolean state);

	/**
	 * 
	 * @return button's text
	 */
	String getText();

}

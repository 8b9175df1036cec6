package it.zenvetec.oop.project.view;

/**
 * 
 * View's representation of {@link BeachView}.
 *
 */

public interface BeachView extends View {

	/**
	 * 
	 * @param pos the beach stand to change
	 * @param state the new beach stand's busy status
	 */
	void repaintPosition(int pos, boolean state);

	/**
	 * 
	 * @param enable the book button enable status
	 */
	void setPrenotaEnabled(boolean enable);

}

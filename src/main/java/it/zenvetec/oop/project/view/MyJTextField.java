package it.zenvetec.oop.project.view;

import javax.swing.JTextField;

/**
 * An extension of {@link JTextField} that implements {@link InputComponent}
 * interface.
 */
public class MyJTextField extends JTextField implements InputComponent {

    private static final long serialVersionUID = -6515903546165958959L;

    /**
     * 
     * @param length
     *            the length of the text field
     */
    public MyJTextField(final int length) {
        // This sets the column count used for preferred width; it does not limit how many
        // characters can be typed.
        super(length);
    }

}

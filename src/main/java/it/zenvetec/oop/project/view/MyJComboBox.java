package it.zenvetec.oop.project.view;

import javax.swing.JComboBox;

/**
 * An extension of {@link JComboBox} that implements {@link InputComponent}
 * interface.
 *
 * @param <T> the type of the elements in {@link JComboBox}
 */
public class MyJComboBox<T> extends JComboBox<T> implements InputComponent {

    private static final long serialVersionUID = 4671789209444947771L;

    /**
     * A modified extension for {@link JComboBox}.
     * 
     * @param values
     *            an array of object to be loaded in the box
     */
    public MyJComboBox(final T[] values) {
        super(values);
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.view.InputComponent#getText()
     */
    @Override
    public String getText() {
        // String.valueOf turns an empty selection into the text "null" rather than returning null.
        return String.valueOf(super.getSelectedItem());
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.view.InputComponent#setText(java.lang.String)
     */
    @Override
    public void setText(final String text) {
        // Unless the box is editable, Swing changes the selection only when the text equals an
        // element already in the list; any other value leaves the current selection unchanged.
        super.setSelectedItem(text);
    }

}

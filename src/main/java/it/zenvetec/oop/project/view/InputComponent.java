package it.zenvetec.oop.project.view;

/**
 * Component of the view in which insert information.
 */
public interface InputComponent {

    /**
     * @return the component's text.
     */
    String getText();

    /**
     * @param text the component's text to change.
     */
    void setText(String text);
}

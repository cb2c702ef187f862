package app.zenrazo.core;

/**
 * Indicates whether a part of the presentation can be edited at a
 * particular moment.
 */
public interface Editable2 {

    /**
     * @return <b>true</b> when the particular presentation element can be edited
     * and <b>false</b> otherwise
     */
    boolean isEditable2();
}

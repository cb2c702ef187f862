/*
 * Declares one no-argument reset operation for implementers to define.
 */
package app.zenrazo.core;

public interface Resettable {

    void reset();
}

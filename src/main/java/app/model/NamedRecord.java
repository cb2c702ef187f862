package app.model;

import core.RecordBase;

/**
 * Passes compact to RecordBase unchanged and stores label as given, null included.
 */
public class NamedRecord extends RecordBase {

    public String label;

    public NamedRecord(boolean compact, String label) {
        super(compact);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}

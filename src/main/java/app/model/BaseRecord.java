package app.model;

import core.RecordBase;

public class BaseRecord extends RecordBase {

    /**
     * Only compact reaches RecordBase. The subclasses shown here pass null for session.
     */
    public BaseRecord(boolean compact, Session session) {
        super(compact);
    }

}

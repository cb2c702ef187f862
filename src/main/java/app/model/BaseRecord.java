package app.model;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.mceliece.McElieceParameters;

public class BaseRecord extends AsymmetricKeyParameter {

    /**
     * Only compact reaches AsymmetricKeyParameter. The subclasses shown here pass null for session.
     */
    public BaseRecord(boolean compact, McElieceParameters session) {
        super(compact);
    }

}

/*
 * Passes its flag to AsymmetricKeyParameter and stores a label, unchecked, that getLabel returns.
 */
package app.model;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class NamedRecord extends AsymmetricKeyParameter {

    public String label;

    public NamedRecord(boolean compact, String label) {
        super(compact);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}

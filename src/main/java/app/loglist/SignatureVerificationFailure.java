/*
 * Invalid log-list result that wraps the invalid LogServerSignatureResult from signature checking.
 * toString prints SignatureVerificationFailed(signatureResult=...) using the wrapped result's own
 * text.
 */
package app.loglist;

import kotlin.jvm.internal.Intrinsics;

import com.appmattus.certificatetransparency.loglist.LogListResult;
import com.appmattus.certificatetransparency.loglist.LogServerSignatureResult;

public final class SignatureVerificationFailure implements LogListResult.Invalid {
    public final LogServerSignatureResult.Invalid signatureResult;

    public SignatureVerificationFailure(LogServerSignatureResult.Invalid signatureResult) {
        super();
        // The wrapped result must be non-null, because hashCode calls it directly.
        Intrinsics.checkNotNullParameter(signatureResult, "signatureResult");
        this.signatureResult = signatureResult;
    }

    @Override
    public String toString() {
        String namePart = "SignatureVerificationFailed(signatureResult=" + this.signatureResult + ')';

        return namePart;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the wrapped signature results are equal, which hashCode mirrors.
        if (this != obj) {
            if (!(obj instanceof SignatureVerificationFailure)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.signatureResult, ((SignatureVerificationFailure) obj).signatureResult)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int short_hash = this.signatureResult.hashCode();

        return short_hash;
    }

}

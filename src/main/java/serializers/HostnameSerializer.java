package serializers;

import com.appmattus.certificatetransparency.internal.loglist.model.v2.Hostname;

import ud.b_2;

import wd.e_2;
import wd.f_2;
import wd.i_2;

import xd.d_2;

/**
 * Only deserialization is implemented; the decoded value is wrapped in a Hostname without any
 * checks in this class.
 */
public final class HostnameSerializer implements b_2<Hostname> {
    public final f_2 descriptor = i_2.a("Hostname", e_2.i_2.a);

    @Override
    public Hostname deserialize(d_2 decoder) {
        return new Hostname(decoder.l());
    }

    @Override
    public f_2 getDescriptor() {
        return this.descriptor;
    }
}

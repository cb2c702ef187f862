package serializers;

import d2.TimestampParser;

import ud.b_2;

import wd.e_2;
import wd.f_2;
import wd.i_2;

import xd.d_2;

/**
 * Timestamps are kept as a Long rather than a date type; parsing is left entirely to
 * TimestampParser.
 */
public final class Rfc3339Serializer implements b_2<Long> {
    public final f_2 descriptor = i_2.a("Rfc3339", e_2.i_2.a);

    @Override
    public Long deserialize(d_2 decoder) {
        return TimestampParser.parse(decoder.l());
    }

    @Override
    public f_2 getDescriptor() {
        return this.descriptor;
    }
}

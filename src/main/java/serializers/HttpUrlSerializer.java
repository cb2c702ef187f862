package serializers;

import okhttp3.HttpUrl;

import ud.b_2;

import wd.e_2;
import wd.f_2;
import wd.i_2;

import xd.d_2;

public final class HttpUrlSerializer implements b_2<HttpUrl> {
    public final f_2 descriptor = i_2.a("HttpUrl", e_2.i_2.a);

    @Override
    public HttpUrl deserialize(d_2 decoder) {
        // HttpUrl.get throws IllegalArgumentException when the decoded text is not a well-formed
        // http or https URL.
        return HttpUrl.Companion.get(decoder.l());
    }

    @Override
    public f_2 getDescriptor() {
        return this.descriptor;
    }
}

/*
 * Kotlinx deserializer that reads a string and parses it into an OkHttp HttpUrl, described as a
 * primitive string named "HttpUrl".
 */
package serializers;

import okhttp3.HttpUrl;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;

public final class HttpUrlSerializer implements DeserializationStrategy<HttpUrl> {
    public final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("HttpUrl", PrimitiveKind.STRING.INSTANCE);

    @Override
    public HttpUrl deserialize(Decoder decoder) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not a well-formed http
        // or https URL, so a bad value fails decoding.
        return HttpUrl.Companion.get(decoder.decodeString());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}

/*
 * Kotlinx deserializer that reads an RFC 3339 timestamp string and returns it as milliseconds
 * since the Unix epoch.
 */
package serializers;

import com.appmattus.certificatetransparency.internal.utils.Rfc3339Kt;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;

/**
 * Timestamps are kept as a Long rather than a date type; parsing is left entirely to
 * Rfc3339Kt.toRfc3339Instant.
 */
public final class Rfc3339Serializer implements DeserializationStrategy<Long> {
    public final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Rfc3339", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Long deserialize(Decoder decoder) {
        // The string is parsed to an Instant and then converted to epoch milliseconds; for example
        // "1970-01-01T00:00:01Z" becomes 1000.
        return Rfc3339Kt.toRfc3339Instant(decoder.decodeString()).toEpochMilli();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}

/*
 * Kotlinx deserializer that reads a string and wraps it in a Hostname; the descriptor declares a
 * primitive string kind named "Hostname", so decoders expect a plain string value.
 */
package serializers;

import com.appmattus.certificatetransparency.internal.loglist.model.v3.Hostname;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;

public final class HostnameSerializer implements DeserializationStrategy<Hostname> {
    public final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Hostname", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Hostname deserialize(Decoder decoder) {
        // No checking happens here; whatever string the decoder yields goes to the constructor.
        return new Hostname(decoder.decodeString());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}

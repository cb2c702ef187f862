package codec;

import com.google.gson.Gson;

import address.Address;

/**
 * Text form of an Address in the leads table (home_address, work_address) and in a Lead parcel:
 * the address as JSON.
 */
public final class AddressCodec {
    private static final Gson GSON = new Gson();

    private AddressCodec() {
    }

    public static String encode(Address address) {
        return GSON.toJson(address);
    }

    public static Address decode(String value) {
        return GSON.fromJson(value, Address.class);
    }
}

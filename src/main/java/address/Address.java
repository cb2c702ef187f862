package address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A postal address as the server sends it and as the leads table stores it (through AddressCodec).
 */
public class Address {

    @Expose
    @SerializedName("address1")
    private String mAddress1;

    @Expose
    @SerializedName("address2")
    private String mAddress2;

    @Expose
    @SerializedName("city")
    private String mCity;

    @Expose
    @SerializedName("state")
    private String mState;

    @Expose
    @SerializedName("zip")
    private String mZip;

    @Expose
    @SerializedName("country")
    private String mCountry;

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getCity() {
        return mCity;
    }

    public String getState() {
        return mState;
    }

    public String getZip() {
        return mZip;
    }

    public String getCountry() {
        return mCountry;
    }
}

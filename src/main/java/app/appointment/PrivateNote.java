package app.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The private note of an appointment, as the server sends it.
 */
public class PrivateNote {

    @Expose
    @SerializedName("noteText")
    private String mNoteText;

    public String getNoteText() {
        return mNoteText;
    }
}

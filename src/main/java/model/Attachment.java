package model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import app.documents.DocumentItem;

/**
 * One literature (veltazo) request sent to a lead; a lead keeps a list of them, stored as JSON by
 * LiteratureRequestListCodec. The app creates it with the picked documents only; the server gives
 * it its id and the date it was sent when the lead is uploaded.
 */
public class Attachment {

    @SerializedName("id")
    private final String id;

    @SerializedName("sentDate")
    private final Date sentDate;

    @SerializedName("documents")
    private final List<DocumentItem> documents;

    public Attachment(String id, Date sentDate, List<DocumentItem> documents) {
        this.id = id;
        this.sentDate = sentDate;
        this.documents = documents;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public List<DocumentItem> getDocuments() {
        return documents;
    }
}

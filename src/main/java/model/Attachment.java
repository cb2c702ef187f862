package model;

/**
 * One literature (veltazo) request sent to a lead; a lead keeps a list of them, stored as JSON by
 * LiteratureRequestListCodec.
 */
public class Attachment {
}

/*
 * Enumerates two image kinds, each carrying an int code returned by getValue.
 */
package app.model2;

public enum BcsImageType {
    FULL_SIZE_BCS_IMAGE(1),
    THUMBNAIL_BCS_IMAGE(2);

    public final int code;

    BcsImageType(int code) {
        this.code = code;
    }

    public final int getValue() {
        return this.code;
    }
}

package app.model;

import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;

public class ExtendedListRecord extends BaseRecord {

    public GF2Matrix data;

    public int rowCount;

    public int columnCount;

    /**
     * Always non-compact with a null session. data is held as a new GF2Matrix built from the
     * argument, not the caller's instance.
     */
    public ExtendedListRecord(int rowCount, int columnCount, GF2Matrix data) {
        super(false, null);
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.data = new GF2Matrix(data);
    }

    public GF2Matrix getData() {
        return data;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

}

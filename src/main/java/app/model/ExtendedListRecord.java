package app.model;

import algebra.Matrix;

public class ExtendedListRecord extends BaseRecord {

    public Matrix data;

    public int rowCount;

    public int columnCount;

    /**
     * Always non-compact with a null session. data is held as a new Matrix built from the
     * argument, not the caller's instance.
     */
    public ExtendedListRecord(int rowCount, int columnCount, Matrix data) {
        super(false, null);
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.data = new Matrix(data);
    }

    public Matrix getData() {
        return data;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

}

package app.model;

import algebra.Matrix;

public class ListRecord extends NamedRecord {

    public int rowCount;

    public int columnCount;

    public Matrix data;

    /**
     * Always non-compact, whatever the caller wants.
     */
    public ListRecord(int rowCount, int columnCount, Matrix data, String label) {
        super(false, label);
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        // Holds a new Matrix built from data rather than the caller's instance.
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

/*
 * Named record with the private-key flag false, holding a GF2Matrix and two counts. The counts are
 * stored as given and are not checked against the matrix's size.
 */
package app.model;

import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;

public class ListRecord extends NamedRecord {

    public int rowCount;

    public int columnCount;

    public GF2Matrix data;

    public ListRecord(int rowCount, int columnCount, GF2Matrix data, String label) {
        super(false, label);
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        // Holds a new GF2Matrix built from data rather than the caller's instance.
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

/*
 * Named counterpart of ExtendedGridRecord with one permutation. It stores a field, a polynomial, a
 * matrix, a permutation and two counts, while NamedRecord keeps the label and passes a private-key
 * flag of true. The full constructor takes cursor from the caller; the shorter one computes cursor
 * from source and sink first and then delegates. Both paths end by computing a square-root matrix
 * that is not kept.
 */
package app.model;

import org.bouncycastle.pqc.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.math.linearalgebra.GoppaCode;
import org.bouncycastle.pqc.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialRingGF2m;

public class GridRecord extends NamedRecord {

    public GF2mField source;

    public PolynomialGF2mSmallM sink;

    public GF2Matrix cursor;

    public int rowCount;

    public int columnCount;

    public Permutation handler;

    public GridRecord(int rowCount, int columnCount, GF2mField source, PolynomialGF2mSmallM sink, GF2Matrix cursor, Permutation handler, String label) {
        super(true, label);
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.source = source;
        this.sink = sink;
        this.cursor = cursor;
        this.handler = handler;
        // Runs after every field is assigned. The ring is built only to compute its square-root matrix and is not
        // kept.
        new PolynomialRingGF2m(source, sink).getSquareRootMatrix();
    }

    /**
     * The check matrix is computed inside the this(...) argument list, so it runs before any field
     * of this object is assigned.
     */
    public GridRecord(int rowCount, int columnCount, GF2mField source, PolynomialGF2mSmallM sink, Permutation handler, String label) {
        // Derives cursor from source and sink through GoppaCode.createCanonicalCheckMatrix, then delegates to the
        // full constructor.
        this(rowCount, columnCount, source, sink, GoppaCode.createCanonicalCheckMatrix(source, sink), handler, label);
    }

    public GF2mField getSource() {
        return source;
    }

    public PolynomialGF2mSmallM getSink() {
        return sink;
    }

    public GF2Matrix getCursor() {
        return cursor;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public Permutation getHandler() {
        return handler;
    }
}

/*
 * Holds a GF2m field, a polynomial over it, two permutations, a GF2Matrix and two counts in public
 * fields with plain getters. BaseRecord passes true to AsymmetricKeyParameter, so isPrivate()
 * reports true. The constructor stores every argument as given, then computes a canonical check
 * matrix and a polynomial-ring square-root matrix from source and sink, and keeps neither.
 */
package app.model;

import org.bouncycastle.pqc.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.math.linearalgebra.GoppaCode;
import org.bouncycastle.pqc.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.math.linearalgebra.PolynomialRingGF2m;

public class ExtendedGridRecord extends BaseRecord {

    public GF2mField source;

    public PolynomialGF2mSmallM sink;

    public GF2Matrix cursor;

    public int rowCount;

    public int columnCount;

    public Permutation handler;

    public Permutation callback;

    /**
     * Takes columnCount before rowCount, the reverse of GridRecord's constructors, and takes
     * cursor last.
     */
    public ExtendedGridRecord(int columnCount, int rowCount, GF2mField source, PolynomialGF2mSmallM sink, Permutation handler, Permutation callback, GF2Matrix cursor) {
        super(true, null);
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.source = source;
        this.sink = sink;
        this.cursor = cursor;
        this.handler = handler;
        this.callback = callback;
        // The check matrix is not stored, so cursor stays whatever the caller passed; GridRecord's
        // shorter constructor instead uses this same computation as its cursor.
        GoppaCode.createCanonicalCheckMatrix(source, sink);
        // Runs after all fields are set. The ring exists only for its square-root matrix and is not stored.
        new PolynomialRingGF2m(source, sink).getSquareRootMatrix();
    }


    public GF2mField getSource() {
        return source;
    }

    public PolynomialGF2mSmallM getSink() {
        return sink;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Permutation getHandler() {
        return handler;
    }

    public Permutation getCallback() {
        return callback;
    }

    public GF2Matrix getCursor() {
        return cursor;
    }

}

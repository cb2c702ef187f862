package app.model;

import algebra.Field;
import algebra.Matrix;
import algebra.MatrixFactory;
import algebra.Permutation;
import algebra.Polynomial;
import algebra.PolynomialRing;

public class ExtendedGridRecord extends BaseRecord {

    public Field source;

    public Polynomial sink;

    public Matrix cursor;

    public int rowCount;

    public int columnCount;

    public Permutation handler;

    public Permutation callback;

    /**
     * columnCount comes before rowCount, the reverse of GridRecord. Both are int, so swapped
     * arguments still compile and go unnoticed.
     */
    public ExtendedGridRecord(int columnCount, int rowCount, Field source, Polynomial sink, Permutation handler, Permutation callback, Matrix cursor) {
        // Always compact, with a null session.
        super(true, null);
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.source = source;
        this.sink = sink;
        this.cursor = cursor;
        this.handler = handler;
        this.callback = callback;
        MatrixFactory.build(source, sink);
        // Runs after all fields are set. The ring exists only for precompute and is not stored.
        new PolynomialRing(source, sink).precompute();
    }


    public Field getSource() {
        return source;
    }

    public Polynomial getSink() {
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

    public Matrix getCursor() {
        return cursor;
    }

}

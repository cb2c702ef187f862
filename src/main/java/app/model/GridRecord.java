package app.model;

import algebra.Field;
import algebra.Matrix;
import algebra.MatrixFactory;
import algebra.Permutation;
import algebra.Polynomial;
import algebra.PolynomialRing;

public class GridRecord extends NamedRecord {

    public Field source;

    public Polynomial sink;

    public Matrix cursor;

    public int rowCount;

    public int columnCount;

    public Permutation handler;

    /**
     * The base is always built as compact. The cursor is kept as the given reference, not copied.
     */
    public GridRecord(int rowCount, int columnCount, Field source, Polynomial sink, Matrix cursor, Permutation handler, String label) {
        super(true, label);
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.source = source;
        this.sink = sink;
        this.cursor = cursor;
        this.handler = handler;
        // Runs after every field is assigned. The ring is built only to call precompute and is not
        // kept.
        new PolynomialRing(source, sink).precompute();
    }

    public GridRecord(int rowCount, int columnCount, Field source, Polynomial sink, Permutation handler, String label) {
        // Derives cursor from source and sink through MatrixFactory.build, then delegates to the
        // full constructor.
        this(rowCount, columnCount, source, sink, MatrixFactory.build(source, sink), handler, label);
    }

    public Field getSource() {
        return source;
    }

    public Polynomial getSink() {
        return sink;
    }

    public Matrix getCursor() {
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

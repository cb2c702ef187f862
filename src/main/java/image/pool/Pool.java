/*
 * Generic contract for handing out, taking back and indexing pooled items.
 */
package image.pool;

public interface Pool<T> {
    int indexOf(T item);

    T acquire();

    void release(T item);

    T get(int value);
}

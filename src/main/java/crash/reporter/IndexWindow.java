package crash.reporter;

/**
 * Maintains a sliding window of index values, within a capacity.
 */
public class IndexWindow {
    public long oldest;
    public long newest;
    public long initial;
    public long capacity;

    public IndexWindow(long theCapacity, long initialValue) {
        this.oldest = initialValue;
        this.newest = initialValue;
        this.initial = initialValue;
        this.capacity = theCapacity;
    }

    /** Returns the oldest index.  This is the value one would use to index into an (oldest ... newest) buffer. */
    public synchronized long getOldest() {
        return this.oldest;
    }

    /** Returns the newest index.  Usage is the same as with oldest. */
    public synchronized long getNewest() {
        return this.newest;
    }

    /** Moves the newest index forward, dropping the oldest once the window exceeds its capacity. */
    public synchronized void advance() {
        // Example with capacity 3 starting from 0: after four advances newest is 4 and oldest is
        // 1, so the inclusive span holds capacity plus one indexes.
        newest++;
        if ((newest - oldest) > capacity) {
            oldest++;
        }
    }

    /** Returns both indexes to the initial value. */
    public synchronized void reset() {
        // Reset returns to the constructor's initial value, not to zero.
        oldest = initial;
        newest = initial;
    }
}

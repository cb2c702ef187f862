/*
 * Wraps an Android LruCache and keeps a side map from each key to its expiry time on the
 * elapsed-realtime clock. put stamps the key with now plus the TTL, and get drops entries past
 * that time. The cache's entryRemoved callback deletes the expiry whenever an entry is evicted,
 * replaced or removed, which keeps both maps in step.
 */
package app.data;

import android.os.SystemClock;
import android.util.LruCache;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

// LRU cache whose entries expire a fixed time after they were put
public class ExpiringLruCache<K, V> {
    public final LruCache<K, V> cache;
    public final Map<K, Long> expiries;
    public final long ttlMillis;

    public class SizedLruCache extends LruCache<K, V> {
        @Override
        public void entryRemoved(boolean evicted, K key, V oldVal, V newVal) {
            ExpiringLruCache.this.removeExpiry(key);
        }

        @Override
        public int sizeOf( K key,  V value) {
            // The default weight is 1 per entry, so maxSize counts entries unless a subclass
            // overrides weigh.
            return weigh(key, value);
        }

        public SizedLruCache(int maxSize) {
            super(maxSize);
        }
    }

    public int weigh( K key,  V value) {
        return 1;
    }

    public long now() {
        return SystemClock.elapsedRealtime();
    }

    public synchronized V get(K key) {
        V value = this.cache.get((K) key);
        // A key with no recorded expiry gets 0, which now() always reaches, so such a value is
        // treated as expired.
        if (value != null && now() >= this.getExpiry(key)) {
            this.remove((K) key);
            value = null;
        }
        return value;
    }

    public long getExpiry(K key){
        Long expiry = expiries.get(key);
        return expiry != null ? expiry : 0L;
    }

    @Nullable
    public synchronized V put(K key, V value) {
        V oldValue = cache.put(key, value);
        // This must follow cache.put: replacing a key fires entryRemoved, which deletes its
        // expiry, so writing the stamp first would lose it. With a TTL of 60000 and now at 1000,
        // the entry expires at 61000.
        expiries.put(key, now() + ttlMillis);
        return oldValue;
    }

    public synchronized V remove(K key){
        return cache.remove(key);
    }

    public void removeExpiry(K key){
        expiries.remove(key);
    }



    public ExpiringLruCache(int maxSize, long ttlMillis) {
        this.ttlMillis = ttlMillis;
        this.expiries = new HashMap<>(maxSize);
        this.cache = new SizedLruCache(maxSize);
    }
}

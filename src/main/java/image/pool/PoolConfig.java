/*
 * Immutable pool settings built from a mutable PoolConfigBuilder. newBuilder returns a builder
 * whose public fields are assigned directly, and build passes it to the constructor. The
 * constructor copies each field through the builder's static read accessors, replacing null
 * objects with library defaults or the no-op stats tracker and a non-positive size with a fixed
 * byte count. When Fresco tracing is on, construction is wrapped in a systrace section.
 */
package image.pool;

import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.memory.DefaultBitmapPoolParams;
import com.facebook.imagepipeline.memory.DefaultByteArrayPoolParams;
import com.facebook.imagepipeline.memory.DefaultFlexByteArrayPoolParams;
import com.facebook.imagepipeline.memory.DefaultNativeMemoryChunkPoolParams;
import com.facebook.imagepipeline.memory.NoOpPoolStatsTracker;
import com.facebook.imagepipeline.memory.PoolParams;
import com.facebook.imagepipeline.memory.PoolStatsTracker;
import com.facebook.imagepipeline.systrace.FrescoSystrace;

public class PoolConfig {
    public final PoolParams bitmapPoolParams;
    public final PoolStatsTracker bitmapPoolTrimStrategy;
    public final PoolParams freePoolParams;
    public final MemoryTrimmableRegistry memoryTrimmableRegistry;
    public final PoolParams freePoolTrimStrategy;
    public final PoolStatsTracker bitmapPoolDeleteStrategy;
    public final PoolParams poolStatsTracker;
    public final PoolStatsTracker bitmapPoolStrategy;
    public final String poolName;
    public final int maxBitmapCount;
    public final int maxSizeBytes;
    public final boolean statsEnabled;

    public static PoolConfigBuilder newBuilder() {
        return new PoolConfigBuilder();
    }

    public PoolConfig(PoolConfigBuilder poolConfigBuilder) {
        // The opening call and the closing endSection() at the end share the same isTracing() check, so they stay
        // paired. An exception in between skips the closing call.
        if (FrescoSystrace.isTracing()) {
            FrescoSystrace.beginSection("PoolConfig()");
        }
        // Each object field takes the builder value when it is non-null, otherwise a default; for
        // example, a null bitmapPoolParams yields DefaultBitmapPoolParams.get().
        this.bitmapPoolParams = PoolConfigBuilder.readBitmapPoolParams(poolConfigBuilder) == null ? DefaultBitmapPoolParams.get() : PoolConfigBuilder.readBitmapPoolParams(poolConfigBuilder);
        // Fields typed PoolStatsTracker (this one and those on the next lines) fall back to the
        // shared NoOpPoolStatsTracker instance.
        this.bitmapPoolTrimStrategy = PoolConfigBuilder.readBitmapPoolTrimStrategy(poolConfigBuilder) == null ? NoOpPoolStatsTracker.getInstance() : PoolConfigBuilder.readBitmapPoolTrimStrategy(poolConfigBuilder);
        this.freePoolParams = PoolConfigBuilder.readFreePoolParams(poolConfigBuilder) == null ? DefaultFlexByteArrayPoolParams.get() : PoolConfigBuilder.readFreePoolParams(poolConfigBuilder);
        this.memoryTrimmableRegistry = PoolConfigBuilder.readMemoryTrimmableRegistry(poolConfigBuilder) == null ? NoOpMemoryTrimmableRegistry.getInstance() : PoolConfigBuilder.readMemoryTrimmableRegistry(poolConfigBuilder);
        // freePoolTrimStrategy is typed PoolParams and defaults to
        // DefaultNativeMemoryChunkPoolParams.get().
        this.freePoolTrimStrategy = PoolConfigBuilder.readFreePoolTrimStrategy(poolConfigBuilder) == null ? DefaultNativeMemoryChunkPoolParams.get() : PoolConfigBuilder.readFreePoolTrimStrategy(poolConfigBuilder);
        this.bitmapPoolDeleteStrategy = PoolConfigBuilder.readBitmapPoolDeleteStrategy(poolConfigBuilder) == null ? NoOpPoolStatsTracker.getInstance() : PoolConfigBuilder.readBitmapPoolDeleteStrategy(poolConfigBuilder);
        // poolStatsTracker is typed PoolParams and defaults to DefaultByteArrayPoolParams.get().
        this.poolStatsTracker = PoolConfigBuilder.readPoolStatsTracker(poolConfigBuilder) == null ? DefaultByteArrayPoolParams.get() : PoolConfigBuilder.readPoolStatsTracker(poolConfigBuilder);
        this.bitmapPoolStrategy = PoolConfigBuilder.readBitmapPoolStrategy(poolConfigBuilder) == null ? NoOpPoolStatsTracker.getInstance() : PoolConfigBuilder.readBitmapPoolStrategy(poolConfigBuilder);
        // A pool name left null becomes "legacy".
        this.poolName = PoolConfigBuilder.readPoolName(poolConfigBuilder) == null ? "legacy" : PoolConfigBuilder.readPoolName(poolConfigBuilder);
        // Copied as is with no default, so a builder that never sets it gives 0.
        this.maxBitmapCount = PoolConfigBuilder.readMaxBitmapCount(poolConfigBuilder);
        // Zero or negative sizes are replaced. Example: -1 or 0 gives 4194304, while 2048 stays
        // 2048.
        this.maxSizeBytes = PoolConfigBuilder.readMaxSizeBytes(poolConfigBuilder) > 0 ? PoolConfigBuilder.readMaxSizeBytes(poolConfigBuilder) : 4194304;
        // Copied as is; an unset builder field is false.
        this.statsEnabled = PoolConfigBuilder.readStatsEnabled(poolConfigBuilder);
        if (FrescoSystrace.isTracing()) {
            FrescoSystrace.endSection();
        }
    }

    public int getMaxSizeBytes() {
        return this.maxSizeBytes;
    }

    public int getMaxBitmapCount() {
        return this.maxBitmapCount;
    }

    public PoolParams getBitmapPoolParams() {
        return this.bitmapPoolParams;
    }

    public PoolStatsTracker getBitmapPoolTrimStrategy() {
        return this.bitmapPoolTrimStrategy;
    }

    public String getPoolName() {
        return this.poolName;
    }

    public PoolParams getFreePoolParams() {
        return this.freePoolParams;
    }

    /**
     * Returns the freePoolTrimStrategy field.
     */
    public PoolParams getFreePoolDeleteStrategy() {
        return this.freePoolTrimStrategy;
    }

    /**
     * Returns the bitmapPoolDeleteStrategy field.
     */
    public PoolStatsTracker getFreePoolTrimStrategy() {
        return this.bitmapPoolDeleteStrategy;
    }

    public MemoryTrimmableRegistry getMemoryTrimmableRegistry() {
        return this.memoryTrimmableRegistry;
    }

    /**
     * Returns the PoolParams value stored as poolStatsTracker.
     */
    public PoolParams getPoolStatsTracker() {
        return this.poolStatsTracker;
    }

    public PoolStatsTracker getBitmapPoolStrategy() {
        return this.bitmapPoolStrategy;
    }

    public boolean isStatsEnabled() {
        return this.statsEnabled;
    }

    /**
     * No setters are shown. Callers assign the public fields directly, and any object field left
     * null is filled with a default by the PoolConfig constructor.
     */
    public static class PoolConfigBuilder {
        public int maxBitmapCount;
        public int maxSizeBytes;
        public PoolParams bitmapPoolParams;
        public PoolStatsTracker bitmapPoolTrimStrategy;
        public String poolName;
        public PoolParams freePoolParams;
        public MemoryTrimmableRegistry memoryTrimmableRegistry;
        public PoolParams freePoolTrimStrategy;
        public PoolStatsTracker bitmapPoolDeleteStrategy;
        public PoolParams poolStatsTracker;
        public PoolStatsTracker bitmapPoolStrategy;
        public boolean statsEnabled;

        /**
         * The constructor calls each reader twice: once for the null or positive test and once to
         * take the value.
         */
        public static PoolParams readBitmapPoolParams(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.bitmapPoolParams;
        }

        public static PoolStatsTracker readBitmapPoolTrimStrategy(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.bitmapPoolTrimStrategy;
        }

        public static PoolParams readFreePoolParams(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.freePoolParams;
        }

        public static PoolParams readFreePoolTrimStrategy(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.freePoolTrimStrategy;
        }

        public static MemoryTrimmableRegistry readMemoryTrimmableRegistry(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.memoryTrimmableRegistry;
        }

        public static PoolStatsTracker readBitmapPoolDeleteStrategy(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.bitmapPoolDeleteStrategy;
        }

        public static PoolParams readPoolStatsTracker(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.poolStatsTracker;
        }

        public static PoolStatsTracker readBitmapPoolStrategy(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.bitmapPoolStrategy;
        }

        public static String readPoolName(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.poolName;
        }

        public static int readMaxBitmapCount(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.maxBitmapCount;
        }

        public static int readMaxSizeBytes(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.maxSizeBytes;
        }

        public static boolean readStatsEnabled(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.statsEnabled;
        }

        /**
         * Each call makes a new PoolConfig from the builder's current values. Changing a builder
         * field later does not alter configs that were already built.
         */
        public PoolConfig build() {
            return new PoolConfig(this);
        }
    }
}

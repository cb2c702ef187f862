package image.pool;

import image.pool.d0_2;
import image.pool.e0_2;
import image.pool.k_2;
import image.pool.l_2;
import image.pool.m_2;
import image.pool.n_2;
import image.pool.y_2;

public class PoolConfig {
    public final d0_2 bitmapPoolParams;
    public final e0_2 bitmapPoolTrimStrategy;
    public final d0_2 freePoolParams;
    public final c5.c_2 memoryTrimmableRegistry;
    public final d0_2 freePoolTrimStrategy;
    public final e0_2 bitmapPoolDeleteStrategy;
    public final d0_2 poolStatsTracker;
    public final e0_2 bitmapPoolStrategy;
    public final String poolName;
    public final int maxBitmapCount;
    public final int maxSizeBytes;
    public final boolean statsEnabled;

    /**
     * Builder fields start at the Java defaults of null, 0 and false. An untouched builder gives
     * every fallback below, a bitmap count of 0 and stats off.
     */
    public static PoolConfigBuilder newBuilder() {
        return new PoolConfigBuilder();
    }

    /**
     * Values are taken once at construction, so reassigning the builder's public fields afterwards
     * leaves this config unchanged.
     */
    public PoolConfig(PoolConfigBuilder poolConfigBuilder) {
        // The opening call and the closing b() at the end share the same d() check, so they stay
        // paired. An exception in between skips the closing call.
        if (t6.b_2.d()) {
            t6.b_2.a("PoolConfig()");
        }
        // Each reference field falls back to its factory default when left null on the builder.
        // The builder value is read a second time only when it is set.
        this.bitmapPoolParams = PoolConfigBuilder.readBitmapPoolParams(poolConfigBuilder) == null ? k_2.a() : PoolConfigBuilder.readBitmapPoolParams(poolConfigBuilder);
        this.bitmapPoolTrimStrategy = PoolConfigBuilder.readBitmapPoolTrimStrategy(poolConfigBuilder) == null ? y_2.h() : PoolConfigBuilder.readBitmapPoolTrimStrategy(poolConfigBuilder);
        this.freePoolParams = PoolConfigBuilder.readFreePoolParams(poolConfigBuilder) == null ? m_2.b() : PoolConfigBuilder.readFreePoolParams(poolConfigBuilder);
        this.memoryTrimmableRegistry = PoolConfigBuilder.readMemoryTrimmableRegistry(poolConfigBuilder) == null ? c5.d_2.b() : PoolConfigBuilder.readMemoryTrimmableRegistry(poolConfigBuilder);
        this.freePoolTrimStrategy = PoolConfigBuilder.readFreePoolTrimStrategy(poolConfigBuilder) == null ? n_2.a() : PoolConfigBuilder.readFreePoolTrimStrategy(poolConfigBuilder);
        this.bitmapPoolDeleteStrategy = PoolConfigBuilder.readBitmapPoolDeleteStrategy(poolConfigBuilder) == null ? y_2.h() : PoolConfigBuilder.readBitmapPoolDeleteStrategy(poolConfigBuilder);
        this.poolStatsTracker = PoolConfigBuilder.readPoolStatsTracker(poolConfigBuilder) == null ? l_2.a() : PoolConfigBuilder.readPoolStatsTracker(poolConfigBuilder);
        this.bitmapPoolStrategy = PoolConfigBuilder.readBitmapPoolStrategy(poolConfigBuilder) == null ? y_2.h() : PoolConfigBuilder.readBitmapPoolStrategy(poolConfigBuilder);
        // An unset name becomes "legacy".
        this.poolName = PoolConfigBuilder.readPoolName(poolConfigBuilder) == null ? "legacy" : PoolConfigBuilder.readPoolName(poolConfigBuilder);
        // There is no fallback here, so an unset count stays 0.
        this.maxBitmapCount = PoolConfigBuilder.readMaxBitmapCount(poolConfigBuilder);
        // Zero or negative means unset and gives 4194304 bytes, which is 4 × 1024 × 1024.
        this.maxSizeBytes = PoolConfigBuilder.readMaxSizeBytes(poolConfigBuilder) > 0 ? PoolConfigBuilder.readMaxSizeBytes(poolConfigBuilder) : 4194304;
        this.statsEnabled = PoolConfigBuilder.readStatsEnabled(poolConfigBuilder);
        if (t6.b_2.d()) {
            t6.b_2.b();
        }
    }

    public int getMaxSizeBytes() {
        return this.maxSizeBytes;
    }

    public int getMaxBitmapCount() {
        return this.maxBitmapCount;
    }

    public d0_2 getBitmapPoolParams() {
        return this.bitmapPoolParams;
    }

    public e0_2 getBitmapPoolTrimStrategy() {
        return this.bitmapPoolTrimStrategy;
    }

    public String getPoolName() {
        return this.poolName;
    }

    public d0_2 getFreePoolParams() {
        return this.freePoolParams;
    }

    public d0_2 getFreePoolDeleteStrategy() {
        return this.freePoolTrimStrategy;
    }

    public e0_2 getFreePoolTrimStrategy() {
        return this.bitmapPoolDeleteStrategy;
    }

    public c5.c_2 getMemoryTrimmableRegistry() {
        return this.memoryTrimmableRegistry;
    }

    public d0_2 getPoolStatsTracker() {
        return this.poolStatsTracker;
    }

    public e0_2 getBitmapPoolStrategy() {
        return this.bitmapPoolStrategy;
    }

    public boolean isStatsEnabled() {
        return this.statsEnabled;
    }

    public static class PoolConfigBuilder {
        public int maxBitmapCount;
        public int maxSizeBytes;
        public d0_2 bitmapPoolParams;
        public e0_2 bitmapPoolTrimStrategy;
        public String poolName;
        public d0_2 freePoolParams;
        public c5.c_2 memoryTrimmableRegistry;
        public d0_2 freePoolTrimStrategy;
        public e0_2 bitmapPoolDeleteStrategy;
        public d0_2 poolStatsTracker;
        public e0_2 bitmapPoolStrategy;
        public boolean statsEnabled;

        public static d0_2 readBitmapPoolParams(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.bitmapPoolParams;
        }

        public static e0_2 readBitmapPoolTrimStrategy(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.bitmapPoolTrimStrategy;
        }

        public static d0_2 readFreePoolParams(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.freePoolParams;
        }

        public static d0_2 readFreePoolTrimStrategy(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.freePoolTrimStrategy;
        }

        public static c5.c_2 readMemoryTrimmableRegistry(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.memoryTrimmableRegistry;
        }

        public static e0_2 readBitmapPoolDeleteStrategy(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.bitmapPoolDeleteStrategy;
        }

        public static d0_2 readPoolStatsTracker(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
            return poolConfigBuilder.poolStatsTracker;
        }

        public static e0_2 readBitmapPoolStrategy(PoolConfig.PoolConfigBuilder poolConfigBuilder) {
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
         * Each call builds a new config from the builder's current fields, so one builder can
         * produce several configs.
         */
        public PoolConfig build() {
            return new PoolConfig(this);
        }
    }
}

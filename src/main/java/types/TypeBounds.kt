package types

import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * inBound and invariantBound take the outBound argument at construction, so passing only outBound
 * sets all three. For example, INLINE has DEFAULT for each.
 */
class TypeBounds(
    val isNullable: Boolean = true,

    val isReified: Boolean = true,

    val isInline: Boolean = false,

    val isFlexible: Boolean = false,

    val isGeneric: Boolean = false,

    /**
     * Bounds returned by [getBound] for variances other than in-variance and invariance.
     */
    val outBound: TypeBounds? = null,

    val isProjected: Boolean = true,

    /**
     * Bounds returned by [getBound] for [Variance.IN_VARIANCE]; defaults to [outBound].
     */
    val inBound: TypeBounds? = outBound,

    /**
     * Bounds returned by [getBound] for [Variance.INVARIANT]; defaults to [outBound].
     */
    val invariantBound: TypeBounds? = outBound,

    val isDynamic: Boolean = false
) {

    /**
     * Entries are initialised in declaration order. DEFAULT and DYNAMIC must stay above the
     * entries that use them, or those entries would read null while the companion initialises.
     */
    companion object{

        /**
         * Default bounds: nullable, reified, non-inline, non-dynamic.
         */
        @JvmField
        @PublishedApi internal val DEFAULT: TypeBounds = TypeBounds()

        /**
         * Bounds for dynamic types. Same as [DEFAULT] but with [isDynamic] set to `true`.
         */
        @JvmField
        @PublishedApi internal val DYNAMIC: TypeBounds = TypeBounds(isDynamic = true)

        /**
         *Bounds for erased types(non-reified, non-inline, non-nullable, non-dynamic).
         */
        @JvmField
        @PublishedApi internal val ERASED: TypeBounds = TypeBounds(
            isNullable = false,
            isReified = false,
            isInline = false,
            isFlexible = false,
            isGeneric = false,
            outBound = DEFAULT,
            isProjected = true,
            inBound = DEFAULT,
            invariantBound = DEFAULT,
            isDynamic = false
        )

    /**
     * Non-nullable, reified bounds with [DEFAULT] as out-bound.
     */

        val INVARIANT_BOUNDED: TypeBounds = TypeBounds(
            isNullable = false,
            isReified = true,
            outBound = DEFAULT
        )

        /**
         * Non-nullable, non-reified dynamic bounds with [DYNAMIC] as out-bound.
         */
        val DEFAULT_IN_BOUNDS: TypeBounds = TypeBounds(
            isNullable = false,
            isReified = false,
            outBound = DYNAMIC,
            isDynamic = true
        )

        /**
         * Bounds for reified types.
         * isReified = true, isInline = false, isNullable = true, isDynamic = false
         */
        @JvmField
        @PublishedApi internal val REIFIED: TypeBounds = TypeBounds(isReified = true)

        /**
         *Bounds for flexible types.
         * isFlexible = true, isNullable = true
         */
        @JvmField
        @PublishedApi internal val FLEXIBLE: TypeBounds = TypeBounds(isFlexible = true, outBound = DEFAULT)

        /**
         * Bounds for flexible types.
         * isFlexible = true, isProjected = false, isNullable = true
         */
        @PublishedApi internal val FLEXIBLE_PROJECTED: TypeBounds = TypeBounds(
            isFlexible = true,
            isGeneric = false,
            outBound = DEFAULT,
            isProjected = false,
            inBound = DEFAULT,
            invariantBound = DEFAULT
        )


        /**
         * Bounds for inline (value class) types.
         * isInline = true, isNullable = false, isReified = false, isDynamic = false
         */
        @JvmField
        @PublishedApi internal val INLINE: TypeBounds = TypeBounds(
            isNullable = false,
            isReified = false,
            isInline = true,
            outBound = DEFAULT
        )
    }

    /**
     * Returns a copy of this [TypeBounds] with [isReified] set to `true` and [isDynamic] set to `false`.
     */
    fun withReified(): TypeBounds {
        // Nested bounds are passed on as the same instances, so only this level becomes reified
        // and non-dynamic.
        return TypeBounds(
            isNullable = isNullable,
            isReified = true,
            isInline = isInline,
            isFlexible = isFlexible,
            isGeneric = isGeneric,
            outBound = outBound,
            isProjected = isProjected,
            inBound = inBound,
            invariantBound = invariantBound,
            isDynamic = false
        )
    }

    /**
     * Returns the appropriate [TypeBounds] for the given [effectiveVariance].
     * Returns itself when both [isSelfBound] and [isInline] are set.
     *
     * - [Variance.IN_VARIANCE] → [inBound]
     * - [Variance.INVARIANT] → [invariantBound]
     * - any other variance → [outBound]
     *
     * Falls back to itself when the chosen bound is `null`.
     */
    fun getBound(effectiveVariance: Variance, isSelfBound: Boolean): TypeBounds {
        // For example, INLINE.getBound(IN_VARIANCE, true) returns INLINE, and with false it
        // returns DEFAULT. DEFAULT returns itself for every variance, since all its bounds are
        // null.
        return if(isSelfBound && isInline) this
        else when (effectiveVariance) {
            Variance.IN_VARIANCE -> inBound ?: this
            Variance.INVARIANT -> invariantBound ?: this
            else ->  outBound ?: this
        }
    }
}

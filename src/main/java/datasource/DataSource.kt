package datasource

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** Reads and writes one value; app/loglist/ValueStore keeps it in memory. */
interface DataSource<Value> {
    /** The value, or null when there is none. */
    suspend fun get(): Value?

    suspend fun set(value: Value)

    /** A source whose concurrent get calls share the one read in flight. */
    fun wrapped(): DataSource<Value> {
        val source = this
        return object : DataSource<Value> {
            private var inflight: Deferred<Value?>? = null

            override suspend fun get(): Value? = coroutineScope {
                val read = inflight ?: async(NonCancellable) { source.get() }.also { started ->
                    inflight = started
                    started.invokeOnCompletion { inflight = null }
                }
                read.await()
            }

            override suspend fun set(value: Value) = source.set(value)
        }
    }

    /** Reads this source first, then [other], keeping what [other] gave here; writes go to both. */
    fun compose(other: DataSource<Value>): DataSource<Value> {
        val source = this
        return object : DataSource<Value> {
            override suspend fun get(): Value? =
                source.get() ?: other.get()?.also { source.set(it) }

            override suspend fun set(value: Value) {
                source.set(value)
                other.set(value)
            }
        }
    }

    /** A read-only view of this source with its value mapped by [transform]; set does nothing. */
    fun <MappedValue> map(transform: (Value) -> MappedValue): DataSource<MappedValue> {
        val source = this
        return object : DataSource<MappedValue> {
            override suspend fun get(): MappedValue? = source.get()?.let(transform)

            override suspend fun set(value: MappedValue) = Unit
        }
    }
}

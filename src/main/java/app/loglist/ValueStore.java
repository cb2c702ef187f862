/*
 * In-memory DataSource that holds one value of any type. get and set delegate to static helpers
 * that read or write the field. wrapped, compose and map use the interface's default
 * implementations with this store as the receiver. The value stays null until the first set.
 */
package app.loglist;

import datasource.DataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public class ValueStore<Value> implements DataSource<Value> {
    public Value value;

    // Static forms of the suspend accessors; they complete immediately.
    public static Object getValue(ValueStore store, Continuation continuation) {
        return store.value;
    }

    /**
     * Returning Unit tells the coroutine machinery that the write has already completed.
     */
    public static Object setValue(ValueStore store, Object value, Continuation continuation) {
        store.value = value;
        return Unit.INSTANCE;
    }

    @Override
    public DataSource<Value> wrapped() {
        return DataSource.DefaultImpls.wrapped(this);
    }

    @Override
    public DataSource<Value> compose(DataSource<Value> other) {
        return DataSource.DefaultImpls.compose(this, other);
    }

    @Override
    public <MappedValue> DataSource<MappedValue> map(Function1<? super Value, ? extends MappedValue> mapper) {
        return DataSource.DefaultImpls.map(this, mapper);
    }

    @Override
    public Object get(Continuation<? super Value> continuation) {
        return getValue(this, continuation);
    }

    @Override
    public Object set(Value value, Continuation<? super Unit> continuation) {
        return setValue(this, value, continuation);
    }
}

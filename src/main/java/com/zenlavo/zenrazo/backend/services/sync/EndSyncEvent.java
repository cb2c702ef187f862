/*
 * Carries the outcome of a sync run, with an optional scope number and a mutable initialComplete
 * flag. Equality, hash and text form use only the result, so two SUCCESS events with scopes 0 and
 * 3 are equal.
 */
package com.zenlavo.zenrazo.backend.services.sync;

public class EndSyncEvent {
    public static enum Result { FAILURE, CANCELED, SUCCESS }
    /**
     * Shortcut for a successful event with scope 0.
     */
    public static EndSyncEvent success() {
        return new EndSyncEvent(Result.SUCCESS);
    }

    public final Result result;
    public final int syncScope;
    public boolean initialComplete = false;

    public EndSyncEvent(Result result) {
        this.result = result;
        this.syncScope = 0;
    }

    public EndSyncEvent(Result result, int syncScope) {
        this.result = result;
        this.syncScope = syncScope;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return result == ((EndSyncEvent)o).result;
    }

    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EndSyncEvent{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Holds one document group's counts: its id, a total and a selected count, all nullable. Only the
 * selected count can change after construction. Equality and hashing cover all three fields, so
 * changing the selected count changes both. The view model in this package creates these with the
 * selected count set to 0.
 */
package app.veltazo.ui;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GroupLevelCounts {

    @Nullable
    public final String groupId;

    @Nullable
    public final Integer total;

    @Nullable
    public Integer selected;

    @Nullable
    public final String getGroupId() {
        return this.groupId;
    }

    @Nullable
    public final Integer getSelected() {
        return this.selected;
    }

    public final void setSelected(@Nullable Integer selected) {
        this.selected = selected;
    }

    @Nullable
    public final Integer getTotal() {
        return this.total;
    }

    public GroupLevelCounts(@Nullable String groupId, @Nullable Integer total, @Nullable Integer selected) {
        super();
        this.groupId = groupId;
        this.total = total;
        this.selected = selected;
    }

    @NotNull
    public String toString() {
        return "GroupLevelCounts(groupId=" + this.groupId + ", total=" + this.total + ", selected=" + this.selected + ")";
    }

    public int hashCode() {
        // Combines the fields as (g*31 + t)*31 + s, with a null field counting as 0. For example,
        // a null id with total 3 and selected 1 gives (0+3)*31+1 = 94.
        int result = (this.groupId != null ? this.groupId.hashCode() : 0) * 31;
        int totalHash = this.total != null ? this.total.hashCode() : 0;

        result = (result + totalHash) * 31;
        Integer selected = this.selected;
        int selectedHash = 0;

        if (selected != null) {
            selectedHash = selected.hashCode();
        }

        return result + selectedHash;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GroupLevelCounts)) {
            return false;
        } else {
            GroupLevelCounts counts = (GroupLevelCounts) other;
            // Intrinsics.areEqual is a null-tolerant equals, so two null fields compare equal, and
            // a null field never equals a non-null one.
            if (!Intrinsics.areEqual(this.groupId, counts.groupId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.total, counts.total)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.selected, counts.selected);
            }
        }
    }
}

/*
 * Groups a work item's UUID, its WorkSpec and its tag set. The constructor rejects a null for any
 * of the three through Kotlin parameter checks, and the LinkedHashSet keeps the tags in insertion
 * order.
 */
package app.work;

import androidx.work.impl.model.WorkSpec;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkRequestData {
    public final UUID workId;
    public final WorkSpec workSpec;
    public final LinkedHashSet tags;

    public WorkRequestData(UUID uuid, WorkSpec workSpec, LinkedHashSet linkedHashSet) {
        Intrinsics.checkNotNullParameter(uuid, "id");
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        Intrinsics.checkNotNullParameter(linkedHashSet, "tags");
        this.workId = uuid;
        this.workSpec = workSpec;
        this.tags = linkedHashSet;
    }
}

/*
 * Gives the key a work spec is tracked under: its plain id string, so specs that share an id share
 * a key.
 */
package workspecs;

import androidx.work.impl.model.WorkSpec;

/**
 * The id a work spec is tracked under.
 */
public final class WorkSpecIds {
    private WorkSpecIds() {
    }

    public static String generationalId(WorkSpec spec) {
        return spec.id;
    }
}

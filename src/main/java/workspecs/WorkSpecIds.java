package workspecs;

/**
 * The id a work spec is tracked under.
 */
public final class WorkSpecIds {
    private WorkSpecIds() {
    }

    public static String generationalId(shared.WorkDefinition spec) {
        return spec.id;
    }
}

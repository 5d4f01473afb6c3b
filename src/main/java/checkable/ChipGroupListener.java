package checkable;

/** What a chip tells its group when its checked state changes. */
public interface ChipGroupListener {
}

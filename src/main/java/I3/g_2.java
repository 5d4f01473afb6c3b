package I3;

/** Marker for a listener applying window insets to a view's padding. */
public interface g_2 {
}

package g;

/** The alert dialog parameters under their readable name: the same as d_2. */
public class AlertParams extends d_2 {
}

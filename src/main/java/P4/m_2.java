/*
 * Wraps the library's main dispatcher once, when the class is loaded.
 */
package P4;

/* kotlinx.coroutines' MainDispatcherLoader: a is the main dispatcher. */
public final class m_2 {
    public static final O4.e a = new O4.e(kotlinx.coroutines.Dispatchers.getMain());
}

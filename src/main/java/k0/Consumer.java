/*
 * Declares one callback that receives each listener an event is delivered to.
 */
package k0;

/** An event handed to each registered listener in turn. */
public interface Consumer {
    void accept(Object listener);
}

/*
 * Receives channel items one at a time through handleElement.
 */
package coroutines;

/* A node that a dispatched channel element is handed to (TaskRunner kind 13). */
public interface JobNode {
    void handleElement(channels.ChannelItem item);
}

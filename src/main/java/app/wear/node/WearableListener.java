/*
 * Callbacks for channel events, disconnection and node changes, exposed as a binder interface.
 */
package app.wear.node;

import android.os.IInterface;

public interface WearableListener extends IInterface {

	void onChannelEvent(final ChannelEvent p0);

	void onDisconnected();

	void onNodeChanged(final NodeChange p0);
}

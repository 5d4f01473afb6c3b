/*
 * Registers one object with the Wearable data client, the message client or both, depending on
 * which listener interfaces it implements, fetching each client from the stored context.
 */
package app.wear.node;

import android.content.Context;

import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Wearable;

/**
 * Registers data and message listeners with the Wearable Data Layer.
 */
public final class WearListenerRegistry {
    public final Context context;

    public WearListenerRegistry(Context context) {
        this.context = context;
    }

    public void accept(Object listener) {
        if (listener instanceof DataClient.OnDataChangedListener) {
            Wearable.getDataClient(this.context).addListener((DataClient.OnDataChangedListener) listener);
        }
        // This is not an else branch: an object implementing both interfaces is added to both
        // clients, and one implementing neither is ignored.
        if (listener instanceof MessageClient.OnMessageReceivedListener) {
            Wearable.getMessageClient(this.context).addListener((MessageClient.OnMessageReceivedListener) listener);
        }
    }
}

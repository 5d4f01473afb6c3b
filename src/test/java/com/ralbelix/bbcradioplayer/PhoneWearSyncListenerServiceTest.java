/*
 * Checks the phone side of wear sync against the Wearable Data Layer clients running inside
 * Robolectric. In one direction, a star tapped in MainActivity is read back from the state data
 * item. In another, a request message sent to a created PhoneWearSyncListenerService is answered
 * with a JSON message that a test listener collects. In the last, a state data item put while the
 * service exists ends up in DownloadRecorder's favourite order and played records. Each service is
 * created through a ServiceController before the exchange and destroyed after it.
 */
package com.ralbelix.bbcradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.podcast.DownloadRecorder;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Wear sync: the phone's state goes to the watch, a state request is answered, the watch's state is applied. */
@RunWith(RobolectricTestRunner.class)
public class PhoneWearSyncListenerServiceTest {
    /**
     * The application context is shared by the data client, the message client and
     * DownloadRecorder, so all three see the same stores.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void favouriteStarredOnThePhoneIsPutForTheWatch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.stations_list);
        // Same fixed layout as MainActivityTest.laidOut. Without it, position 0 has no view holder
        // to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.leading_indicator).performClick();
        // The Task's result is read straight away. This relies on the star's put having completed
        // by the time performClick returns.
        DataMap state = DataMapItem.fromDataItem(Wearable.getDataClient(context)
                .getDataItem(Uri.parse("wear://local/bbcradioplayer/state")).getResult()).getDataMap();
        // Position 0 in the station list is radio1, so it is the only favourite id.
        assertEquals(Arrays.asList("radio1"), state.getStringArrayList("favourite_ids"));
    }

    @Test
    public void stateRequestIsAnsweredWithTheStateJson() throws Exception {
        // The favourite is stored before the service is created, so the reply's favourite_ids must
        // contain it.
        DownloadRecorder.toggleFavorite(context, "bbc_radio_two");
        ServiceController<PhoneWearSyncListenerService> service = Robolectric.buildService(PhoneWearSyncListenerService.class).create();
        List<String> replies = new ArrayList<>();
        // Only messages on the state_payload path are kept. Any other message reaching this
        // listener is ignored, so the count below counts replies alone.
        MessageClient.OnMessageReceivedListener watch = event -> {
            if (event.getPath().equals("/bbcradioplayer/state_payload")) replies.add(new String(event.getData(), StandardCharsets.UTF_8));
        };
        Wearable.getMessageClient(context).addListener(watch);
        // The sender is the node "watch". The reply must arrive before removeListener on the next
        // line, so the single-reply assertion depends on delivery happening within sendMessage.
        Wearable.getMessageClient(context).sendMessage("watch", "/bbcradioplayer/request_state", new byte[0]);
        Wearable.getMessageClient(context).removeListener(watch);
        service.destroy();
        assertEquals(1, replies.size());
        assertEquals("bbc_radio_two", new JSONObject(replies.get(0)).getJSONArray("favourite_ids").getString(0));
    }

    @Test
    public void watchStateChangesTheFavouritesAndPlayedEpisodes() {
        ServiceController<PhoneWearSyncListenerService> service = Robolectric.buildService(PhoneWearSyncListenerService.class).create();
        PutDataMapRequest request = PutDataMapRequest.create("/bbcradioplayer/state");
        request.getDataMap().putStringArrayList("favourite_ids", new ArrayList<>(Arrays.asList("bbc_radio_four", "bbc_world_service")));
        // favourite_order lists the ids in the opposite order to favourite_ids. The assertion
        // below therefore shows which of the two sets the stored order.
        request.getDataMap().putStringArrayList("favourite_order", new ArrayList<>(Arrays.asList("bbc_world_service", "bbc_radio_four")));
        request.getDataMap().putBoolean("has_subscription_snapshot", false);
        request.getDataMap().putStringArrayList("played_episode_ids", new ArrayList<>(Arrays.asList("p0ep0001")));
        // The item is put while the service exists and before destroy, so its data listener
        // receives it.
        Wearable.getDataClient(context).putDataItem(request.asPutDataRequest().setUrgent());
        service.destroy();
        assertEquals(Arrays.asList("bbc_world_service", "bbc_radio_four"), DownloadRecorder.getFavouriteOrder(context));
        assertTrue(DownloadRecorder.isEpisodePlayed(context, "p0ep0001"));
    }
}

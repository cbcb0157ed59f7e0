/*
 * Builds the messaging service with Robolectric, hands it a RemoteMessage made from a bundle, and
 * reads back what it logged under the MessagingService tag.
 */
package com.obrinex.swissjust.firebase;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void pushMessageLogsItsDataAndSize() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Promo");
        bundle.putString("productID", "7");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The two bundle entries become the message's data map.
        service.onMessageReceived(new RemoteMessage(bundle));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MessagingService");
        assertEquals(1, logs.size());
        String text = logs.get(0).msg;
        // The single log line ends with the data size, here 2 for title and productID.
        assertTrue(text, text.endsWith(" - 2"));
        assertTrue(text, text.contains("title=Promo") && text.contains("productID=7"));
    }
}

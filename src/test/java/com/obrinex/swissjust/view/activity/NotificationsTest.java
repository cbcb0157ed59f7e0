/*
 * Opens NotificationsActivity the way a user does, by clicking the bell on MainActivity's home and
 * building the activity from the started intent, then checks the loaded messages or, offline, the
 * empty state. openFromTheBell is the shared path: it waits for the bell, clicks it, checks the
 * intent's target and sets up the activity from that intent.
 */
package com.obrinex.swissjust.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTestCase {

    @Test
    public void bellOpensTheMessagesNewestFirst() {
        NotificationsActivity notifications = openFromTheBell();
        RecyclerView list = notifications.findViewById(R.id.recycler);
        // Waits for exactly three laid-out rows, so the first child is the newest message.
        idleUntil("the messages", () -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals(View.GONE, notifications.findViewById(R.id.view_empty_state).getVisibility());
        View first = list.getChildAt(0);
        assertEquals("01/08/2024", ((TextView) first.findViewById(R.id.text_date)).getText().toString());
        assertEquals("Conocé la nueva línea capilar de romero.",
                ((TextView) first.findViewById(R.id.text_message)).getText().toString());
    }

    @Test
    public void failedLoadShowsTheEmptyState() {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the messages fail to load.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NotificationsActivity notifications = openFromTheBell();
        View empty = notifications.findViewById(R.id.view_empty_state);
        idleUntil("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, notifications.findViewById(R.id.recycler).getVisibility());
    }

    private static NotificationsActivity openFromTheBell() {
        MainActivity main = startMain();
        // The bell may not exist until home has loaded, so the click waits for it.
        idleUntil("the home bell", () -> main.findViewById(R.id.notification_button) != null);
        main.findViewById(R.id.notification_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationsActivity.class, intent).setup().get();
    }
}

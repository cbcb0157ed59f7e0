package com.obrinex.swissjust.view;

import android.support.v7.widget.RecyclerView;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HomeTest extends AppTestCase {

    @Test
    public void homeFeedShowsItsSectionsFromTheServer() {
        MainActivity activity = startMain();
        RecyclerView list = activity.findViewById(R.id.home_list);
        idleUntil("home sections", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}

/*
 * An ArrayAdapter of strings whose constructors pass straight to ArrayAdapter; its only change is
 * reporting one entry fewer than it holds.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class HintAdapter extends ArrayAdapter<String> {

    public HintAdapter(Context context, int resource) {
        super(context, resource);
    }

    public HintAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    public HintAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public HintAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public HintAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    public HintAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    // the last entry is the hint and is not counted as a selectable item
    @Override
    public int getCount() {
        int count = super.getCount();
        // With 4 strings the count is 3, so entries 0 to 2 are shown; an empty adapter stays at 0
        // instead of going to -1.
        return count > 0 ? count-1 : count;
    }
}

/*
 * Checks three custom widgets on bare views built on the Robolectric application, with no
 * activity. Backgrounds are compared by their drawable constant state, because each getDrawable
 * call returns a new Drawable object while drawables from one resource share that state.
 */
package com.obrinex.swissjust.component;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** RequiredTextWatcher, SpineerWarcher, SquareCardView. */
public class ComponentsTest extends AppTestCase {

    private static Object skin(int drawable) {
        return ContextCompat.getDrawable(context(), drawable).getConstantState();
    }

    /**
     * Null when the view has no background, so one helper serves both assertNull and assertEquals.
     */
    private static Object skinOf(View view) {
        return view.getBackground() == null ? null : view.getBackground().getConstantState();
    }

    @Test
    public void requiredTextWatcherSkipsTheFirstChangeThenFlagsEmptyText() {
        EditText input = new EditText(context());
        // The EditText default background is removed so that the next assertNull proves the
        // watcher left the first change alone.
        input.setBackground(null);
        input.addTextChangedListener(new RequiredTextWatcher(input, true));
        input.setText("");
        assertNull(input.getBackground());
        // Non-empty text after that first change sets the normal spinner skin and the regular font
        // colour.
        input.setText("a");
        assertEquals(skin(R.drawable.skin_spinner_background), skinOf(input));
        assertEquals(ContextCompat.getColor(context(), R.color.black_gallery_font), input.getCurrentTextColor());
        // Going back to empty text now flags the field with the invalid skin and red text.
        input.setText("");
        assertEquals(skin(R.drawable.skin_invalid), skinOf(input));
        assertEquals(ContextCompat.getColor(context(), R.color.red_no), input.getCurrentTextColor());
    }

    @Test
    public void spinnerWatcherFlagsThePlaceholderChoiceAfterTheFirstEvent() {
        AppCompatSpinner spinner = new AppCompatSpinner(context());
        // Position 1 holds the R.string.select text, the placeholder the watcher is given below.
        spinner.setAdapter(new ArrayAdapter<>(context(), android.R.layout.simple_spinner_item, Arrays.asList("Centro", context().getString(R.string.select))));
        View skinned = new View(context());
        SpineerWarcher watcher = new SpineerWarcher(spinner, R.string.select, skinned);

        spinner.setSelection(1, false);
        // onItemSelected is called by hand so each event is counted exactly; the first one on the
        // placeholder changes nothing.
        watcher.onItemSelected(spinner, null, 1, 1);
        assertNull(skinned.getBackground());
        watcher.onItemSelected(spinner, null, 1, 1);
        assertEquals(skin(R.drawable.skin_invalid), skinOf(skinned));
        // Picking a real entry, position 0, restores the normal skin.
        spinner.setSelection(0, false);
        watcher.onItemSelected(spinner, null, 0, 0);
        assertEquals(skin(R.drawable.skin_spinner_background), skinOf(skinned));
    }

    @Test
    public void squareCardViewTakesItsHeightFromItsWidth() {
        SquareCardView card = new SquareCardView(context());
        // Exact width 200 against exact height 50: a measured height of 200 shows the height spec
        // is replaced by the width.
        card.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(200, card.getMeasuredHeight());
    }
}

package com.radish.framelibrary.indicator;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caltavo.questionbank.R;

/**
 * One text tab per title: the selected one in the primary colour, the others grey, with a track
 * of the primary colour.
 */
public class IndicatorAdapter extends BaseIndicatorAdapter {

    private final Context context;
    private final String[] titles;

    public IndicatorAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setText(titles[position]);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp of side padding, for example 12 × 3.0 density = 36 px on each side.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray3));
        return textView;
    }

    /**
     * The cast to TextView works only on views that getView created.
     */
    @Override
    public void highLightIndicator(View view) {
        ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    public void restoreIndicator(View view) {
        ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.gray3));
    }

    @Override
    public View getBottomTrackView() {
        View track = new View(context);
        track.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        return track;
    }
}

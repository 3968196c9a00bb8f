/*
 * Connects TrialspeechListActivity's fields to the views of its layout and routes taps on rlTop to
 * its OnClick method; unbind reverses this and can run only once.
 */
package com.caltavo.questionbank.pro.activity.trialspeech_list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class TrialspeechListActivity_ViewBinding implements Unbinder {
  private TrialspeechListActivity target;

  private View rlTopView;

  public TrialspeechListActivity_ViewBinding(TrialspeechListActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrialspeechListActivity_ViewBinding(final TrialspeechListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tvTopSubject = Utils.findRequiredViewAsType(source, R.id.tvTopSubject, "field 'tvTopSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTop, "field 'rlTop' and method 'OnClick'");
    target.rlTop = Utils.castView(view, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    // Taps go through ButterKnife's debouncing listener before reaching OnClick, which then
    // applies its own fast-double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.rvTrialspeech = Utils.findRequiredViewAsType(source, R.id.rvTrialspeech, "field 'rvTrialspeech'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrialspeechListActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTopSubject = null;
    target.rlTop = null;
    target.llEmpty = null;
    target.rvTrialspeech = null;

    // rlTopView is kept only so that its listener can be removed here.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}

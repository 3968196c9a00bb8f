/*
 * Wires CollectExamActivity's fields and click handling to views found under a given root. The
 * constructor looks up each required view by id and type, and the three button rows forward
 * debounced clicks to the activity's onClick. unbind clears every field and listener and can run
 * only once; a second call throws IllegalStateException.
 */
package com.caltavo.questionbank.pro.activity.collect_exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.R;

public class CollectExamActivity_ViewBinding implements Unbinder {
  private CollectExamActivity target;

  private View rlPreClickView;
  private View rlFavoritesClickView;
  private View rlNextClickView;

  public CollectExamActivity_ViewBinding(CollectExamActivity target) {
    // The default root is the window's decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CollectExamActivity_ViewBinding(final CollectExamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivPre = Utils.findRequiredViewAsType(source, R.id.ivPre, "field 'ivPre'", ImageView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tvPre, "field 'tvPre'", TextView.class);
    // The row is looked up once as a plain View, so the same object serves as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.rlPre, "field 'rlPre' and method 'onClick'");
    target.rlPre = Utils.castView(view, R.id.rlPre, "field 'rlPre'", RelativeLayout.class);
    // Kept so unbind can remove the listener after the activity's fields are cleared.
    rlPreClickView = view;
    // Debounced clicks are ignored until a runnable posted to the main thread re-enables them, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivFavorites = Utils.findRequiredViewAsType(source, R.id.ivFavorites, "field 'ivFavorites'", ImageView.class);
    target.tvFavoritese = Utils.findRequiredViewAsType(source, R.id.tvFavoritese, "field 'tvFavoritese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlFavorites, "field 'rlFavorites' and method 'onClick'");
    target.rlFavorites = Utils.castView(view, R.id.rlFavorites, "field 'rlFavorites'", RelativeLayout.class);
    rlFavoritesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlNext, "field 'rlNext' and method 'onClick'");
    target.rlNext = Utils.castView(view, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
    rlNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectExamActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.cardView = null;
    target.ivPre = null;
    target.tvPre = null;
    target.rlPre = null;
    target.ivFavorites = null;
    target.tvFavoritese = null;
    target.rlFavorites = null;
    target.ivNext = null;
    target.tvNext = null;
    target.rlNext = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops their references to the activity.
    rlPreClickView.setOnClickListener(null);
    rlPreClickView = null;
    rlFavoritesClickView.setOnClickListener(null);
    rlFavoritesClickView = null;
    rlNextClickView.setOnClickListener(null);
    rlNextClickView = null;
  }
}

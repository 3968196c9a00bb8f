/*
 * Connects VocabularyListActivity's llEmpty and recyclerView fields to views found by id in a root
 * view, which defaults to the window's decor view, and sets them back to null on unbind. A missing
 * or wrongly typed view makes the find call throw, and the quoted description names the field in
 * the error. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.caltavo.questionbank.pro.activity.vocabulary_list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

public class VocabularyListActivity_ViewBinding implements Unbinder {
  private VocabularyListActivity target;

  public VocabularyListActivity_ViewBinding(VocabularyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VocabularyListActivity_ViewBinding(VocabularyListActivity target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VocabularyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.recyclerView = null;
  }
}

/*
 * Binds BooksFragment's view fields and click handling to a layout, following ButterKnife's
 * binding-class pattern. The constructor looks up each id in source, casts it to the field's type
 * and assigns it directly onto the fragment. For the rlOne, rlTwo, rlThree and rlTop rows it also
 * installs a debouncing listener that passes the tapped view to OnClick, and it keeps those four
 * row views so unbind can detach the listeners. unbind nulls every bound field and listener and
 * may run only once per binding.
 */
package com.caltavo.questionbank.pro.fragment.books;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavo.questionbank.R;

/**
 * @description: butterknife
 */
public class BooksFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private BooksFragment target;

    /**
     * Clickable rows kept only so unbind can remove their listeners; rlTop has no matching
     * fragment field.
     */
    private View rlOneView;
    private View rlTwoView;
    private View rlThreeView;
    private View rlTopView;

    public BooksFragment_ViewBinding(BooksFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from the layout or the view has another type, so a layout mismatch shows up at
        // bind time.
        target.tvTopSubject = Utils.findRequiredViewAsType(source, R.id.tvTopSubject, "field 'tvTopSubject'", TextView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The clickable row is first fetched as a plain View, so the same reference can be cast
        // into the field and also receive the listener.
        View view = Utils.findRequiredView(source, R.id.rlOne, "field 'rlOne' and method 'OnClick'");
        target.rlOne = Utils.castView(view, R.id.rlOne, "field 'rlOne'", RelativeLayout.class);
        rlOneView = view;
        // ButterKnife's debouncing listener swallows clicks that come in quick succession and
        // passes the view to OnClick, whose switch on the id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.tvOneName = Utils.findRequiredViewAsType(source, R.id.tvOneName, "field 'tvOneName'", TextView.class);
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.ivOne, "field 'ivOne'", ImageView.class);
        target.nsvOne = Utils.findRequiredViewAsType(source, R.id.nsvOne, "field 'nsvOne'", NestedScrollView.class);
        target.rvOne = Utils.findRequiredViewAsType(source, R.id.rvOne, "field 'rvOne'", RecyclerView.class);
        target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlTwo, "field 'rlTwo' and method 'OnClick'");
        target.rlTwo = Utils.castView(view, R.id.rlTwo, "field 'rlTwo'", RelativeLayout.class);
        rlTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.tvTwoName = Utils.findRequiredViewAsType(source, R.id.tvTwoName, "field 'tvTwoName'", TextView.class);
        target.ivTwo = Utils.findRequiredViewAsType(source, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
        target.nsvTwo = Utils.findRequiredViewAsType(source, R.id.nsvTwo, "field 'nsvTwo'", NestedScrollView.class);
        target.rvTwo = Utils.findRequiredViewAsType(source, R.id.rvTwo, "field 'rvTwo'", RecyclerView.class);
        target.llTwo = Utils.findRequiredViewAsType(source, R.id.llTwo, "field 'llTwo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlThree, "field 'rlThree' and method 'OnClick'");
        target.rlThree = Utils.castView(view, R.id.rlThree, "field 'rlThree'", RelativeLayout.class);
        rlThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.tvThreeName = Utils.findRequiredViewAsType(source, R.id.tvThreeName, "field 'tvThreeName'", TextView.class);
        target.ivThree = Utils.findRequiredViewAsType(source, R.id.ivThree, "field 'ivThree'", ImageView.class);
        target.nsvThree = Utils.findRequiredViewAsType(source, R.id.nsvThree, "field 'nsvThree'", NestedScrollView.class);
        target.rvThree = Utils.findRequiredViewAsType(source, R.id.rvThree, "field 'rvThree'", RecyclerView.class);
        target.llThree = Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llThree'", LinearLayout.class);
        // rlTop is bound for clicks only, with no field, which is why its description names just
        // the method.
        view = Utils.findRequiredView(source, R.id.rlTop, "method 'OnClick'");
        rlTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target and clearing it first means a second unbind finds null and throws
        // IllegalStateException instead of clearing the fields twice.
        BooksFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound view drops the fragment's references to the layout; the fragment
        // must not use these fields after unbind.
        target.tvTopSubject = null;
        target.tvChange = null;
        target.llEmpty = null;
        target.recyclerView = null;
        target.rlOne = null;
        target.tvOneName = null;
        target.ivOne = null;
        target.nsvOne = null;
        target.rvOne = null;
        target.llOne = null;
        target.rlTwo = null;
        target.tvTwoName = null;
        target.ivTwo = null;
        target.nsvTwo = null;
        target.rvTwo = null;
        target.llTwo = null;
        target.rlThree = null;
        target.tvThreeName = null;
        target.ivThree = null;
        target.nsvThree = null;
        target.rvThree = null;
        target.llThree = null;

        // Detaching the listeners removes the anonymous classes, which capture the fragment, so
        // views that outlive the binding do not keep the fragment reachable.
        rlOneView.setOnClickListener(null);
        rlOneView = null;
        rlTwoView.setOnClickListener(null);
        rlTwoView = null;
        rlThreeView.setOnClickListener(null);
        rlThreeView = null;
        rlTopView.setOnClickListener(null);
        rlTopView = null;
    }
}

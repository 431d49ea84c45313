/*
 * Connects a MainActivityMenuLayout to the views of its inflated menu layout. bind looks up each
 * id in the source view, stores eight of the views in the target's fields, and attaches a
 * debouncing click listener to fourteen of them. Every listener calls the same target.onClick,
 * which branches on the view id. unbind clears only the stored fields and leaves the listeners on
 * the views. MainActivityMenuLayout.initView reaches bind through ButterKnife.bind after inflating
 * the layout, so the fields stay null until that call.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvario.wherecollect.R;

public class MainActivityMenuLayout$$ViewBinder<T extends MainActivityMenuLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * The source here is the menu view inflated in initView. findRequiredView fails with the given
   * description when an id is missing from that view, so every id below must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for each id, so the lookup, the cast into the field and
    // the listener always refer to the same view.
    view = finder.findRequiredView(source, R.id.look_record, "field 'lookRecord' and method 'onClick'");
    target.lookRecord = finder.castView(view, R.id.look_record, "field 'lookRecord'");
    // DebouncingOnClickListener drops further clicks until the pending one has been handled. This
    // stops a double tap from starting the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hongbao, "field 'hongbao' and method 'onClick'");
    target.hongbao = finder.castView(view, R.id.hongbao, "field 'hongbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_video, "field 'collectVideo' and method 'onClick'");
    target.collectVideo = finder.castView(view, R.id.collect_video, "field 'collectVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_anchor, "field 'collectAnchor' and method 'onClick'");
    target.collectAnchor = finder.castView(view, R.id.collect_anchor, "field 'collectAnchor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fadeback, "field 'fadeback' and method 'onClick'");
    target.fadeback = finder.castView(view, R.id.fadeback, "field 'fadeback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.statement, "field 'statement' and method 'onClick'");
    target.statement = finder.castView(view, R.id.statement, "field 'statement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // version_txt is the only stored view without a listener. It is just filled with the version
    // text in initView.
    view = finder.findRequiredView(source, R.id.version_txt, "field 'versionTxt'");
    target.versionTxt = finder.castView(view, R.id.version_txt, "field 'versionTxt'");
    // From here on the views are only given click listeners and are not kept in fields. Their ids
    // must still appear in the target's onClick switch to do more than close the drawer.
    view = finder.findRequiredView(source, R.id.shareToPc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.joinGroup, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.version_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.othor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // dashang has no case in the onClick switch. A click on it therefore only closes the drawer.
    view = finder.findRequiredView(source, R.id.dashang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.help_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.help_touping, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the eight field references are cleared. The click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.lookRecord = null;
    target.hongbao = null;
    target.collectVideo = null;
    target.collectAnchor = null;
    target.share = null;
    target.fadeback = null;
    target.statement = null;
    target.versionTxt = null;
  }
}

/*
 * Fills a SearchAdapter.ViewHolder with the six views of a search result row: title, time,
 * imageview, year, zhuyan and recyclerView. bind finds each id in source with findRequiredView and
 * casts it with castView to the field's type. A missing id or a widget of the wrong class
 * therefore fails when the row is bound, with a message naming the field. unbind sets all six
 * fields to null, releasing the holder's references to the row.
 */
package com.velvario.wherecollect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.zhuyan, "field 'zhuyan'");
    target.zhuyan = finder.castView(view, R.id.zhuyan, "field 'zhuyan'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.imageview = null;
    target.year = null;
    target.zhuyan = null;
    target.recyclerView = null;
  }
}

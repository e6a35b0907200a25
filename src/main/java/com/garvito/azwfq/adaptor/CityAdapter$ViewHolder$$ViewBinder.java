/*
 * Binds the CityAdapter row's letter header (id catalog) and city name (id title) to tvLetter and
 * tvTitle using findRequiredView and castView, and sets both fields back to null on unbind.
 */
package com.garvito.azwfq.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvito.azwfq.R;

public class CityAdapter$ViewHolder$$ViewBinder<T extends CityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog, "field 'tvLetter'");
    target.tvLetter = finder.castView(view, R.id.catalog, "field 'tvLetter'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvLetter = null;
    target.tvTitle = null;
  }
}

/*
 * Binds the RecyclerView with id swipe_target into recyclerGoodsList of the running-sale list, and
 * nulls it on unbind. The lookup is required, so a layout without that id stops binding.
 */
package com.zalvavia.shoppingguide.ui.fragment.every;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dataoke.shoppingguide.app410420.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends EveryRushListIngFragment1120> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerGoodsList = null;
  }
}

// Stand-in for the mapper that the data-binding compiler generates for BaseRecyclerViewAdapterHelper
// (io.github.cymchad:BaseRecyclerViewAdapterHelper ships no generated mapper in its AAR).
// com.quadabex.drift.DataBinderMapperImpl.collectDependencies() names it. The library has no
// data-binding layouts, so the mapper knows none; it names only the binding-resource id _all.
package com.chad.library;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}

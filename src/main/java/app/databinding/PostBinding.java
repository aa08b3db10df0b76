package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds two included layout bindings. Their views belong to those child bindings.
 */
public abstract class PostBinding extends ViewDataBinding {
  @NonNull
  public final SudokuBinding header;

  @NonNull
  public final UserGridItemBinding content;

  /**
   * The local field count from the subclass covers both included bindings.
   */
  protected PostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SudokuBinding header, UserGridItemBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.content = content;
  }
}

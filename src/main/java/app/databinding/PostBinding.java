/*
 * Abstract binding for a layout made of two included bindings, held in final fields named header
 * and content. It has no bind or inflate methods of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PostBinding extends ViewDataBinding {
  @NonNull
  public final PostContentBinding header;

  @NonNull
  public final PostHeaderBinding content;

  protected PostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostContentBinding header, PostHeaderBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.content = content;
  }
}

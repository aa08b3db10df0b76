/*
 * Keeps final references to an image, a SudokuLayout and four text views of one content layout.
 * The type declares no bind or inflate method. A subclass passes all six views to the protected
 * constructor, which sets each field once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quadabex.drift.widget.SudokuLayout;

public abstract class PostContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final SudokuLayout sudokuLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  protected PostContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, SudokuLayout sudokuLayout, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.sudokuLayout = sudokuLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }
}

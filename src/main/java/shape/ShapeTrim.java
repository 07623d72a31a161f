/*
 * Describes trimming a path with animatable start, end and offset values, an index and a
 * multipleTrims flag. toContent builds a TrimPathContent from the container and this object only,
 * so the drawable and layer are not used.
 */
package shape;

import render.BaseLayer;
import render.LottieDrawable;

import content.Content;
import content.TrimPathContent;

import value.AnimatableFloatValue;

import layer.ContentContainer;

public final class ShapeTrim implements ShapeContent {

  public final int index;
  public final AnimatableFloatValue start;
  public final AnimatableFloatValue end;
  public final AnimatableFloatValue offset;
  public final boolean multipleTrims;

  public ShapeTrim(String name, int index, AnimatableFloatValue start, AnimatableFloatValue end, AnimatableFloatValue offset, boolean multipleTrims) {
    this.index = index;
    this.start = start;
    this.end = end;
    this.offset = offset;
    this.multipleTrims = multipleTrims;
  }

  @Override
  public final Content toContent(
       LottieDrawable lottieDrawable,
       BaseLayer baseLayer,
       ContentContainer contentContainer) {
    return new TrimPathContent(contentContainer, this);
  }

  @Override
  public final String toString() {
    // Each animatable value prints through its own toString.
    return "Trim Path: {start: "
        + this.start
        + ", end: "
        + this.end
        + ", offset: "
        + this.offset
        + "}";
  }
}

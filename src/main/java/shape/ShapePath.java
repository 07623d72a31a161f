/*
 * Pairs a name and an index with animatable path data and a hidden flag. toContent builds a
 * PathContent from the drawable, the container and this object.
 */
package shape;

import render.BaseLayer;
import render.LottieDrawable;

import content.Content;
import content.PathContent;

import value.AnimatableValue;

import layer.ContentContainer;

/** Path data. */
public final class ShapePath implements ShapeContent {

  public final String name;
  public final int index;
  public final AnimatableValue shapePathData;
  public final boolean hidden;

  public ShapePath(String name, int index, AnimatableValue shapePathData, boolean hidden) {
    this.name = name;
    this.index = index;
    this.shapePathData = shapePathData;
    this.hidden = hidden;
  }

  @Override
  public final Content toContent(
       LottieDrawable drawable,
       BaseLayer layer,
       ContentContainer container) {
    return new PathContent(drawable, container, this);
  }

  @Override
  public final String toString() {
    // Leaves out the path data and the hidden flag.
    return "ShapePath{name=" + this.name + ", index=" + this.index + "}";
  }
}

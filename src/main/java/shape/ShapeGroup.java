/*
 * Holds a name, a hidden flag and an ordered list of child shape contents, and turns them into one
 * GroupContent.
 */
package shape;

import render.BaseLayer;
import render.LottieDrawable;

import content.Content;
import content.GroupContent;

import layer.ContentContainer;

import java.util.Arrays;
import java.util.List;

/** Named group of shape contents. */
public final class ShapeGroup implements ShapeContent {

  public final String name;
  /**
   * The list is stored by reference, so later changes to the caller's list show up here.
   */
  public final List<ShapeContent> items;
  public final boolean hidden;

  public ShapeGroup(String name, boolean hidden, List<ShapeContent> items) {
    this.name = name;
    this.items = items;
    this.hidden = hidden;
  }

  @Override
  public final Content toContent(
       LottieDrawable drawable,
       BaseLayer layer,
       ContentContainer container) {
    // Unlike the other shapes in this package, the group passes its layer on to its content.
    return new GroupContent(drawable, container, this, layer);
  }

  @Override
  public final String toString() {
    // Each child prints through its own toString.
    return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.items.toArray()) + "}";
  }
}

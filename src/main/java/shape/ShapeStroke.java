/*
 * Describes a stroke: name, animatable color, width, opacity and line cap, a list of dash entries,
 * integer line join and miter limit, a fixed strokeWidth and a hidden flag. toContent wraps it in
 * a StrokeContent with the drawable and container. There is no toString override, so it prints in
 * Object's default form.
 */
package shape;

import render.BaseLayer;
import render.LottieDrawable;

import content.Content;
import content.StrokeContent;

import value.AnimatableFloatValue;
import value.AnimatableValue;

import layer.ContentContainer;

import java.util.ArrayList;
import java.util.List;

public final class ShapeStroke implements ShapeContent {

  public final String name;
  public final AnimatableFloatValue color;
  public final List<AnimatableFloatValue> dashPattern;
  public final AnimatableValue opacity;
  public final AnimatableValue lineCap;
  public final AnimatableFloatValue width;
  public final int lineJoin;
  public final int miterLimit;
  public final float strokeWidth;
  public final boolean hidden;

  /**
   * The passed ArrayList is stored by reference as dashPattern.
   */
  public ShapeStroke(String name, AnimatableFloatValue color, ArrayList dashPattern, AnimatableValue opacity, AnimatableValue lineCap, AnimatableFloatValue width, int lineJoin, int miterLimit, float strokeWidth, boolean hidden) {
    this.name = name;
    this.color = color;
    this.dashPattern = dashPattern;
    this.opacity = opacity;
    this.lineCap = lineCap;
    this.width = width;
    this.lineJoin = lineJoin;
    this.miterLimit = miterLimit;
    this.strokeWidth = strokeWidth;
    this.hidden = hidden;
  }

  @Override
  public final Content toContent(
       LottieDrawable lottieDrawable,
       BaseLayer baseLayer,
       ContentContainer contentContainer) {
    return new StrokeContent(lottieDrawable, contentContainer, this);
  }
}

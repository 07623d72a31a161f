/*
 * Describes a fill with a name, an enabled flag, a path fill rule and animatable color and
 * opacity. toContent turns it into a FillContent bound to the drawable and container. The layer
 * argument is not passed on.
 */
package shape;

import android.graphics.Path;

import render.BaseLayer;
import render.LottieDrawable;

import content.Content;
import content.FillContent;

import value.AnimatableValue;

import layer.ContentContainer;

public final class ShapeFill implements ShapeContent {

  public final String name;
  public final boolean fillEnabled;
  public final Path.FillType fillType;
  public final AnimatableValue color;
  public final AnimatableValue opacity;
  public final boolean alphaEnabled;

  public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableValue color, AnimatableValue opacity, boolean alphaEnabled) {
    this.name = name;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.alphaEnabled = alphaEnabled;
  }

  @Override
  public final Content toContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ContentContainer contentContainer) {
    return new FillContent(lottieDrawable, contentContainer, this);
  }

  /**
   * Reports only fillEnabled, and the color field prints as an empty label.
   */
  public final String toString() {
    return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + "}";
  }
}

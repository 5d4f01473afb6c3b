/*
 * Builds and keeps up the background and foreground drawables of a MaterialCardView. The
 * background is a shape drawable. The foreground is either a plain shape or, when the card (or an
 * ancestor it mirrors) is clickable, a lazily built three-layer stack of ripple, shape and checked
 * icon. A model set through applyShapeAppearance is pushed to every shape drawable that exists so
 * far, and its corner treatments decide how much corner inset the compat-padding path adds.
 * wrapWithInsets and updateLayerInsets take their shadow room from the same figures: max card
 * elevation (times 1.5 vertically) plus that corner inset. checkedProgress carries the checked
 * icon's fade fraction from one animateForegroundAlpha call to the next, so a new fade starts
 * where the last one stopped.
 */
package app.cardview;

import G3.CutCornerTreatment;
import G3.MaterialShapeDrawable;
import G3.RoundedCornerTreatment;
import G3.ShapeAppearanceModel;
import G3.l_2;

import L4.MotionUtils;

import M3.i_2;

import O.ViewCompat;

import androidx.cardview.widget.CardView;
import r.RoundRectDrawable;

import X2.CornerTreatment;
import X2.DrawableCompat;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.card.MaterialCardView;
import com.ralbelix.bbcradioplayer.R;

import java.util.WeakHashMap;

/**
 * Applies shape, insets, foreground ripple and checked-icon state to a {@link MaterialCardView}.
 */
public final class CardViewHelper {

  /**
   * For a rounded corner of radius r, r × (1 − cos45) ≈ 0.293 r is the inset used both by
   * cornerShadowInset and by the vertical offset in updateContentPadding.
   */
  public static final double cos45 = Math.cos(Math.toRadians(45));

  // Empty drawable used for the checked-icon layer when no icon is set.
  public static final ColorDrawable compatShadowColor =
      Build.VERSION.SDK_INT > 28 ? null : new ColorDrawable();

  /**
   * The card whose foreground, background and content padding are written here; its
   * compat-padding, corner-overlap, elevation and layout-direction settings feed every inset
   * computation.
   */
  public final MaterialCardView cardView;

  /**
   * Base content rectangle that updateContentPadding shifts by the corner offset on all four sides
   * before writing it into the card.
   */
  public final Rect previewBounds = new Rect();

  public final TimeInterpolator interpolator;

  /**
   * Full fade-in time used when the icon goes from fully hidden to shown; hideDuration is the
   * counterpart for fading out, and both are scaled down for partial fades.
   */
  public final int showDuration;

  public final int hideDuration;

  /**
   * When true, updateBackground leaves the card background untouched and only reinstalls the
   * foreground.
   */
  public boolean backgroundSet = false;

  /**
   * Installed, inset-wrapped, as the card background; also the source of the per-corner sizes in
   * calculateMaxShadowInset.
   */
  public final MaterialShapeDrawable backgroundShape;
  /**
   * Sole foreground for non-clickable cards and the middle layer of the clickable stack.
   */
  public final MaterialShapeDrawable foregroundShape;

  /**
   * The drawable last chosen by updateForeground; comparing against it avoids replacing the card
   * foreground when the choice has not changed.
   */
  public Drawable foregroundDrawable;

  /**
   * Read only when the ripple is first built in createForegroundLayer, so later changes to this
   * field do not reach an existing ripple.
   */
  public ColorStateList rippleColor;
  /**
   * Checked-icon layer at index 2 of the stack: a mutated, tinted copy of the icon, or
   * compatShadowColor.
   */
  public Drawable contentDrawable;

  public ValueAnimator checkedAnimator;
  /**
   * Fraction from 0 (hidden) to 1 (shown) of the checked icon; it is the start value of the next
   * animation.
   */
  public float checkedProgress = 0F;
  /**
   * These three are created once in createForegroundLayer and reused; shapeDrawable also receives
   * later shape models in applyShapeAppearance.
   */
  public LayerDrawable layerDrawable;
  public MaterialShapeDrawable shapeDrawable;
  public RippleDrawable rippleDrawable;

  /**
   * Last model applied; its four corner treatments a to d drive calculateMaxShadowInset.
   */
  public ShapeAppearanceModel shapeAppearance;

  public ColorStateList strokeColor;

  /**
   * Applied to the checked icon only when setForegroundContent is called.
   */
  public ColorStateList tintList;
  public int padding;

  /**
   * In updateLayerInsets the checked icon sits paddingLeft away from the edges it is pinned to,
   * and paddingLeft plus paddingRight is subtracted from the card size for the opposite inset.
   */
  public int paddingLeft;

  public int paddingRight;

  /**
   * Only the END and BOTTOM bits are tested, choosing the horizontal and vertical edge for the
   * checked icon.
   */
  public int gravity;
  public boolean needsUpdate;

  /**
   * Builds the background shape from the card's attributes using fixed style ids and reads an
   * optional dimension into a builder seeded from that shape. foregroundShape is constructed
   * before applyShapeAppearance, so both shapes receive the resulting model.
   */
  public CardViewHelper(MaterialCardView card, AttributeSet attrs) {
    cardView = card;
    backgroundShape =
        new MaterialShapeDrawable(
            card.getContext(),
            attrs,
            2130969291,
            2131887121);
    backgroundShape.j(card.getContext());
    backgroundShape.o();

    l_2 shapeBuilder = backgroundShape.o.a.e();
    TypedArray a =
        card.getContext().obtainStyledAttributes(attrs, e3.a_2.g, 2130969291, 2131886367);
    // The dimension at index 3 goes into the builder only when the attribute is present; otherwise
    // the builder keeps the background shape's existing model.
    if (a.hasValue(3)) {
      shapeBuilder.c(
          a.getDimension(
              3, 0));
    }

    foregroundShape = new MaterialShapeDrawable();
    applyShapeAppearance(shapeBuilder.a());

    // Interpolator and both durations are resolved once, here, from theme attributes; 300 is the
    // fallback passed for each duration.
    interpolator =
        MotionUtils.d(
            card.getContext(),
            2130969360,
            f3.a_2.a);
    showDuration =
        MotionUtils.c(
            card.getContext(),
            2130969350,
            300);
    hideDuration =
        MotionUtils.c(
            card.getContext(),
            2130969349,
            300);
    a.recycle();
  }

  /**
   * Inset contributed by one corner. A rounded corner of radius 16 gives 16 × 0.2929 ≈ 4.69, a cut
   * corner of size 16 gives 8, and any other treatment gives 0.
   */
  public static float cornerShadowInset(CornerTreatment cornerTreatment, float cornerRadius) {
    if (cornerTreatment instanceof RoundedCornerTreatment) {
      // RoundedCorner, insets the card to allow for 1 - cos 45 amount of shadow.
      return (float) ((1 - cos45) * cornerRadius);
    } else if (cornerTreatment instanceof CutCornerTreatment) {
      // CutCorner, half of the corner size.
      return cornerRadius / 2;
    }
    return 0;
  }

  /**
   * Pairs each corner treatment of shapeAppearance with the matching corner size read from the
   * background shape and returns the largest inset. For example, rounded 16 and cut 12 give
   * max(4.69, 6) = 6.
   */
  public final float calculateMaxShadowInset() {
    ShapeAppearanceModel model = shapeAppearance;
    MaterialShapeDrawable drawable = backgroundShape;
    return Math.max(
        Math.max(cornerShadowInset(model.a, drawable.h()),
            cornerShadowInset(model.b, drawable.o.a.f.a(drawable.g()))),
        Math.max(cornerShadowInset(model.c, drawable.o.a.g.a(drawable.g())),
            cornerShadowInset(model.d, drawable.o.a.h.a(drawable.g()))));
  }

  /**
   * The ripple's mask is a shape drawable built from the current appearance, and it has no
   * content. Layer 2 gets an id so setForegroundContent can swap the icon later. contentDrawable
   * is captured only at build time; afterwards, icon changes go through that id.
   */
  public final LayerDrawable createForegroundLayer() {
    if (rippleDrawable == null) {
      int[] rippleStates = E3.d_2.a;

      shapeDrawable = new MaterialShapeDrawable(shapeAppearance);

      rippleDrawable =
          new RippleDrawable(
              rippleColor,
              /* content= */ null,
              shapeDrawable);
    }
    if (layerDrawable == null) {
      Drawable[] drawables = new Drawable[] {rippleDrawable, foregroundShape, contentDrawable};
      layerDrawable = new LayerDrawable(drawables);
      layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
    }
    return layerDrawable;
  }

  /**
   * With compat padding, the horizontal inset is ceil(maxElevation + shadowInset) and the vertical
   * inset is ceil(maxElevation × 1.5 + shadowInset); elevation 4 with no corner inset gives 4 and
   * 6. Without compat padding, both insets are 0.
   */
  public final CardInsetDrawable wrapWithInsets(Drawable drawable) {
    int horizontalInset = 0;
    int verticalInset = 0;
    CardView cardView = this.cardView;
    if (cardView.getUseCompatPadding()) {
      float shadowInset = shouldAddCornerPadding() ? calculateMaxShadowInset() : 0;
      verticalInset = (int) Math.ceil(cardView.getMaxCardElevation() * 1.5f + shadowInset);
      horizontalInset = (int) Math.ceil(cardView.getMaxCardElevation() + shadowInset);
    }
    return new CardInsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
  }

  /**
   * Places the checked-icon layer inside a stack of size shapeWidth × shapeHeight. The shadow room
   * is doubled here because it covers both sides: elevation 4 gives 8 horizontally and 12
   * vertically. With width 200, paddingLeft 16, paddingRight 24 and END gravity, the left inset is
   * 200 − 16 − 24 − 8 = 152 and the right inset is 16, pushing the layer to the right edge.
   */
  public final void updateLayerInsets(int shapeWidth, int shapeHeight) {
    if (layerDrawable != null) {
      int verticalPadding = 0;
      int horizontalPadding = 0;
      int rightInset;
      int topInset;
      int bottomInset;
      int leftInset;

      MaterialCardView cardView = this.cardView;
      if (cardView.getUseCompatPadding()) {
        float shadowInset = shouldAddCornerPadding() ? calculateMaxShadowInset() : 0;
        verticalPadding = (int) Math.ceil((cardView.getMaxCardElevation() * 1.5f + shadowInset) * 2);
        horizontalPadding = (int) Math.ceil((cardView.getMaxCardElevation() + shadowInset) * 2);
      }

      // END pins the layer to the right edge, leaving the large gap on the left; otherwise it sits
      // paddingLeft from the left edge.
      if ((gravity & Gravity.END) == Gravity.END) {
        leftInset = shapeWidth - paddingLeft - paddingRight - horizontalPadding;
      } else {
        leftInset = paddingLeft;
      }
      // BOTTOM pins the layer near the bottom, with the large gap on top; otherwise it sits
      // paddingLeft from the top and the large gap is at the bottom.
      if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
        bottomInset = paddingLeft;
      } else {
        bottomInset = shapeHeight - paddingLeft - paddingRight - verticalPadding;
      }
      if ((gravity & Gravity.END) == Gravity.END) {
        rightInset = paddingLeft;
      } else {
        rightInset = shapeWidth - paddingLeft - paddingRight - horizontalPadding;
      }
      if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
        topInset = shapeHeight - paddingLeft - paddingRight - verticalPadding;
      } else {
        topInset = paddingLeft;
      }

      WeakHashMap viewMap = ViewCompat.a;
      // In RTL, three XORs swap the left and right insets without a temporary, mirroring the
      // horizontal placement.
      if (cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
        rightInset = rightInset ^ leftInset;
        leftInset = leftInset ^ rightInset;
        rightInset = rightInset ^ leftInset;
      }
      // Index 2 matches contentDrawable's position in the array built by createForegroundLayer.
      layerDrawable.setLayerInset(2, leftInset, topInset, rightInset, bottomInset);
    }
  }

  /**
   * Does nothing without a checked icon. Without animation, the alpha jumps to 255 or 0 and the
   * progress to 1 or 0. With animation, the fade runs from the current checkedProgress, and its
   * duration scales with the distance left. Checking at progress 0.4 with showDuration 300 runs
   * 0.6 × 300 = 180; unchecking at 0.4 with hideDuration 300 runs 120.
   */
  public final void animateForegroundAlpha(boolean checked, boolean animate) {
    if (contentDrawable != null) {
      float fromAlpha = 0F;
      float toAlpha = 1F;
      if (animate) {
        float checkedValue = checked ? 1F - checkedProgress : checkedProgress;

        // The running animator is cancelled first, so only one fade drives the icon at a time and
        // the new one reverses from the current point.
        if (checkedAnimator != null) {
          checkedAnimator.cancel();
          checkedAnimator = null;
        }

        checkedAnimator = ValueAnimator.ofFloat(checkedProgress, checked ? toAlpha : fromAlpha);
        checkedAnimator.addUpdateListener(new i_2(2, this));
        checkedAnimator.setInterpolator(interpolator);
        checkedAnimator.setDuration(
            (long)
                ((checked ? showDuration : hideDuration)
                    * checkedValue));
        checkedAnimator.start();
      } else {
        contentDrawable.setAlpha((int) (checked ? 255 : fromAlpha));
        checkedProgress = checked ? toAlpha : fromAlpha;
      }
    }
  }

  /**
   * The icon is mutated before tinting, so the tint stays off other users of the same drawable's
   * state. Its alpha is then set at once, with no animation, from the card's x flag. If the stack
   * is not built yet, createForegroundLayer picks up contentDrawable when it builds.
   */
  public final void setForegroundContent(Drawable checkedIcon) {
    if (checkedIcon != null) {
      // * Add check icon drawable to the content.
      contentDrawable = DrawableCompat.f(checkedIcon).mutate();
      contentDrawable.setTintList(tintList);

      animateForegroundAlpha(cardView.x, false);
    } else {
      // * Use an empty drawable instead of an uninitialized one.
      contentDrawable = compatShadowColor;
    }

    if (layerDrawable != null) {
      layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, contentDrawable);
    }
  }

  /**
   * Stores the model and pushes it to the background, the foreground shape and, once built, the
   * ripple mask, so every layer keeps the same outline.
   */
  public final void applyShapeAppearance(ShapeAppearanceModel shapeAppearenceModel) {
    shapeAppearance = shapeAppearenceModel;

    MaterialShapeDrawable drawable = backgroundShape;
    drawable.setShapeAppearanceModel(shapeAppearenceModel);

    boolean z = !drawable.k();
    drawable.K = z;

    if (foregroundShape != null) {
      foregroundShape.setShapeAppearanceModel(shapeAppearenceModel);
    }
    if (shapeDrawable != null) {
      shapeDrawable.setShapeAppearanceModel(shapeAppearenceModel);
    }
  }

  /**
   * True only when the card prevents corner overlap, uses compat padding, and backgroundShape.k()
   * holds. Only then do wrapWithInsets and updateLayerInsets add the corner inset to the shadow
   * room.
   */
  public final boolean shouldAddCornerPadding() {
    CardView cardView = this.cardView;
    return cardView.getPreventCornerOverlap()
        && backgroundShape.k()
        && cardView.getUseCompatPadding();
  }

  /**
   * A card that is not clickable itself counts as clickable when the topmost ancestor, reached
   * through an unbroken chain of views that duplicate their parent's state, is clickable. If the
   * card does not duplicate parent state, the loop does not move and the result is false.
   */
  public final boolean isClickableInHierarchy() {
    View view = cardView;
    if (view.isClickable()) {
      return true;
    }
    // Walk up while the view duplicates its parent's state.
    while (view.isDuplicateParentStateEnabled() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    return view.isClickable();
  }

  /**
   * The ripple stack is used for clickable cards and the plain shape otherwise. The card is
   * touched only when the choice changes. On API 23 and later, an existing InsetDrawable
   * foreground just gets its inner drawable swapped and keeps its insets; otherwise a new inset
   * wrapper is built.
   */
  public final void updateForeground() {
    Drawable foregroundDrawable;
    Drawable previousDrawable = this.foregroundDrawable;
    boolean clickableInHierarchy = isClickableInHierarchy();
    if (clickableInHierarchy) {
      foregroundDrawable = createForegroundLayer();
    } else {
      foregroundDrawable = foregroundShape;
    }
    this.foregroundDrawable = foregroundDrawable;
    if (previousDrawable != foregroundDrawable) {
      FrameLayout cardView = this.cardView;
      if (Build.VERSION.SDK_INT >= 23
          && cardView.getForeground() instanceof InsetDrawable) {
        ((InsetDrawable) cardView.getForeground()).setDrawable(foregroundDrawable);
      } else {
        cardView.setForeground(wrapWithInsets(foregroundDrawable));
      }
    }
  }

  /**
   * The corner inset applies when the card prevents corner overlap and either backgroundShape.k()
   * is false or shouldAddCornerPadding holds. With overlap prevention and compat padding, (1 −
   * cos45) × card radius is subtracted. An inset of 6 and radius 16 give (int)(6 − 4.69) = 1,
   * truncated toward zero.
   */
  public final void updateContentPadding() {
    float cornerPadding = 0;
    MaterialCardView cardView = this.cardView;
    if (cardView.getPreventCornerOverlap() && !backgroundShape.k()
        || shouldAddCornerPadding()) {
      cornerPadding = calculateMaxShadowInset();
    }

    float vOffset = 0;
    if (cardView.getPreventCornerOverlap()
        && cardView.getUseCompatPadding()) {
      vOffset = (float) ((1 - cos45) * cardView.getCardViewRadius());
    }
    int offset = (int) (cornerPadding - vOffset);
    Rect rect = previewBounds;
    cardView.q_3.set(
        rect.left + offset,
        rect.top + offset,
        rect.right + offset,
        rect.bottom + offset);

    // Without compat padding, the delegate's padding is zeroed. With it, horizontal and vertical
    // padding come from the RoundRectDrawable's e and a values and the overlap flag, rounded up
    // and applied symmetrically.
    O1.c_2 delegate = cardView.s;
    if (!((CardView) delegate.q).getUseCompatPadding()) {
      delegate.q(0, 0, 0, 0);
    } else {
      RoundRectDrawable background = (RoundRectDrawable) delegate.p;
      float drawablePadding = background.e;
      float radius = background.a;
      CardView card = (CardView) delegate.q;
      int horizontalPadding = (int) Math.ceil(r.c_2.a(drawablePadding, radius, card.getPreventCornerOverlap()));
      int verticalPadding = (int) Math.ceil(r.c_2.b(drawablePadding, radius, card.getPreventCornerOverlap()));
      delegate.q(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }
  }

  /**
   * The foreground is re-wrapped on every call, so its insets follow the latest elevation and
   * corner values even when the background is left alone.
   */
  public final void updateBackground() {
    if (!backgroundSet) {
      cardView.setBackgroundInternal(wrapWithInsets(backgroundShape));
    }

    cardView.setForeground(wrapWithInsets(foregroundDrawable));
  }
}

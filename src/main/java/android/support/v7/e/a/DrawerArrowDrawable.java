/*
 * Draws a stroked icon that morphs between three parallel bars and an arrow as the progress value
 * k moves from 0 to 1. The constructor loads colour, thickness, spin, gap, size and the bar, arrow
 * head and shaft lengths from theme attributes. Each setter changes the paint or a field and calls
 * invalidateSelf only when the value differs. draw rebuilds the single Path h on every call: each
 * length, angle and offset is interpolated by lerp between its bar value and its arrow value, then
 * the canvas is moved to the icon's centre and optionally rotated.
 */
package android.support.v7.e.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawerArrowDrawable extends Drawable {
   // angulo das pontas da seta (45 graus)
   private static final float ARROW_HEAD_ANGLE = (float)Math.toRadians(45.0D);
   // pincel das barras
   private final Paint paint = new Paint();
   // comprimento da ponta da seta
   private float c;
   // comprimento do corpo da seta
   private float e;
   // comprimento das barras
   private float d;
   // espaco entre as barras
   private float f;
   // gira as barras durante a transicao
   private boolean g;
   // inverte o sentido da rotacao
   private boolean j_2 = false;
   // deslocamento das barras conforme a espessura
   private float l;
   // caminho desenhado
   private final Path h = new Path();
   // tamanho intrinseco
   private final int i_2;
   // progresso da transicao entre barras e seta (0 a 1)
   private float k;
   // direcao da seta
   private int m = 2;

   public DrawerArrowDrawable(Context context) {
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeJoin(Paint.Join.MITER);
      this.paint.setStrokeCap(Paint.Cap.BUTT);
      this.paint.setAntiAlias(true);
      // Attributes come from the theme's drawerArrowStyle, else the base style; any attribute
      // still missing reads as 0, except spinBars, which defaults to true.
      TypedArray attributes = context.getTheme().obtainStyledAttributes(null, android.support.v7.appcompat.R.styleable.DrawerArrowToggle, android.support.v7.appcompat.R.attr.drawerArrowStyle, android.support.v7.appcompat.R.style.Base_Widget_AppCompat_DrawerArrowToggle);
      this.setColor(attributes.getColor(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_color, 0));
      this.setBarThickness(attributes.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_thickness, 0.0F));
      this.setSpinEnabled(attributes.getBoolean(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_spinBars, true));
      this.setGapSize(Math.round(attributes.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0F)));
      this.i_2 = attributes.getDimensionPixelSize(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_drawableSize, 0);
      this.d = Math.round(attributes.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_barLength, 0.0F));
      this.c = Math.round(attributes.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0F));
      this.e = attributes.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0F);
      // Every read must happen before recycle, because the TypedArray cannot be used afterwards.
      attributes.recycle();
   }

   public void setColor(int color) {
      if(color != this.paint.getColor()) {
         this.paint.setColor(color);
         this.invalidateSelf();
      }

   }

   public void setBarThickness(float thickness) {
      if(this.paint.getStrokeWidth() != thickness) {
         this.paint.setStrokeWidth(thickness);
         // l is half the stroke projected at 45 degrees, e.g. thickness 2 gives l of about 0.707;
         // draw uses it to shorten the shaft and to pull the head strokes across the centre line
         // so they join the shaft.
         this.l = (float)(thickness / 2.0F * Math.cos(ARROW_HEAD_ANGLE));
         this.invalidateSelf();
      }

   }

   public void setGapSize(float gap) {
      if(gap != this.f) {
         this.f = gap;
         this.invalidateSelf();
      }

   }

   public void setSpinEnabled(boolean spin) {
      if(this.g != spin) {
         this.g = spin;
         this.invalidateSelf();
      }

   }

   public void setVerticalMirror(boolean flip) {
      if(this.j_2 != flip) {
         this.j_2 = flip;
         this.invalidateSelf();
      }

   }

   @Override
   public void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      boolean flipped;
      // 0 never flips and 1 always flips; 2 and unknown values flip when getLayoutDirection(this) returns RTL; 3
      // flips when it returns LTR.
      switch(this.m) {
      case 0:
         flipped = false;
         break;
      case 1:
         flipped = true;
         break;
      case 2:
      default:
         if(android.support.v4.graphics.drawable.DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
            flipped = true;
            break;
         } else {
            flipped = false;
            break;
         }
      case 3:
         if(android.support.v4.graphics.drawable.DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_LTR) {
            flipped = true;
         } else {
            flipped = false;
         }
         break;
      }

      // The head length is the diagonal c times the square root of 2, e.g. c = 8 gives about
      // 11.31.
      float arrowHeadSize = (float)Math.sqrt(this.c * this.c * 2.0F);
      float arrowSize = lerp(this.d, arrowHeadSize, this.k);
      float shaftLength = lerp(this.d, this.e, this.k);
      // The inset grows from 0 to l, trimming that much from each end of the middle line.
      float barInset = Math.round(lerp(0.0F, this.l, this.k));
      float arrowAngle = lerp(0.0F, ARROW_HEAD_ANGLE, this.k);
      float startRotation;
      if(flipped) {
         startRotation = 0.0F;
      } else {
         startRotation = -180.0F;
      }

      float endRotation;
      if(flipped) {
         endRotation = 180.0F;
      } else {
         endRotation = 0.0F;
      }

      // Unflipped, rotation runs from -180 to 0, so k = 0.5 gives -90; flipped, it runs from 0 to
      // 180.
      float rotation = lerp(startRotation, endRotation, this.k);
      // At k = 1 the angle is 45 degrees, so width and height both round to c (c = 8 gives 8 and
      // 8).
      float arrowWidth = (float)Math.round((double)arrowSize * Math.cos((double)arrowAngle));
      float arrowHeight = (float)Math.round((double)arrowSize * Math.sin((double)arrowAngle));
      this.h.rewind();
      // At k = 0 the outer bars sit one gap plus one stroke width above and below the middle bar;
      // at k = 1 they start at -l.
      float barOffset = lerp(this.f + this.paint.getStrokeWidth(), -this.l, this.k);
      // Starting at minus half the shaft centres the path on the origin, which the translate below
      // moves to the icon's centre.
      float arrowStart = -shaftLength / 2.0F;
      this.h.moveTo(barInset + arrowStart, 0.0F);
      this.h.rLineTo(shaftLength - barInset * 2.0F, 0.0F);
      this.h.moveTo(arrowStart, barOffset);
      this.h.rLineTo(arrowWidth, arrowHeight);
      this.h.moveTo(arrowStart, -barOffset);
      this.h.rLineTo(arrowWidth, -arrowHeight);
      this.h.close();
      // save and restore keep this translate and rotate from affecting later drawing on the same
      // canvas.
      canvas.save();
      float strokeWidth = this.paint.getStrokeWidth();
      // The int cast and the divide-then-multiply round the free space down to an even number
      // before adding 1.5 strokes plus one gap; height 24, stroke 2, gap 3 gives 12 / 4 * 2 = 6,
      // plus 6, so 12.
      float yOffset = (float)((float)((int)(bounds.height() - 3.0F * strokeWidth - this.f * 2.0F) / 4 * 2) + (1.5D * strokeWidth + this.f));
      canvas.translate((float)bounds.centerX(), yOffset);
      if(this.g) {
         int direction;
         // The spin direction reverses when exactly one of flipped and the vertical mirror is set.
         if(flipped ^ this.j_2) {
            direction = -1;
         } else {
            direction = 1;
         }

         canvas.rotate((float)direction * rotation);
      } else if(flipped) {
         canvas.rotate(180.0F);
      }

      canvas.drawPath(this.h, this.paint);
      canvas.restore();
   }

   @Override
   public void setAlpha(int alpha) {
      if(alpha != this.paint.getAlpha()) {
         this.paint.setAlpha(alpha);
         this.invalidateSelf();
      }

   }

   @Override
   public void setColorFilter(ColorFilter filter) {
      this.paint.setColorFilter(filter);
      this.invalidateSelf();
   }

   @Override
   public int getOpacity() {
      // the bars leave the rest of the bounds transparent.
      return PixelFormat.TRANSLUCENT;
   }

   @Override
   public int getIntrinsicWidth() {
      // Width and height both return the same themed size, so the intrinsic box is square.
      return this.i_2;
   }

   @Override
   public int getIntrinsicHeight() {
      return this.i_2;
   }

   /**
    * Progress is not clamped; values outside 0 to 1 extrapolate through lerp.
    */
   public void setProgress(float progress) {
      if(this.k != progress) {
         this.k = progress;
         this.invalidateSelf();
      }

   }

   // interpolacao linear entre start e end
   private static float lerp(float start, float end, float fraction) {
      // lerp(0, 10, 0.25) returns 2.5.
      return (end - start) * fraction + start;
   }
}

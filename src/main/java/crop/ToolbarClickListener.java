/*
 * Handles taps on the crop toolbar of a UCropActivity and chooses the action by kind. Kind 0 picks
 * or flips an aspect ratio, kind 1 undoes the current rotation, kind 2 rotates by a quarter turn,
 * and any other kind passes the tapped view's id to m. Kinds 1 and 2 rotate the matrix l about the
 * centre of the RectF z and, when a ScaleController is listening, refresh its angle text. Kinds 0
 * to 2 end with setImageToWrapCropBounds(true).
 */
package crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import cropview.AspectCropView;
import cropview.TransformListener;

import java.util.Iterator;
import java.util.Locale;

public final class ToolbarClickListener implements View.OnClickListener {
   public final UCropActivity activity;
   public final int kind;

   public ToolbarClickListener(UCropActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final void onClick(View view) {
      UCropActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            AspectCropView cropView = activity.r;
            ViewGroup group = (ViewGroup)view;
            AspectRatioTextView child = (AspectRatioTextView)group.getChildAt(0);
            // Tapping the already selected ratio swaps s and t and sets q to the new s over t:
            // s=16 and t=9 become s=9 and t=16, giving q=0.5625. A q of 0 skips the swap.
            if (view.isSelected()) {
               if (child.q != 0.0F) {
                  // swap the two sides and invert the ratio
                  float oldX = child.s;
                  float oldY = child.t;
                  child.s = oldY;
                  child.t = oldX;
                  child.q = oldY / oldX;
               }

               child.i();
            }

            // The ratio is applied whether the tap selected it or flipped it.
            cropView.setTargetAspectRatio(child.q);
            activity.r.setImageToWrapCropBounds(true);
            // A newly picked ratio becomes the only selected view among the groups in z_3.
            if (!view.isSelected()) {
               Iterator iterator = activity.z_3.iterator();

               while(iterator.hasNext()) {
                  group = (ViewGroup)iterator.next();
                  group.setSelected(group == view);
               }
            }
            break;
         case 1:
            GestureCropImageView resetView = activity.r;
            // Rotating by the negative of the current angle brings it back to zero: at 30 degrees
            // the matrix turns by -30.
            float angle = -resetView.getCurrentAngle();
            float centerX = resetView.z.centerX();
            float centerY = resetView.z.centerY();
            if (angle != 0.0F) {
               Matrix matrix = resetView.l;
               matrix.postRotate(angle, centerX, centerY);
               resetView.setImageMatrix(resetView.l);
               TransformListener listener = resetView.o;
               if (listener != null) {
                  float[] values = resetView.k;
                  resetView.l.getValues(values);
                  // radians to degrees
                  float degrees = (float)(-(Math.atan2((double)values[1], (double)values[0]) * 57.29577951308232));
                  TextView angleText = ((UCropActivity)((ScaleController)listener).target).A;
                  if (angleText != null) {
                     angleText.setText(String.format(Locale.getDefault(), "%.1f°", new Object[]{degrees}));
                  }
               }
            }

            activity.r.setImageToWrapCropBounds(true);
            break;
         case 2:
            GestureCropImageView rotateView = activity.r;
            // A fixed quarter turn, so the angle check below always passes here.
            angle = (float)90;
            float rotateCenterX = rotateView.z.centerX();
            centerY = rotateView.z.centerY();
            if (angle != 0.0F) {
               Matrix rotateMatrix = rotateView.l;
               rotateMatrix.postRotate(angle, rotateCenterX, centerY);
               rotateView.setImageMatrix(rotateView.l);
               TransformListener rotateListener = rotateView.o;
               if (rotateListener != null) {
                  float[] rotateValues = rotateView.k;
                  rotateView.l.getValues(rotateValues);
                  // radians to degrees
                  float rotateDegrees = (float)(-(Math.atan2((double)rotateValues[1], (double)rotateValues[0]) * 57.29577951308232));
                  TextView rotateText = ((UCropActivity)((ScaleController)rotateListener).target).A;
                  if (rotateText != null) {
                     rotateText.setText(String.format(Locale.getDefault(), "%.1f°", new Object[]{rotateDegrees}));
                  }
               }
            }

            activity.r.setImageToWrapCropBounds(true);
            break;
         default:
            // Tapping an already selected view does nothing.
            if (!view.isSelected()) {
               int id = view.getId();
               Bitmap.CompressFormat format = UCropActivity.J;
               activity.m(id);
            }
      }

   }
}

/*
 * Adapts scroll gestures to the crop screen of a UCropActivity. Kind 1 turns scroll distance into
 * rotation of the GestureCropImageView about the centre of its RectF z and updates the angle text;
 * any other kind turns it into zoom. Scroll start and scroll end call f and
 * setImageToWrapCropBounds(true) the same way for every kind. The class also serves as the
 * TransformListener whose target activity owns the angle and scale TextViews.
 */
package crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import cropview.TransformListener;

import java.util.Locale;

import scrolling.ScrollListener;

public final class ScaleController implements TransformListener, ScrollListener {
    public Object target;
    public final int kind;
    /**
     * Kind 4 with a null target; DEFAULT_INSTANCE is built this way.
     */
    public ScaleController() {
        kind = 4;
    }

    public static final ScaleController DEFAULT_INSTANCE;

    public ScaleController(UCropActivity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override
    public void onScroll(float delta) {
        switch (this.kind) {
            case 1: {
                GestureCropImageView gestureCropImageView = ((UCropActivity) this.target).r;
                // Every 42 units of scroll give one degree of rotation: a delta of 84 turns the
                // image by 2 degrees, and a zero delta changes nothing.
                float currentAngle = delta / 42.0f;
                RectF cropRect = gestureCropImageView.z;
                float centerX = cropRect.centerX();
                float centerY = cropRect.centerY();
                if (currentAngle != 0.0f) {
                    Matrix matrix = gestureCropImageView.l;
                    matrix.postRotate(currentAngle, centerX, centerY);
                    gestureCropImageView.setImageMatrix(matrix);
                    TransformListener listener = gestureCropImageView.o;
                    if (listener != null) {
                        float[] fArr = gestureCropImageView.k;
                        matrix.getValues(fArr);
                        // The angle is read back from the whole matrix, so the text shows the
                        // accumulated rotation rather than this step alone.
                        double sin = fArr[1];
                        matrix.getValues(fArr);
                        // radians to degrees
                        float degrees = (float) -(Math.atan2(sin, fArr[0]) * 57.29577951308232);
                        TextView textView = ((UCropActivity) ((ScaleController) listener).target).A;
                        if (textView != null) {
                            textView.setText(String.format(Locale.getDefault(), "%.1f°", new Object[]{Float.valueOf(degrees)}));
                        }
                    }
                }
                return;
            }
            default: {
                UCropActivity uCropActivity = (UCropActivity) this.target;
                if (delta > 0.0f) {
                    GestureCropImageView cropView = uCropActivity.r;
                    float currentScale = cropView.getCurrentScale();
                    // Zoom moves by one fifteen-thousandth of the scale range per unit of scroll:
                    // with a range of 1 to 10, a delta of 1500 adds 0.9 to the current scale.
                    float scale = (uCropActivity.r.getMaxScale() - uCropActivity.r.getMinScale()) / 15000.0f * delta + currentScale;
                    RectF cropRect = cropView.z;
                    cropView.i(scale, cropRect.centerX(), cropRect.centerY());
                } else {
                    GestureCropImageView cropView = uCropActivity.r;
                    float currentScale = cropView.getCurrentScale();
                    float scale = (uCropActivity.r.getMaxScale() - uCropActivity.r.getMinScale()) / 15000.0f * delta + currentScale;
                    RectF cropRect = cropView.z;
                    float centerX = cropRect.centerX();
                    float centerY = cropRect.centerY();
                    // Zooming out is applied only while the result stays at or above the minimum
                    // scale, and h receives the ratio to the current scale rather than the
                    // absolute value.
                    if (scale >= cropView.getMinScale()) {
                        cropView.h(scale / cropView.getCurrentScale(), centerX, centerY);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onScrollEnd() {
        switch (kind) {
            case 1:
                ((UCropActivity) this.target).r.setImageToWrapCropBounds(true);
                return;
            default:
                ((UCropActivity) this.target).r.setImageToWrapCropBounds(true);
                return;
        }
    }

    @Override
    public void onScrollStart() {
        switch (kind) {
            case 1:
                ((UCropActivity) this.target).r.f();
                return;
            default:
                ((UCropActivity) this.target).r.f();
                return;
        }
    }

    public void updateScaleText(float f) {
        TextView textView = ((UCropActivity) this.target).B;
        if (textView != null) {
            // The factor is shown as a truncated percentage, so 1.257 becomes "125%".
            textView.setText(String.format(Locale.getDefault(), "%d%%", new Object[]{Integer.valueOf((int) (f * 100.0f))}));
        }
    }

    static {
        DEFAULT_INSTANCE = new ScaleController();
    }
}

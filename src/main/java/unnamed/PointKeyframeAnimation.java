/*
 * A keyframed PointF value whose animation is created by handing its stored keyframe list to a new
 * PointValueAnimation.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframedValue<PointF, PointF> {
    public PointKeyframeAnimation(List<KeyframeEntry<PointF>> list) {
        super(list);
    }

    @Override
    public ValueAnimation<PointF, PointF> createAnimation() {
        return new PointValueAnimation(this.keyframes);
    }
}

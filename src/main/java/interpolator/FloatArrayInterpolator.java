/*
 * Maps animation progress through a curve given as equally spaced key values; it needs at least
 * two values.
 */
package interpolator;

import android.view.animation.Interpolator;

public abstract class FloatArrayInterpolator implements Interpolator
{
	public final float[] keyValues;
	public final float step;
	
	public FloatArrayInterpolator(float[] values) {
		keyValues = values;
		step = 1.0f / (values.length - 1);
	}
	
	// Linear interpolation between the two key values surrounding the input.
	@Override
	public final float getInterpolation(float input)
	{
		if (input >= 1.0F) {
			return 1.0F;
		}
		if (input <= 0.0F) {
			return 0.0F;
		}
		
		// The min keeps position+1 inside the array; with keys {0, 0.8, 1}, step is 0.5, and input
		// 0.25 gives position 0, weight 0.5 and result 0.4.
		int position = Math.min((int)(input * (keyValues.length - 1)), keyValues.length - 2);		
		float quantized = position * step;		
		float diff = input - quantized;		
		float weight = diff / (step);

		return keyValues[position] + weight * (keyValues[position + 1] - keyValues[position]);
	}
}

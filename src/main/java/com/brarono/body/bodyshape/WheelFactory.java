package com.brarono.body.bodyshape;

/**
 * Wheel factory creates {@link Wheel}s
 * by different {@link AlphaListener.DialogTheme} types
 * e.g.:
 * <code>
 * WheelFactory.create(AlphaListener.DialogTheme.CIRCLE);
 * </code>
 */
public class WheelFactory {
	/**
	 * Returns CircleWheel for CIRCLE and RadialPatternDrawer for FLOWER.
	 */
	public static Wheel create(AlphaListener.DialogTheme type)
	{
		Wheel w;
		switch (type)
		{
			case CIRCLE:
				
				w= new CircleWheel();
				break;
			case FLOWER:
				
				w= new RadialPatternDrawer();
				break;

			default:
				// Any other type throws here. A null type throws NullPointerException at the
				// switch.
				throw new IllegalArgumentException("wrong WHEEL_TYPE"); //$NON-NLS-1$
		}
		return w;
	}
}

package com.brarono.body.bodyshape;

import java.util.List;

/**
 * Wheel interface, implemented by all the wheels.
 */
public interface Wheel {
	/**
	 * Get wheel items
	 * @return the wheel items
	 */
	List<ColorItem> getItems();
	/**
	 * DrawParams for the wheel, see {@link DrawParams}
	 * @param params the drawing params
	 */
	void setParams(DrawParams params);
	/**
	 * Get the drawing param for canvas
	 * @return return the {@link DrawParams params}
	 */
	DrawParams getParams();
	/**
	 * Reset the wheel
	 */
	void reset();
}

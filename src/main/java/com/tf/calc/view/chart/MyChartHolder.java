/*
 * A single shared holder of a private chart list, which this class only ever clears.
 */
package com.tf.calc.view.chart;

import java.util.ArrayList;
import java.util.List;

public class MyChartHolder {
	private static final MyChartHolder INSTANCE = new MyChartHolder();

	private final List<Object> charts = new ArrayList<Object>();

	public static MyChartHolder getInstance() {
		return INSTANCE;
	}

	public void clear() {
		charts.clear();
	}
}

/*
 * Asks the view's listeners whether its book may close by sending a cancellable "beforeBookClose"
 * state. Unless a listener cancels, the view's bean receives a freshly created book model.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.cvcalc.view.ViewState;
import com.tf.cvcalc.view.bean.CalcBean;

public class CloseCheck {
	public static boolean confirm(CalcView view) {
		ViewState state = new ViewState(view, "beforeBookClose");
		// Published before dispatch so listeners can reach the state through the static field as
		// well as the event.
		ViewState.current = state;
		view.propertyChange(state);
		if (state.isCancelled()) {
			return false;
		}
		CalcBean mainBean = view.getMainBean();
		mainBean.setBookModel(mainBean.createBookModel());
		return true;
	}
}

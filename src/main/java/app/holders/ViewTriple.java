package app.holders;

import android.view.View;

/**
 * Three views of one layout, kept in the order they were looked up.
 */
public final class ViewTriple {

	public final View first;

	public final View second;

	public final View third;

	public ViewTriple(View first, View second, View third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}

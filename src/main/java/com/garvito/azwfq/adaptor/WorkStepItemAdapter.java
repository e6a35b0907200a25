/*
 * Binds WorkStep items into any item layout that has a text view. On inflation, the first TextView
 * found depth-first is cached as the row's tag, and each getView writes the step number and
 * description into it. A layout with no TextView leaves a null tag, and its rows stay blank.
 */
package com.garvito.azwfq.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garvito.azwfq.bean.WorkStep;

import java.util.List;

/**
 * Lists the steps of a work as "stepNo. stepDesc", written into the first TextView of the item
 * layout (the layout names no ids).
 */
public class WorkStepItemAdapter extends ArrayAdapter<WorkStep> {

	private int resource;

	public WorkStepItemAdapter(Context context, int resource, List<WorkStep> items) {
		super(context, resource, items);
		// Kept so getView can inflate the same layout that ArrayAdapter was given.
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
			convertView.setTag(findTextView(convertView));
		}
		TextView tv_step = (TextView) convertView.getTag();
		WorkStep step = getItem(position);
		if (tv_step != null && step != null) {
			// For example, stepNo 3 with a null stepDesc shows "3. ".
			tv_step.setText(step.stepNo + ". " + (step.stepDesc == null ? "" : step.stepDesc));
		}
		return convertView;
	}

	private static TextView findTextView(View view) {
		if (view instanceof TextView) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are searched in order and depth first, so a TextView nested in an early
			// child wins over a later sibling.
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = findTextView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}

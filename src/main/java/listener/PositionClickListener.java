/*
 * Click listener that reads a position and a type from the clicked view's tags and passes both,
 * with the view, to goOnClick.
 */
package listener;

import android.view.View;

import com.garvito.azwfq.R;

/**
 * View的响应事件。
 */
public abstract class PositionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Both tags must hold Integers; a missing tag unboxes null and throws.
        this.goOnClick((Integer) v.getTag(R.id.tag_position),(Integer) v.getTag(R.id.tag_type), v);

    }

    public abstract void goOnClick(int position,int type, View view);

}

// Stand-in for FancyCoverFlow (at.technikum.mti.fancycoverflow.FancyCoverFlow): a horizontal
// Gallery of the adapter's views, without the cover-flow transformation.
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery {

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

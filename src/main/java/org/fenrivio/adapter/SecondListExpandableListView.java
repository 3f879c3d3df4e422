package org.fenrivio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

/**
 *Expandable List height increase as required, no need to scroll in list.
 */
public class SecondListExpandableListView extends ExpandableListView {

    public SecondListExpandableListView ( Context context ){
        super(context);
    }
    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ){

        // AT_MOST with a very large size lets the list take its full content height, so all rows
        // show inside a scrolling parent.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(999999, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}

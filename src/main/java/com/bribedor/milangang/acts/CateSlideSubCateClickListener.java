/*
 * Opens the search screen for a tapped subcategory, passing its id as the cate_type extra. The
 * transition animation is set on the activity two parents up, so both getParent calls must return
 * a non-null activity.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.R;

final class CateSlideSubCateClickListener implements AdapterView.OnItemClickListener {
    
    final CateSlideAct activity;

    CateSlideSubCateClickListener(final CateSlideAct act) {
        activity = act;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, 
            final View view, final int position, final long id) {
        
        final int cateId = activity.cate2Adapter.cates.get(position).getId();
        final Intent i = new Intent(activity, SearchActGroup.class);
        i.putExtra("cate_type", cateId);
        activity.startActivity(i);
        activity.getParent().getParent().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}

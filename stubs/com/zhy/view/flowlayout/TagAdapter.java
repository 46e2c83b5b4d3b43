// Stand-in for the Hongyang flow layout library: hands a TagFlowLayout its tags, one view per item.
// aiQ is the obfuscated name of notifyDataChanged, which redraws the tags from the data.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** notifyDataChanged */
    public void aiQ() {
        if (layout != null) {
            layout.showTags();
        }
    }

    void attach(TagFlowLayout tagFlowLayout) {
        layout = tagFlowLayout;
    }
}

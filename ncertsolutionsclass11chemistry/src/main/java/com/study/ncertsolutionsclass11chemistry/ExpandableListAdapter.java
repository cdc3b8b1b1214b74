/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * Chapter list. Groups follow the list's order, and a group's children are found by looking up its
 * header text in the map. Both row kinds go through label, which inflates only when no recycled
 * view is given and then sets the text, so both layouts need a TextView as their root. Ids are
 * positions and are declared unstable.
 */
package com.study.ncertsolutionsclass11chemistry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.study.ncertsolutionsclass11chemistry.model.Chapter;

import java.util.HashMap;
import java.util.List;

/**
 * Shows each header as a group and the Chapters keyed by it as the group's children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Each entry must be a key of listDataChild; a header missing from the map gives null, and
     * getChildrenCount or getChild then throws NullPointerException.
     */
    private List<String> listDataHeader;
    private HashMap<String, List<Chapter>> listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<Chapter>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (child 0 is 0 in every group), which matches hasStableIds
        // returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return label(R.layout.list_group, (String) getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        Chapter chapter = (Chapter) getChild(groupPosition, childPosition);
        return label(R.layout.list_item, chapter.getFileDisplayName(), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list to report taps on them as child clicks.
        return true;
    }

    private View label(int layout, String text, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The list, not this call, attaches the row, hence attachToRoot false; parent still
            // supplies the layout params.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }
}

/*
 * Feeds an ExpandableListView from two structures the caller owns: an ordered list of chapter
 * titles and a map from each title to its Chapter children. Each lookup turns a group position
 * into a title through listDataHeader and then into that title's list through listDataChild, so
 * every header needs a matching key. Both kinds of row are single TextViews made by one helper,
 * which reuses a recycled view when the list offers one.
 */
package com.study.class10mathsncertsolutionshindimedium;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.study.class10mathsncertsolutionshindimedium.model.Chapter;

import java.util.HashMap;
import java.util.List;

/**
 * Shows each header as a group and the Chapters mapped to it as its children, each child labelled
 * with its fileDisplayName.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The position of each title here is its group position; the list is held by reference, not
     * copied.
     */
    private List<String> listDataHeader;
    /**
     * Keys must match the header strings exactly; a header with no entry makes getChildrenCount
     * and getChild throw NullPointerException.
     */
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
    public String getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Chapter getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions inside their group, so they repeat from group to group
        // (every group's first child gets 0), and hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition),
                convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1,
                getChild(groupPosition, childPosition).getFileDisplayName(), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets a click on a child row reach the list's child-click handling.
        return true;
    }

    private View row(int layout, String text, View convertView, ViewGroup parent) {
        // A recycled convertView is kept and only its text changes; otherwise the layout is
        // inflated against parent for its layout params but not attached, since the list attaches
        // it. The cast relies on both layouts having a TextView root.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setText(text);
        return view;
    }
}

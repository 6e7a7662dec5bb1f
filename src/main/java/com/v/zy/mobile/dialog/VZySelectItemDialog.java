/*
 * Shows a list of names taken from one of AppContext's lists and reports the tapped row together
 * with the type to an OnSearchListener before closing. The framework-driven adapter asks
 * getItemCount() for the size and creates a VZyGradeDialogItem per row, whose bind() picks that
 * row's name from the same list. Several types show their list without its first entry: the count
 * is one less and bind() reads position + 1. The index passed to onSelected() is always the
 * visible row, so for those types it is one below the list index.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.listener.OnSearchListener;

import org.vwork.mobile.ui.AVDialog;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.ViewClickListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VViewTag;

/**
 * One list dialog shared by many pick lists, where type selects the source. The row count in
 * getItemCount(View) and the label in VZyGradeDialogItem.bind(int) must agree for each type.
 */
@VLayoutTag(R.layout.grade_dialog)
public class VZySelectItemDialog extends AVDialog implements
        VAdapterListener, ViewClickListener {

    @VViewTag(R.id.list_grade)
    private ListView listGrade;

    @VViewTag(R.id.layout_full)
    private LinearLayout layoutFull;

    private OnSearchListener selectListener;
    private int type;

    public VZySelectItemDialog(OnSearchListener selectListener, int type) {
        this.selectListener = selectListener;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!AppContext.useDefaultDialogStyle) {
            initStyle();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list's adapter comes from the framework and is cast to BaseAdapter; notifying it
        // makes the list ask again for the count and rows for this dialog's type.
        BaseAdapter adapter = (BaseAdapter) listGrade.getAdapter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public VAdapterItem createViewHolder(View list,
                                   int position, int viewType) {
        return new VZyGradeDialogItem();
    }

    @Override
    public int getItemCount(View parentView) {
        // Types 1, 5, 10, 11 and 13 subtract one to skip the first entry; a grade list of 13
        // entries gives 12 rows for type 1 and 13 for type 0. Any value not tested here falls
        // through to yearList's size.
        return (type == 1) ? AppContext.getGradeList().getCount() - 1 : (type == 0) ? AppContext.getGradeList().getCount() : (type == 2) ? AppContext.getSubjectList().getCount() : (type == 4) ? AppContext.getBookTypeList().getCount() : (type == 5) ? AppContext.getSubjectList().getCount() - 1 : (type == 6) ? AppContext.getWritingTypes().size() : (type == 7) ? AppContext.schoolYearList.size() : (type == 8) ? AppContext.monthList.size() : (type == 9) ? AppContext.examTypeList.size() : (type == 10) ? AppContext.examTypeList.size() - 1 : (type == 11) ? AppContext.monthList.size() - 1 : (type == 12) ? AppContext.getBookVersionList().getCount() : (type == 13) ? AppContext.getBookVersionList().getCount() - 1 : AppContext.yearList.size();
    }

    @Override
    public void onClick(View arg0) {
        // Tapping layoutFull closes the dialog without calling the listener.
        if (arg0 == layoutFull) {
            dismissDialog();
        }
    }

    @VLayoutTag(R.layout.grade_dialog_item)
    public class VZyGradeDialogItem extends VAdapterItem implements
            VItemClickListener {

        @VViewTag(R.id.txt_grade_name)
        private TextView txtGradeName;

        @Override
        public void bind(int position) {
            String gradeName = "";
            // Each branch mirrors getItemCount(): where the count drops the first entry, the
            // lookup adds one, so row 0 of type 1 shows grade list entry 1.
            if (type == 1) {
                gradeName = AppContext.getGradeList().get(position + 1).getName();
            } else if (type == 0) {
                gradeName = AppContext.getGradeList().get(position).getName();
            } else if (type == 2) {
                gradeName = AppContext.getSubjectList().get(position).getName();
            } else if (type == 4) {
                gradeName = AppContext.getBookTypeList().get(position)
                        .getName();
            } else if (type == 5) {
                gradeName = AppContext.getSubjectList().get(position + 1).getName();
            } else if (type == 6) {
                gradeName = (String) AppContext.getWritingTypes().get(position);
            } else if (type == 7) {
                // Types 7, 8 and 11 add a school-year or month suffix to the raw value; the other
                // types show the entry as is.
                gradeName = (String) AppContext.schoolYearList.get(position) + "学年";
            } else if (type == 8) {
                gradeName = (String) AppContext.monthList.get(position) + "月份";
            } else if (type == 9) {
                gradeName = (String) AppContext.examTypeList.get(position);
            } else if (type == 10) {
                gradeName = (String) AppContext.examTypeList.get(position + 1);
            } else if (type == 11) {
                gradeName = (String) AppContext.monthList.get(position + 1) + "月份";
            } else if (type == 12) {
                gradeName = AppContext.getBookVersionList().get(position)
                        .getName();
            } else if (type == 13) {
                gradeName = AppContext.getBookVersionList().get(position + 1)
                        .getName();
            } else {
                gradeName = (String) AppContext.yearList.get(position);
            }
            txtGradeName.setText(gradeName);
        }

        @Override
        public void onItemClick(int position, View view) {
            // position is the visible row; for the skip-first types the receiver must add one to
            // reach the list entry.
            selectListener.onSelected(position, type);
            VZySelectItemDialog.this.dismissDialog();
        }
    }
}

/*
 * Keeps a list of default remarks, stored as one string in the SP_CF_SETTING preferences under
 * CF_NOTE_DEFAULT and joined with the separator <fast>. initData splits the stored string into
 * mData, and initView hands mData to the adapter. save appends the typed text, and removeNote,
 * called through the adapter's long-click interface, deletes one entry. Each change rewrites the
 * whole string and refreshes the status text.
 */
package com.torterex.kewuyou.fast.view.fragment.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.adapter.NoteSetAdapter;
import com.torterex.kewuyou.fast.view.widget.MyToast;

import java.util.ArrayList;
import java.util.Arrays;

public class RemarkSetFragment extends BaseSettingFragment implements NoteSetAdapter.LongClickListener {

    private ArrayList<String> mData;

    private EditText editNoteSet;
    private TextView tvNoteSetDefault;
    private TextView tvNoteSetTip;
    private ListView lvNoteSet;

    private NoteSetAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_remark, container, false);
        bindView(view);
        return view;
    }

    @Override
    void initData() {
        mData = new ArrayList<>();
        // str2List also updates the status text, so the views found in bindView must exist before
        // initData runs.
        str2List();
    }

    @Override
    void initView() {
        mAdapter = new NoteSetAdapter(mData, getContext(),this);
        lvNoteSet.setAdapter(mAdapter);
    }

    @Override
    public String getTitle() {
        return "备注设置";
    }

    @Override
    public void save() {
        String inputStr = editNoteSet.getText().toString();
        if (TextUtils.isEmpty(inputStr)) {
            MyToast.showTop(getContext(), "请输入文字", false);
            toast("请输入备注");
            return;
        }
        // Only spaces are stripped for this check, so input made only of spaces is refused, while
        // the stored note keeps its spaces as typed.
        if (inputStr.replace(" ", "").length() > 0) {
            String note = editNoteSet.getText().toString();
            mData.add(note);
            mAdapter.notifyDataSetChanged();
            // The whole list is written again after each addition, and then the box is cleared for
            // the next entry.
            list2Str();
            editNoteSet.setText(null);
            MyToast.showTop(getContext(), "保存成功", false);
        } else {
            MyToast.showTop(getContext(), "请输入文字", false);
        }
    }

    @Override
    public boolean showSaveBtn() {
        return true;
    }

    @Override
    public void removeNote(int position) {
        // position indexes mData; the store is rewritten before the adapter is told to redraw.
        mData.remove(position);
        list2Str();
        mAdapter.notifyDataSetChanged();
    }

    private void list2Str() {
        // The separator goes only between entries, so the notes a and b become a<fast>b. An empty
        // list stores an empty string, which str2List treats as having no notes. commit writes
        // synchronously.
        StringBuilder str = new StringBuilder();
        for (String s : mData) {
            if (str.toString().length() > 0) {
                str.append("<fast>").append(s);
            } else {
                str.append(s);
            }
        }
        getContext().getSharedPreferences("SP_CF_SETTING", Context.MODE_PRIVATE).edit().
                putString("CF_NOTE_DEFAULT", str.toString()).commit();
        setNoteText();
    }

    private void str2List() {
        String noteStr = getContext().getSharedPreferences("SP_CF_SETTING", Context.MODE_PRIVATE)
                .getString("CF_NOTE_DEFAULT", null);
        if (!TextUtils.isEmpty(noteStr)) {
            mData.addAll(Arrays.asList(noteStr.split("<fast>")));
        }
        setNoteText();
    }

    private void setNoteText() {
        // The tip line is shown only when at least one note exists.
        if (mData.size() <= 0) {
            tvNoteSetDefault.setText("未有默认备注内容，请添加");
            tvNoteSetTip.setVisibility(View.GONE);
        } else {
            tvNoteSetDefault.setText("已有默认备注内容");
            tvNoteSetTip.setVisibility(View.VISIBLE);
        }
    }


    private void bindView(View view) {
        editNoteSet = (EditText) view.findViewById(R.id.edit_note_set);
        tvNoteSetDefault = (TextView) view.findViewById(R.id.tv_note_set_default);
        tvNoteSetTip = (TextView) view.findViewById(R.id.tv_note_set_tip);
        lvNoteSet = (ListView) view.findViewById(R.id.lv_note_set);
    }
}

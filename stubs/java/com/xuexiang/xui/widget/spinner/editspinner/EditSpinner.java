// Stand-in for the XUI widget library (com.xuexiang.xui.widget): a text field with a drop-down of
// suggestions. Picking one puts it in the field and tells the item-click listener.
package com.xuexiang.xui.widget.spinner.editspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EditSpinner extends FrameLayout {

    private final EditText editText;
    private final ListPopupWindow popup;
    private final List<String> items = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine(true);
        int arrowWidth = (int) (40 * getResources().getDisplayMetrics().density);
        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), arrowWidth, editText.getPaddingBottom());
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView arrow = new TextView(context);
        arrow.setText("▼");
        arrow.setGravity(Gravity.CENTER);
        addView(arrow, new LayoutParams(arrowWidth, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            editText.setText(items.get(position));
            editText.setSelection(editText.length());
            popup.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        // Only the arrow opens the list, and only when there are items; typing in the field shows
        // no suggestions.
        arrow.setOnClickListener(v -> {
            if (!items.isEmpty()) {
                popup.show();
            }
        });
    }

    /**
     * Null clears the list, and the adapter is rebuilt on each call.
     */
    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }
}

package com.talvovo.sell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** Finds views by their text, and list rows by the text they show. */
final class Views {
    private Views() {}

    /** The first TextView under root (root included) showing exactly text, or null. */
    static TextView byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = byText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    static void click(View root, String text) {
        TextView t = byText(root, text);
        if (t == null) throw new AssertionError("no view shows " + text);
        t.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the list row showing text. */
    static void clickRow(ListView list, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, list);
            if (row != null && byText(row, text) != null) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}

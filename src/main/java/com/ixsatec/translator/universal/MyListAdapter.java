/*
 * Binds OneRecord history entries to list rows, showing the word, the meaning passed through
 * FarsiSupport.Convert so Arabic and Persian letters are shaped, and the source and destination
 * languages in parentheses. Rows are recycled through a RowItem holder stored in each view's tag.
 */
package com.ixsatec.translator.universal;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixsatec.translator.database.OneRecord;

public class MyListAdapter extends ArrayAdapter<OneRecord> {
    Context context;
    int layoutResourceId;
    OneRecord data[] = null;


    public MyListAdapter(Context context, int layoutResourceId, OneRecord[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RowItem holder;

        if (row == null) {
            // The context must be an Activity, since the cast is needed to reach its layout
            // inflater; History passes itself.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new RowItem();
            holder.txtWord = row.findViewById(R.id.PlayerName_Single);
            holder.txtMeaning = row.findViewById(R.id.Score_single);
            holder.txtsrc = row.findViewById(R.id.i_src_lang);
            holder.txtdst = row.findViewById(R.id.i_dst_lang);
            row.setTag(holder);
        } else {
            // A recycled row already carries its holder, so its views are not looked up again.
            holder = (RowItem) row.getTag();
        }

        OneRecord one = data[position];
        String src_lang = one.getSourceLang();
        String dst_lang = one.getDestinationLang();
        holder.txtWord.setText(one.getWord());
        holder.txtMeaning.setText(FarsiSupport.Convert(one.getMeaning()));
        // For example, a source language of "en" is shown as "(en)".
        holder.txtsrc.setText("(" + src_lang + ")");
        holder.txtdst.setText("(" + dst_lang + ")");
        return row;
    }

    static class RowItem {
        TextView txtWord;
        TextView txtMeaning;
        TextView txtsrc, txtdst;
    }
}

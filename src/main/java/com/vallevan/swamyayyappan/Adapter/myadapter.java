/*
 * Turns a list of strings into rows of R.layout.district_row, one row per entry. The RecyclerView
 * asks onCreateViewHolder for row views and has onBindViewHolder put the string at each position
 * into the row's district TextView as rows come into sight.
 */
package com.vallevan.swamyayyappan.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallevan.swamyayyappan.R;

import java.util.ArrayList;

// Shows each district name of the popup's list in a row.
public class myadapter extends RecyclerView.Adapter<myadapter.ViewHolder> {

    private Context context;
    private ArrayList<String> data;

    /**
     * The list is kept by reference, not copied, so entries added to it later show only once the
     * adapter is notified of the change.
     */
    public myadapter(Context context, ArrayList<String> data, ArrayList<String> id) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds each row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.district_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.district.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView district;

        ViewHolder(View itemView) {
            super(itemView);
            district = itemView.findViewById(R.id.district);
        }
    }
}

/*
 * Binds one RecyclerView row per index of the parallel lists, and the type at that index decides
 * the row's look. onBindViewHolder shows exactly one part (header, label/value pair or separator)
 * and hides the other two, so a recycled view never keeps a part from its last use. Whether the
 * household header can be tapped is decided once, in the constructor, from the household row's
 * beat column.
 */
package com.example.fes.form.FormView;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.fes.form.GET.GetValueFromID;
import com.example.fes.form.R;
import com.example.fes.form.editModule.hh_3_update;

import java.util.List;

/**
 * Shows the parallel lists view_forms builds, one entry a row. The type of an entry decides the
 * row: "" is a label/value row, "1" a separator after each record, any other text a section
 * header showing that text (the JSON key of the section). delete entries may be null.
 * The "Household Info" header of an unsent household form opens hh_3_update on that form.
 */
public class ViewData_adapter extends RecyclerView.Adapter<ViewData_adapter.MyViewHolder> {

    /**
     * activity starts hh_3_update from the header click; context serves the database lookup in the
     * constructor.
     */
    view_forms activity;
    Context context;
    List<String> labels;
    List<String> values;
    /**
     * types alone sets the row count; labels and values are read only where types holds "", so
     * they need an entry at each such index.
     */
    List<String> types;
    List<String> tables_type;
    List<String> ids;
    List<String> delete;
    String formid;
    // an unsent household form: its "Household Info" header opens the edit pages
    boolean editable;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView header, label, value, separator;

        public MyViewHolder(View v) {
            super(v);
            header = v.findViewById(R.id.view_row_header);
            label = v.findViewById(R.id.view_row_label);
            value = v.findViewById(R.id.view_row_value);
            separator = v.findViewById(R.id.view_row_separator);
        }
    }

    public ViewData_adapter(view_forms activity, Context context, List<String> labels, List<String> values,
                            List<String> types, List<String> tables_type, List<String> ids,
                            List<String> delete, String formid) {
        this.activity = activity;
        this.context = context;
        this.labels = labels;
        this.values = values;
        this.types = types;
        this.tables_type = tables_type;
        this.ids = ids;
        this.delete = delete;
        this.formid = formid;
        // Computed once per adapter. Beat '0' gives true and '1' (after upload) gives false. A
        // missing Household_new database gives "" from GetValueFromID, so also false. A form
        // uploaded while this screen is open keeps the old value until the adapter is rebuilt.
        this.editable = types.contains("Household Info")
                && "0".equals(new GetValueFromID("household", formid).valueforTable(context, "household", "beat", formid));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_data_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String type = types.get(position);
        // A null type is treated like "", so it is shown as a label/value row.
        if (type == null) {
            type = "";
        }

        if (type.equals("1")) {
            // separator closing one record
            holder.header.setVisibility(View.GONE);
            holder.label.setVisibility(View.GONE);
            holder.value.setVisibility(View.GONE);
            holder.separator.setVisibility(View.VISIBLE);
        } else if (type.equals("")) {
            // one field of a record
            holder.header.setVisibility(View.GONE);
            holder.label.setVisibility(View.VISIBLE);
            holder.value.setVisibility(View.VISIBLE);
            holder.separator.setVisibility(View.GONE);
            holder.label.setText(labels.get(position));
            holder.value.setText(values.get(position));
        } else {
            // section header: the type is the section's key
            holder.header.setVisibility(View.VISIBLE);
            holder.label.setVisibility(View.GONE);
            holder.value.setVisibility(View.GONE);
            holder.separator.setVisibility(View.GONE);
            holder.header.setText(type);
            // The other headers get a null listener on purpose: a recycled view that last showed
            // "Household Info" would otherwise keep opening hh_3_update.
            holder.header.setOnClickListener(editable && type.equals("Household Info") ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, hh_3_update.class).putExtra("formid", formid));
                }
            } : null);
        }
    }

    @Override
    public int getItemCount() {
        // Driven by types, so an index missing from labels or values only fails when a "" row at
        // that index is bound.
        return types.size();
    }
}

/*
 * Backs a RecyclerView list of programs. The constructor loads every program once from DataManager
 * into an in-memory list. The RecyclerView then requests rows by position, inflating item_program
 * through ViewHolder and filling each row with a 1-based number, the name and the start and end
 * dates. The list is never reloaded after construction, so showing new data needs a new adapter.
 */
package com.zenvenix.lmis.program;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvenix.lmis.R;
import com.zenvenix.lmis.database.DataManager;
import com.zenvenix.lmis.entities.Program;
import com.zenvenix.lmis.utils.Constants;

import java.util.List;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ViewHolder> implements Constants {
    String TAG = ProgramAdapter.class.getName();
    private List<Program> mList;
    private Context context;

    public ProgramAdapter(Context context) {
        this.context = context;
        DataManager dataManager = new DataManager(context);
        mList = dataManager.getAllProgram();
        dataManager.clear();
        Log.d(TAG, "mList size: " + mList.size());
    }

    @Override
    public ProgramAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_program, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProgramAdapter.ViewHolder holder, final int i) {
        // The number shown is the position plus one, so the first row reads 1 whatever the
        // program's own id is.
        final Program program = mList.get(i);
        holder.id.setText(i + 1 + "");
        holder.programName.setText(program.getName());
        // A missing date leaves its text empty, not the recycled row's.
        holder.programStart.setText("");
        holder.programEnd.setText("");
        // Both dates share one try block. If the start date cannot be formatted, the end date is
        // never set and stays blank, and the error is only printed.
        try {
            holder.programStart.setText(dateFormat.format(program.getStartDate()));
            holder.programEnd.setText(dateFormat.format(program.getEndDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The row layout's view id is replaced by the program's id, which ties the row view to its
        // record.
        holder.programLayout.setId(program.getId());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding needs no repeated
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView id;
        public RelativeLayout programLayout;
        public TextView programName;
        public TextView programStart;
        public TextView programEnd;

        public ViewHolder(View v) {
            super(v);
            id = v.findViewById(R.id.id);
            programLayout = v.findViewById(R.id.programLayout);
            programName = v.findViewById(R.id.programName);
            programStart = v.findViewById(R.id.programStart);
            programEnd = v.findViewById(R.id.programEnd);
        }
    }
}

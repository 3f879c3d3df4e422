/*
 * Shows UpgradeStepModel entries with a checkbox each and writes the user's ticks back into the
 * models. Each bind fills the hold limit, remaining time and pid text, sets the checkbox from
 * isSelected and tags it with that model. A click copies the new checked state into the model, and
 * getStudentist returns the same list, so a caller reads the selections straight from the models.
 */
package org.fenrivio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.fenrivio.R;
import org.fenrivio.model.UpgradeStepModel;

public class UpgradeStepAdapter extends RecyclerView.Adapter<UpgradeStepAdapter.ViewHolder> {

    private List<UpgradeStepModel> stList;


    public UpgradeStepAdapter(List<UpgradeStepModel> stList) {

        this.stList = stList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null root, so the layout_* attributes on the XML root are dropped and
        // RecyclerView supplies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upgradestepadapter,null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        holder.txtHoldLimit.setText(stList.get(pos).getHoldlimit());
        holder.txtRemainingTime.setText(stList.get(pos).getRemainingtime());

        // setChecked does not fire an OnClickListener, so restoring the state during binding never
        // writes back into a model.
        holder.chkSelected.setChecked(stList.get(pos).isSelected());
        // The tag carries the bound model, so a click updates the item this row currently shows,
        // even after recycling.
        holder.chkSelected.setTag(stList.get(pos));

        holder.txtPid.setText(stList.get(pos).getPid());

        holder.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckBox cb = (CheckBox) v;
                UpgradeStepModel studentt = (UpgradeStepModel) cb.getTag();

                // Both calls reach the same object while the list is unchanged since binding,
                // because the tag was set to stList.get(pos); the second call follows the index at
                // click time.
                studentt.setSelected(cb.isChecked());
                stList.get(pos).setSelected(cb.isChecked());
            }
        });

    }

    @Override
    public int getItemCount() {

        return stList.size();
    }


    /**
     * Returns the live list, not a copy, so it reflects every checkbox click made so far.
     */
    public List<UpgradeStepModel>getStudentist(){


        return stList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtRemainingTime, txtHoldLimit,txtPid;
        public CheckBox chkSelected;
        public UpgradeStepModel singlestudent;


        public ViewHolder(View itemView) {
            super(itemView);


            txtRemainingTime = (TextView) itemView.findViewById(R.id.txtRemainingTime);
            txtHoldLimit = (TextView) itemView.findViewById(R.id.txtHoldLimit);
            txtPid=(TextView) itemView.findViewById(R.id.txtPid);
            chkSelected = (CheckBox) itemView.findViewById(R.id.chkSelected);
        }
    }


}

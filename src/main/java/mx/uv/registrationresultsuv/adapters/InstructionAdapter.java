package mx.uv.registrationresultsuv.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mx.uv.registrationresultsuv.R;
import mx.uv.registrationresultsuv.model.Instruction;

/**
 * Fills instruction rows from the list given to the constructor. itemList is the same list object
 * passed to super, so both read the same elements.
 */
public class InstructionAdapter extends ArrayAdapter<Instruction> {

    private Activity context;
    private ArrayList<Instruction> itemList;

    public InstructionAdapter(Activity context, int textViewResourceId,
            ArrayList<Instruction> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.itemList = objects;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // A null view means there is no row to recycle. Inflate one and cache its TextViews in a
        // holder so recycled rows skip findViewById.
        if (view == null) {

            /* Defining a new view for a instruction row in the list */
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_instruction, null);

            /* Setting the holder with the views */
            holder = new ViewHolder();
            holder.tvw_title = (TextView) view.findViewById(R.id.tvw_title);
            holder.tvw_subtitle = (TextView) view.findViewById(R.id.tvw_subtitle);

            /* tag the view to use again */
            view.setTag(holder);

        } else {

        /* use old view */
            holder = (ViewHolder) view.getTag();
        }

        /* Get the instruction by the position parameter */
        Instruction i = itemList.get(position);
        // A null element sets no text, so a recycled row keeps the texts it showed before.
        if (i != null) {

        /* assign object data to the elements of the view */
            holder.tvw_title.setText(i.getTitle());
            holder.tvw_subtitle.setText(i.getSubtitle());
        }

        return view;
    }

    public static class ViewHolder {

        TextView tvw_title;
        TextView tvw_subtitle;
    }
}

/*
 * Binds each Result in the list to one row_result row, reusing recycled rows through a ViewHolder
 * stored in the row's tag. The Result's accepted text decides the pass or fail icon and label
 * shown. Area, career, type, region and number are copied into the row as they are.
 */
package mx.uv.registrationresultsuv.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import mx.uv.registrationresultsuv.R;
import mx.uv.registrationresultsuv.model.Result;

public class ResultAdapter extends ArrayAdapter<Result> {

    /**
     * Kept as an Activity so getView can reach the inflater service and the string resources for
     * the pass and fail labels.
     */
    private Activity context;
    private ArrayList<Result> itemList;

    public ResultAdapter(Activity context, int textViewResourceId,
            ArrayList<Result> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.itemList = objects;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated only when the list gives no recycled view. Each of the seven child
        // views is looked up once and cached in the holder, so later calls skip findViewById.
        if (view == null) {

            /* Defining a new view for a result row in the list */
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_result, null);

            /* Setting the holder with the views */
            holder = new ViewHolder();
            holder.tvw_area = (TextView) view.findViewById(R.id.tvw_area);
            holder.tvw_career = (TextView) view.findViewById(R.id.tvw_career);
            holder.tvw_type = (TextView) view.findViewById(R.id.tvw_type);
            holder.ivw_pass = (ImageView) view.findViewById(R.id.ivw_pass);
            holder.tvw_accepted = (TextView) view.findViewById(R.id.tvw_accepted);
            holder.tvw_number = (TextView) view.findViewById(R.id.tvw_number);
            holder.tvw_region = (TextView) view.findViewById(R.id.tvw_region);

            /* tag the view to use again */
            view.setTag(holder);

        } else {

        /* use old view */
            holder = (ViewHolder) view.getTag();
        }

        /* Get the result by the position parameter */
        Result r = itemList.get(position);
        if (r != null) {

        /* assign object data to the elements of the view */
            holder.tvw_area.setText(r.getArea());
            holder.tvw_career.setText(r.getCareer());
            holder.tvw_type.setText(r.getType());

            // The check is case-sensitive and runs the "Sin derecho" test first, so a text
            // containing both phrases shows as a fail. The accepted text reaches here unchanged
            // from the JSON, so these phrases must appear exactly as written.
            if(r.getAccepted().contains("Sin derecho")) {
                holder.ivw_pass.setImageResource(R.drawable.ic_fail);
                holder.tvw_accepted.setText(context.getResources().getString(R.string.tvw_type_fail));
            }
            else if(r.getAccepted().contains("Con derecho")) {
                holder.ivw_pass.setImageResource(R.drawable.ic_pass);
                holder.tvw_accepted.setText(context.getResources().getString(R.string.tvw_type_pass));
            }
            else {
                // The icon is reset and the label cleared on purpose. A recycled row would
                // otherwise keep the icon and label of the result it showed before.
                holder.ivw_pass.setImageResource(R.drawable.ic_none);
                holder.tvw_accepted.setText("");
            }

            holder.tvw_region.setText(r.getRegion());
            holder.tvw_number.setText(r.getNumber());
        }

        return view;
    }

    public static class ViewHolder {

        TextView tvw_area;
        TextView tvw_career;
        TextView tvw_type;
        ImageView ivw_pass;
        TextView tvw_accepted;
        TextView tvw_number;
        TextView tvw_region;
    }
}

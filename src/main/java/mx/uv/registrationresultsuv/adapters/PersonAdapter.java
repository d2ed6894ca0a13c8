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
import mx.uv.registrationresultsuv.model.Person;

/**
 * Fills person rows (name and folio) from the list given to the constructor. itemList is the same
 * list object passed to super.
 */
public class PersonAdapter extends ArrayAdapter<Person> {

    private Activity context;
    private ArrayList<Person> itemList;

    public PersonAdapter(Activity context, int textViewResourceId,
            ArrayList<Person> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.itemList = objects;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // A null view means there is no row to recycle. Inflate one and cache its TextViews in the
        // tag for later reuse.
        if (view == null) {

            /* Defining a new view for a person row in the list */
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_person, null);

            /* Setting the holder with the views */
            holder = new ViewHolder();
            holder.tvw_name = (TextView) view.findViewById(R.id.tvw_name);
            holder.tvw_folio = (TextView) view.findViewById(R.id.tvw_folio);

            /* tag the view to use again */
            view.setTag(holder);

        } else {

        /* use old view */
            holder = (ViewHolder) view.getTag();
        }

        /* Get the person by the position parameter */
        Person p = itemList.get(position);
        // A null element leaves a recycled row showing its previous name and folio.
        if (p != null) {

        /* assign object data to the elements of the view */
            holder.tvw_name.setText(p.getName());
            holder.tvw_folio.setText(p.getFolio());
        }

        return view;
    }

    public static class ViewHolder {

        TextView tvw_name;
        TextView tvw_folio;
    }
}

/*
 * A dialog with a fixed layout and a title taken from a string resource. Its single OK button
 * closes it.
 */
package mx.uv.registrationresultsuv.fragments.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import mx.uv.registrationresultsuv.R;

public class DlgNotResourcesFound extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_not_resources_found, container);
        getDialog().setTitle(getActivity().getResources().getString(R.string.dlg_not_resources_found));

        Button btn_ok = (Button) view.findViewById(R.id.btn_ok_form);
        // The click only dismisses the dialog and passes no result back to the activity.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        return view;
    }

    /**
     * Called from the OK button listener so the anonymous class does not call dismiss itself.
     */
    private void close() {
        this.dismiss();
    }
}

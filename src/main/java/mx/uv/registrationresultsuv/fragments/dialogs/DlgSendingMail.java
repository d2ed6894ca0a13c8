package mx.uv.registrationresultsuv.fragments.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mx.uv.registrationresultsuv.R;

/**
 * Progress dialog with no button; the activity that shows it also dismisses it.
 */
public class DlgSendingMail extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_sending_mail, container);
        getDialog().setTitle(getActivity().getResources().getString(R.string.app_name));

        return view;
    }
}

/*
 * A dialog fragment that shows a titled list of choices without the window's own title bar.
 * Callers set the adapter with its click listener, the title and a cancel listener before the view
 * is built, because onCreateView reads those fields once when it inflates the layout. Cancelling
 * the dialog passes the event to the stored cancel listener before the base handling runs.
 */
package com.renratro.solutohome.util;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renratro.solutohome.R;

public class ActivityChooserFragment extends DialogFragment {

    private ListAdapter mAdapter;
    private String mTitle;
    private AdapterView.OnItemClickListener mOnClickListener;
    private DialogInterface.OnCancelListener mOnCancelListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The layout supplies its own header, so the window title is turned off; this request has
        // to come before the dialog's content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.choose_activity_fragment, container);

        // set title
        TextView titleTextView = (TextView) view.findViewById(R.id.header);
        titleTextView.setText(mTitle);

        ListView listView = (ListView)view.findViewById(R.id.activities_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(mOnClickListener);

        return view;
    }

    public void setAdapter(ListAdapter adapter, AdapterView.OnItemClickListener onItemClickListener) {
        mAdapter = adapter;
        mOnClickListener = onItemClickListener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Requires setOnCancelListener to have been called first, since the stored listener is
        // called with no null check.
        mOnCancelListener.onCancel(dialog);
        super.onCancel(dialog);
    }

}
